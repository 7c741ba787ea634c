/*
 * EditText that formats input as a phone number in 3-4-4 groups and can show a tappable clear icon
 * on its right. Each text change rebuilds the text with spaces, rewrites it and moves the cursor.
 * Tapping the icon empties the field and notifies the OnclearClickListener.
 */
package com.fenlenor.shop.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fenlenor.shop.R;

@SuppressLint("AppCompatCustomView")
public class LoginEditText extends EditText implements View.OnFocusChangeListener,TextWatcher{

    private Drawable mClearDrawable;
    private OnclearClickListener mListener;
    public boolean hasFoucs;
    public LoginEditText(Context context) {
        this(context, null);
    }

    public LoginEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public LoginEditText(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Uses the drawable already set on the right (index 2), or delete_selector if there is
        // none; bounds are required because setCompoundDrawables draws at the given bounds.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(
                    R.mipmap.delete_selector);
        }
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The clear icon is toggled only while the public hasFoucs flag is true; onFocusChange
        // here never sets that flag.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
        if (s == null || s.length() == 0)  {
            return;
        }
        // Rebuilds the text, keeping spaces only at indexes 3 and 8 and inserting one whenever a
        // digit would land there, so "13812345678" becomes "138 1234 5678".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (i != 3 && i != 8 && s.charAt(i) == ' ') {//去掉空格的判断
                continue;
            } else {
                sb.append(s.charAt(i));
                if ((sb.length() == 4 || sb.length() == 9)
                        && sb.charAt(sb.length() - 1) != ' ') {//判断三,八位
                    sb.insert(sb.length() - 1, ' ');
                }
            }
        }
        if (!sb.toString().equals(s.toString())) {
            // Places the cursor: typing the 4th digit of "1381" gives start 3, before 0 and a
            // space at sb index 3, so index becomes 5, just after "138 1"; a deletion (before 1)
            // moves it back instead.
            int index = start + 1;
            if (sb.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (before == 1) {
                    index--;
                }
            }
            // setText fires onTextChanged again, but that pass builds the same string, so the
            // comparison above ends the recursion.
            setText(sb.toString());
            setSelection(index);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {

                // The hit area is the strip between the total right padding (icon plus drawable
                // padding) and the plain right padding, measured in from the right edge.
                boolean touchable = event.getX() > (getWidth()
                        - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {

                    this.setText("");
                    // A listener must be registered through setOnclearClickListener before the
                    // icon can be tapped, because it is called without a null check.
                    mListener.OnclearClick();
                }
            }
        }

        return super.onTouchEvent(event);
    }


    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    public void setOnclearClickListener(OnclearClickListener listener) {
        mListener = listener;
    }

    public interface OnclearClickListener {
        void OnclearClick();//清除
    }


}
