/*
 * An AppCompatEditText that adds no behaviour; the three constructors only forward, so it can be
 * created in code or inflated from XML.
 */
package com.fenlenor.shop.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** An input field of the account screens (code, password, name). */
public class BaseEditText_two extends AppCompatEditText {

    public BaseEditText_two(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument form.
     */
    public BaseEditText_two(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseEditText_two(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
