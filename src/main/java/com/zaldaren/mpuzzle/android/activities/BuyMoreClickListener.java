/*
 * Routes a click on a carousel element to the selector activity's buy-more handler; the clicked
 * view and element are not used.
 */
package com.zaldaren.mpuzzle.android.activities;

import android.view.View;

import com.zaldaren.mpuzzle.android.widget.elements.AbsPuzzleElement;

class BuyMoreClickListener implements AbsPuzzleElement.OnClickListener
{
    final PuzzleSelectorActivity activity;

    BuyMoreClickListener(PuzzleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickElement(View pView, AbsPuzzleElement pAbsPuzzleElement) {
        activity.onClickBuyMore();
    }
}
