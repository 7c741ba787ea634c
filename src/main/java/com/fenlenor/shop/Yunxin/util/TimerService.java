package com.fenlenor.shop.Yunxin.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The reception timers of the sessions this device is serving: each session's key with the time its
 * reception was last active. A message or a transfer restarts the key; the end of a reception
 * removes it.
 */
public class TimerService {
    private static final TimerService INSTANCE = new TimerService();
    private final Map<String, Long> keys = new LinkedHashMap<>();

    private TimerService() {
    }

    public static TimerService getInstance() {
        return INSTANCE;
    }

    /** Starts or restarts the timer of a session. */
    public synchronized void addKey(String key) {
        if (key == null) return;
        keys.remove(key);
        keys.put(key, System.currentTimeMillis());
    }

    public synchronized void removeKey(String key) {
        keys.remove(key);
    }

    public synchronized boolean hasKey(String key) {
        return keys.containsKey(key);
    }

    /** Milliseconds since the session's reception was last active, or -1 when it has no timer. */
    public synchronized long idleMillis(String key) {
        Long t = keys.get(key);
        return t == null ? -1 : System.currentTimeMillis() - t;
    }
}
