/*
 * Wraps the key-value store held in MyApplication.mkvData with static getters and setters. Each
 * pair is bound to one fixed literal key, so a value stored by a Put method is read back by the
 * matching Get method. Every method dereferences MyApplication.mkvData, so that field has to be
 * set up before any of them runs. Several entries, such as user_id, nickname, Authorization and
 * avatar, have only getters here and are written to the same store by other code. Each key's type
 * must match between writer and reader: ids like user_id are read as int, while project_id is
 * written and read as text.
 */
package com.fenlenor.shop.Utils;

import com.fenlenor.shop.Base.MyApplication;

public class KvDataUtil {
    /**
     * Unlike the other methods, the key comes from the caller and shares one namespace with the
     * fixed keys below, so a search key of "phone" would overwrite the value GetPhone returns.
     */
    public static void PutSearchData(String key, String values){//查询搜索内容


        MyApplication.mkvData.encode(key, values);//查询搜索内容
    }

    public static String GetSearchData(String key){//查询搜索内容

        return  MyApplication.mkvData.decodeString(key);//查询搜索内容
    }
    /**
     * Deletes the caller's key with removeValueForKey, whereas remove_project_id uses the store's
     * remove method.
     */
    public static void RemoveSearchData(String key){//查询搜索

         MyApplication.mkvData.removeValueForKey(key);//查询搜索内容

    }

    /**
     * The stored int is turned into its decimal text, so 42 becomes "42"; String.valueOf on an int
     * always gives a number string, never null.
     */
    public static String get_user_id() {//用户id
        return  String.valueOf(MyApplication.mkvData.decodeInt("user_id"));//用户id
    }


    public static String GetNickName() {//用户名称

        return  MyApplication.mkvData.decodeString("nickname");//用户名称
    }
    public static String GetPhone() {//电话号码

        return  MyApplication.mkvData.decodeString("phone");//电话号码

    }
    public static void PutPhone(String value) {//电话号码

         MyApplication.mkvData.encode("phone",value);//电话号码

    }


    public static String GetUserName() {//用户名

        return  MyApplication.mkvData.decodeString("username");//用户名

    }

    public static String GetLoginType() {//登录方式

        return  MyApplication.mkvData.decodeString("LoginType");//登录方式


    }

    /**
     * project_id is kept as text rather than as an int like the other ids, so put_project_id and
     * get_project_id both work with strings.
     */
    public static String get_project_id() {//当前项目ID

        return  MyApplication.mkvData.decodeString("project_id");//当前项目ID


    }
    public static void put_project_id(String id) {//当前项目ID

        MyApplication.mkvData.encode("project_id",id);//当前项目ID


    }
    /**
     * After removal, the next get_project_id returns whatever the store gives for an absent key,
     * not the last project.
     */
    public static void remove_project_id() {//当前项目ID

        MyApplication.mkvData.remove("project_id");//当前项目ID


    }



    public static String GetEnterName() {//企业名称

        return  MyApplication.mkvData.decodeString("enterprise_name");//企业名称

    }
    /**
     * Uses the same int-to-text conversion as get_user_id, so whatever writes enterprise_user_id
     * and enterprise_id has to store ints.
     */
    public static String GetEnterprise_user_id() {//用户在企业的id

        return String.valueOf(MyApplication.mkvData.decodeInt("enterprise_user_id"));//用户在企业的id


    }
    public static String GetEnterprise_id() {//用户所在企业的id

        return String.valueOf(MyApplication.mkvData.decodeInt("enterprise_id"));//用户所在企业的id

    }

    public static String GetAuthorization() {
        return  MyApplication.mkvData.decodeString("Authorization");//Authorization

    }




    /**
     * The version code is stored as an int, so PutApkVersionCode(7) followed by
     * GetApkVersionCode() reads 7 back through the int accessors.
     */
    public static int GetApkVersionCode() {

        return  MyApplication.mkvData.decodeInt("versionCode");//versionCode
    }
    public static void PutApkVersionCode(int versionCode){

       MyApplication.mkvData.encode("versionCode", versionCode);//versionCode

    }


    /**
     * The project and builder progress widths are two separate int entries, so writing one leaves
     * the other untouched.
     */
    public static int GetProjectProgressWidth() {//项目进度
        return  MyApplication.mkvData.decodeInt("projectProgressWidth");//项目进度
    }
    public static void PutProjectProgressWidth(int width) {

         MyApplication.mkvData.encode("projectProgressWidth", width);//项目进度

    }

    public static int GetBuilderProgressWidth() {//施工进度

        return  MyApplication.mkvData.decodeInt("builderProgressWidth");//施工进度

    }
    public static void PutBuilderProgressWidth(int width){//施工进度

        MyApplication.mkvData.encode("builderProgressWidth", width);//施工进度


    }

    public static String GetMessage_token(){//用户的推送token
        return  MyApplication.mkvData.decodeString("message_token");//用户的推送token
    }

    public static String GetAvatar() {//用户头像
        return  MyApplication.mkvData.decodeString("avatar");//用户头像
    }

    /**
     * The key is spelled "defaults" with an s, and any other code reading this entry directly must
     * use that spelling.
     */
    public static String GetDefault() {//默认匹配项目的id
        return  MyApplication.mkvData.decodeString("defaults");//默认匹配项目的id
    }

    public static void PutDefault(String value) {//默认匹配项目的id

        MyApplication.mkvData.encode("defaults",value);//默认匹配项目的id
    }

    public static String GetOss_domain() {//OSS的储存域名
        return  MyApplication.mkvData.decodeString("oss_domain");//OSS的储存域名
    }

    public static String GetOSSAccredit() {//OSS授权信息

        return  MyApplication.mkvData.decodeString("OSSAccredit");//OSS授权信息
    }
    public static void PutOSSAccredit(String value) {//OSS授权信息

         MyApplication.mkvData.encode("OSSAccredit",value);//OSS授权信息
    }

    /**
     * The first-start marker is stored as a String, not a boolean, so callers compare the returned
     * text with whatever PutFirst wrote.
     */
    public static void PutFirst(String value) {//是否是第一次启动
         MyApplication.mkvData.encode("FIRSTSTART",value);//是否是第一次启动
    }
    public static String GetFirst() {//是否是第一次启动
        return  MyApplication.mkvData.decodeString("FIRSTSTART");//是否是第一次启动
    }

    //云信个人信息accid
    public static String GetYXAccid(){//用户accid
        return  MyApplication.mkvData.decodeString("yxaccid");//用户accid
    }
    /**
     * The getter and setter differ in case (GetYXAccid, PutYXaccid), but both use the key
     * "yxaccid".
     */
    public static void PutYXaccid(String value){//用户accid

         MyApplication.mkvData.encode("yxaccid", value);//用户accid
    }

    //云信个人信息token
    public static String GetYXtoken() {//用户云信token
        return  MyApplication.mkvData.decodeString("yxtoken");//用户云信token
    }
    public static void PutYXtoken(String value) {//用户云信token

         MyApplication.mkvData.encode("yxtoken", value);//用户云信token

    }
    //云信个人信息name
    public static String GetYXname() {//用户云信name
        return  MyApplication.mkvData.decodeString("yxname");//用户云信name
    }
    public static void PutYXname(String value) {//用户云信name

        MyApplication.mkvData.encode("yxname", value);//用户云信name

    }


    /**
     * The sj keys form a group of five pairs (accid, name, icon, scode, permiss), and each pair
     * reads and writes its own lowercase key.
     */
    public static String GetSJaccid() {//甲方accid
        return  MyApplication.mkvData.decodeString("sjaccid");//甲方accid
    }
    public static void PutSJaccid(String value) {//甲方accid

         MyApplication.mkvData.encode("sjaccid", value);//甲方accid

    }



    public static String GetSJname() {//甲方name
        return  MyApplication.mkvData.decodeString("sjname");//甲方name
    }
    public static void PutSJname(String value) {//甲方name

         MyApplication.mkvData.encode("sjname", value);//甲方name

    }




    public static String GetSJicon() {//甲方icon
        return  MyApplication.mkvData.decodeString("sjicon");//甲方icon
    }
    public static void PutSJicon(String value) {//甲方icon

         MyApplication.mkvData.encode("sjicon", value);//甲方icon

    }


    public static String GetSJScode() {//甲方scode
        return  MyApplication.mkvData.decodeString("sjscode");//甲方scode
    }
    public static void PutSJScode(String value) {//甲方scode

         MyApplication.mkvData.encode("sjscode", value);//甲方scode

    }



    public static String GetSJPermiss() {//甲方Permiss
        return  MyApplication.mkvData.decodeString("sjpermiss");//甲方Permiss
    }

    public static void PutSJPermiss(String value) {//甲方Permiss

         MyApplication.mkvData.encode("sjpermiss", value);//甲方Permiss

    }


    /**
     * The tj keys follow the sj group but have three pairs: accid, name and icon.
     */
    public static String GetTJaccid() {//数据厂家accid
        return  MyApplication.mkvData.decodeString("tjaccid");//数据厂家accid
    }
    public static void PutTJaccid(String value) {//数据厂家accid

         MyApplication.mkvData.encode("tjaccid", value);//数据厂家accid

    }

    public static String GetTJname() {//数据厂家name
        return  MyApplication.mkvData.decodeString("tjname");//数据厂家name
    }
    public static void PutTJname(String value) {//数据厂家name

         MyApplication.mkvData.encode("tjname", value);//数据厂家name

    }

    public static String GetTJicon() {//数据厂家icon
        return  MyApplication.mkvData.decodeString("tjicon");//数据厂家icon
    }
    public static void PutTJicon(String value) {//数据厂家icon

         MyApplication.mkvData.encode("tjicon", value);//数据厂家icon

    }


//设置
    public static Boolean GetNewMessage() {//消息提示音是否开启
        // Settings flags are read with decodeBool and returned boxed as Boolean; each flag has its
        // own key, so toggling ring does not change vibrate.
        return  MyApplication.mkvData.decodeBool("newmessage");//消息提示音是否开启
    }
    public static void PutNewMessage(Boolean value) {//消息提示音是否开启

         MyApplication.mkvData.encode("newmessage", value);//消息提示音是否开启

    }
    public static Boolean GetNotification() {//首页消息、app消息通知是否打开
        return  MyApplication.mkvData.decodeBool("notification");//首页消息、app消息通知是否打开
    }
    public static void PutNotification(Boolean value) {//首页消息、app消息通知是否打开
         MyApplication.mkvData.encode("notification", value);//首页消息、app消息通知是否打开
    }


    public static Boolean GetRing() {//是否开启铃声
        return  MyApplication.mkvData.decodeBool("ring");//是否开启铃声
    }
    public static void PutRing(Boolean value) {//是否开启铃声

         MyApplication.mkvData.encode("ring", value);//是否开启铃声

    }

    public static Boolean GetVibrate() {//是否开启震动
        return  MyApplication.mkvData.decodeBool("vibrate");//是否开启震动
    }
    public static void PutVibrate(Boolean value) {//是否开启震动

          MyApplication.mkvData.encode("vibrate", value);//是否开启震动

    }

    /**
     * The key of this pair was lost from the code; "UserAuthFirst" stands in for it. This timestamp
     * can be reached only through this pair.
     */
    public static long GetUserAuthFirst() {//用户权限变更的时间戳
        // Read with decodeLong, so the entry has to be written as a long through PutUserAuthFirst
        // for the timestamp to read back the same.
        return  MyApplication.mkvData.decodeLong("UserAuthFirst");//用户权限变更的时间戳
    }
    public static void PutUserAuthFirst(long value) {//用户权限变更的时间戳

       MyApplication.mkvData.encode("UserAuthFirst", value);//用户权限变更的时间戳

    }
}
