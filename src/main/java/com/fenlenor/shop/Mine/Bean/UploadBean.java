/*
 * Holds a single file_token String behind a getter and setter; it reads null until set.
 */
package com.fenlenor.shop.Mine.Bean;

public class UploadBean {
    private String file_token;

    public String getFile_token() {
        return file_token;
    }

    public void setFile_token(String file_token) {
        this.file_token = file_token;
    }
}
