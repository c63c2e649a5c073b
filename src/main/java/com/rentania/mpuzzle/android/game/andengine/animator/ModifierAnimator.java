/*
 * Drives one entity with one entity modifier. start applies the queued begin states in order, then
 * resets and re-registers the modifier, and by default makes the entity visible. The modifier's
 * own start and finish callbacks are passed on to this animator's listeners, which lets sequence
 * and parallel animators chain on them.
 */
package com.rentania.mpuzzle.android.game.andengine.animator;

import com.rentania.mpuzzle.android.game.andengine.state.IEntityState;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

public class ModifierAnimator extends BaseAnimator implements IModifier.IModifierListener<IEntity>, IAnimator {

	private IEntity mEntity;
	private IEntityModifier mEntityModifier;
	private List<IEntityState> mBeginState = new ArrayList<IEntityState>();
	private List<IEntityState> mEndState = new ArrayList<IEntityState>();
	
	private boolean mAutoShow = true;

	public ModifierAnimator(IEntity entity, IEntityModifier entityModifier) {
		mEntity = entity;
		mEntityModifier = entityModifier;
		// Without this subscription the modifier's start and finish would never reach the
		// animator's listeners.
		mEntityModifier.addModifierListener(this);
	}

	public IEntityModifier getEntityModifier() {
		return mEntityModifier;
	}
	
	public synchronized void addBeginState(IEntityState state) {
		mBeginState.add(state);
	}

	@Override
	public synchronized void start() {
		for (IEntityState state : mBeginState) {
			// The states are applied before the modifier is registered, so the first frame
			// animates from them.
			state.onSetState(mEntity);
		}
		// Unregistering first stops a restart from attaching the same modifier twice, and reset
		// rewinds its elapsed time.
		mEntity.unregisterEntityModifier(mEntityModifier);
		mEntityModifier.reset();
		// Shows an entity that was hidden before its entrance animation; setAutoShow(false) leaves
		// visibility to the begin states.
		if (mAutoShow) mEntity.setVisible(true);
		mEntity.registerEntityModifier(mEntityModifier);
	}
	
	private boolean getAutoShow() {
		return mAutoShow;
	}
	

	@Override
	public void stop() {
		// Detaches the modifier without a finish callback, so no listener is told about it.
		mEntity.unregisterEntityModifier(mEntityModifier);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		// This fires when the engine starts running the modifier, not inside start().
		onStart();
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		onFinish();
	}

	@Override
	public float getDuration() {
		return mEntityModifier.getDuration();
	}

	public boolean isAutoShow() {
		return mAutoShow;
	}

	public void setAutoShow(boolean autoShow) {
		mAutoShow = autoShow;
	}
	
}
