/*
 * Static input checks: a password needs 8 to 16 characters including a letter and a digit, and a
 * phone number passes if it fits the mainland or the Hong Kong pattern.
 */
package com.fenlenor.shop.Utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class PhoneClass {

    public static boolean Verify_password(String passwd) {
        boolean isOk = false;
        int length = 0;
        // A null password throws here and leaves length at 0, so it fails the length test instead
        // of propagating the exception.
        try {
            length = passwd.length();
        } catch (Exception e) {
        }
        // The two alternatives accept a letter before a digit or a digit before a letter, so
        // "abc12345" passes and "12345678" fails.
        if (length >= 8 &&length <= 16 && !TextUtils.isEmpty(passwd)&&passwd.matches("^(.*[a-zA-Z]+.*)(.*[0-9]+.*)|(.*[0-9]+.*)(.*[a-zA-Z]+.*)$")) {
            isOk = true;//8到16位（且包含数字、字母）
        }
        return isOk;
    }

    public static boolean isPhoneLegal(String str) throws PatternSyntaxException {
        return isChinaPhoneLegal(str) || isHKPhoneLegal(str);
    }

    /**
     * 验证大陆地区的手机号码
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public static boolean isChinaPhoneLegal(String str) throws PatternSyntaxException {
        if(!TextUtils.isEmpty(str)&&str.matches("^((1[0-9]))\\d{9}$")){ //验证是否是11位纯数字且开头为1的 (中国大陆)
            return true;
        }else {
            return false;
        }
    }

    /*
     * 验证香港地区的手机号码 --- 最简单的验证方式
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public static boolean isHKPhoneLegal(String str) throws PatternSyntaxException {
        // Matches eight digits starting with 5, 6, 8 or 9, such as "91234567".
        String str1="^(5|6|8|9)\\d{7}$";
        Pattern p1 = Pattern.compile(str1);
        Matcher m = p1.matcher(str);
        return m.matches();

    }


}
