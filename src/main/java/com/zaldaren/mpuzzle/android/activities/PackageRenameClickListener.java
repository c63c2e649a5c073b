/*
 * Plays the click sound, hides the package dialog, then starts renaming the package at the
 * activity's current index; the clicked view is not used.
 */
package com.zaldaren.mpuzzle.android.activities;

import android.view.View;

import com.zaldaren.mpuzzle.android.MusicManager;

class PackageRenameClickListener implements View.OnClickListener
{
    final PuzzleSelectorActivity activity;

    PackageRenameClickListener(PuzzleSelectorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v)
    {
        MusicManager.playClick();
        activity.mPackageDialog.setVisibility(View.GONE);
        activity.renamePackage(activity.mCurrentIndex);
    }
}
