package com.fenlenor.shop.Yunxin.util;

/** One emoji: the tag written into the text (e.g. "[微笑]"), its name and its image's resource name. */
public class EmojiModel {
    private String tag;
    private String name;
    private String image;

    public EmojiModel(String tag, String name, String image) {
        this.tag = tag;
        this.name = name;
        this.image = image;
    }

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
