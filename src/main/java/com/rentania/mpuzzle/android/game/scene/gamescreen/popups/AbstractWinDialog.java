/*
 * Base for the win popup. It stores the difficulty, rotation, screen area and host callback for
 * subclasses and lays itself out against the game scene. It closes on the first key press, or on a
 * touch released over this scene. The key and touch paths share mBlockTouch, so whichever fires
 * first starts the close and later events do not close again.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen.popups;

import android.content.Context;
import android.view.KeyEvent;

import com.rentania.mpuzzle.android.GameSoundManager;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.scene.AbstractContextDialog;
import com.rentania.mpuzzle.android.game.scene.AbstractResolutionGameScene;
import com.rentania.mpuzzle.android.game.utils.resolution.ResolutionElement;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class AbstractWinDialog extends AbstractContextDialog implements IOnSceneTouchListener
{
	protected DifficultyLevel mDifficultLevel;
	protected boolean mRotated;
	protected ResolutionElement mScreenArea;
	protected IWinDialog mCallbackListener;
	
	/**
	 * Set once a close has started and never cleared in this class.
	 */
	protected boolean mBlockTouch = false;
	
	public AbstractWinDialog(Context context, Engine engine, AbstractResolutionGameScene gameScene, IWinDialog callbackListener, boolean isRotated, DifficultyLevel difficultLevel)
	{
		super(context, engine);
		mCallbackListener = callbackListener;
		mDifficultLevel = difficultLevel;
		mRotated = isRotated;
        initScreen(gameScene);
        
        setOnSceneTouchListener(this);
	}
	
	@Override
	public boolean onKeyEvent(int keyCode, KeyEvent event)
	{
		// The work is deferred through postRunnable. Music plays on every key event, even after
		// the close has already been triggered, and returning true consumes the key.
		postRunnable(() -> {
            if(!mBlockTouch)
            {
                AbstractWinDialog.this.close(520);
                mBlockTouch = true;
            }
            GameSoundManager.getInstance().play(GameSoundManager.SoundEnum.game_music);
        });
        return true;
    }
    
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Touches meant for another scene are declined. Only ACTION_UP closes, so a press without
		// a release leaves the dialog open.
		if(pScene != this)
            return false;
		
        if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
            if(!mBlockTouch)
            {
                AbstractWinDialog.this.close(520);
                mBlockTouch = true;
            }
        }
		
		return true;
	}
	
	public void openBonusCard()
	{}

	public void setScreenArea(ResolutionElement screenArea) {
		mScreenArea = screenArea;
	}

}
