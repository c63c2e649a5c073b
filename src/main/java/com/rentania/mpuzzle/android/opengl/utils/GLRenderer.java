package com.rentania.mpuzzle.android.opengl.utils;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

/**
 * The Class GLRenderer.
 */
public abstract class GLRenderer implements GLSurfaceView.Renderer {

  /** The Constant MAX_FPS. */
  private static final int MAX_FPS = 60;

  /** The Constant DELTA_TIME_FOR_MAX_FPS. */
  private static final long DELTA_TIME_FOR_MAX_FPS = 1000 / MAX_FPS;

  /** The Constant FPS_LOG_TAG. */
  private static final String FPS_LOG_TAG = "FPS";

  /** The m width. */
  protected volatile int mWidth = -1;

  /** The m height. */
  protected volatile int mHeight = -1;

  /** The m draw start time. */
  private long mDrawStartTime;

  /** The last time. */
  private long mLastTime;

  /** The fps. */
  private int mFPS;

  /**
   * Instantiates a new gL renderer.
   */
  public GLRenderer() {
    // The first FPS window starts at construction time.
    mLastTime = System.currentTimeMillis();
    mFPS = 0;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * android.opengl.GLSurfaceView.Renderer#onSurfaceCreated(javax.microedition
   * .khronos.opengles.GL10, javax.microedition.khronos.egl.EGLConfig)
   */
  @Override
  public void onSurfaceCreated(GL10 gl,
      javax.microedition.khronos.egl.EGLConfig config) {
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * android.opengl.GLSurfaceView.Renderer#onSurfaceChanged(javax.microedition
   * .khronos.opengles.GL10, int, int)
   */
  @Override
  public void onSurfaceChanged(GL10 gl, int width, int height) {
    // Volatile because the size is written on the GL thread and may be read from others. Both stay
    // -1 until the first surface change.
    mWidth = width;
    mHeight = height;
    // Resets the frame-timing baseline, so the first limited frame is measured from the surface
    // change.
    mDrawStartTime = System.currentTimeMillis();
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * android.opengl.GLSurfaceView.Renderer#onDrawFrame(javax.microedition.khronos
   * .opengles.GL10)
   */
  @Override
  public void onDrawFrame(GL10 gl) {
    // Forwards each GL frame to the subclass's parameterless draw. The GL10 handle is not passed
    // on.
    onDrawFrame();
  }

  /**
   * Limit fps.
   */
  private void limitFps() {
    // Sleeps out the rest of the 1000 / 60 = 16 ms frame budget (integer division). For example, a
    // 10 ms frame sleeps 6 ms. A frame of 16 ms or more does not sleep.
    long currentExecutionTime = System.currentTimeMillis() - mDrawStartTime;

    if (currentExecutionTime < DELTA_TIME_FOR_MAX_FPS) {
      try {
        Thread.sleep(DELTA_TIME_FOR_MAX_FPS - currentExecutionTime);
      } catch(InterruptedException e) {
        // An interrupt only logs a stack trace, and the frame goes on.
        e.printStackTrace();
      }
    }

    // The next frame is measured from after the sleep, so the sleep is not charged to it.
    mDrawStartTime = System.currentTimeMillis();
  }

  /**
   * Count real fps.
   */
  private void countRealFPS() {
    // Counts frames and logs the count at warning level once a window of at least 1000 ms has
    // passed, then starts a new window.
    mFPS++;

    long newTime = System.currentTimeMillis();

    if(newTime - mLastTime >= 1000) {
      Log.w(FPS_LOG_TAG, Integer.toString(mFPS));
      mFPS = 0;
      mLastTime = newTime;
    }
  }

  /**
   * On draw frame.
   */
  public abstract void onDrawFrame();
}
