package com.zaldaren.mpuzzle.android.activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * Blocks all input for the view it is set on, whatever the touch action.
 */
class ConsumeTouchListener implements View.OnTouchListener
{
    final PuzzleSelectorActivity activity;

    ConsumeTouchListener(PuzzleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View pView, MotionEvent pMotionEvent) {
        // consume the touch event so it doesn't reach the views beneath
        return true;
    }
}
