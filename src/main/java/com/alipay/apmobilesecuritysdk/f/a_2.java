/*
 * Stores and reads single string values under a key, either in a named SharedPreferences file (the
 * Context overloads) or in a JSON object kept in a file (the fileName overloads). Values pass
 * through CipherUtil.encrypt with CipherUtil.getKey() on the way in, and through
 * CipherUtil.decrypt on the way out. The two file overloads share the class lock, so one call's
 * read-modify-write of the JSON file cannot interleave with another's. Every failure is swallowed:
 * readers return null and writers do nothing.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

import crypto.CipherUtil;
import support.PreferenceWriter;
import util.JsonParser;

public class a_2 {
    public static String a(Context context, String name, String key) {
        String result = null;
        if (context != null && !JsonParser.isEmpty(name) && !JsonParser.isEmpty(key)) {
            try {
                // Mode 0 is private mode. A missing key yields the empty default, which returns
                // null below.
                String value = context.getSharedPreferences(name, 0).getString(key, "");
                if (JsonParser.isEmpty(value)) {
                    return null;
                }
                result = CipherUtil.decrypt(CipherUtil.getKey(), value);
            } catch (Throwable th) {
            }
        }
        return result;
    }

    public static String a(String fileName, String key) {
        synchronized (a_2.class) {
            if (!JsonParser.isEmpty(fileName) && !JsonParser.isEmpty(key)) {
                try {
                    String jsonStr = JsonParser.read(fileName);
                    if (JsonParser.isEmpty(jsonStr)) {
                        return null;
                    }
                    JSONObject json = new JSONObject(jsonStr);
                    // getString throws when the key is absent, which lands in the catch and
                    // returns null.
                    String value = json.getString(key);
                    if (JsonParser.isEmpty(value)) {
                        return null;
                    }
                    return CipherUtil.decrypt(CipherUtil.getKey(), value);
                } catch (Throwable th) {
                    return null;
                }
            }
            return null;
        }
    }

    public static void a(Context context, String name, String key, String value) {
        if (!JsonParser.isEmpty(name) && !JsonParser.isEmpty(key) && context != null) {
            try {
                String encValue = CipherUtil.encrypt(CipherUtil.getKey(), value);
                HashMap map = new HashMap<>();
                map.put(key, encValue);
                PreferenceWriter.write(context, name, map);
            } catch (Throwable th) {
            }
        }
    }

    public static void a(String fileName, String key, String value) {
        synchronized (a_2.class) {
            if (!JsonParser.isEmpty(fileName) && !JsonParser.isEmpty(key)) {
                try {
                    String jsonStr = JsonParser.read(fileName);
                    // Starting empty means a missing, empty or unparseable file is replaced by an
                    // object holding only this key, and any earlier content is lost.
                    JSONObject json = new JSONObject();
                    if (JsonParser.isNotEmpty(jsonStr)) {
                        try {
                            json = new JSONObject(jsonStr);
                        } catch (Exception e) {
                            json = new JSONObject();
                        }
                    }
                    String encValue = CipherUtil.encrypt(CipherUtil.getKey(), value);
                    json.put(key, encValue);
                    // The whole object is written back, so other keys survive when the old content
                    // parsed.
                    JsonParser.save(fileName, json.toString());
                    return;
                } catch (Throwable th) {
                    return;
                }
            }
        }
    }
}
