/*
 * An AppCompatEditText that adds no behaviour; the three constructors only forward, so it can be
 * created in code or inflated from XML.
 */
package com.fenlenor.shop.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** An input field of the account screens (code, password, name). */
public class BaseEditTextClear extends AppCompatEditText {

    public BaseEditTextClear(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument form.
     */
    public BaseEditTextClear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseEditTextClear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
