package com.rentania.mpuzzle.android.opengl.utils;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLU;

import app.carousel.GlBitmapUtils;

/**
 * The Class TextureObject.
 */
public class TextureObject {

  /** The m texture id. */
  private volatile int mTextureId;

  /** The m bitmap. */
  private Bitmap mBitmap;

  /** The m bitmap width. */
  private int mBitmapWidth;

  /** The m bitmap height. */
  private int mBitmapHeight;

  /** The m width. */
  private int mWidth;

  /** The m height. */
  private int mHeight;

  /**
   * Instantiates a new texture object.
   * 
   * @param bitmap
   *          the bitmap
   * @param width
   *          the width
   * @param height
   *          the height
   */
  public TextureObject(Bitmap bitmap, int width, int height) {
    // -1 means no GL texture yet. getTextureId returns it until convertBitmapToTextureId succeeds.
    mTextureId = -1;
    mBitmap = null;
    mBitmap = bitmap;
    mWidth = width;
    mHeight = height;

    // The bitmap size is kept now because the bitmap is recycled and dropped after upload. It may
    // differ from the width and height passed in. bitmap must not be null.
    mBitmapWidth = bitmap.getWidth();
    mBitmapHeight = bitmap.getHeight();
  }

  /**
   * Convert bitmap to texture id.
   * 
   * @throws Exception
   *           the exception
   */
  public void convertBitmapToTextureId() throws Exception {
    // Uses GLES20 calls, so it runs on a thread with a current GL context.
    final int id = GlBitmapUtils.loadTexture(mBitmap);
    if (id != 0) {
      // After success mBitmap is null, so the upload works only once per object.
      mBitmap.recycle();
      mBitmap = null;
      mTextureId = id;
    } else {
      // Id 0 counts as failure, since it is never a generated texture name. The bitmap is kept so
      // a later call can try again.
      int error = GLES20.glGetError();
      throw new Exception("Cant load texture id here , reason error id "
          + error + " \n " + GLU.gluErrorString(error) + " \n bitmap "
          + mBitmap);
    }
  }

  /**
   * Gets the texture id.
   * 
   * @return the texture id
   */
  public int getTextureId() {
    return mTextureId;
  }

  /**
   * Gets the bitmap width.
   * 
   * @return the bitmap width
   */
  public int getBitmapWidth() {
    return mBitmapWidth;
  }

  /**
   * Gets the bitmap height.
   * 
   * @return the bitmap height
   */
  public int getBitmapHeight() {
    return mBitmapHeight;
  }

  /**
   * Gets the width.
   * 
   * @return the width
   */
  public int getWidth() {
    return mWidth;
  }

  /**
   * Gets the height.
   * 
   * @return the height
   */
  public int getHeight() {
    return mHeight;
  }
}
