/*
 * Holds a list of project summaries, each a flat set of name, location and plan, order and real
 * date fields. Accessors only read and write fields, so the list is null until set, and entries
 * carry no behaviour. Most fields are text, except real_end, which is Object.
 */
package com.fenlenor.shop.Home.Bean;

import java.util.List;

public class ProjectInfoBean {


    /**
     * Null until setData is called; callers must check before iterating.
     */
    private List<Data> data;

    /**
     * Returns the stored list itself, so edits through it change this bean.
     */
    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One project summary with fields that all start null.
     */
    public static class Data {

        private String address;
        private String brand_id;
        private String city;
        private String global_id;
        private String name;
        /**
         * order_cycle and order_end are Strings here, unlike the Object-typed fields of the same
         * names in ProjectDetailsBean.Project.
         */
        private String order_cycle;
        private String order_end;
        private String plan_end;
        private String plan_start;
        private String project_name;
        /**
         * real_end is Object while real_start is a String; check the runtime type before casting
         * it.
         */
        private Object real_end;
        private String real_start;

        public String getAddress() {
            return address;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getCity() {
            return city;
        }

        public String getGlobal_id() {
            return global_id;
        }

        public String getName() {
            return name;
        }

        public String getOrder_cycle() {
            return order_cycle;
        }

        public String getOrder_end() {
            return order_end;
        }

        public String getPlan_end() {
            return plan_end;
        }

        public String getPlan_start() {
            return plan_start;
        }

        public String getProject_name() {
            return project_name;
        }

        /**
         * Returns whatever object was stored, possibly null.
         */
        public Object getReal_end() {
            return real_end;
        }

        public String getReal_start() {
            return real_start;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setGlobal_id(String global_id) {
            this.global_id = global_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder_cycle(String order_cycle) {
            this.order_cycle = order_cycle;
        }

        public void setOrder_end(String order_end) {
            this.order_end = order_end;
        }

        public void setPlan_end(String plan_end) {
            this.plan_end = plan_end;
        }

        public void setPlan_start(String plan_start) {
            this.plan_start = plan_start;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        /**
         * Accepts any type without checking it.
         */
        public void setReal_end(Object real_end) {
            this.real_end = real_end;
        }

        public void setReal_start(String real_start) {
            this.real_start = real_start;
        }
    }
}
