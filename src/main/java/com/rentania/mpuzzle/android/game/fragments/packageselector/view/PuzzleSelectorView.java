/*
 * Lists the callbacks the puzzle selector screen takes for deleted history, solved puzzles, loaded
 * icons and package counts. It also covers scrolling, showing dialogs and menus, and delayed
 * tasks.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view;

import com.rentania.mpuzzle.android.opengl.carousel.GLPuzzleIcon;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;

import java.util.List;

public interface PuzzleSelectorView {
    void onPuzzleHistoryDeleted(NorsaTia norsaTia);

    void onStartedPuzzleSolved(NorsaTia norsaTia);

    /**
     * The index gives the icon that should be current after loading.
     */
    void onPuzzlesLoaded(List<GLPuzzleIcon> icons, int index);

    void onPackageInfoLoaded(String name, int puzzlesLength, int completedLength);

    void showDeletePuzzlePopup(boolean isFacebookTab);

    void showDescriptionFragment(NorsaTia norsaTia);

    void scrollPuzzlesToPosition(int position);

    void showPuzzleContextMenu(boolean isFacebookTab);

    void postDelayed(Runnable r, long time);

    void showSubscribeEnding(String endDate);

    /**
     * Carries the puzzle id, decor id and rotation choice the dialog needs before a difficulty is
     * picked.
     */
    void showDifficultChooseDialog(long puzzleId, long decorId, boolean doRotation);

    void moveSubscribe();
}
