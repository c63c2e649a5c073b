/*
 * Combines a GameArea and a further completion listener into one OnCompletedListener; on
 * completion both are passed, in that order, to GameArea._lambda$showNextSector$14.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen;

final class GameArea$$Lambda$11 implements GameArea.OnCompletedListener {
    private final GameArea arg$1;
    /**
     * Handed on unchanged as the second argument; this class never calls it directly.
     */
    private final GameArea.OnCompletedListener arg$2;

    private GameArea$$Lambda$11(GameArea gameArea, GameArea.OnCompletedListener onCompletedListener) {
        this.arg$1 = gameArea;
        this.arg$2 = onCompletedListener;
    }

    public static GameArea.OnCompletedListener lambdaFactory$(GameArea gameArea, GameArea.OnCompletedListener onCompletedListener) {
        return new GameArea$$Lambda$11(gameArea, onCompletedListener);
    }

    public void onCompleted() {
        GameArea._lambda$showNextSector$14(this.arg$1, this.arg$2);
    }
}
