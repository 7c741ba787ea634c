/*
 * Pairs a state string with a nested Data block holding a data string, a boxed global order id and
 * a trade number.
 */
package com.fenlenor.shop.Mine.Bean;

public class PayDataBean {

    private Data data;
    private String state;

    public Data getData() {
        return data;
    }

    public String getState() {
        return state;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * The names clash: the outer getData returns this Data, whose own getData returns a String.
     * The text is therefore reached through bean.getData().getData(), after checking the outer
     * result for null.
     */
    public static class Data {
        private String data;
        private Integer global_order_id;
        private String trade_no;

        public String getData() {
            return data;
        }

        public Integer getGlobal_order_id() {
            return global_order_id;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setGlobal_order_id(Integer global_order_id) {
            this.global_order_id = global_order_id;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }
    }
}
