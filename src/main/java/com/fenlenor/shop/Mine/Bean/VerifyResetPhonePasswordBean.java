package com.fenlenor.shop.Mine.Bean;

/** The answer to the password check before a phone change: result.ticket is handed to the next step. */
public class VerifyResetPhonePasswordBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private String ticket;

        public String getTicket() {
            return ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }
    }
}
