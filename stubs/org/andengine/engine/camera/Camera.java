// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.engine.camera;

import org.andengine.input.touch.TouchEvent;

/** The visible part of the scene: bounds, rotation, z clipping planes and the surface size. */
public class Camera {
    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;
    private float mZNear = -1;
    private float mZFar = 1;
    private float mRotation;
    private int mSurfaceX;
    private int mSurfaceY;
    private int mSurfaceWidth;
    private int mSurfaceHeight;

    public Camera(float pX, float pY, float pWidth, float pHeight) {
        set(pX, pY, pX + pWidth, pY + pHeight);
    }

    public void set(float pXMin, float pYMin, float pXMax, float pYMax) {
        mXMin = pXMin;
        mYMin = pYMin;
        mXMax = pXMax;
        mYMax = pYMax;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public void setXMin(float pXMin) {
        mXMin = pXMin;
    }

    public void setXMax(float pXMax) {
        mXMax = pXMax;
    }

    public void setYMin(float pYMin) {
        mYMin = pYMin;
    }

    public void setYMax(float pYMax) {
        mYMax = pYMax;
    }

    public float getWidth() {
        return mXMax - mXMin;
    }

    public float getHeight() {
        return mYMax - mYMin;
    }

    public float getCenterX() {
        return (mXMin + mXMax) / 2;
    }

    public float getCenterY() {
        return (mYMin + mYMax) / 2;
    }

    /** Moves the bounds so their centre is at the point; the size stays. */
    public void setCenter(float pCenterX, float pCenterY) {
        float dX = pCenterX - getCenterX();
        float dY = pCenterY - getCenterY();
        set(mXMin + dX, mYMin + dY, mXMax + dX, mYMax + dY);
    }

    public void offsetCenter(float pX, float pY) {
        setCenter(getCenterX() + pX, getCenterY() + pY);
    }

    public float getRotation() {
        return mRotation;
    }

    public void setRotation(float pRotation) {
        mRotation = pRotation;
    }

    public float getZNear() {
        return mZNear;
    }

    public float getZFar() {
        return mZFar;
    }

    public void setZClippingPlanes(float pNearZClippingPlane, float pFarZClippingPlane) {
        mZNear = pNearZClippingPlane;
        mZFar = pFarZClippingPlane;
    }

    public int getSurfaceX() {
        return mSurfaceX;
    }

    public int getSurfaceY() {
        return mSurfaceY;
    }

    public int getSurfaceWidth() {
        return mSurfaceWidth;
    }

    public int getSurfaceHeight() {
        return mSurfaceHeight;
    }

    public void setSurfaceSize(int pSurfaceX, int pSurfaceY, int pSurfaceWidth, int pSurfaceHeight) {
        mSurfaceX = pSurfaceX;
        mSurfaceY = pSurfaceY;
        mSurfaceWidth = pSurfaceWidth;
        mSurfaceHeight = pSurfaceHeight;
    }

    public boolean isRotated() {
        return mRotation != 0;
    }

    /** Maps a touch from surface pixels onto the camera bounds (rotation is not applied). */
    public void convertSurfaceToSceneTouchEvent(TouchEvent pSurfaceTouchEvent, int pSurfaceWidth, int pSurfaceHeight) {
        float x = mXMin + pSurfaceTouchEvent.getX() / pSurfaceWidth * getWidth();
        float y = mYMin + pSurfaceTouchEvent.getY() / pSurfaceHeight * getHeight();
        pSurfaceTouchEvent.set(x, y);
    }

    public void onUpdate(float pSecondsElapsed) {
    }
}
