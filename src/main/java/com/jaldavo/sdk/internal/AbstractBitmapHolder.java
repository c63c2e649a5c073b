/*
 * Timed task base that carries a public, nullable bitmap field starting as null.
 */
package com.jaldavo.sdk.internal;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public abstract class AbstractBitmapHolder extends TimedTask {
    @Nullable
    public Bitmap bitmap = null;
}
