/*
 * Bridges an AndEngine timer callback to GameArea._lambda$prepareAndShowDialogSectorHelp$8: when
 * the timer fires, the captured GameArea and the TimerHandler that fired are passed on.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

final class GameArea$$Lambda$3 implements ITimerCallback {
    private final GameArea arg$1;

    private GameArea$$Lambda$3(GameArea gameArea) {
        this.arg$1 = gameArea;
    }

    public static ITimerCallback lambdaFactory$(GameArea gameArea) {
        return new GameArea$$Lambda$3(gameArea);
    }

    /**
     * The handler argument is forwarded as is, so the target sees which timer fired.
     */
    public void onTimePassed(TimerHandler timerHandler) {
        GameArea._lambda$prepareAndShowDialogSectorHelp$8(this.arg$1, timerHandler);
    }
}
