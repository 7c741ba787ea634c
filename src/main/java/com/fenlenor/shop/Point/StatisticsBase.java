/*
 * Records page views and events for statistics in static fields and writes them as rows to a local
 * SQLite table. onResume stamps a start time and looks up the module and page for a page name, and
 * onPause makes the current page the next page's source. insertData and insertDataNoDuration write
 * one row from these values plus device and app details. postData reads every stored row and sends
 * a request whose success deletes rows up to the last id read. All callers share this static
 * state, so the order onResume, events, onPause decides which page values each row carries.
 */
package com.fenlenor.shop.Point;

import android.database.Cursor;
import android.os.Build;
import android.util.Log;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.HttpRequest;

import com.google.gson.Gson;

import com.google.gson.JsonElement;

public class StatisticsBase {
    /**
     * Set only by onPause, from current_page.
     */
    public static String source_page="";          //来源页面
    public static String current_page="";       //当前模块当前页面
    public static String current_module="";     //当前模块
    /**
     * Text from Utils.GetCurrentTime; calculateDates parses it as "yyyy-MM-dd HH:mm:ss", and any
     * other format yields a duration of 0.
     */
    public static String recordPageStartTime="";

    public static void setCurrent_page(String current_page){
        StatisticsBase.current_page= current_page;
    }
    public static void setCurrent_module(String current_module){
        StatisticsBase.current_module= current_module;
    }

    //根据名字获取页面和模块数据
    public static void onResume(String page_name){
        recordPageStartTime ();
        Log.e("egou_onResume",page_name);
        // An unknown page name leaves the previous module and page in place, but the start time
        // has already been reset.
        StatisticsMap.StatisticsMapData data=StatisticsMap.mMap.get(page_name);
        if(data!=null){
            current_module=data.getCurrent_module();
            current_page=data.getCurrent_page();
        }
    }

    //当前页面为下个页面的来源页面
    public static void onPause(){source_page=current_page;}

    //记录页面开始时间
    public static void recordPageStartTime(){
        recordPageStartTime= Utils.GetCurrentTime ();
    }

    /**
     * 计算两个日期之间的差（单位：毫秒）
     *
     * @return 差（单位：毫秒）
     */
    private static long calculateDates(String begin, String end) {
        // Returns the end time minus the begin time, which is negative if the end is earlier; for
        // example, 10:00:00 to 10:00:05 gives 5000.
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault ());

        // An empty start time, as before any onResume, gives 0 instead of a parse error.
        if(begin.isEmpty () || end.isEmpty ()){
            return 0;
        }

        try {
            java.util.Date date = myFormatter.parse(begin);
            java.util.Date mydate = myFormatter.parse(end);
            if(date!=null && mydate!=null){
                return (mydate.getTime() - date.getTime());
            }
        } catch (ParseException e) {
            return 0;
        }
        return 0;
    }

    //计算时间再保存数据到数据库
    public static void insertData(String click_event){
        insertDataDb(click_event,true);
    }

    /**
     * 不计算时间保存数据到数据库（时间直接设置为0）
     *
     * @param click_event 记录点击或者自定义的一些事件
     */
    public static void insertDataNoDuration(String click_event){
        insertDataDb(click_event,false);
    }

    /**
     * Builds one row from the shared page state, device and app details, and the stored uid, which
     * is an empty string when none is stored.
     */
    private static void insertDataDb(String click_event, boolean isCalculateTime){

        //获取手机系统版本
        String version="Android "+ Build.VERSION.RELEASE;
        //获取App版本
        String tj_version="Tjeg/"+ Utils.getVersionName (MyApplication.getInstance ());
        //获取手机型号
        String model= Build.BRAND +"-"+Build.MODEL;

        StatisticsDataHelper dbHelper = StatisticsDataHelper.getInstance(MyApplication.getInstance ());

        String uid=MyApplication.tjhdshop.getString ("uid", "");

        //获取当前时间
        String current_time=Utils.GetCurrentTime ();
        long duration_of_stay=0;

        //计算页面停留时间
        if(isCalculateTime){
            // Measured from the last page start, not from the previous event, so each event on a
            // page counts from when the page resumed.
            duration_of_stay=calculateDates (recordPageStartTime,current_time);
        }

        dbHelper.insertData (
                uid,
                current_module,
                source_page,
                current_page,
                click_event,
                duration_of_stay,
                current_time,
                version,
                tj_version,
                model);
    }

    private static void postAddLog(ArrayList<StatisticsData> StatisticsDataList, long lastId){

        HttpRequest.Builder builder = new HttpRequest.Builder ();
        builder.baseUrl = BaseUrl.Base_New_URL_LOGIN;
        builder.apiUrl = BaseUrl.GetStsSls;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance ();

        new HttpRequest (builder).send (new BaseHttpCallBack<String>() {
            @Override
            public String convert(JsonElement responseBody) {
                return new Gson().fromJson (responseBody, String.class);
            }

            @Override
            public void onSucess(String res) {
                //上传成功后清除本地数据库 (only the rows read for it: rows recorded since then stay)
                StatisticsDataHelper.getInstance (MyApplication.getInstance ()).getWritableDatabase ()
                        .delete (StatisticsDataHelper.TABLE_NAME, StatisticsDataHelper.COLUMN_ID + "<=" + lastId, null);

                try {
                    JSONObject jsonObject = new JSONObject (res);
                } catch (JSONException e) {
                    // 返回内容不是JSON时忽略
                }

            }

            @Override
            public void error(String msg, int code) {


            }
        });

    }

    public static void postData(){
        StatisticsDataHelper statisticsDataHelper=StatisticsDataHelper.getInstance (MyApplication.getInstance ());
        Cursor cursor=statisticsDataHelper.getAllData ();

        ArrayList<StatisticsData> StatisticsDataList=new ArrayList<> ();
        // With an empty table lastId stays 0, and the delete on success removes nothing, since
        // AUTOINCREMENT ids start at 1.
        long lastId=0;

        if (cursor.moveToFirst()) {
            do {
                String uid = cursor.getString(cursor.getColumnIndex("uid"));
                String current_module = cursor.getString(cursor.getColumnIndex("current_module"));
                String source_page = cursor.getString(cursor.getColumnIndex("source_page"));
                String current_page = cursor.getString(cursor.getColumnIndex("current_page"));
                String click_event = cursor.getString(cursor.getColumnIndex("click_event"));
                // getString on the numeric duration column gives its text form, matching the
                // String field in StatisticsData.
                String duration_of_stay = cursor.getString(cursor.getColumnIndex("duration_of_stay"));
                String created_at = cursor.getString(cursor.getColumnIndex("created_at"));
                String version = cursor.getString(cursor.getColumnIndex("version"));
                String tj_version = cursor.getString(cursor.getColumnIndex("tj_version"));
                String model = cursor.getString(cursor.getColumnIndex("model"));
                StatisticsData StatisticsData=new StatisticsData (uid,current_module,source_page,current_page,click_event,duration_of_stay,created_at,version,tj_version,model);
                StatisticsDataList.add (StatisticsData);
                // After the loop, lastId holds the _id of the last row the cursor returned, the
                // upper bound for the delete on success.
                lastId = cursor.getLong(cursor.getColumnIndex(StatisticsDataHelper.COLUMN_ID));
            } while (cursor.moveToNext());

        }
        // The cursor is closed before the request is sent, so the callback does not depend on it.
        cursor.close();

        postAddLog (StatisticsDataList, lastId);
    }

}
