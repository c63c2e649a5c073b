/*
 * Holds the carousel camera: projection matrix, frame bounds and scroll state. onSurfaceChanged
 * sets the viewport, derives left and right from the frame's top and bottom and the aspect ratio,
 * then builds the projection as a perspective matrix times a look-at from z = 3. mScroll is the
 * current position and mCenterScroll the target; while magnet mode is on, updateScroll moves
 * mScroll toward the target. canScroll and isTextureDownloadAllowed report when the two coincide,
 * and applyScroll turns the offset into item units for the carousel type's focus matrix.
 */
package com.zaldaren.mpuzzle.android.opengl.feature;

import android.opengl.GLES20;
import android.opengl.Matrix;

public class FeatureCarouselCamera {

  private FeatureTypeCarusel mTypeCarusel = FeatureTypeCarusel.FLAT;

  private float mLeft;
  private float mRight;
  private float mBottom;
  private float mTop;

  private float mScroll = 0;
  private float mCenterScroll = 0;
  /**
   * This is the largest scroll step per unit of dt; dt is capped at 1, so one update moves at most
   * 0.4.
   */
  private float mV = 0.4f;
  private boolean mMagnit = true;

  // projection matrix
  private final float[] mProjMtx = new float[16];

  /**
   * The ratio is width over height, matching the viewport in both orientations.
   */
  private void applyProection(int width, int height) {
    float ratio;
    if (width > height)
      ratio = (float)width/height;
    else
      ratio = (float)width/height;

    Matrix.setIdentityM(mProjMtx, 0);
    float[] mPerspectiveMatrix = new float[16];
    Matrix.setIdentityM(mPerspectiveMatrix, 0);
    perspectiveM(mPerspectiveMatrix,0,45,ratio,1,1000);
    float[] mViewMatrix1 = new float[16];
    Matrix.setIdentityM(mViewMatrix1, 0);
    if (((float)width/height) < 1.85f)
      Matrix.setLookAtM(mViewMatrix1, 0, 0.0f, 0.0f, 3, 0f, 0.0f, 0.0f, 0f, 1.0f, 0.0f);
    else
      Matrix.setLookAtM(mViewMatrix1, 0, 0.0f, 0.0f, 3, 0f, 0.0f, 0.0f, 0f, 1.0f, 0.0f);
    
    // Perspective times view means the view transform is applied to vertices first.
    Matrix.multiplyMM(mProjMtx, 0, mPerspectiveMatrix, 0, mViewMatrix1, 0);
  }

  // Builds a perspective projection matrix; fovy is in degrees.
  public static void perspectiveM(float[] matrix, int offset, float fovy, float aspect, float zNear,
      float zFar) {
    // The matrix is column-major, as android.opengl.Matrix expects. Because divisor is near minus
    // far, entries 10 and 14 map z between -near and -far onto -1 to 1, and entry 11 copies -z
    // into w for the perspective divide.
    float f = 1.0f / (float) Math.tan(fovy * 0.008726646259971648);
    float divisor = zNear - zFar;
    matrix[(0 + offset)] = f / aspect;
    matrix[(1 + offset)] = 0.0f;
    matrix[(2 + offset)] = 0.0f;
    matrix[(3 + offset)] = 0.0f;

    matrix[(4 + offset)] = 0.0f;
    matrix[(5 + offset)] = f;
    matrix[(6 + offset)] = 0.0f;
    matrix[(7 + offset)] = 0.0f;

    matrix[(8 + offset)] = 0.0f;
    matrix[(9 + offset)] = 0.0f;
    matrix[(10 + offset)] = ((zFar + zNear) / divisor);
    matrix[(11 + offset)] = (-1.0f);

    matrix[(12 + offset)] = 0.0f;
    matrix[(13 + offset)] = 0.0f;
    matrix[(14 + offset)] = (2.0f * (zFar * zNear) / divisor);
    matrix[(15 + offset)] = 0.0f;
  }

  public float[] applyScroll(float aspectFix) {
    float[] mTMatrix = new float[16];
    Matrix.setIdentityM(mTMatrix, 0);
    // The item offset is negated and shifted by one before moveFocus builds the matrix that is
    // returned.
    float centerItem = - getScrolledItem();
    float[] rScroll = mTypeCarusel.moveFocus(centerItem - 1, mTMatrix);
    return rScroll;
  }

  public boolean canScroll() {
    // Exact float equality is reachable because updateScroll clamps its step to the remaining
    // distance and lands exactly on the target.
    return (mCenterScroll - mScroll) == 0;
  }

  public float getBottom() {
    return mBottom;
  }

  public float getCenterScroll() {
    return mCenterScroll;
  }

  public float getLeft() {
    return mLeft;
  }

  public float[] getProjMatrix() {
    return mProjMtx;
  }

  public float getRight() {
    return mRight;
  }

  public float getScroll(){
    return mScroll;
  }

  public float getScrolledItem() {
    // Example: spacing 2, scroll 5 and center 1 give 2 items from the center.
    return (mScroll - mCenterScroll) / FeatureCarouselSizes.getSpiceThumb();
  }

  public int getScrolledThumb() {
    // Rounds to the nearest thumb index, with halves going away from zero: spacing 2 and scroll 3
    // give (3+1)/2 = 2, scroll -3 gives -2, and scroll 0 uses sign -1, which truncates to 0.
    float sign = (mScroll>0) ? 1 : -1; 
    return (int) ((mScroll + sign * FeatureCarouselSizes.getSpiceThumb() / 2) / FeatureCarouselSizes.getSpiceThumb());
  }

  public float getTop() {
    return mTop;
  }

  public FeatureTypeCarusel getTypeCarusel() {
    return mTypeCarusel;
  }

  public boolean isMagnit() {
    return mMagnit;
  }

  public boolean isTextureDownloadAllowed() {
    return (mScroll == mCenterScroll);
  }

  public void onSurfaceChanged(int w, int h) {
    GLES20.glViewport(0, 0, w, h);
    mTop = FeatureCarouselSizes.getFrameTop();
    mBottom = FeatureCarouselSizes.getFrameBottom();
    // Half-width equals the aspect ratio times half the frame height, so the frame matches the
    // viewport. Example: 1920x1080 with top 1 and bottom -1 gives right about 1.78.
    mRight = (float) w/h * (mTop - mBottom) / 2f;
    mLeft = - mRight;
    
    applyProection(w, h);
  }


  /**
   * Only mScroll is zeroed; the target stays, so with magnet mode on, later updates glide back
   * toward it.
   */
  public void reset() {
    mScroll = 0;
  }

  public void scrollBy(float tx){
    setScroll(mScroll + tx);
  }

  public void setBottom(float bottom) {
    mBottom = bottom;
  }

  public void setCenterScroll(float value) {
    mCenterScroll = value;
  }
  
  /**
   * Force variants jump straight to the target without animation, which allows scrolling and
   * texture downloads at once.
   */
  public void setCenterScrollForce(float value) {
    mCenterScroll = value;
    mScroll = value;
  }

  public void setCenterThumb(int k) {
    setCenterScroll(k * FeatureCarouselSizes.getSpiceThumb());    
  }

  public void setCenterThumbForce(int k) {
    setCenterScrollForce(k * FeatureCarouselSizes.getSpiceThumb());
  }

  public void setLeft(float left) {
    mLeft = left;
  }

  public void setMagnit(boolean magnit) {
    mMagnit = magnit;
  }

  public void setRight(float right) {
    mRight = right;
  }

  public void setScroll(float value){
    mScroll = value;
  }

  public void setTop(float top) {
    mTop = top;
  }

  public void setTypeCarusel(FeatureTypeCarusel typeCarusel) {
    mTypeCarusel = typeCarusel;
  }

  public void updateScroll(float dt){
    float ns = mScroll;
    if (mMagnit) {
       // The step is the smaller of mV·dt and the remaining gap, in the gap's direction, so it
       // never overshoots. Example: dt 0.5, scroll 0 and center 1 give a step of 0.2.
       float delta = Math.min(mV * Math.min(dt, 1), Math.abs(mCenterScroll - mScroll)) * Math.signum(mCenterScroll - mScroll);
       ns+= delta; 
    }
    setScroll(ns);
  }
}
