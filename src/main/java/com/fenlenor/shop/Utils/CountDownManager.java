package com.fenlenor.shop.Utils;

import android.os.CountDownTimer;
import android.util.SparseArray;

/** Per-row countdowns of the order lists, keyed by adapter position; one timer per key. */
public class CountDownManager {

    public interface CountDownCallback {
        void onTick(int secondsLeft);

        void onFinish();
    }

    private static CountDownManager instance;
    private final SparseArray<CountDownTimer> timers = new SparseArray<>();

    public static synchronized CountDownManager getInstance() {
        if (instance == null) instance = new CountDownManager();
        return instance;
    }

    /** Starts a countdown of the given seconds for the key, ticking each second; replaces the key's earlier one. */
    public void startCountDown(final int key, int seconds, final CountDownCallback callback) {
        cancelCountDown(key);
        CountDownTimer timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                callback.onTick((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                timers.remove(key);
                callback.onFinish();
            }
        };
        timers.put(key, timer);
        timer.start();
    }

    public void cancelCountDown(int key) {
        CountDownTimer timer = timers.get(key);
        if (timer != null) {
            timer.cancel();
            timers.remove(key);
        }
    }

    public void cancelAll() {
        for (int i = 0; i < timers.size(); i++) timers.valueAt(i).cancel();
        timers.clear();
    }
}
