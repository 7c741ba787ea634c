package com.fenlenor.shop.Mine.Bean;

/** The answer to an after-sale application: code is the new after-sale record's id (afs_id). */
public class RefundReasonBean {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
