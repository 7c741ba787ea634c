/*
 * Custom message attachment with a custom_type tag, a title and a nested Params holding accid,
 * icon, kf_consult_scode, message and name strings. toJson ignores send and returns Gson's
 * serialization of the whole object, so the field names become JSON keys and params appears as a
 * nested object. Unlike the Params in MessageCustomSkuInfo, this Params is filled by a constructor
 * rather than by setters.
 */
package com.fenlenor.shop.Yunxin.data;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

import com.google.gson.Gson;

public class MessageSendTjinfo implements Serializable, MsgAttachment {
    private String custom_type;
    private String title;
    /**
     * Written under the key params; a null Params is left out of the JSON.
     */
    private Params params;

    public MessageSendTjinfo(String custom_type, String title, Params params) {
        this.custom_type = custom_type;
        this.title = title;
        this.params = params;
    }

    public String getCustom_type() {
        return custom_type;
    }

    public void setCustom_type(String custom_type) {
        this.custom_type = custom_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(this);
    }

    public static class Params implements Serializable {
        private String icon;
        private String message;
        private String accid;
        private String name;
        private String kf_consult_scode;


        /**
         * The arguments come in the order accid, icon, kf_consult_scode, message, name, which
         * differs from the field declaration order. All five are strings, so a swapped argument
         * still compiles and ends up under the wrong JSON key.
         */
        public Params(String accid, String icon, String kf_consult_scode, String message, String name) {
            this.accid = accid;
            this.icon = icon;
            this.kf_consult_scode = kf_consult_scode;
            this.message = message;
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getAccid() {
            return accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKf_consult_scode() {
            return kf_consult_scode;
        }

        public void setKf_consult_scode(String kf_consult_scode) {
            this.kf_consult_scode = kf_consult_scode;
        }
    }
}
