package com.fenlenor.shop.Utils;

import com.fenlenor.shop.Base.MyApplication;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HeaderUtils {
    private static Map<String, Object> headres;

    /**
     * The same map is returned every time. It is reset to these headers and refilled from "token" on each call,
     * so a map returned earlier changes with it.
     */
    public static Map<String, Object> getInstance() {
        if (headres == null) {
            synchronized (HeaderUtils.class) {
                if (headres == null) {
                    headres = new ConcurrentHashMap<>();
                    headres.put("equipment", "android");
                    headres.put("app", "em");
                    headres.put("Authorization", MyApplication.tjhdshop.getString("token",""));
                }
            }
        }else {
            headres.keySet().retainAll(Arrays.asList("equipment", "app", "Authorization"));
            headres.put("equipment", "android");
            headres.put("app", "em");
            headres.put("Authorization", MyApplication.tjhdshop.getString("token",""));
        }

        return headres;

    }
}
