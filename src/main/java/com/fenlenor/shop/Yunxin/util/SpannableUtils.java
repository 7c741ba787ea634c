package com.fenlenor.shop.Yunxin.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Text with emoji tags ("[微笑]") shown as their images. */
public class SpannableUtils {
    private static final Pattern TAG = Pattern.compile("\\[[^\\[\\]]+\\]");

    private SpannableUtils() {
    }

    /** Each known tag in text becomes an image of imgSize pixels; unknown tags stay as text. */
    public static SpannableStringBuilder getSpanString(String text, Context context, int textSize, int imgSize) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text == null ? "" : text);
        Matcher m = TAG.matcher(sb);
        while (m.find()) {
            Integer res = EmojiUtils.emotionsKeyString.get(m.group());
            if (res == null) continue;
            Drawable d = context.getResources().getDrawable(res, context.getTheme());
            int size = imgSize > 0 ? imgSize : textSize;
            d.setBounds(0, 0, size, size);
            sb.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }
}
