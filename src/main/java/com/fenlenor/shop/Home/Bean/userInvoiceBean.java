/*
 * Holds invoice details for an order: which SKUs, how the invoice is delivered (type, email,
 * phone), the invoice type and sub-type, the title, and the payee's address, registration number,
 * phone, bank and account. Several accessors use a different name from their field. Code that maps
 * by field name sees type, sub_type and title, while code that maps by accessor sees invoice_type,
 * invoice_sub_type and invoice_title.
 */
package com.fenlenor.shop.Home.Bean;

public class userInvoiceBean {
    /**
     * A single string, so several SKU IDs must be packed into it by the caller.
     */
    private String sku_ids;
    /**
     * An int that reads 0 until set.
     */
    private int receive_type;
    private String receive_email;
    private String receive_tel;
    /**
     * Reached only through getInvoice_type and setInvoice_type; no accessor is named after the
     * field itself.
     */
    private int type;
    private int sub_type;
    private String title;
    private String payee_address;
    private String payee_register_no;
    private String payee_tel;
    private String payee_bank_name;
    private String payee_bank_account;
    private String invoice_content;

    /**
     * Returns the type field, which is 0 if never set.
     */
    public int getInvoice_type() {
        return type;
    }

    public int getInvoice_sub_type() {
        return sub_type;
    }

    public int getReceive_type() {
        return receive_type;
    }

    public String getReceive_email() {
        return receive_email;
    }

    public String getReceive_tel() {
        return receive_tel;
    }

    /**
     * Returns the title field under an invoice_title name.
     */
    public String getInvoice_title() {
        return title;
    }

    public String getPayee_address() {
        return payee_address;
    }

    public String getPayee_register_no() {
        return payee_register_no;
    }

    public String getPayee_tel() {
        return payee_tel;
    }

    public String getPayee_bank_name() {
        return payee_bank_name;
    }

    public String getPayee_bank_account() {
        return payee_bank_account;
    }

    public String getInvoice_content() {
        return invoice_content;
    }

    public String getSku_ids() {
        return sku_ids;
    }

    /**
     * Writes the type field, so getInvoice_type reads back the same value.
     */
    public void setInvoice_type(int type) {
        this.type = type;
    }

    public void setInvoice_sub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public void setInvoice_title(String title) {
        this.title = title;
    }

    public void setSku_ids(String sku_ids) {
        this.sku_ids = sku_ids;
    }

    public void setReceive_email(String receive_email) {
        this.receive_email = receive_email;
    }

    public void setReceive_tel(String receive_tel) {
        this.receive_tel = receive_tel;
    }

    public void setPayee_address(String payee_address) {
        this.payee_address = payee_address;
    }

    public void setPayee_register_no(String payee_register_no) {
        this.payee_register_no = payee_register_no;
    }

    public void setPayee_tel(String payee_tel) {
        this.payee_tel = payee_tel;
    }

    public void setPayee_bank_name(String payee_bank_name) {
        this.payee_bank_name = payee_bank_name;
    }

    public void setPayee_bank_account(String payee_bank_account) {
        this.payee_bank_account = payee_bank_account;
    }

    public void setInvoice_content(String invoice_content) {
        this.invoice_content = invoice_content;
    }

    public void setReceive_type(int receive_type) {
        this.receive_type = receive_type;
    }
}
