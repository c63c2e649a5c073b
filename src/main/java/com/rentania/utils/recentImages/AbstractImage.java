/*
 * An image that can give a drawable and can free what it holds.
 */
package com.rentania.utils.recentImages;

import android.graphics.drawable.Drawable;

public interface AbstractImage {
    Drawable getDrawable();
    void releaseResources();
}
