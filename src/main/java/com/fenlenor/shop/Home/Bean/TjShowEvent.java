/*
 * Carries the show value, avatar and username together with the Activity they belong to, set once
 * through the constructor and changeable by setters.
 */
package com.fenlenor.shop.Home.Bean;

import android.app.Activity;

public class TjShowEvent {
    private String show;
    private String avatar;
    private String username;
    /**
     * Holds a direct reference to the Activity, which stays reachable as long as this event object
     * does.
     */
    private Activity act;
    public TjShowEvent(String show, String avatar, String username, Activity act) {
        this.show = show;
        this.avatar = avatar;
        this.username = username;
        this.act = act;
    }

    public Activity getAct() {
        return act;
    }

    public void setAct(Activity act) {
        this.act = act;
    }

    /**
     * Returns the same show string as getShow.
     */
    public String isShow() {
        return show;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
