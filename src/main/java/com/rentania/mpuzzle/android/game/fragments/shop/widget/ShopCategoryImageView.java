/*
 * Forces the image view's height to 40% of the width it is offered, so a 500 px wide slot measures
 * as 500 × 200 px.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class ShopCategoryImageView extends AppCompatImageView{
    private static final float ITEM_HEIGHT_RATIO = 0.4f;

    public ShopCategoryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width * ITEM_HEIGHT_RATIO);
        // EXACTLY fixes the height whatever the parent asked, while the width spec passes through
        // unchanged; an UNSPECIFIED width spec with size 0 gives a zero height.
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
