/*
 * An AppCompatEditText that also implements TextWatcher, with empty before and after hooks.
 * Nothing here registers the field as its own watcher, so those two hooks run only if a caller
 * adds it with addTextChangedListener.
 */
package com.fenlenor.shop.Utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** A phone number field; it is also a TextWatcher that a screen may extend to follow the typing. */
public class BasePhoneEditText extends AppCompatEditText implements TextWatcher {

    public BasePhoneEditText(Context context) {
        super(context);
    }

    public BasePhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // The signature matches both TextView's protected hook and TextWatcher's method, so this
        // one method runs on every text change, whether or not the field is registered as a
        // watcher.
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
