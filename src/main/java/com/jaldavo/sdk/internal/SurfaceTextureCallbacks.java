/*
 * Extends TextureView.SurfaceTextureListener and makes the size-change and frame-update callbacks
 * no-ops by default. Implementers then only need to supply the availability and destruction
 * callbacks.
 */
package com.jaldavo.sdk.internal;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public interface SurfaceTextureCallbacks extends TextureView.SurfaceTextureListener {
  @Override
  public default void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}
  
  @Override
  public default void onSurfaceTextureUpdated(SurfaceTexture surface) {}
}
