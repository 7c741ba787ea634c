/*
 * Holds one evaluation record as plain fields behind getters and setters, with no validation or
 * conversion. Text fields are strings, while the three levels, the anonymity flag, the two ids and
 * type are ints. An unset int therefore reads as 0, and an unset string reads as null.
 */
package com.fenlenor.shop.Aftersale.bean;

public class EvaluatedBean {
    String content;
    int describe_level;
    /**
     * Kept as a string and not parsed into a date here. String and java.lang.String in this class
     * are the same type.
     */
    java.lang.String evaluate_time;
    int id;
    /**
     * An int rather than a boolean, so callers compare it as a number.
     */
    int is_anonymity;
    int logistics_level;
    /**
     * A single string, not a list; nothing in this class splits it.
     */
    java.lang.String media;
    /**
     * Defaults to 0 when never set, and this class cannot tell that apart from an explicit 0.
     */
    int parent_id;
    int service_level;
    int type;

    public String getContent() {
        return content;
    }

    public int getDescribe_level() {
        return describe_level;
    }

    public String getEvaluate_time() {
        return evaluate_time;
    }

    public int getId() {
        return id;
    }

    public int getIs_anonymity() {
        return is_anonymity;
    }

    public int getLogistics_level() {
        return logistics_level;
    }

    public String getMedia() {
        return media;
    }

    public int getParent_id() {
        return parent_id;
    }

    public int getService_level() {
        return service_level;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescribe_level(int describe_level) {
        this.describe_level = describe_level;
    }

    public void setEvaluate_time(String evaluate_time) {
        this.evaluate_time = evaluate_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_anonymity(int is_anonymity) {
        this.is_anonymity = is_anonymity;
    }

    public void setLogistics_level(int logistics_level) {
        this.logistics_level = logistics_level;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setService_level(int service_level) {
        this.service_level = service_level;
    }

    public void setType(int type) {
        this.type = type;
    }
}
