/*
 * Shows the ad pack popup for the activity's ad product as it is when run, not when posted.
 */
package com.zaldaren.mpuzzle.android.activities;

class ShowAdPackPopupDelayedRunnable implements Runnable {
    final PuzzleSelectorActivity activity;

    ShowAdPackPopupDelayedRunnable(PuzzleSelectorActivity activity) {
        this.activity = activity;
    }


    public void run()
    {
        activity.showAdPackPopup(activity.mAdProduct);
    }
}
