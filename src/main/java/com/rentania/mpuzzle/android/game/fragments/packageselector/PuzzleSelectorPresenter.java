/*
 * Declares the operations that the puzzle selector screen's presenter offers its
 * PuzzleSelectorView. They cover loading puzzles for packages, handling clicks and long presses on
 * NorsaTia items, deleting puzzles, history and icons, adding or removing package puzzle icons and
 * clearing icon textures. A solved puzzle is read through getSolvedPuzzle and reset through
 * clearSolvedPuzzle.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector;

import com.rentania.mpuzzle.android.game.fragments.BasePresenter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorView;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.packages.PackageInfo;

import java.util.List;

public interface PuzzleSelectorPresenter extends BasePresenter<PuzzleSelectorView> {

    void clickDescription(NorsaTia info);

    void deletePuzzle(long id);

    void deleteHistory();

    void deleteIcon(int type);

    void loadPuzzles(long id, List<PackageInfo> array);

    void getPuzzles(PackageInfo info);

    void solvePuzzle(NorsaTia puzzle);

    void handlePuzzleLongPress(NorsaTia puzzle, long packageId);

    void handlePuzzleClick(NorsaTia puzzle);

    void savePuzzleName(String name);

    void savePuzzleTimeViewed(NorsaTia puzzle);

    void moveBelviBex(int index, long packageId);

    void deletePackagePuzzleIcons(PackageInfo info);

    void addNewPackagePuzzleIcons(PackageInfo info);

    void clearIconTextures();

    NorsaTia getSolvedPuzzle();

    void clearSolvedPuzzle();

    void playPuzzle();

    PackageInfo getFirstUserPackageOrDefault();
}
