/*
 * Carries the details of one after-sale request as plain data: amounts and contact texts, the
 * request's step list and step history, audit and feedback label-value pairs, media strings and
 * the goods involved in Mall. It and every nested class implement Serializable, so the whole
 * object can be written as one graph, for example into an Intent extra. A nested type without
 * Serializable would make that write throw NotSerializableException. Every value, numbers and
 * times included, is held as a String, so any sum or comparison needs parsing first.
 */
package com.fenlenor.shop.Mine.Bean;

import java.io.Serializable;
import java.util.List;

public class AfterDetailBean implements Serializable{

    private String afs_code;
    /**
     * Kept as text exactly as received; parse it before doing arithmetic, since string comparison
     * orders by characters, so "10.00" sorts before "9.00".
     */
    private String apply_amount;
    private String apply_state;
    private String apply_type;
    private String apply_type_val;
    private String contact_number;
    private String contact_user;
    private String ctime;
    private String desc;
    private String ordersn;
    private String reason;
    /**
     * A single text, separate from the steps_detail list; this class does not derive it from that
     * list.
     */
    private String steps_detail_last;
    private String user_return_time;
    /**
     * audit_info and feedback_info are lists of label-value pairs, so the number and names of rows
     * come from the data, not from this class.
     */
    private List<AuditInfo> audit_info;
    private List<FeedbackInfo> feedback_info;
    /**
     * Plain strings, one per media item; this class does not say whether they are full addresses
     * or paths.
     */
    private List<String> media;
    /**
     * steps_detail holds timed entries (label and time) and steps_list holds step names with an
     * active flag; they are separate lists and nothing here keeps them the same length.
     */
    private List<StepsDetail> steps_detail;
    private List<StepsList> steps_list;
    private List<Mall> mall;

    public String getAfs_code() {
        return afs_code;
    }

    public String getApply_amount() {
        return apply_amount;
    }

    public String getApply_state() {
        return apply_state;
    }

    public String getApply_type() {
        return apply_type;
    }

    public String getApply_type_val() {
        return apply_type_val;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getContact_user() {
        return contact_user;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDesc() {
        return desc;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public String getReason() {
        return reason;
    }

    public String getSteps_detail_last() {
        return steps_detail_last;
    }

    public String getUser_return_time() {
        return user_return_time;
    }

    public List<AuditInfo> getAudit_info() {
        return audit_info;
    }

    public List<FeedbackInfo> getFeedback_info() {
        return feedback_info;
    }

    public List<String> getMedia() {
        return media;
    }

    public List<StepsDetail> getSteps_detail() {
        return steps_detail;
    }

    public List<StepsList> getSteps_list() {
        return steps_list;
    }

    public List<Mall> getMall() {
        return mall;
    }

    public void setAfs_code(String afs_code) {
        this.afs_code = afs_code;
    }

    public void setApply_amount(String apply_amount) {
        this.apply_amount = apply_amount;
    }

    public void setApply_state(String apply_state) {
        this.apply_state = apply_state;
    }

    public void setApply_type(String apply_type) {
        this.apply_type = apply_type;
    }

    public void setApply_type_val(String apply_type_val) {
        this.apply_type_val = apply_type_val;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public void setContact_user(String contact_user) {
        this.contact_user = contact_user;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSteps_detail_last(String steps_detail_last) {
        this.steps_detail_last = steps_detail_last;
    }

    public void setUser_return_time(String user_return_time) {
        this.user_return_time = user_return_time;
    }

    public void setAudit_info(List<AuditInfo> audit_info) {
        this.audit_info = audit_info;
    }

    public void setFeedback_info(List<FeedbackInfo> feedback_info) {
        this.feedback_info = feedback_info;
    }

    public void setMedia(List<String> media) {
        this.media = media;
    }

    public void setSteps_detail(List<StepsDetail> steps_detail) {
        this.steps_detail = steps_detail;
    }

    public void setSteps_list(List<StepsList> steps_list) {
        this.steps_list = steps_list;
    }

    public void setMall(List<Mall> mall) {
        this.mall = mall;
    }

    /**
     * AuditInfo and FeedbackInfo have the same two fields but are separate types; both spell the
     * key lable, unlike label in StepsDetail and StepsList, and renaming it changes the name a
     * field-based JSON mapper reads.
     */
    public static class AuditInfo implements Serializable{

        private String lable;
        private String val;

        public String getLable() {
            return lable;
        }

        public String getVal() {
            return val;
        }

        public void setLable(String lable) {
            this.lable = lable;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }

    public static class FeedbackInfo implements Serializable{

        private String lable;
        private String val;

        public String getLable() {
            return lable;
        }

        public String getVal() {
            return val;
        }

        public void setLable(String lable) {
            this.lable = lable;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }

    public static class StepsDetail implements Serializable{

        private String label;
        private String time;

        public String getLabel() {
            return label;
        }

        public String getTime() {
            return time;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    public static class StepsList implements Serializable{

        /**
         * True for steps flagged active; several or none may be true, as nothing here limits it.
         */
        private boolean active;
        private String desc;
        private String label;

        public boolean isActive() {
            return active;
        }

        public String getDesc() {
            return desc;
        }

        public String getLabel() {
            return label;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    /**
     * One line of goods in the request: afs_num, afs_price and afs_amount are kept as separate
     * texts, and the class does not check that the amount equals price times count, e.g. "2",
     * "5.00" and "10.00".
     */
    public static class Mall implements Serializable{

        private String afs_amount;
        private String afs_num;
        private String afs_price;
        private String sku_attribute;
        private String sku_img;
        private String sku_name;
        private String sname;
        private String unit;

        public String getAfs_amount() {
            return afs_amount;
        }

        public String getAfs_num() {
            return afs_num;
        }

        public String getAfs_price() {
            return afs_price;
        }

        public String getSku_attribute() {
            return sku_attribute;
        }

        public String getSku_img() {
            return sku_img;
        }

        public String getSku_name() {
            return sku_name;
        }

        public String getSname() {
            return sname;
        }

        public String getUnit() {
            return unit;
        }

        public void setAfs_amount(String afs_amount) {
            this.afs_amount = afs_amount;
        }

        public void setAfs_num(String afs_num) {
            this.afs_num = afs_num;
        }

        public void setAfs_price(String afs_price) {
            this.afs_price = afs_price;
        }

        public void setSku_attribute(String sku_attribute) {
            this.sku_attribute = sku_attribute;
        }

        public void setSku_img(String sku_img) {
            this.sku_img = sku_img;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
