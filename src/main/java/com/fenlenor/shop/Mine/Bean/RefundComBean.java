/*
 * Holds one refund request: amounts, type, contact details, description and reason, the ordersn it
 * applies to, media strings and a mall list naming sub-orders with their afs_num values. Setters
 * store values as given with no checks, so for example apply_amount may exceed total_amount
 * without this class noticing.
 */
package com.fenlenor.shop.Mine.Bean;

import java.util.List;

public class RefundComBean {
    /**
     * apply_amount and total_amount are Strings, so comparing them needs parsing. As text, "10.5"
     * sorts before "9" because '1' comes before '9', which reverses the numeric order.
     */
    private String apply_amount;
    private String apply_type;
    private String contact_number;
    private String contact_user;
    private String desc;
    /**
     * One entry per sub-order, identified by order_sub_sn, with its afs_num kept as text.
     */
    private List<MallBean> mall;
    /**
     * Plain strings; this class does not say whether they are paths, links or ids.
     */
    private List<String> media;
    private String ordersn;
    private String reason;
    private String total_amount;

    public String getApply_amount() {
        return apply_amount;
    }

    public String getApply_type() {
        return apply_type;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getContact_user() {
        return contact_user;
    }

    public String getDesc() {
        return desc;
    }

    public List<MallBean> getMall() {
        return mall;
    }

    public List<String> getMedia() {
        return media;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public String getReason() {
        return reason;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setApply_amount(String apply_amount) {
        this.apply_amount = apply_amount;
    }

    public void setApply_type(String apply_type) {
        this.apply_type = apply_type;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public void setContact_user(String contact_user) {
        this.contact_user = contact_user;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMall(List<MallBean> mall) {
        this.mall = mall;
    }

    public void setMedia(List<String> media) {
        this.media = media;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public static class MallBean {
        private String afs_num;
        private String order_sub_sn;

        public String getAfs_num() {
            return afs_num;
        }

        public String getOrder_sub_sn() {
            return order_sub_sn;
        }

        public void setAfs_num(String afs_num) {
            this.afs_num = afs_num;
        }

        public void setOrder_sub_sn(String order_sub_sn) {
            this.order_sub_sn = order_sub_sn;
        }
    }
}
