/*
 * Provides an edit text for passwords whose right-hand icon toggles between masked and plain text.
 * init picks the icon, hides it, and registers the view as its own focus listener and text
 * watcher. Focus changes then show or hide the icon and report to an optional listener, and text
 * changes while focused hide the icon when the text is empty. A finger lifted over the icon swaps
 * both the transformation method and the icon image. isHideReturnsTransformationMethod records
 * which state the next tap switches to.
 */
package com.fenlenor.shop.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fenlenor.shop.R;

@SuppressLint("AppCompatCustomView")
public class BaseEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
    private boolean isHideReturnsTransformationMethod;
    private Drawable mClearDrawable;

    public boolean hasFoucs;
    private OnclearClickListener mListener;

    public interface OnclearClickListener {
        void OnclearClick(String str);
    }

    public void setOnclearClickListener(OnclearClickListener listener) {
        this.mListener = listener;
    }

    public BaseEditText(Context context) {
        this(context, null);
    }

    public BaseEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public BaseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right-hand drawable, so an icon set in the layout takes priority over the
        // default resource. setBounds is needed because setCompoundDrawables uses the drawable's
        // bounds as set rather than its intrinsic size.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.mipmap.act_login_yincang);
        }
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());

        // 默认设置隐藏图标
        setClearIconVisible(false);
        // onFocusChange notifies mListener only when one has been set through
        // setOnclearClickListener.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        // The flag starts true without any setTransformationMethod call, so the starting masking
        // comes from the layout's input type, and the first tap on the icon switches to plain
        // text.
        isHideReturnsTransformationMethod = true;

    }

    /**
     * 焦点发生变化时通知监听器，并设置右侧图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // hasFoucs is kept for onTextChanged. The listener receives the string "1" on gaining
        // focus and "2" on losing it. Because the view registered itself through
        // setOnFocusChangeListener, a caller that sets another focus listener stops these calls
        // and the icon updates.
        this.hasFoucs = hasFocus;
        if (hasFocus) {
            if (mListener != null) mListener.OnclearClick("1");
            setClearIconVisible(true);
        } else {
            if (mListener != null) mListener.OnclearClick("2");
            setClearIconVisible(false);
        }
    }

    /**
     * 设置右侧图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // Only the right slot is replaced; the left, top and bottom drawables are read back and
        // kept.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当手指抬起的位置在右侧图标的区域时，切换密码的显示与隐藏
     */

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit area runs from where the total right padding begins, which includes the
                // icon and its drawable padding, to where the plain right padding begins. Example:
                // width 600, padding 20 and a 48-pixel icon with no drawable padding give x
                // strictly between 532 and 580.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    if (isHideReturnsTransformationMethod) {
                        isHideReturnsTransformationMethod = false;
                        mClearDrawable = getResources().getDrawable(R.mipmap.act_login_xs);
                        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
                        setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        setClearIconVisible(true); // 显示图标
                    } else {
                        isHideReturnsTransformationMethod = true;
                        setTransformationMethod(PasswordTransformationMethod.getInstance());
                        mClearDrawable = getResources().getDrawable(R.mipmap.act_login_yincang);
                        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
                        setClearIconVisible(true); // 显示图标
                    }
                }

            }
        }
        // super.onTouchEvent still runs after a toggle, so the same tap is also handled as
        // ordinary input on the text field.
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only while focused: text set from code on an unfocused field leaves the icon hidden,
        // while gaining focus shows the icon even for empty text until the next edit.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
