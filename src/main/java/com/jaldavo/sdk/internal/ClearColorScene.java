/*
 * Acts as a scene background that, on each draw, fills the color buffer with a stored RGBA color
 * through GLES20 while clearing is enabled; updates go to a modifier holder only when one is
 * present. The color starts as opaque black, and the public constructor overwrites it.
 */
package com.jaldavo.sdk.internal;

import android.opengl.GLES20;
import org.andengine.engine.camera.Camera;

public class ClearColorScene implements Sprite2 {
  private BackgroundModifiers<Sprite2> delegate = null;
  
  private final ColorPalette clearColor = new ColorPalette(0.0F, 0.0F, 0.0F, 1.0F);
  
  private boolean clearEnabled = true;
  
  @Override
  public void onUpdate(float pSecondsElapsed) {
    if (this.delegate != null) {
      this.delegate.update(pSecondsElapsed);
    }
  }
  
  @Override
  public void onDraw(org.andengine.opengl.util.GLState pGLState, Camera pCamera) {
    // glClearColor has to run before glClear, because glClear uses whatever clear color is current
    // at that moment.
    if (this.clearEnabled) {
      GLES20.glClearColor(this.clearColor.getRed(), this.clearColor.getGreen(), this.clearColor.getBlue(), this.clearColor.getAlpha());
      // 16384 is GL_COLOR_BUFFER_BIT
      GLES20.glClear(16384);
    }
  }
  
  protected ClearColorScene() {}
  
  public ClearColorScene(ColorPalette clearColor) {
    this.clearColor.set(clearColor);
  }
}
