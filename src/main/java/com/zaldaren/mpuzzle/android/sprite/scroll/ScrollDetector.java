/*
 * Tracks touches by the pointer id from d() and turns down, move and up events into
 * OnScrollListener calls. A down is kept only if the listener's onDown accepts it. Each later move
 * reads the stored touch, replaces it with the new one and reports the negated difference, so
 * onScroll gets the delta since the previous event. Up, cancel and outside events compute a
 * velocity, drop the pointer's state and call onFling. contains is always true and both coordinate
 * conversions return their input unchanged.
 */
package com.zaldaren.mpuzzle.android.sprite.scroll;

import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import org.andengine.c.c.d;
import org.andengine.input.a.a_2;

public class ScrollDetector implements d {

    private OnScrollListener mListener;

    /**
     * Latest accepted touch per pointer id; it gets an entry exactly when mVelocityTrackers does,
     * and endScroll removes both.
     */
    private SparseArray<TouchInfo> mLastTouch = new SparseArray<>();

    private SparseArray<VelocityTracker> mVelocityTrackers = new SparseArray<>();

    public ScrollDetector(OnScrollListener iGestureScrollDetector) {
        mListener = iGestureScrollDetector;
    }

    private void clearTouch(a_2 pSceneTouchEvent) {
        endScroll(pSceneTouchEvent.d());
    }

    /**
     * Since both maps are filled and cleared together, down is non-null whenever a tracker exists.
     * The state is dropped before the listener runs. Returns false for a pointer that was never
     * accepted.
     */
    private boolean fling(a_2 touchEven) {
        int pID = touchEven.d();
        VelocityTracker mVelocityTracker = mVelocityTrackers.get(pID);
        if (mVelocityTracker != null) {
            // Units of 1000 give velocities in pixels per second.
            mVelocityTracker.computeCurrentVelocity(1000);
            float mVelocityX = mVelocityTracker.getXVelocity(pID);
            float mVelocityY = mVelocityTracker.getYVelocity(pID);
            TouchInfo down = mLastTouch.get(pID);
            a_2 downEvent = down.touchEvent;
            endScroll(pID);
            return mListener.onFling(downEvent, touchEven, mVelocityX, mVelocityY);
        }
        return false;
    }

    /**
     * The coordinates are not used; the result depends only on whether a fling was reported.
     */
    private boolean onUp(a_2 pSceneTouchEvent, final float pX, final float pY) {
        return fling(pSceneTouchEvent);
    }

    /**
     * The tracker is obtained once per pointer and then gets every stored event's MotionEvent.
     */
    private void storeTouch(a_2 pSceneTouchEvent, float pX, float pY) {
        TouchInfo info = new TouchInfo(pSceneTouchEvent, pX, pY);
        int pID = pSceneTouchEvent.d();
        mLastTouch.put(pID, info);
        VelocityTracker velocityTracker = mVelocityTrackers.get(pID);
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
            mVelocityTrackers.put(pID, velocityTracker);
        }
        velocityTracker.addMovement(pSceneTouchEvent.k());
    }

    @Override
    public boolean contains(float pX, float pY) {
        return true;
    }

    @Override
    public float[] convertLocalToSceneCoordinates(float pLocalX, float pLocalY) {
        return new float[]{
                pLocalX, pLocalY
        };
    }

    @Override
    public float[] convertSceneToLocalCoordinates(float pSceneX, float pSceneY) {
        return new float[]{
                pSceneX, pSceneY
        };
    }

    /**
     * Does nothing for an id that has no state.
     */
    public void endScroll(int pointerId) {
        mLastTouch.remove(pointerId);
        VelocityTracker mVelocityTracker = mVelocityTrackers.get(pointerId);
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTrackers.remove(pointerId);
        }
    }

    @Override
    public boolean onAreaTouched(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        boolean onTouch = false;
        // Any other action code leaves the result false.
        switch (pSceneTouchEvent.e()) {
            case MotionEvent.ACTION_DOWN:
                onTouch = onDown(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouch = onMove(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                onTouch = onUp(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                break;
            default:
                break;
        }
        return onTouch;
    }

    protected boolean onDown(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (mListener.onDown(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY)) {
            storeTouch(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            return true;
        }
        return false;
    }

    protected boolean onMove(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        TouchInfo mDownEvent = mLastTouch.get(pSceneTouchEvent.d());
        if (mDownEvent == null) {
            return false;
        }
        storeTouch(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        // Example: stored x 100 and current x 90 give dx 10, so dragging left asks for a positive
        // scroll.
        return mListener.onScroll(mDownEvent.touchEvent, pSceneTouchEvent, -(pTouchAreaLocalX - mDownEvent.x), -(pTouchAreaLocalY - mDownEvent.y));
    }

    /**
     * used with {@link ScrollDetector}.
     */
    public interface OnScrollListener {

        /**
         * Returning true starts tracking this pointer; false makes the detector ignore its moves
         * and up.
         */
        boolean onDown(a_2 touchEvent, float sceneX, float sceneY);

        boolean onFling(a_2 firstTouchEvent, a_2 lastTouchEvent, float speedX, float speedY);

        /**
         * dx and dy are the negated change since the previous stored event, not since the first
         * one.
         */
        boolean onScroll(a_2 firstTouchEvent, a_2 lastTouchEvent, float dx, float dy);

    }

    /**
     * Snapshot of one event and the local coordinates it was received at.
     */
    static class TouchInfo {
        public float x;

        public float y;

        public a_2 touchEvent;

        public TouchInfo(a_2 pTouchEvent, float pX, float pY) {
            touchEvent = pTouchEvent;
            x = pX;
            y = pY;
        }

    }

}
