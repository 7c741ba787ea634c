package com.fenlenor.shop.Utils;

import com.fenlenor.shop.Base.MyApplication;

import java.util.HashMap;
import java.util.Map;

public class HeaderUtils {
    private static Map<String, Object> headres;

    /**
     * The same map is returned every time. It is cleared and refilled from "token" on each call,
     * so a map returned earlier changes with it.
     */
    public static Map<String, Object> getInstance() {
        if (headres == null) {
            synchronized (HeaderUtils.class) {
                if (headres == null) {
                    headres = new HashMap<>();
                    headres.put("equipment", "android");
                    headres.put("app", "em");
                    headres.put("Authorization", MyApplication.tjhdshop.getString("token",""));
                }
            }
        }else {
            headres.clear();
            headres.put("equipment", "android");
            headres.put("app", "em");
            headres.put("Authorization", MyApplication.tjhdshop.getString("token",""));
        }

        return headres;

    }
}
