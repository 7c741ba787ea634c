/*
 * Holds one entry with a nickname, an accid, a category_list string, a link_id and an int type.
 * All five are set by the single constructor and then exposed through plain getters and setters.
 */
package com.fenlenor.shop.Yunxin.data;

public class KfListBean {
    String nickname;
    String accid;
    /**
     * Kept as one string rather than a list; any structure inside it is left to the code that
     * reads it.
     */
    String category_list;
    int link_id;
    int type;

    public int getLink_id() {
        return link_id;
    }

    public void setLink_id(int link_id) {
        this.link_id = link_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getCategory_list() {
        return category_list;
    }

    public void setCategory_list(String category_list) {
        this.category_list = category_list;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public KfListBean(String nickname, String accid, String category_list, int link_id, int type) {
        this.nickname = nickname;
        this.accid = accid;
        this.category_list = category_list;
        this.link_id = link_id;
        this.type = type;
    }
}
