/*
 * Holds one page of a project list, with the same page metadata shape as OrderTrackingBean. Its
 * Data rows describe each project's address, planned and real start and end, and two counts.
 * Everything is stored as given: dates stay as strings and nothing is parsed or compared here.
 */
package com.fenlenor.shop.Mine.Bean;

import java.util.List;

public class ProjectOrderBean {
    /**
     * As in OrderTrackingBean, current_page is text while last_page is an int, so paging
     * arithmetic needs Integer.parseInt on current_page first.
     */
    private String current_page;
    private List<Data> data;
    private int last_page;
    private String page_name;
    private String per_page;
    private String total;

    public String getCurrent_page() {
        return current_page;
    }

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

    public String getTotal() {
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

    public void setTotal(String total) {
        this.total = total;
    }

    public static class Data {
        private String address;
        /**
         * ing_total and total are primitive ints, so an absent value reads 0. A row with total 0
         * and ing_total 0 looks the same whether the counts were sent or not.
         */
        private int ing_total;
        /**
         * Planned and real dates are kept as strings in whatever format arrives. Comparing them as
         * strings orders them correctly only if every value uses one fixed-width format such as
         * yyyy-MM-dd.
         */
        private String plan_end;
        private String plan_start;
        private String project_id;
        private String project_name;
        private String real_end;
        private String real_start;
        /**
         * This row total is an int while the outer page total is a String; despite the shared name
         * they are separate values.
         */
        private int total;

        public String getAddress() {
            return address;
        }

        public int getIng_total() {
            return ing_total;
        }

        public String getPlan_end() {
            return plan_end;
        }

        public String getPlan_start() {
            return plan_start;
        }

        public String getProject_id() {
            return project_id;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getReal_end() {
            return real_end;
        }

        public String getReal_start() {
            return real_start;
        }

        public int getTotal() {
            return total;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setIng_total(int ing_total) {
            this.ing_total = ing_total;
        }

        public void setPlan_end(String plan_end) {
            this.plan_end = plan_end;
        }

        public void setPlan_start(String plan_start) {
            this.plan_start = plan_start;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public void setReal_end(String real_end) {
            this.real_end = real_end;
        }

        public void setReal_start(String real_start) {
            this.real_start = real_start;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
