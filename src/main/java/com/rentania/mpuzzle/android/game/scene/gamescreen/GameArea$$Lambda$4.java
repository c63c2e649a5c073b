/*
 * Listener for the game area menu button that opens the menu dialog by calling showDialogMenu on
 * the GameArea captured at construction.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen;

import com.rentania.mpuzzle.android.game.sprite.menu.MenuButtonGameArea;

final class GameArea$$Lambda$4 implements MenuButtonGameArea.MenuButtonGameAreaListener {
    private final GameArea arg$1;

    private GameArea$$Lambda$4(GameArea gameArea) {
        this.arg$1 = gameArea;
    }

    public static MenuButtonGameArea.MenuButtonGameAreaListener lambdaFactory$(GameArea gameArea) {
        return new GameArea$$Lambda$4(gameArea);
    }

    /**
     * No state is kept between clicks, so each click makes the same call.
     */
    public void onClick() {
        this.arg$1.showDialogMenu();
    }
}
