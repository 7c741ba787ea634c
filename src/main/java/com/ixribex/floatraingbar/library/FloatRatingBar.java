/*
 * Shows a five-star rating that can be partly filled. The constructor reads size, margin, drawable
 * and initial-rating attributes, then builds five cells, each a RelativeLayout with the empty
 * image underneath and the filled image on top. setRate shows the rating by setting each filled
 * drawable's level in the 0–10000 range. A partial star therefore relies on a drawable that draws
 * according to its level.
 */
package com.ixribex.floatraingbar.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenlenor.shop.R;

public class FloatRatingBar extends LinearLayout {
    public final int itemWidth;
    public final int itemHeight;
    public final int filledResId;
    public final int emptyResId;
    public final int itemMargin;
    /**
     * Holds only the rating read from XML, and setRate does not update it.
     */
    public final float rating;

    public FloatRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int count = 5;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StyleFloatRatingBar);
        // Attribute indices refer to positions in R.styleable.StyleFloatRatingBar. getDimension
        // returns pixels, which are truncated by the int cast, and 50 and 10 are pixel defaults.
        this.itemWidth = (int) typedArray.getDimension(5, 50.0f);
        this.itemHeight = (int) typedArray.getDimension(3, 50.0f);
        this.filledResId = typedArray.getResourceId(2, 0);
        this.emptyResId = typedArray.getResourceId(0, 0);
        this.itemMargin = (int) typedArray.getDimension(1, 10.0f);
        this.rating = typedArray.getFloat(4, 0.0f);
        setOrientation(HORIZONTAL);
        int index = 0;
        while (index < count) {
            RelativeLayout relativeLayout = new RelativeLayout(getContext());
            ImageView emptyImageView = new ImageView(getContext());
            emptyImageView.setImageResource(this.emptyResId);
            relativeLayout.addView(emptyImageView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            ImageView filledImageView = new ImageView(getContext());
            filledImageView.setImageResource(this.filledResId);
            relativeLayout.addView(filledImageView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.itemWidth, this.itemHeight);
            if (index != 0) {
                layoutParams.leftMargin = this.itemMargin;
            }
            // Starting at level 0 leaves every star looking empty until setRate runs.
            filledImageView.getDrawable().setLevel(0);
            addView(relativeLayout, layoutParams);
            index++;
            count = 5;
        }
        setRate(this.rating);
    }

    public void setRate(float rating) {
        if (rating < 0.0f || rating > 5.0f) {
            return;
        }
        for (int i = 0; i < 5; i++) {
            RelativeLayout relativeLayout = (RelativeLayout) getChildAt(i);
            ImageView filledImageView = (ImageView) relativeLayout.getChildAt(1);
            Drawable drawable = filledImageView.getDrawable();
            if (rating > i + 1) {
                drawable.setLevel(10000);
            } else if (rating <= i) {
                // Clear stars beyond the rating left over from an earlier, higher value
                drawable.setLevel(0);
            } else {
                // Only the star containing the rating gets a partial level. For example, 3.4 fills
                // stars 0–2, gives star 3 level 4000 and leaves star 4 at 0, while exactly 3.0
                // gives star 2 level 10000 here.
                drawable.setLevel((int) ((rating - i) * 10000.0f));
            }
        }
    }
}
