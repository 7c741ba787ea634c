/*
 * Flat holder of fourteen text fields, each with a getter and a setter, and no nested types or
 * logic. Every value, including the id-like, time-like and status-like fields, is a String, so
 * null means unset and any numeric or date use needs parsing by the caller.
 */
package com.fenlenor.shop.Mine.Bean;

public class CancelDetailBean {

    private String content;
    private String creator_id;
    private String creator_name;
    /**
     * ctime and mtime are plain text with no enforced format, so comparing them as strings orders
     * them correctly only if both share the same fixed-width layout.
     */
    private String ctime;
    /**
     * eid and enterprise_id are two separate fields; setting one leaves the other untouched.
     */
    private String eid;
    private String enterprise_id;
    private String flag;
    private String id;
    private String mtime;
    /**
     * Text like the rest, so numeric ordering needs parsing, since as strings "10" comes before
     * "9".
     */
    private String order;
    /**
     * A single string; the bean neither splits nor checks it.
     */
    private String picture;
    private String publish_status;
    private String qa_status;
    private String title;

    public String getContent() {
        return content;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public String getCreator_name() {
        return creator_name;
    }

    public String getCtime() {
        return ctime;
    }

    public String getEid() {
        return eid;
    }

    public String getEnterprise_id() {
        return enterprise_id;
    }

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getMtime() {
        return mtime;
    }

    public String getOrder() {
        return order;
    }

    public String getPicture() {
        return picture;
    }

    public String getPublish_status() {
        return publish_status;
    }

    public String getQa_status() {
        return qa_status;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public void setCreator_name(String creator_name) {
        this.creator_name = creator_name;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setEnterprise_id(String enterprise_id) {
        this.enterprise_id = enterprise_id;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPublish_status(String publish_status) {
        this.publish_status = publish_status;
    }

    public void setQa_status(String qa_status) {
        this.qa_status = qa_status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
