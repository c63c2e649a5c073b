/*
 * Routes a click on a GL carousel icon to the selector activity's buy-more handler; the icon
 * itself is ignored.
 */
package com.zaldaren.mpuzzle.android.activities;

import com.zaldaren.mpuzzle.android.opengl.carousel.GLPuzzleIcon;

class BuyMoreIconClickListener implements GLPuzzleIcon.OnClickListener
{
    final PuzzleSelectorActivity activity;

    BuyMoreIconClickListener(PuzzleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(GLPuzzleIcon icon) {
        activity.onClickBuyMore();
    }
}
