/*
 * Declares three entry points that start a game for a GameModel with a promo type that may be
 * null; the last two also take a caller-supplied PuzzleListener.
 */
package com.rentania.mpuzzle.android;

import androidx.annotation.Nullable;

public interface GameStarter {
    void startGame(GameModel model, boolean loadFromSource, PromoType promoType);

    void startGameFromGameListener(GameModel gamePuzzle, PuzzleListener puzzleListener, boolean isNeedCreate, @Nullable PromoType promoType);

    void startGameFromPuzzleSelector(GameModel model, PuzzleListener puzzleListener, boolean loadFromSource, Boolean isNeedCreate, @Nullable PromoType promoType);
}
