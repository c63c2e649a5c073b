/*
 * Reconfigures the package dialog from an element's flag bits, then applies the requested
 * visibility to the whole dialog. For example, flags 5 (bits 1 and 4) show the delete entry with
 * album wording, while flags 0 hide delete yet still set the package wording.
 */
package com.zaldaren.mpuzzle.android.activities;

import android.view.View;

import com.rentania.mpuzzle.gp.R;

class PackageDialogUpdateRunnable implements Runnable
{
    final PuzzleSelectorActivity activity;
    final int flags;
    final int visibility;


    PackageDialogUpdateRunnable(PuzzleSelectorActivity activity, int flags, int visibility) {
        this.activity = activity;
        this.flags = flags;
        this.visibility = visibility;
    }

    public void run()
    {
        // bit 1: package can be deleted
        if ((flags & 1) != 0) {
            activity.mPackageDialogDelete.setVisibility(View.VISIBLE);
        } else {
            activity.mPackageDialogDelete.setVisibility(View.GONE);
        }

        // Rename visibility is decided by the activity, as in PackageDialogShowRunnable.
        if (activity.isRenameItemVisible(flags)) {
            activity.mPackageDialogRename.setVisibility(View.VISIBLE);
        } else {
            activity.mPackageDialogRename.setVisibility(View.GONE);
        }

        // bit 4: package is an album
        if ((flags & 4) != 0) {
            activity.mPackageDialogDelete.setText(R.string.ps_popup_delete_album);
        } else {
            activity.mPackageDialogDelete.setText(R.string.ps_popup_delete_package);
        }

        // Applied last, so the dialog appears with its entries already configured.
        activity.mPackageDialog.setVisibility(visibility);
    }
}
