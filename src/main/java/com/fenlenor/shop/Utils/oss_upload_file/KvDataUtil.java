/*
 * Stores the OSS credential JSON under one key, with an empty string meaning nothing is cached.
 */
package com.fenlenor.shop.Utils.oss_upload_file;

import com.fenlenor.shop.Base.MyApplication;

public class KvDataUtil {
        public static String GetOSSAccredit(){
        return MyApplication.mkvData.decodeString("OSSAccredit", "");
    }

    public static void PutOSSAccredit(String val){
        MyApplication.mkvData.encode("OSSAccredit", val);
    }
}
