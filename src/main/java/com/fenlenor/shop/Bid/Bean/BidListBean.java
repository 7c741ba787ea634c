/*
 * Holds one page of bid records together with its paging data, as plain fields with getters and
 * setters and no logic of its own. Data is a single bid record: BidListAdapter reads its id,
 * state, project and product names, address, deadline and three remark fields to draw a row. Links
 * holds paging entries, each with a label, a url that may be null and an active flag.
 */
package com.fenlenor.shop.Bid.Bean;

import java.util.List;

public class BidListBean {

    private int current_page;

    /**
     * Records on this page; if a null list reaches BidListAdapter.updataList, it is replaced by an
     * empty one and no rows show.
     */
    private List<Data> data;

    private String first_page_url;
    private int from;
    private int last_page;
    private String last_page_url;
    private List<Links> links;
    private String next_page_url;
    private String path;
    private int per_page;
    /**
     * Typed Object, unlike the other page urls, so a reader must check and cast it before treating
     * it as text.
     */
    private Object prev_page_url;
    private int to;
    private int total;

    public int getCurrent_page() {
        return current_page;
    }

    public List<Data> getData() {
        return data;
    }

    public String getFirst_page_url() {
        return first_page_url;
    }

    public int getFrom() {
        return from;
    }

    public int getLast_page() {
        return last_page;
    }

    public String getLast_page_url() {
        return last_page_url;
    }

    public List<Links> getLinks() {
        return links;
    }

    public String getNext_page_url() {
        return next_page_url;
    }

    public String getPath() {
        return path;
    }

    public int getPer_page() {
        return per_page;
    }

    public Object getPrev_page_url() {
        return prev_page_url;
    }

    public int getTo() {
        return to;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setFirst_page_url(String first_page_url) {
        this.first_page_url = first_page_url;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setLast_page_url(String last_page_url) {
        this.last_page_url = last_page_url;
    }

    public void setLinks(List<Links> links) {
        this.links = links;
    }

    public void setNext_page_url(String next_page_url) {
        this.next_page_url = next_page_url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setPrev_page_url(Object prev_page_url) {
        this.prev_page_url = prev_page_url;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One bid record; most values, amounts and times among them, are kept as strings, so any
     * arithmetic or date handling needs parsing first.
     */
    public static class Data {

        private String amount;
        private String apply_time;
        private int call_bid_id;
        private String ctime;
        private String customer_name;
        /**
         * BidListAdapter shows only the first 16 characters of this value, so it must be at least
         * that long.
         */
        private String deadline;
        /**
         * Passed to the hosting activity's ToDetails when a row in state 1 to 4 is tapped.
         */
        private int id;
        private String mcode;
        private int product_type;
        private String product_type_word;
        private int project_id;
        /**
         * Shown joined to spu_name with a hyphen, as project_name-spu_name.
         */
        private String project_name;
        /**
         * Shown as the row's remark in state 5 only.
         */
        private String remark;
        private String scode;
        private int send_sample_address_id;
        /**
         * Shown as the row's address text; the matching id field is not read by BidListAdapter.
         */
        private String send_sample_address_word;
        private String send_sample_zone;
        private String spu_id;
        private String spu_name;
        /**
         * BidListAdapter handles the values 1 to 7 and 9: only 1 to 4 open details, 4 is drawn
         * green, and 5, 7 and 9 grey out the project name.
         */
        private int state;
        /**
         * Not read by BidListAdapter, which takes its label text from the state number instead.
         */
        private String state_word;
        private String tax_inclusive_amount;
        /**
         * Shown as the row's remark in state 9.
         */
        private String terminate_content;
        /**
         * Typed Object, so a reader must check and cast it before use.
         */
        private Object terminate_time;
        private String umobile;
        private String uname;
        /**
         * Shown as the remark in states 4 and 6; as with the other remarks, an empty value or the
         * text null counts as absent.
         */
        private String op_content;  //开标备注

        public String getOp_content() {
            return op_content;
        }

        public void setOp_content(String op_content) {
            this.op_content = op_content;
        }

        public String getAmount() {
            return amount;
        }

        public String getApply_time() {
            return apply_time;
        }

        public int getCall_bid_id() {
            return call_bid_id;
        }

        public String getCtime() {
            return ctime;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getDeadline() {
            return deadline;
        }

        public int getId() {
            return id;
        }

        public String getMcode() {
            return mcode;
        }

        public int getProduct_type() {
            return product_type;
        }

        public String getProduct_type_word() {
            return product_type_word;
        }

        public int getProject_id() {
            return project_id;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getRemark() {
            return remark;
        }

        public String getScode() {
            return scode;
        }

        public int getSend_sample_address_id() {
            return send_sample_address_id;
        }

        public String getSend_sample_address_word() {
            return send_sample_address_word;
        }

        public String getSend_sample_zone() {
            return send_sample_zone;
        }

        public String getSpu_id() {
            return spu_id;
        }

        public String getSpu_name() {
            return spu_name;
        }

        public int getState() {
            return state;
        }

        public String getState_word() {
            return state_word;
        }

        public String getTax_inclusive_amount() {
            return tax_inclusive_amount;
        }

        public String getTerminate_content() {
            return terminate_content;
        }

        public Object getTerminate_time() {
            return terminate_time;
        }

        public String getUmobile() {
            return umobile;
        }

        public String getUname() {
            return uname;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setApply_time(String apply_time) {
            this.apply_time = apply_time;
        }

        public void setCall_bid_id(int call_bid_id) {
            this.call_bid_id = call_bid_id;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMcode(String mcode) {
            this.mcode = mcode;
        }

        public void setProduct_type(int product_type) {
            this.product_type = product_type;
        }

        public void setProduct_type_word(String product_type_word) {
            this.product_type_word = product_type_word;
        }

        public void setProject_id(int project_id) {
            this.project_id = project_id;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setScode(String scode) {
            this.scode = scode;
        }

        public void setSend_sample_address_id(int send_sample_address_id) {
            this.send_sample_address_id = send_sample_address_id;
        }

        public void setSend_sample_address_word(String send_sample_address_word) {
            this.send_sample_address_word = send_sample_address_word;
        }

        public void setSend_sample_zone(String send_sample_zone) {
            this.send_sample_zone = send_sample_zone;
        }

        public void setSpu_id(String spu_id) {
            this.spu_id = spu_id;
        }

        public void setSpu_name(String spu_name) {
            this.spu_name = spu_name;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setState_word(String state_word) {
            this.state_word = state_word;
        }

        public void setTax_inclusive_amount(String tax_inclusive_amount) {
            this.tax_inclusive_amount = tax_inclusive_amount;
        }

        public void setTerminate_content(String terminate_content) {
            this.terminate_content = terminate_content;
        }

        public void setTerminate_time(Object terminate_time) {
            this.terminate_time = terminate_time;
        }

        public void setUmobile(String umobile) {
            this.umobile = umobile;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }
    }

    public static class Links {
        /**
         * label : 上一页
         * url : null
         * active : false
         */

        private String label;
        private Object url;
        /**
         * Read through isActive, the usual getter form for a boolean field, not through getActive.
         */
        private boolean active;

        public String getLabel() {
            return label;
        }

        public Object getUrl() {
            return url;
        }

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setUrl(Object url) {
            this.url = url;
        }
    }
}
