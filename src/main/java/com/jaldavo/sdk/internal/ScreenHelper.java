package com.jaldavo.sdk.internal;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;

/**
 * Answers action-bar layout questions from a Context's resources, configuration and theme: a size
 * bucket, tab widths, bar height and whether tabs are embedded. Instances come only from create,
 * and every call reads the current values again.
 */
public class ScreenHelper {
    private Context context;

    private ScreenHelper(Context context2) {
        this.context = context2;
    }

    public static ScreenHelper create(Context context2) {
        return new ScreenHelper(context2);
    }

    public boolean isLegacyTarget() {
        // True only for apps whose targetSdkVersion is below 14.
        return this.context.getApplicationInfo().targetSdkVersion < 14;
    }

    public int getHalfScreenWidth() {
        // Integer division, so a 1081-pixel width gives 540.
        return this.context.getResources().getDisplayMetrics().widthPixels / 2;
    }

    public int getScreenSizeBucket() {
        Configuration config = this.context.getResources().getConfiguration();
        int widthDp = config.screenWidthDp;
        int heightDp = config.screenHeightDp;
        // Since widthDp must already be at most 600, the two later clauses here always hold; a
        // wider screen, or a smallest width above 600, returns 5.
        if (config.smallestScreenWidthDp <= 600 && widthDp <= 600
                && (widthDp <= 960 || heightDp <= 720) && (widthDp <= 720 || heightDp <= 960)) {
            // A 411 x 731 dp screen passes and gets 3 since 411 >= 360; 320 wide gives 2; 490 x
            // 700 fails the last clause and gives 4, as does any width from 500 to 600.
            if (widthDp < 500 && (widthDp <= 640 || heightDp <= 480)
                    && (widthDp <= 480 || heightDp <= 640)) {
                return widthDp >= 360 ? 3 : 2;
            }
            return 4;
        }
        return 5;
    }

    public int getMaxTabWidth() {
        return this.context.getResources().getDimensionPixelSize(DimenRes3.abc_action_bar_stacked_tab_max_width);
    }

    public int getActionBarHeight() {
        // A null AttributeSet means only the theme's actionBarStyle and its defaults supply the
        // height.
        TypedArray a = this.context.obtainStyledAttributes(null, StyleableRes.ActionBar, AttrRes.actionBarStyle, 0);
        int height = a.getLayoutDimension(StyleableRes.ActionBar_height, 0);
        Resources r = this.context.getResources();
        if (!shouldEmbedTabs()) {
            // The height is capped at the stacked maximum only when tabs are not embedded.
            height = Math.min(height, r.getDimensionPixelSize(DimenRes3.abc_action_bar_stacked_max_height));
        }
        // Recycled after the last read, since a TypedArray must not be used once recycled.
        a.recycle();
        return height;
    }

    public boolean shouldEmbedTabs() {
        return this.context.getResources().getBoolean(BoolRes.abc_action_bar_embed_tabs);
    }

    public boolean supportsEmbeddedTabs() {
        // Hard-coded true and not read from any resource.
        return true;
    }
}
