/*
 * Builds AndEngine modifiers and animators for a "jump" reveal, in which an entity fades in while
 * its scale overshoots past 1 and then settles back to 1. createJumpShowAnimation makes the raw
 * modifier. createJumpAnimator wraps it with begin states that match its starting values.
 * createListjumpAnimator chains each entity's jump after a staggered delay and runs all chains in
 * parallel under one listener.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen;

import com.rentania.mpuzzle.android.game.andengine.RecursiveAlphaModifier;
import com.rentania.mpuzzle.android.game.andengine.animator.IAnimator;
import com.rentania.mpuzzle.android.game.andengine.animator.ModifierAnimator;
import com.rentania.mpuzzle.android.game.andengine.animator.ParallelAnimator;
import com.rentania.mpuzzle.android.game.andengine.animator.SequenceAnimator;
import com.rentania.mpuzzle.android.game.andengine.state.AlphaState;
import com.rentania.mpuzzle.android.game.andengine.state.ScaleState;

import java.util.LinkedList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

public class AnimatorFactory
{
	/**
	 * Private so the class is used only through its static methods.
	 */
	private AnimatorFactory()
	{

	}

	/**
	 * Alpha goes from minScale to 1 over speedMax while, at the same time, scale goes from
	 * maxScale to overmaxScale in speedMax and then from overmaxScale to 1 in speedMin. With equal
	 * speeds the fade ends exactly when the overshoot peaks. Auto-unregister lets the entity drop
	 * the modifier once it finishes.
	 */
	public static IEntityModifier createJumpShowAnimation(float minScale, float maxScale, float overmaxScale, float speedMax, float speedMin)
	{
		RecursiveAlphaModifier alphaModifier = new RecursiveAlphaModifier(speedMax, minScale,1);
		SequenceEntityModifier sequenceModifier = new SequenceEntityModifier(
				new ScaleModifier(speedMax, maxScale, overmaxScale), new ScaleModifier(speedMin, overmaxScale, 1));
		IEntityModifier modifier = new ParallelEntityModifier(alphaModifier, sequenceModifier);
		modifier.setAutoUnregisterWhenFinished(true);
		return modifier;
	}

	public static ModifierAnimator createJumpAnimator(IEntity entity, float minScale, float maxScale, float overmaxScale, float speedMax, float speedMin)
	{
		IEntityModifier modifier = createJumpShowAnimation(minScale, maxScale, overmaxScale, speedMax, speedMin);
		ModifierAnimator animator = new ModifierAnimator(entity, modifier);
		// The begin states repeat the modifier's own starting values, scale maxScale and alpha
		// minScale, so the entity starts from the pose the animation expects.
		animator.addBeginState(new ScaleState(maxScale));
		animator.addBeginState(new AlphaState(minScale));
		return animator;
	}

	public static ModifierAnimator createDelayAnimator(IEntity entity, float duration)
	{
		DelayModifier delayModiifer = new DelayModifier(duration);
		ModifierAnimator modifier = new ModifierAnimator(entity, delayModiifer);
		modifier.setAutoShow(false);
		return modifier;
	}

	public static ParallelAnimator createListjumpAnimator(IAnimator.IAnimatorListener listener, IEntity... entitys)
	{
		List<IAnimator> animators = new LinkedList<IAnimator>();

		for (int i = 0; i < entitys.length; ++i)
		{
			IEntity entity = entitys[i];
			// Each entity starts hidden here before its delayed jump.
			entity.setVisible(false);

			// With these constants, alpha goes from 0.2 to 1 in 0.1s and scale goes 0.5 to 1.4 to
			// 1 in 0.2s in total.
			ModifierAnimator anim = AnimatorFactory.createJumpAnimator(entity, 0.2f, 0.5f, 1.4f, 0.1f, 0.1f);
			// The delay grows by 0.2s per index, so the first entity waits 1.0s and the third
			// (i=2) waits 1.4s, giving a cascade.
			ModifierAnimator delay = createDelayAnimator(entity, 1 + i* 0.2f);
			IAnimator sequence = new SequenceAnimator(delay, anim);
			animators.add(sequence);
		}
		
		ParallelAnimator parallel = new ParallelAnimator(animators);
		// One listener is registered on the whole parallel group rather than on each entity's
		// sequence.
		parallel.registerListener(listener);
		return parallel;
	}

	public static ModifierAnimator createAlphaAnimator(IEntity entity, float duration, float initValue, float resultValue)
	{
		RecursiveAlphaModifier modifier = new RecursiveAlphaModifier(duration, initValue, resultValue);
		return new ModifierAnimator(entity, modifier);
	}
}
