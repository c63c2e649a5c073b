/*
 * Registers itself as its own scene touch listener and, while touches are enabled, consumes every
 * touch on itself, closing with code 0 on release.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen;

import android.os.Handler;

import com.rentania.mpuzzle.android.GameBaseFragment;
import com.rentania.mpuzzle.android.game.scene.AbstractContextDialog;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * Overlay over the game area which closes itself on touch up while touches are enabled.
 */
public class DialogGameAreaOverlay extends AbstractContextDialog implements
        IOnSceneTouchListener {

    private boolean mTouchesEnabled = true;

    public DialogGameAreaOverlay(GameBaseFragment pFragment, Engine pEngine, 
            Handler pHandler) {
        super(pFragment, pEngine, pHandler);
        setOnSceneTouchListener(this);
    }

    public void setTouchesEnabled(boolean pEnabled) {
        mTouchesEnabled = pEnabled;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        // Touches on another scene, or any touch while disabled, return false so they are not
        // consumed here.
        if (pScene == this && mTouchesEnabled) {
            if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                // Only the release closes the overlay, so a full tap is needed; down and move
                // events are still consumed.
                close(0);
            }
            return true;
        }
        return false;
    }

}
