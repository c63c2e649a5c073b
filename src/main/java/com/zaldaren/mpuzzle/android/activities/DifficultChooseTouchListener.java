/*
 * Any touch on the attached view calls showDifficultChooseDialog(false) on the activity and
 * returns true, so the event is consumed there.
 */
package com.zaldaren.mpuzzle.android.activities;

import android.view.MotionEvent;
import android.view.View;

class DifficultChooseTouchListener implements View.OnTouchListener
{
    final PuzzleSelectorActivity activity;

    DifficultChooseTouchListener(PuzzleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.showDifficultChooseDialog(false);
        return true;
    }
}
