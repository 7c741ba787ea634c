/*
 * Holds seven values of one record as plain mutable state, with one getter and one setter per
 * field and no checks, so any int, including a negative one, is stored as given.
 */
package com.fenlenor.shop.Customized.Bean;

public class AddPlateBean {

    /**
     * The fields have no access modifier, so code in the same package can read or change them
     * without the setters; unset ints stay 0 and flow_name stays null.
     */
    int id;
    int flow;
    String flow_name;
    int skip;
    int type;
    int is_show;
    int state;

    public int getFlow() {
        return flow;
    }

    public void setFlow(int flow) {
        this.flow = flow;
    }

    public String getFlow_name() {
        return flow_name;
    }

    public void setFlow_name(String flow_name) {
        this.flow_name = flow_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public int getSkip() {
        return skip;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
