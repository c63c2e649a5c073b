package com.rentania.mpuzzle.android.game.fragments.dialog.share;

import com.rentania.mpuzzle.android.game.fragments.BasePresenter;

public interface ShareDialogPresenter extends BasePresenter<ShareDialogView> {
    /**
     * Loads a puzzle by pack and name and shows it.
     */
    void loadPuzzleData(String packName, String puzzleName);
}
