/*
 * Drives a one-shot glow pulse on an entity. Each frame after an initial delay, a light value
 * rises past a maximum and then falls back to zero, and every value is reported to the entity
 * through its callback. When the pulse ends, the handler unregisters itself from the entity and
 * signals completion.
 */
package com.rentania.mpuzzle.android.game.animations;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

public class JoinPuzzleAnimation
		implements
			IUpdateHandler
{
	// интерфейс колбека
	public interface IOnLightChanged extends IEntity
	{
		public abstract void OnLightChanged(float pProgress);

		public abstract void OnAnimationFinished();
	}

	private float mLight = 0;
	private float mLightMax = 0;
	private boolean mLightSign = true;
	private float mDelayTime = 0;
	public IOnLightChanged mObject = null;

	// constructor
	public JoinPuzzleAnimation(final IOnLightChanged pObject, final float pLightMax, final float pDelay)
	{
		this.mObject = pObject;
		this.mLightMax = pLightMax;
		this.mDelayTime = pDelay;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed)
	{
		// The step scales with the maximum, so each half of the pulse lasts about a sixth of a
		// second: with a maximum of 2 and a 1/60 s frame, delta is 0.2, which takes about ten
		// frames each way.
		float delta = this.mLightMax * pSecondsElapsed * 6;

		// delay
		if ((this.mDelayTime -= pSecondsElapsed) > 0) return;

		if (this.mLightSign)
		{
			this.mLight += delta; // свечение
			if (this.mLight > this.mLightMax) this.mLightSign = false;
		}
		else
		{
			this.mLight -= delta; // затухание
			if (this.mLight <= 0)
			{
				this.mLightSign = true;
				// The last light value can end below zero, and it is still reported after
				// OnAnimationFinished.
				this.mObject.unregisterUpdateHandler(this);
				this.mObject.OnAnimationFinished();
			}
		}
		this.mObject.OnLightChanged(this.mLight);
	}

	@Override
	public void reset()
	{
	}
}
