/*
 * Extends the default view helper for API level 14 and up by passing setScrollX and the
 * hardware-acceleration check straight to the wrapped view's platform methods.
 */
package com.rentania.mpuzzle.android.widget.shop.components.listView.util.v14;

import android.annotation.TargetApi;
import android.view.View;

import com.rentania.mpuzzle.android.widget.shop.components.listView.util.ViewHelperFactory;

public class ViewHelper14 extends ViewHelperFactory.ViewHelperDefault {

    public ViewHelper14(View view) {
        super(view);
    }

    @Override
    @TargetApi(14)
    public void setScrollX(int value) {
        view.setScrollX(value);
    }

    @Override
    @TargetApi(11)
    public boolean isHardwareAccelerated() {
        return view.isHardwareAccelerated();
    }
}
