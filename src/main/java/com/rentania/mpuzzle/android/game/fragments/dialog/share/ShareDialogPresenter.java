/*
 * Presenter contract for the share dialog: it loads one puzzle's data by pack and puzzle name.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.share;

import com.rentania.mpuzzle.android.game.fragments.MvpView;

public interface ShareDialogPresenter extends MvpView<ShareDialogView> {
    void loadPuzzleData(String packName, String puzzleName);
}
