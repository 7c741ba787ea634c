/*
 * Draws an unread-count badge over a radio button. setUnreadCount stores the count and
 * invalidates; onDraw then paints the normal button and, on top of it, a filled circle with the
 * count centred inside. The badge sits near the top, right of the horizontal centre, and is
 * skipped while the count is zero.
 */
package com.fenlenor.shop.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/** The message tab's radio button, with a red badge of the unread count (none at 0, "99+" above 99). */
public class IMRadioButton extends AppCompatRadioButton {

    private int unread;
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IMRadioButton(Context context) {
        this(context, null);
    }

    public IMRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public IMRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        badgePaint.setColor(Color.parseColor("#F53F3F"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtils.dip2px(context, 9));
    }

    public void setUnreadCount(int count) {
        // Negative counts are clamped to 0, which hides the badge; invalidate schedules onDraw so
        // the change shows without any other call.
        unread = Math.max(0, count);
        invalidate();
    }

    public int getUnreadCount() {
        return unread;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (unread <= 0) return;
        float r = DensityUtils.dip2px(getContext(), 8);
        // The centre is 1.5 radii right of the view's middle and one radius below the top padding,
        // so the circle's top edge touches the padding line; with r = 8dp the centre is 12dp right
        // of the middle.
        float cx = getWidth() / 2f + r * 1.5f;
        float cy = r + getPaddingTop();
        canvas.drawCircle(cx, cy, r, badgePaint);
        String text = unread > 99 ? "99+" : String.valueOf(unread);
        // ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down until the glyphs are centred vertically on cy.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
