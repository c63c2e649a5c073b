/*
 * On click, builds a premium account dialog fragment for the available premium account and places
 * it on the activity; the clicked view and element are ignored.
 */
package com.zaldaren.mpuzzle.android.activities;

import android.view.View;

import com.zaldaren.mpuzzle.android.widget.elements.AbsPuzzleElement;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.PremiumAccountDialogFragment;

class PremiumAccountClickListener implements AbsPuzzleElement.OnClickListener
{
    final PuzzleSelectorActivity activity;

    PremiumAccountClickListener(PuzzleSelectorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClickElement(View view, AbsPuzzleElement item) {
        PremiumAccountDialogFragment dialog = PremiumAccountDialogFragment.newForAvailablePremiumAccount(activity);
        PremiumAccountDialogFragment.placeOn(activity, dialog);
    }
}
