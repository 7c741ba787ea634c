package com.fenlenor.shop.Home.Bean;

/** One sort column of the price comparison, sent as JSON in the "orderby" parameter. */
public class makeDetailPost {

    private String column;
    private String direction;

    public makeDetailPost(String column, String direction) {
        this.column = column;
        this.direction = direction;
    }

    public String getColumn() {
        return column;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }
}
