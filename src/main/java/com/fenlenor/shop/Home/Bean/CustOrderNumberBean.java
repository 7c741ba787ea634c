package com.fenlenor.shop.Home.Bean;

/** Counts of the buyer's customized orders per state, shown as badges on the mine page. */
public class CustOrderNumberBean {

    private Total total;

    public Total getTotal() {
        return total;
    }

    public static class Total {
        private int quote;
        private int workflow;
        private int cancel;
        private int evaluate;
        private int refund;

        public int getQuote() {
            return quote;
        }

        public int getWorkflow() {
            return workflow;
        }

        public int getCancel() {
            return cancel;
        }

        public int getEvaluate() {
            return evaluate;
        }

        public int getRefund() {
            return refund;
        }
    }
}
