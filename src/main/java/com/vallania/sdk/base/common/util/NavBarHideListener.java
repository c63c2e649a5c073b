/*
 * Listens on a decor view and puts the navigation bar back into hidden immersive mode whenever it
 * becomes visible.
 */
package com.vallania.sdk.base.common.util;

import android.view.View;

public final class NavBarHideListener implements View.OnSystemUiVisibilityChangeListener {

    public final View decorView;

    public NavBarHideListener(View decorView) {
        this.decorView = decorView;
    }

    // Re-applies the immersive flags once the navigation bar shows again.
    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            SystemUtils2.applySystemUiFlags(decorView);
        }
    }

}
