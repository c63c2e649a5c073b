/*
 * Prepares and positions the package context dialog for a carousel element: the rename entry is
 * shown or removed based on the element's flags, then the activity places the dialog relative to
 * the given view and position.
 */
package com.zaldaren.mpuzzle.android.activities;

import android.view.View;

import com.zaldaren.mpuzzle.android.widget.elements.AbsPuzzleElement;

class PackageDialogShowRunnable implements Runnable
{
    final PuzzleSelectorActivity activity;
    final AbsPuzzleElement item;
    final View view;
    final int position;

    PackageDialogShowRunnable(PuzzleSelectorActivity activity, AbsPuzzleElement item, View view, int position) {
        this.activity = activity;
        this.item = item;
        this.view = view;
        this.position = position;
    }

    public void run()
    {
        final int flags = item.getFlags();

        // GONE rather than INVISIBLE, so a hidden entry takes no space in the dialog layout.
        int renameVisibility;
        if (activity.isRenameItemVisible(flags)) {
            renameVisibility = View.VISIBLE;
        } else {
            renameVisibility = View.GONE;
        }
        activity.mPackageDialogRename.setVisibility(renameVisibility);

        activity.displayPackageDialogAtCorrectPosition(view, position, flags);
    }
}
