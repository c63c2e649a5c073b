/*
 * Declares a presenter contract typed to LevelInfoDialogView: level checks driven by an experience
 * value or animation state, plus callbacks for finished animations.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelInfo;

import com.rentania.mpuzzle.android.game.fragments.MvpView;

public interface LevelInfoDialogPresenter extends MvpView<LevelInfoDialogView> {

    void checkCurrentLevel(float exp);
    void checkLevelUp(boolean fromAnimation);
    void showAnimationEnded();
    void expAnimationEnded();
    void onStarsFlyAnimationEnded();
    void onStarFlyEnded(int rotation, int delay);
}
