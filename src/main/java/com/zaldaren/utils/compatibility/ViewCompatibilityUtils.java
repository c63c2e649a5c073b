/*
 * Wraps View calls whose API depends on the platform level reported by ApiVersion.SDK_INT. Alpha
 * is skipped without error below Honeycomb, and backgrounds use setBackground from Jelly Bean on
 * and the deprecated setBackgroundDrawable before that.
 */
package com.zaldaren.utils.compatibility;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.zaldaren.utils.ApiVersion;

public class ViewCompatibilityUtils {
    public static void setAlphaIfCan(View view, float alpha) {
        if (ApiVersion.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setAlpha(alpha);
        }
    }

    @SuppressWarnings("deprecation")
    public static void setBackground(View view, Drawable background) {
        if (ApiVersion.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(background);
        } else {
            view.setBackgroundDrawable(background);
        }

        if (background instanceof BitmapDrawable) {
            ((BitmapDrawable) background).getBitmap();
        }
    }
}
