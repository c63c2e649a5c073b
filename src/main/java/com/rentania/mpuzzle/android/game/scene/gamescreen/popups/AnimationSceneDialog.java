/*
 * Base popup that animates in and out by fading and scaling. Showing grows from nothing past full
 * size to 1.2 and then settles at 1. Hiding swells to 1.2, then shrinks to 0 while fading out,
 * unless a subclass turns the scale part off.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen.popups;

import android.content.Context;

import com.rentania.mpuzzle.android.game.scene.AbstractContextDialog;

import org.andengine.engine.Engine;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.util.GLState;

public abstract class AnimationSceneDialog extends AbstractContextDialog
{
	/**
	 * 1/16 s is 0.0625 s for the overshoot step, and the other scale step takes 0.25 - 0.0625 =
	 * 0.1875 s. Both scale sequences therefore last exactly as long as the 0.25 s fade.
	 */
	private static final float TIME_SHOW_BIG_ANIMATION = 1/16f;//секунды

	private static final float ANIMATION_SCALE = 1.2f;//Повышение размера
	protected static final float TIME_HIDE_ANIMATION = 0.25f;

	protected boolean mIsAnimationScaleEnbled = true;

	public AnimationSceneDialog(Context context, Engine engine) {
		super(context, engine);
	}
	
	@Override
	protected void applyTranslation(GLState pGLState)
	{
		super.applyTranslation(pGLState);
	}
	
	@Override
	protected IEntityModifier createHideAnimation(){
		IEntityModifier alphaModifier = new AlphaModifier(TIME_HIDE_ANIMATION, 1f, 0f);

        // When this flag is false, hiding is a plain fade; showing scales whatever the flag says.
        if(mIsAnimationScaleEnbled) {
            ScaleModifier showScale = new ScaleModifier(TIME_SHOW_BIG_ANIMATION, 1f, ANIMATION_SCALE);
            ScaleModifier hideScale = new ScaleModifier(TIME_HIDE_ANIMATION - TIME_SHOW_BIG_ANIMATION, ANIMATION_SCALE, 0f);
            IEntityModifier scaleModifier = new SequenceEntityModifier(showScale, hideScale);
            return new ParallelEntityModifier(alphaModifier, scaleModifier);
        } else
            return alphaModifier;
	}
	@Override
	protected void onFinishHideAnimation(){
        this.setScale(1);
        this.setAlpha(1);
	}
	@Override
	protected void onStartShowAnimation(){
        this.setScale(0f);
        this.setAlpha(0f);
	}
	
	@Override
	protected IEntityModifier createShowAnimation(){
		IEntityModifier alphaModifier = new AlphaModifier(TIME_HIDE_ANIMATION, 0f, 1f);
		ScaleModifier showScale = new ScaleModifier(TIME_HIDE_ANIMATION - TIME_SHOW_BIG_ANIMATION, 0f, ANIMATION_SCALE);
		ScaleModifier hideScale = new ScaleModifier(TIME_SHOW_BIG_ANIMATION, ANIMATION_SCALE, 1f);
		IEntityModifier scaleModifier = new SequenceEntityModifier(showScale, hideScale);
		return new ParallelEntityModifier(alphaModifier, scaleModifier);
	}
}
