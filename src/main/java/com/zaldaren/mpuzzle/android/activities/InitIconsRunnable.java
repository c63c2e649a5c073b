/*
 * Wraps the activity's initIcons(true, true, false) call so it can be posted and run later.
 */
package com.zaldaren.mpuzzle.android.activities;

class InitIconsRunnable implements Runnable {
    final PuzzleSelectorActivity activity;

    InitIconsRunnable(PuzzleSelectorActivity activity) {
        this.activity = activity;
    }

    public void run()
    {
        activity.initIcons(true, true, false);
    }
}
