package com.rentania.mpuzzle.android.game.fragments.packageselector.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.rentania.utils.BitmapShimmerFrame;

/**
 * The RenraLor navigation tab of the package selector: a shimmer frame whose shimmer runs while the
 * tab asks for attention.
 */
public class RenraLorTabShimmerFrame extends BitmapShimmerFrame {

    public RenraLorTabShimmerFrame(Context context, AttributeSet attrs) throws Exception {
        super(context, attrs);
    }

    public void startShimmer() {
        startShimmerAnimation();
    }

    public void stopShimmer() {
        stopShimmerAnimation();
    }
}
