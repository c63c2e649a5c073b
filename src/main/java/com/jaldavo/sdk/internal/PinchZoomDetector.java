/*
 * Tracks two-finger pinch gestures from touch events and reports begin, ongoing scale and end to a
 * listener. A gesture starts when a second pointer goes down and the two pointers are more than 10
 * units apart. The scale factor is the current distance divided by that starting distance. Moves
 * keep reporting while two pointers remain, and up, cancel or pointer-up ends the gesture. matches
 * always returns true, so the filter never rejects an event.
 */
package com.jaldavo.sdk.internal;

import android.view.MotionEvent;

import org.andengine.input.touch.TouchEvent;

import app.utils.GeometryUtils;

public class PinchZoomDetector extends EnabledFilter {
    public PinchZoomDetector(OnScaleListener listener) {
        this.listener = listener;
    }

    private final OnScaleListener listener;

    private float initialSpan;
    private float currentSpan;

    private boolean inProgress;

    private static float getSpan(MotionEvent event) {
        return GeometryUtils.INSTANCE.distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
    }

    private float getScaleFactor() {
        // Example: a starting span of 100 and a current span of 150 give 1.5. This is called only
        // during a gesture, when initialSpan is above 10.
        return currentSpan / initialSpan;
    }

    private static boolean hasTwoPointers(MotionEvent event) {
        return event.getPointerCount() >= 2;
    }

    @Override
    public boolean matches(TouchEvent event) {
        MotionEvent motionEvent = event.getMotionEvent();
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!inProgress && hasTwoPointers(motionEvent)) {
                    // Both spans reset to the new distance, so the first factor is 1.0. Spans of
                    // 10 or less do not start a gesture.
                    initialSpan = currentSpan = getSpan(motionEvent);
                    if (currentSpan > 10.0f) {
                        inProgress = true;
                        listener.onScaleBegin(this, event);
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (inProgress) {
                    if (hasTwoPointers(motionEvent)) {
                        currentSpan = getSpan(motionEvent);
                        // When the pointers are 10 units or closer, the onScale callback is
                        // skipped, but currentSpan is still updated and is used if the gesture
                        // then ends.
                        if (currentSpan > 10) {
                            listener.onScale(this, event, getScaleFactor());
                        }
                    } else {
                        // A move with fewer than two pointers ends the gesture, using the last
                        // factor computed while two pointers were down.
                        inProgress = false;
                        listener.onScaleEnd(this, event, getScaleFactor());
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                if (inProgress) {
                    inProgress = false;
                    listener.onScaleEnd(this, event, getScaleFactor());
                }
                break;
        }
        return true;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public interface OnScaleListener {
        void onScale(PinchZoomDetector detector, TouchEvent event, float scaleFactor);

        void onScaleBegin(PinchZoomDetector detector, TouchEvent event);

        void onScaleEnd(PinchZoomDetector detector, TouchEvent event, float scaleFactor);
    }
}
