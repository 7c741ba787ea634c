/*
 * Holds one team entry: id, name, type, avatar and unread count as strings, a member count as an
 * int, and an is_disturb flag. There is only the implicit no-argument constructor, so values are
 * filled in through the setters. Nothing is checked or derived.
 */
package com.fenlenor.shop.Yunxin.data;

public class IMTeamBean {
    /**
     * unread is kept as text, so callers must parse it before any arithmetic.
     */
    String id, name, type, Avatar, unread;
    int MemberNum;
    boolean is_disturb;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMemberNum() {
        return MemberNum;
    }

    public void setMemberNum(int memberNum) {
        MemberNum = memberNum;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getUnread() {
        return unread;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }

    public boolean isIs_disturb() {
        return is_disturb;
    }

    public void setIs_disturb(boolean is_disturb) {
        this.is_disturb = is_disturb;
    }
}
