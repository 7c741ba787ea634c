package com.fenlenor.shop.Login.Bean;

/** data of Enterprise.User.VerifyResetSms: the ticket that the new password is sent with. */
public class VerifyResetSmsBean {

    private String ticket;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
