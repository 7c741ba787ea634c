/*
 * Holds the order counts per state inside one nested Total; getTotal returns null when no total
 * was set, so callers check it before reading counts.
 */
package com.fenlenor.shop.Home.Bean;

/** Counts of the buyer's orders per state, shown as badges on the mine page. */
public class OrderNumberBean {

    private Total total;

    public Total getTotal() {
        return total;
    }

    public static class Total {
        /**
         * Counts are ints, so a count never set reads as zero rather than null.
         */
        private int topay;
        private int deliver;
        private int receipt;
        private int complete;
        private int evaluate;
        private int refund;

        public int getTopay() {
            return topay;
        }

        public int getDeliver() {
            return deliver;
        }

        public int getReceipt() {
            return receipt;
        }

        public int getComplete() {
            return complete;
        }

        public int getEvaluate() {
            return evaluate;
        }

        public int getRefund() {
            return refund;
        }
    }
}
