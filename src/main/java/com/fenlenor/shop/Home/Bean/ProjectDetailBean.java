/*
 * Holds a project's header values as a mutable record of five strings, each with a getter and
 * setter; no field is parsed or checked.
 */
package com.fenlenor.shop.Home.Bean;

/** A project's head data: name, planned and real dates, address. */
public class ProjectDetailBean {

    private String project_name;
    /**
     * Planned start, real start and planned end are kept as the text received; there is no
     * real-end field, and nothing here parses, orders or compares the dates.
     */
    private String plan_start;
    private String real_start;
    private String plan_end;
    private String address;

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getPlan_start() {
        return plan_start;
    }

    public void setPlan_start(String plan_start) {
        this.plan_start = plan_start;
    }

    public String getReal_start() {
        return real_start;
    }

    public void setReal_start(String real_start) {
        this.real_start = real_start;
    }

    public String getPlan_end() {
        return plan_end;
    }

    public void setPlan_end(String plan_end) {
        this.plan_end = plan_end;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
