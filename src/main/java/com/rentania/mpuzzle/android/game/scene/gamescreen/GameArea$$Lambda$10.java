/*
 * Completion listener that opens the win popup by calling showWinPopup on the GameArea captured at
 * construction.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen;

final class GameArea$$Lambda$10 implements GameArea.OnCompletedListener {
    private final GameArea arg$1;

    private GameArea$$Lambda$10(GameArea gameArea) {
        this.arg$1 = gameArea;
    }

    /**
     * Each call builds a new listener bound to the given area.
     */
    public static GameArea.OnCompletedListener lambdaFactory$(GameArea gameArea) {
        return new GameArea$$Lambda$10(gameArea);
    }

    public void onCompleted() {
        this.arg$1.showWinPopup();
    }
}
