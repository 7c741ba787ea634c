/*
 * Reads values from an org.json JSONObject without throwing. A null object, a missing key or a
 * wrong type gives an empty string or an empty array.
 */
package com.fenlenor.shop.Aftersale.repair.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils_Json {
    /**
     * Both a JSON null, which getString renders as the text null, and the literal string "null"
     * come back as empty.
     */
    public static String getStrVal(JSONObject json, String key){
        String rs = "";
        if (json!=null)
            try {
                rs = json.getString(key);
                if (rs.equals("null")) {
                    rs = "";
                }
            }catch (JSONException e){ }
        return rs;
    }
    /**
     * Works like getStrVal but keeps the text null as it is.
     */
    public static String getStrValNull(JSONObject json, String key){
        String rs = "";
        if (json!=null)
            try {
                rs = json.getString(key);
            }catch (JSONException e){ }
        return rs;
    }
    public static JSONArray getJSONArrayVal(JSONObject json,String key){
        // Starts as a fresh empty array, so callers can call length without a null check.
        JSONArray jsonArray = new JSONArray();
        if (json!=null){
            try {
                jsonArray = json.getJSONArray(key);
            }catch (JSONException e){ }
        }
        return jsonArray;
    }
}
