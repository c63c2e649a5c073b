/*
 * Routes a click on a carousel element to the activity's gold pack popup; the view and element are
 * ignored.
 */
package com.zaldaren.mpuzzle.android.activities;

import android.view.View;

import com.zaldaren.mpuzzle.android.widget.elements.AbsPuzzleElement;

class GoldPackClickListener implements AbsPuzzleElement.OnClickListener
{
    final PuzzleSelectorActivity activity;

    GoldPackClickListener(PuzzleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickElement(View pView, AbsPuzzleElement pAbsPuzzleElement) {
        activity.showGoldPackPopup();
    }
}
