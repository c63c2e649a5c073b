/*
 * Runnable that calls GameArea._lambda$onKeyEvent$13 with the captured GameArea each time it runs,
 * so key handling can be given to anything that accepts a Runnable.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen;

final class GameArea$$Lambda$9 implements Runnable {
    private final GameArea arg$1;

    private GameArea$$Lambda$9(GameArea gameArea) {
        this.arg$1 = gameArea;
    }

    public static Runnable lambdaFactory$(GameArea gameArea) {
        return new GameArea$$Lambda$9(gameArea);
    }

    public void run() {
        GameArea._lambda$onKeyEvent$13(this.arg$1);
    }
}
