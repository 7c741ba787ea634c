/*
 * Holds one enterprise-list answer as two read-only lists: the entries in data and the format
 * values in format_list. Neither the top-level fields nor those of Data have setters or a
 * constructor, so they can only be filled by reflection.
 */
package com.fenlenor.shop.Home.Bean;

import java.util.List;

/** The enterprise list: the enterprises (data) and the business formats to filter them by. */
public class EnterprisesListBean {
    private List<Data> data;
    private List<FormatList> format_list;

    public List<Data> getData() {
        return data;
    }

    public List<FormatList> getFormat_list() {
        return format_list;
    }

    public static class Data {
        private String id;
        private String name;
        private String logo;
        private String format;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getFormat() {
            return format;
        }
    }

    /**
     * Alone among these types FormatList has a setter, so a format value can be rewritten after it
     * is read.
     */
    public static class FormatList {
        private String format;

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }
    }
}
