/*
 * Handles a click on a package icon by opening a system chooser for any image content, with the
 * package path attached to the chooser intent as a string extra.
 */
package com.zaldaren.mpuzzle.android.activities;

import android.content.Intent;

import com.zaldaren.mpuzzle.android.opengl.carousel.GLPuzzleIcon;
import com.zaldaren.mpuzzle.packages.PackageInfo;

class PickImageClickListener implements GLPuzzleIcon.OnClickListener
{
    final PuzzleSelectorActivity activity;
    final PackageInfo info;

    PickImageClickListener(PuzzleSelectorActivity activity, PackageInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(GLPuzzleIcon icon)
    {
        // A null package info makes the click do nothing.
        if (info != null)
        {
            // select image
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

            // The extra is put on the chooser intent, not on the inner GET_CONTENT intent.
            Intent intentRun = Intent.createChooser(intent, "Select");
            intentRun.putExtra("com.zaldaren.mpuzzle.package.name", info.getPath().toString());

            activity.startActivityForResult(intentRun);
        }
    }
}
