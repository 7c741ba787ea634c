/*
 * Carries a flow name with two int fields, skip and state. With no constructor declared, an
 * instance starts at null, 0 and 0 until the setters are called.
 */
package com.fenlenor.shop.Customized.Bean;

public class CustStateBean {
    private String flow_name;
    private int skip;
    private int state;

    public String getFlow_name() {
        return flow_name;
    }

    public int getSkip() {
        return skip;
    }

    public int getState() {
        return state;
    }

    public void setFlow_name(String flow_name) {
        this.flow_name = flow_name;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public void setState(int state) {
        this.state = state;
    }
}
