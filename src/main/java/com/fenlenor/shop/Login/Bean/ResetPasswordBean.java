package com.fenlenor.shop.Login.Bean;

/** data of a password or phone reset step: its status ("success") and, where a next step follows, a ticket. */
public class ResetPasswordBean {

    private String status;

    private String ticket;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
