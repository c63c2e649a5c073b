/*
 * Wraps another completion listener so that finishing calls
 * GameArea._lambda$setSectorBorderImage$11 with it; no GameArea is captured, because the target
 * takes only that listener.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen;

final class GameArea$$Lambda$7 implements GameArea.OnCompletedListener {
    /**
     * Passed on to the target, not called here.
     */
    private final GameArea.OnCompletedListener arg$1;

    private GameArea$$Lambda$7(GameArea.OnCompletedListener onCompletedListener) {
        this.arg$1 = onCompletedListener;
    }

    public static GameArea.OnCompletedListener lambdaFactory$(GameArea.OnCompletedListener onCompletedListener) {
        return new GameArea$$Lambda$7(onCompletedListener);
    }

    public void onCompleted() {
        GameArea._lambda$setSectorBorderImage$11(this.arg$1);
    }
}
