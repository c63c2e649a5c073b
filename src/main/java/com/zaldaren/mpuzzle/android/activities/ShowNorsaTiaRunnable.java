/*
 * Updates the selector when a carousel icon becomes current: it hides the context menu, records
 * local history for session icons, and shows the icon's name. The history entry depends on the
 * element at the activity's current index: all puzzles, started puzzles, a user package with its
 * package ID in photo mode, or a default entry. A null icon clears the name and hides it.
 */
package com.zaldaren.mpuzzle.android.activities;

import com.zaldaren.account.NorsaTiaDescription.ISessionInfo;
import com.zaldaren.account.SessionManager;
import com.zaldaren.mpuzzle.android.opengl.carousel.interfaces.IIconView;
import com.zaldaren.mpuzzle.android.widget.elements.AbsPuzzleElement;
import com.zaldaren.mpuzzle.android.widget.elements.AllPuzzleElement;
import com.zaldaren.mpuzzle.android.widget.elements.StartPuzzlesElement;
import com.zaldaren.mpuzzle.android.widget.elements.UserPackageElement;

class ShowNorsaTiaRunnable implements Runnable {
    final PuzzleSelectorActivity activity;
    final IIconView norsaTia;

    ShowNorsaTiaRunnable(PuzzleSelectorActivity activity, IIconView info) {
        this.activity = activity;
        this.norsaTia = info;
    }


    public void run()
    {
        activity.hideContextMenu();

        // A null icon fails this instanceof test, so no history is written for it.
        if(norsaTia instanceof ISessionInfo)
        {
            // The element at the current index, not the icon, picks the history mode.
            final AbsPuzzleElement item = activity.mPackageAdapter.getItem(activity.mCurrentIndex);
            if(item instanceof AllPuzzleElement)
                SessionManager.setLocalHistory((ISessionInfo) norsaTia, "AllPuzzle", "PuzzleMode");
            else if(item instanceof StartPuzzlesElement)
                SessionManager.setLocalHistory((ISessionInfo) norsaTia, "StartedMode", "PuzzleMode");
            else if(item instanceof UserPackageElement)
                SessionManager.setLocalHistory((ISessionInfo) norsaTia, ((UserPackageElement) item).getPackageInfo().getID(), "PhotoMode");
            else
                SessionManager.setLocalHistory((ISessionInfo) norsaTia);
        }

        if (norsaTia != null)
        {
            String name = norsaTia.getName();
            // A null or empty name makes the text fully transparent; the text is still set, so the
            // previous name is replaced.
            if (name == null || (name != null && name.length() <= 0)) {
                activity.setPuzzleTextAlpha(0f);
            }
            activity.mPuzzleName.setText(name);
        }
        else {
            activity.setPuzzleTextAlpha(0f);
            activity.mPuzzleName.setText("");
        }
    }
}
