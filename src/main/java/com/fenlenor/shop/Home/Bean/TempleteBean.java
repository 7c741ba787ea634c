package com.fenlenor.shop.Home.Bean;

/**
 * One entry of a customized-template list: type 0 is a template name (json holds the name), type 1
 * a plan of that template (json holds the plan's JSON object as text).
 */
public class TempleteBean {

    private int type;
    private String json;

    public TempleteBean(int type, String json) {
        this.type = type;
        this.json = json;
    }

    public int getType() {
        return type;
    }

    public String getJson() {
        return json;
    }
}
