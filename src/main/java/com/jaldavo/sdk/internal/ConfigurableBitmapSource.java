/*
 * A ProgressCallback that can decode its image into a bitmap using the requested Bitmap.Config.
 */
package com.jaldavo.sdk.internal;

import android.graphics.Bitmap;

public interface ConfigurableBitmapSource extends ProgressCallback {
    Bitmap decodeBitmap(Bitmap.Config config);
}
