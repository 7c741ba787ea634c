/*
 * Makes an AppCompatEditText that opens a numeric keyboard allowing a decimal point. Each of the
 * three constructors calls init after its super call, so fields inflated from layout and fields
 * created in code get the same input type.
 */
package com.fenlenor.shop.Utils;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** A field for numbers with decimals (amounts, quantities). */
public class DigitEditText extends AppCompatEditText {

    public DigitEditText(Context context) {
        super(context);
        init();
    }

    public DigitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DigitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The decimal flag only takes effect together with TYPE_CLASS_NUMBER, so both are OR-ed
        // into one input type; this limits the keyboard and the typed characters but does not
        // check the value.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }
}
