/*
 * Holds one page of id and name pairs plus paging fields, as plain data with no logic. Counters
 * mix types: current_page and per_page are text while last_page and total are ints, so comparisons
 * between them need parsing first.
 */
package com.fenlenor.shop.Home.Bean;

import java.util.List;

public class SeachCategoryBean {

    /**
     * Text, so Integer.parseInt(current_page) is needed before comparing it with last_page, and
     * that call throws NumberFormatException on null or non-digit text.
     */
    private String current_page;
    private List<Data> data;

    /**
     * Primitive ints default to 0 when never set, so an unset total reads as zero.
     */
    private int last_page;
    private String page_name;
    private String per_page;
    private int total;

    public String getCurrent_page() {
        return current_page;
    }

    /**
     * Returns the live list, or null if setData was never called.
     */
    public List<Data> getData() {
        return data;
    }

    public int getLast_page() {
        return last_page;
    }

    public String getPage_name() {
        return page_name;
    }

    public String getPer_page() {
        return per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent_page(String current_page) {
        this.current_page = current_page;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One entry with id and name held as text.
     */
    public static class Data {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
