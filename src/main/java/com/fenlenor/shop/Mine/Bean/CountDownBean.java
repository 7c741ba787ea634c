/*
 * Immutable record of an id, a title and a seconds count, fixed by the constructor with no
 * setters; remainingSeconds never changes, so a later value needs a new instance.
 */
package com.fenlenor.shop.Mine.Bean;

public class CountDownBean {
    private final int id;
    private final String title;
    private final int remainingSeconds;

    public CountDownBean(int id, String title, int remainingSeconds) {
        this.id = id;
        this.title = title;
        this.remainingSeconds = remainingSeconds;
    }

    public int getId() {
        return id;
    }

    public int getRemainingSeconds() {
        return remainingSeconds;
    }

    public String getTitle() {
        return title;
    }
}
