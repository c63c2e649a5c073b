/*
 * Lets a RecyclerView swallow all touch input. While touchEventsEnabled is false, both touch
 * handlers report every event as consumed and never pass it to the base class. As a result neither
 * the child views nor scrolling react.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MissionsRecyclerView extends RecyclerView {

    /**
     * Defaults to false because no constructor sets it, so touch is blocked until
     * setIsTouchEventsEnabled(true) is called.
     */
    private boolean touchEventsEnabled;

    public MissionsRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MissionsRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MissionsRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (touchEventsEnabled) {
            return super.onInterceptTouchEvent(e);
        } else {
            // Intercepting every event keeps touches from reaching child views.
            return true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEventsEnabled) {
            return super.onTouchEvent(event);
        } else {
            // Consumes the event without scrolling.
            return true;
        }
    }

    public void setIsTouchEventsEnabled(boolean enabled) {
        this.touchEventsEnabled = enabled;
    }
}
