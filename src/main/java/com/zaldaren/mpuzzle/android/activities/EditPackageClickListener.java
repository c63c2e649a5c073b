/*
 * Handles a click on a package icon by launching BraneTroActivity with the package path passed as
 * a string extra.
 */
package com.zaldaren.mpuzzle.android.activities;

import android.content.Intent;
import android.net.Uri;

import com.zaldaren.mpuzzle.android.opengl.carousel.GLPuzzleIcon;
import com.zaldaren.mpuzzle.packages.PackageInfo;

/**
 * Opens BraneTroActivity for the package path; a null package info makes the click do nothing.
 */
class EditPackageClickListener implements GLPuzzleIcon.OnClickListener
{
    final PuzzleSelectorActivity activity;
    final PackageInfo info;

    EditPackageClickListener(PuzzleSelectorActivity activity, PackageInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(GLPuzzleIcon icon)
    {
        if (info != null)
        {
            // The flag may be null on the activity; when present it is set so the carousel is
            // marked for refresh on return.
            if (null != activity.flagCarouselNeedToUpdateOnReturn) {
                activity.flagCarouselNeedToUpdateOnReturn.set(true);
            }

            // open editor
            Uri selectedSourceUri = info.getPath();

            Intent intent = new Intent(activity, BraneTroActivity.class);
            // The Uri is passed in string form under this key.
            intent.putExtra("com.zaldaren.mpuzzle.package.name", selectedSourceUri.toString());
            activity.startActivity(intent);
        }
    }
}
