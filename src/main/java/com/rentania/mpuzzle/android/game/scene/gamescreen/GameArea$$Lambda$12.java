/*
 * Holds a GameArea and an IBackground so that running it as a Runnable calls
 * GameArea._lambda$onChangeBackground$15 with both; whoever receives the Runnable decides when it
 * runs.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen;

import com.rentania.mpuzzle.android.game.scene.gamescreen.backgrounds.IBackground;

final class GameArea$$Lambda$12 implements Runnable {
    private final GameArea arg$1;
    /**
     * Fixed at creation, so a later run uses this background even if another has been picked
     * since.
     */
    private final IBackground arg$2;

    private GameArea$$Lambda$12(GameArea gameArea, IBackground iBackground) {
        this.arg$1 = gameArea;
        this.arg$2 = iBackground;
    }

    public static Runnable lambdaFactory$(GameArea gameArea, IBackground iBackground) {
        return new GameArea$$Lambda$12(gameArea, iBackground);
    }

    public void run() {
        GameArea._lambda$onChangeBackground$15(this.arg$1, this.arg$2);
    }
}
