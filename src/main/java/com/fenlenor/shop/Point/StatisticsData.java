/*
 * Holds one stored statistics row as ten strings in the table's column order; postData builds it
 * from a cursor row, and it exposes each field through a getter.
 */
package com.fenlenor.shop.Point;

public class StatisticsData {

    String uid;
    String current_module;     //当前模块
    String source_page;          //来源页面
    String current_page;       //当前模块当前页面
    String click_event;
    /**
     * Text form of the millisecond value that calculateDates computed, or 0 when duration was not
     * measured.
     */
    String duration_of_stay;//停留时间
    /**
     * Time string from Utils.GetCurrentTime at the moment the row was inserted.
     */
    String created_at;
    /**
     * "Android " followed by the OS release.
     */
    String version;
    /**
     * "Tjeg/" followed by the app's version name.
     */
    String tj_version;
    /**
     * Device brand and model joined with "-".
     */
    String model;

    /**
     * Every parameter is a String, so swapping two arguments still compiles; callers must keep the
     * order uid, module, source page, current page, event, duration, time, version, tj_version,
     * model.
     */
    public StatisticsData(String uid,
                          String current_module,
                          String source_page,
                          String current_page,
                          String click_event,
                          String duration_of_stay,
                          String created_at,
                          String version,
                          String tj_version,
                          String model) {
        this.uid = uid;
        this.current_module = current_module;
        this.source_page = source_page;
        this.current_page = current_page;
        this.click_event = click_event;
        this.duration_of_stay = duration_of_stay;
        this.created_at = created_at;
        this.version = version;
        this.tj_version = tj_version;
        this.model = model;
    }

    public String getClick_event() {
        return click_event;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCurrent_module() {
        return current_module;
    }

    public String getCurrent_page() {
        return current_page;
    }

    public String getDuration_of_stay() {
        return duration_of_stay;
    }

    public String getModel() {
        return model;
    }

    public String getSource_page() {
        return source_page;
    }

    public String getTj_version() {
        return tj_version;
    }

    public String getUid() {
        return uid;
    }

    public String getVersion() {
        return version;
    }
}
