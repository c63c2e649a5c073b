/*
 * Adds API 16 behaviour on top of ViewHelper14: postOnAnimation hands the runnable to the view's
 * own postOnAnimation, so it runs on the next animation frame.
 */
package com.rentania.mpuzzle.android.widget.shop.components.listView.util.v16;

import android.annotation.TargetApi;
import android.view.View;

import com.rentania.mpuzzle.android.widget.shop.components.listView.util.v14.ViewHelper14;

public class ViewHelper16 extends ViewHelper14 {

    public ViewHelper16(View view) {
        super(view);
    }

    @Override
    @TargetApi(16)
    public void postOnAnimation(final Runnable action) {
        view.postOnAnimation(action);
    }
}
