package com.fenlenor.shop.Home.Bean;

/** A row of a knowledge tab: type 0 is a group title, 1 an article; content is the row's JSON. */
public class KnowledgeBean {
    private final int type;
    private final String content;

    public KnowledgeBean(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
