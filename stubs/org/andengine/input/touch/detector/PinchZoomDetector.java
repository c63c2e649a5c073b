// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.input.touch.detector;

import android.view.MotionEvent;

import org.andengine.input.touch.TouchEvent;

/**
 * Follows two fingers in the touch's MotionEvent: the zoom factor is their distance over the
 * distance when the second finger went down. The pinch ends when a finger is lifted.
 */
public class PinchZoomDetector {
    public interface IPinchZoomDetectorListener {
        void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector, TouchEvent pSceneTouchEvent);

        void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);

        void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);
    }

    private final IPinchZoomDetectorListener mPinchZoomDetectorListener;
    private boolean mZooming;
    private float mInitialDistance;
    private float mZoomFactor = 1;
    private boolean mEnabled = true;

    public PinchZoomDetector(IPinchZoomDetectorListener pPinchZoomDetectorListener) {
        mPinchZoomDetectorListener = pPinchZoomDetectorListener;
    }

    public boolean isZooming() {
        return mZooming;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean pEnabled) {
        mEnabled = pEnabled;
    }

    public void reset() {
        mZooming = false;
        mZoomFactor = 1;
    }

    /** Hands the touch to the detector; returns whether it is zooming. */
    public boolean onTouchEvent(TouchEvent pSceneTouchEvent) {
        return onManagedTouchEvent(pSceneTouchEvent);
    }

    public boolean onManagedTouchEvent(TouchEvent pSceneTouchEvent) {
        if (!mEnabled) {
            return false;
        }
        MotionEvent motionEvent = pSceneTouchEvent.getMotionEvent();
        if (motionEvent == null) {
            return mZooming;
        }
        int action = motionEvent.getActionMasked();
        boolean lifting = action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        if (mZooming && (lifting || motionEvent.getPointerCount() < 2)) {
            mZooming = false;
            mPinchZoomDetectorListener.onPinchZoomFinished(this, pSceneTouchEvent, mZoomFactor);
            return true;
        }
        if (motionEvent.getPointerCount() >= 2 && !lifting) {
            float dX = motionEvent.getX(1) - motionEvent.getX(0);
            float dY = motionEvent.getY(1) - motionEvent.getY(0);
            float distance = (float) Math.sqrt(dX * dX + dY * dY);
            if (!mZooming) {
                if (distance > 0) {
                    mZooming = true;
                    mInitialDistance = distance;
                    mZoomFactor = 1;
                    mPinchZoomDetectorListener.onPinchZoomStarted(this, pSceneTouchEvent);
                }
            } else {
                mZoomFactor = distance / mInitialDistance;
                mPinchZoomDetectorListener.onPinchZoom(this, pSceneTouchEvent, mZoomFactor);
            }
        }
        return mZooming;
    }
}
