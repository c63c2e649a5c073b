/*
 * Turns a dialog close notice into a call of GameArea._lambda$initDialogClosedListener$7, passing
 * the captured GameArea and the int given to onClosed.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen;

import com.rentania.mpuzzle.android.game.scene.IDialogClosedListener;

final class GameArea$$Lambda$2 implements IDialogClosedListener {
    private final GameArea arg$1;

    private GameArea$$Lambda$2(GameArea gameArea) {
        this.arg$1 = gameArea;
    }

    public static IDialogClosedListener lambdaFactory$(GameArea gameArea) {
        return new GameArea$$Lambda$2(gameArea);
    }

    /**
     * The int is forwarded unchanged; its meaning is set by the caller of onClosed.
     */
    public void onClosed(int i) {
        GameArea._lambda$initDialogClosedListener$7(this.arg$1, i);
    }
}
