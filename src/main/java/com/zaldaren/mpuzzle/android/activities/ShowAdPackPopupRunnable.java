/*
 * Shows the ad pack popup; the activity's ad product field is read at run time.
 */
package com.zaldaren.mpuzzle.android.activities;

class ShowAdPackPopupRunnable implements Runnable {
    final PuzzleSelectorActivity activity;

    ShowAdPackPopupRunnable(PuzzleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showAdPackPopup(activity.mAdProduct);
    }
}
