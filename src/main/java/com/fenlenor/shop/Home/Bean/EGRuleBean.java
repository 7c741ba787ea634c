package com.fenlenor.shop.Home.Bean;

/**
 * One row of the platform-rules list: type 1 is a label header (json holds the label name), type 2
 * a rule under it (json holds the rule's JSON object as text); show is 1 while the header is open.
 */
public class EGRuleBean {

    private int type;
    private int show;
    private String json;

    public EGRuleBean(int type, int show, String json) {
        this.type = type;
        this.show = show;
        this.json = json;
    }

    public int getType() {
        return type;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public String getJson() {
        return json;
    }
}
