/*
 * Models a response envelope with an int ret and a msg string, a Data payload holding captcha and
 * id strings, and a Debug block with a version string, a stack of strings and an sqls list. The
 * nested types are static, so each can be built and filled without an ImageCodeBean instance.
 */
package com.fenlenor.shop.Login.Bean;

import java.util.List;

/** 图形验证码Bean */
public class ImageCodeBean {
    private Data data;
    private Debug debug;
    private String msg;
    /**
     * This is a primitive int, so it reads 0 when never set, while the object fields stay null.
     */
    private int ret;

    public Data getData() {
        return data;
    }

    public Debug getDebug() {
        return debug;
    }

    public String getMsg() {
        return msg;
    }

    public int getRet() {
        return ret;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setDebug(Debug debug) {
        this.debug = debug;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public static class Data {


        private String captcha;
        private String id;

        public String getCaptcha() {
            return captcha;
        }

        public String getId() {
            return id;
        }

        public void setCaptcha(String captcha) {
            this.captcha = captcha;
        }

        public void setId(String id) {
            this.id = id;
        }



    }

    public static class Debug {


        /**
         * The wildcard leaves the element type open, so entries can only be read as Object.
         */
        private List<?> sqls;
        private List<String> stack;
        private String version;

        public List<?> getSqls() {
            return sqls;
        }

        public List<String> getStack() {
            return stack;
        }

        public String getVersion() {
            return version;
        }

        public void setSqls(List<?> sqls) {
            this.sqls = sqls;
        }

        public void setStack(List<String> stack) {
            this.stack = stack;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
