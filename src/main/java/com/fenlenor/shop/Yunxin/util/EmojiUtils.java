/*
 * Builds the chat's emoji table once, in the class's static initializer, as two views of the same
 * entries. The list keeps each emoji's tag, name and image name in grid order for the picker. The
 * map takes each tag straight to its drawable id for rendering text. Because both are filled by
 * the same add call, and LinkedHashMap iterates in insertion order, walking the map visits the
 * tags in the same order as the list.
 */
package com.fenlenor.shop.Yunxin.util;

import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The chat's emoji: the grid's list in order, and each tag's image. */
public class EmojiUtils {
    /** The emoji in grid order. */
    public static List<EmojiModel> emojiModelList = new ArrayList<>();
    /** Tag (e.g. "[微笑]") to the drawable shown for it. */
    public static Map<String, Integer> emotionsKeyString = new LinkedHashMap<>();

    static {
        // Each call order here becomes the grid order; the 53 entries run emoji_01 to emoji_53. A
        // tag is looked up by exact, case-sensitive match of the whole bracketed text, so the tag
        // string must equal what is written into messages.
        add("[微笑]", "微笑", "emoji_01", R.mipmap.emoji_01);
        add("[撇嘴]", "撇嘴", "emoji_02", R.mipmap.emoji_02);
        add("[色]", "色", "emoji_03", R.mipmap.emoji_03);
        add("[发呆]", "发呆", "emoji_04", R.mipmap.emoji_04);
        add("[得意]", "得意", "emoji_05", R.mipmap.emoji_05);
        add("[流泪]", "流泪", "emoji_06", R.mipmap.emoji_06);
        add("[害羞]", "害羞", "emoji_07", R.mipmap.emoji_07);
        add("[闭嘴]", "闭嘴", "emoji_08", R.mipmap.emoji_08);
        add("[睡]", "睡", "emoji_09", R.mipmap.emoji_09);
        add("[大哭]", "大哭", "emoji_10", R.mipmap.emoji_10);
        add("[尴尬]", "尴尬", "emoji_11", R.mipmap.emoji_11);
        add("[发怒]", "发怒", "emoji_12", R.mipmap.emoji_12);
        add("[调皮]", "调皮", "emoji_13", R.mipmap.emoji_13);
        add("[呲牙]", "呲牙", "emoji_14", R.mipmap.emoji_14);
        add("[惊讶]", "惊讶", "emoji_15", R.mipmap.emoji_15);
        add("[难过]", "难过", "emoji_16", R.mipmap.emoji_16);
        add("[酷]", "酷", "emoji_17", R.mipmap.emoji_17);
        add("[冷汗]", "冷汗", "emoji_18", R.mipmap.emoji_18);
        add("[抓狂]", "抓狂", "emoji_19", R.mipmap.emoji_19);
        add("[吐]", "吐", "emoji_20", R.mipmap.emoji_20);
        add("[偷笑]", "偷笑", "emoji_21", R.mipmap.emoji_21);
        add("[愉快]", "愉快", "emoji_22", R.mipmap.emoji_22);
        add("[白眼]", "白眼", "emoji_23", R.mipmap.emoji_23);
        add("[傲慢]", "傲慢", "emoji_24", R.mipmap.emoji_24);
        add("[困]", "困", "emoji_25", R.mipmap.emoji_25);
        add("[惊恐]", "惊恐", "emoji_26", R.mipmap.emoji_26);
        add("[流汗]", "流汗", "emoji_27", R.mipmap.emoji_27);
        add("[憨笑]", "憨笑", "emoji_28", R.mipmap.emoji_28);
        add("[悠闲]", "悠闲", "emoji_29", R.mipmap.emoji_29);
        add("[奋斗]", "奋斗", "emoji_30", R.mipmap.emoji_30);
        add("[咒骂]", "咒骂", "emoji_31", R.mipmap.emoji_31);
        add("[疑问]", "疑问", "emoji_32", R.mipmap.emoji_32);
        add("[嘘]", "嘘", "emoji_33", R.mipmap.emoji_33);
        add("[晕]", "晕", "emoji_34", R.mipmap.emoji_34);
        add("[再见]", "再见", "emoji_35", R.mipmap.emoji_35);
        add("[擦汗]", "擦汗", "emoji_36", R.mipmap.emoji_36);
        add("[鼓掌]", "鼓掌", "emoji_37", R.mipmap.emoji_37);
        add("[坏笑]", "坏笑", "emoji_38", R.mipmap.emoji_38);
        add("[哈欠]", "哈欠", "emoji_39", R.mipmap.emoji_39);
        add("[委屈]", "委屈", "emoji_40", R.mipmap.emoji_40);
        add("[快哭了]", "快哭了", "emoji_41", R.mipmap.emoji_41);
        add("[阴险]", "阴险", "emoji_42", R.mipmap.emoji_42);
        add("[亲亲]", "亲亲", "emoji_43", R.mipmap.emoji_43);
        add("[可怜]", "可怜", "emoji_44", R.mipmap.emoji_44);
        add("[玫瑰]", "玫瑰", "emoji_45", R.mipmap.emoji_45);
        add("[爱心]", "爱心", "emoji_46", R.mipmap.emoji_46);
        add("[强]", "强", "emoji_47", R.mipmap.emoji_47);
        add("[弱]", "弱", "emoji_48", R.mipmap.emoji_48);
        add("[握手]", "握手", "emoji_49", R.mipmap.emoji_49);
        add("[胜利]", "胜利", "emoji_50", R.mipmap.emoji_50);
        add("[抱拳]", "抱拳", "emoji_51", R.mipmap.emoji_51);
        // The one tag made of Latin letters; matching is case-sensitive, so "[ok]" would not find
        // it.
        add("[OK]", "OK", "emoji_52", R.mipmap.emoji_52);
        add("[谢谢]", "谢谢", "emoji_53", R.mipmap.emoji_53);
    }

    /**
     * Only static members, so no instances are made.
     */
    private EmojiUtils() {
    }

    /**
     * The image name string and the res id are paired by hand, for example "emoji_01" with
     * R.mipmap.emoji_01. If a tag were added twice, the list would get two entries but the map
     * would keep one, with the later id.
     */
    private static void add(String tag, String name, String image, int res) {
        emojiModelList.add(new EmojiModel(tag, name, image));
        emotionsKeyString.put(tag, res);
    }
}
