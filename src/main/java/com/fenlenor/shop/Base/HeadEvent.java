/*
 * Carries a string code that Baseacivity's subscriber compares with "1" and "3".
 */
package com.fenlenor.shop.Base;

public class HeadEvent {
    private String head;

    public HeadEvent(String isHead) {
        head = isHead;
    }

    public String isHead() {
        return head;
    }

    public void setHead(String isHead) {
        head = isHead;
    }

}
