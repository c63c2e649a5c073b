package com.rentania.mpuzzle.android.game.scene.gamescreen;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

// Hides the loading panel and detaches it on the update thread once its modifier finishes.
class GameArea$13 implements IEntityModifier.IEntityModifierListener {
    final GameArea gameArea;

    GameArea$13(GameArea gameArea) {
        this.gameArea = gameArea;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
        gameArea.mLoadingPanel.setVisible(false);
        // Hidden at once; the detach is deferred to the update thread so the child list is not
        // changed while the modifier callback runs.
        gameArea.mEngine.runOnUpdateThread(() -> gameArea.detachChild(gameArea.mLoadingPanel));
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity iEntity) {}
}
