/*
 * View callback that receives the loaded puzzle data for display.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.share;

public interface ShareDialogView  {

    void showContent(ShareModel model);
}
