/*
 * An ImageView whose measured height comes straight from the height spec. When a drawable is set,
 * its width is derived from the drawable's intrinsic aspect ratio, and the width spec is ignored.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d != null) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // For example, a height of 300 with a 200x150 drawable gives 300*200/150 = 400.
            // Fractions round up, so a height of 100 with a 3x7 drawable gives 42.86, which
            // becomes 43.
            int width = (int) Math.ceil((float) height * (float) d.getIntrinsicWidth() / (float) d.getIntrinsicHeight());
            setMeasuredDimension(width, height);
        }
        else {
            // With no drawable there is no ratio, so normal ImageView measuring applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
