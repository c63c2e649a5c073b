/*
 * Entity modifier that animates alpha from a start value to an end value over a duration with an
 * easing function. The span timing and interpolation come from SingleValueSpanEntityModifier. Each
 * value is applied through AndEngineUtils.setAlphaRecursive instead of setting alpha on the entity
 * alone.
 */
package com.rentania.mpuzzle.android.game.andengine;

import com.rentania.mpuzzle.android.game.utils.AndEngineUtils;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.SingleValueSpanEntityModifier;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public class RecursiveAlphaModifier extends SingleValueSpanEntityModifier {

	public RecursiveAlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		// Linear easing, no listener.
		this(pDuration, pFromAlpha, pToAlpha, null, EaseLinear.getInstance());
	}

	public RecursiveAlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha, final IEaseFunction pEaseFunction) {
		this(pDuration, pFromAlpha, pToAlpha, null, pEaseFunction);
	}

	public RecursiveAlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha, IEntityModifier.IEntityModifierListener pEntityModifierListener) {
		// Listener variant; the easing stays linear.
		super(pDuration, pFromAlpha, pToAlpha, pEntityModifierListener, EaseLinear.getInstance());
	}
	
	public RecursiveAlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha, IEntityModifier.IEntityModifierListener pEntityModifierListener, IEaseFunction easeFunction) {
		super(pDuration, pFromAlpha, pToAlpha, pEntityModifierListener, easeFunction);
	}

	/**
	 * Used by deepCopy so each copy runs its own span, starting from the same duration, alpha
	 * range and easing.
	 */
	protected RecursiveAlphaModifier(final RecursiveAlphaModifier pAlphaModifier) {
		super(pAlphaModifier);
	}

	@Override
	public RecursiveAlphaModifier deepCopy() {
		return new RecursiveAlphaModifier(this);
	}

	@Override
	protected void onSetInitialValue(final IEntity pEntity, final float pAlpha) {
		// Applies the start alpha when the modifier begins, before the first interpolated step.
		AndEngineUtils.setAlphaRecursive(pEntity, pAlpha);
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentageDone, final float pAlpha) {
		// pAlpha is already eased for the current progress, so pPercentageDone is not needed here.
		AndEngineUtils.setAlphaRecursive(pEntity, pAlpha);
	}
}
