/*
 * Builds a new puzzle adapter over the activity's puzzle list and installs it in the selector,
 * wiring the activity as long-click, edit-complete and selection listener.
 */
package com.zaldaren.mpuzzle.android.activities;

import com.zaldaren.mpuzzle.android.widget.ObservablePuzzleAdapter;

class CreateAdapterRunnable implements Runnable {
    final PuzzleSelectorActivity activity;

    CreateAdapterRunnable(PuzzleSelectorActivity activity) { this.activity = activity; }

    @Override
    public void run()
    {
        activity.mPackageAdapter = new ObservablePuzzleAdapter(activity, activity.mPuzzleList);
        activity.mPackageAdapter.setOnLongClickPackage(activity);
        activity.mPackageAdapter.setOnCompliteEditListener(activity);
        activity.mSelector.setAdapter(activity.mPackageAdapter);
        activity.mSelector.setOnSelectListener(activity);
        // Called last, once the adapter and select listener are both in place.
        activity.mSelector.updateSelectedElement();
    }
}
