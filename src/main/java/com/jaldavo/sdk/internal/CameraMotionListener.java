package com.jaldavo.sdk.internal;

/**
 * A listener for camera motion.
 */
public interface CameraMotionListener {

  /**
   * Called when a camera motion is detected.
   *
   * @param timeUs The time that corresponds to the camera motion.
   * @param referenceMatrix The transformation matrix of the camera motion.
   */
  void onCameraMotion(long timeUs, float[] referenceMatrix);

  /** Called when the camera motion is reset. */
  void onCameraMotionReset();
}
