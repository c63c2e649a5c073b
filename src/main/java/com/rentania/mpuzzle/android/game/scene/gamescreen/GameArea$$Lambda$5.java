/*
 * Completion listener that calls GameArea._lambda$setSectorScheme$9 with the captured GameArea
 * when onCompleted is invoked.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen;

final class GameArea$$Lambda$5 implements GameArea.OnCompletedListener {
    private final GameArea arg$1;

    private GameArea$$Lambda$5(GameArea gameArea) {
        this.arg$1 = gameArea;
    }

    public static GameArea.OnCompletedListener lambdaFactory$(GameArea gameArea) {
        return new GameArea$$Lambda$5(gameArea);
    }

    /**
     * Only the area is passed, since onCompleted carries no data.
     */
    public void onCompleted() {
        GameArea._lambda$setSectorScheme$9(this.arg$1);
    }
}
