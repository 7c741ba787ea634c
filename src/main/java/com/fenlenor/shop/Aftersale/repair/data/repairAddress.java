/*
 * Holds one repair address: its id, phone, name and address text. They are set in the constructor
 * and readable only within this package.
 */
package com.fenlenor.shop.Aftersale.repair.data;

public class repairAddress {

    String address_id;
    String phone;
    String name;
    String address;

    public repairAddress(String address_id, String phone, String name, String address) {
        this.address_id = address_id;
        this.phone = phone;
        this.name = name;
        this.address = address;
    }
}
