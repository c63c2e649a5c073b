/*
 * Maps three buffer usage choices to the OpenGL ES 2.0 usage hint that getUsage returns for buffer
 * uploads.
 */
package com.jaldavo.sdk.internal;

import android.opengl.GLES20;

public enum BufferUsage {
  STATIC (GLES20.GL_STATIC_DRAW),
  DYNAMIC (GLES20.GL_DYNAMIC_DRAW),
  STREAM (GLES20.GL_STREAM_DRAW);

  private final int mUsage;

  BufferUsage(int usage) {
    mUsage = usage;
  }

  public int getUsage() {
    return mUsage;
  }
}
