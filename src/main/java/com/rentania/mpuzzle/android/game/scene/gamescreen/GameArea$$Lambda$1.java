/*
 * Packages an entity and a visibility flag into a Runnable; running it passes both, in that order,
 * to GameArea._lambda$setVisibleEntity$6.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen;

import org.andengine.entity.Entity;

final class GameArea$$Lambda$1 implements Runnable {
    private final Entity arg$1;
    private final boolean arg$2;

    private GameArea$$Lambda$1(Entity entity, boolean visible) {
        this.arg$1 = entity;
        this.arg$2 = visible;
    }

    public static Runnable lambdaFactory$(Entity entity, boolean visible) {
        return new GameArea$$Lambda$1(entity, visible);
    }

    /**
     * Both values are fixed at construction, so every run repeats the same call with them.
     */
    public void run() {
        GameArea._lambda$setVisibleEntity$6(this.arg$1, this.arg$2);
    }
}
