/*
 * Forwards adapter getView callbacks to the selector activity: whenever a view is requested for a
 * position past the first, the activity is asked to reveal elements hidden at start.
 */
package com.zaldaren.mpuzzle.android.activities;

import android.view.View;

import com.zaldaren.mpuzzle.android.widget.ObservablePuzzleAdapter;

class AdapterGetViewListener implements ObservablePuzzleAdapter.OnGetViewInvokedListener {
    final LoadPackagesRunnable parent;

    AdapterGetViewListener(LoadPackagesRunnable parent) { this.parent = parent; }

    @Override
    public void onGetViewInvoked(View view, int position)
    {
        if (position > 0)
        {
            parent.activity.onNeedToShowInvisibleAtStartElements();
        }
    }
}
