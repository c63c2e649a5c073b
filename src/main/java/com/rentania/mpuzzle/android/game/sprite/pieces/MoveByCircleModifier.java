/*
 * Over a fixed duration, this modifier turns an entity between two angles while orbiting its
 * position around a pivot. The pivot itself slides linearly from a start center to an end center.
 * Each update derives the current angle and pivot from the elapsed fraction, shifts the start
 * point by the pivot's offset, and rotates that point about the pivot by the angle turned so far.
 * The seven-argument constructor passes the start center as the end center, so the pivot stays
 * fixed.
 */
package com.rentania.mpuzzle.android.game.sprite.pieces;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.game.utils.MathUtils;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.BaseDurationModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveByCircleModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {

	/**
	 * Always linear, because no constructor accepts an ease function.
	 */
	protected final IEaseFunction mEaseFunction = EaseLinear.getInstance();
	private float mFromRotate, mToRotate;
	private float mFromX, mFromY;
	private float mFromCenterX, mFromCenterY;
	private float mToCenderX, mToCenderY;

	public MoveByCircleModifier(float pDuration, float pFromRotate, float pToRotate, float pFromX, float  pFromY, float pFromCenterX, float pFromCenterY, float pToCenterX, float pToCenterY) {
		this(pDuration, pFromRotate, pToRotate, pFromX, pFromY, pFromCenterX, pFromCenterY, pToCenterX, pToCenterY, null);
	}

	public MoveByCircleModifier(float pDuration, float pFromRotate, float pToRotate, float pFromX, float  pFromY, float pFromCenterX, float pFromCenterY) {
		this(pDuration, pFromRotate, pToRotate, pFromX, pFromY, pFromCenterX, pFromCenterY, pFromCenterX, pFromCenterY, null);
	}

	public MoveByCircleModifier(float pDuration, float pFromRotate, float pToRotate, float pFromX, float  pFromY, float pFromCenterX, float pFromCenterY, float pToCenterX, float pToCenterY, final IModifier.IModifierListener<IEntity> pModifierListener) {
		super(pDuration, pModifierListener);

		mFromRotate = pFromRotate;
		mToRotate = pToRotate;

		mFromX = pFromX;
		mFromY = pFromY;

		mFromCenterX = pFromCenterX;
		mFromCenterY = pFromCenterY;
		mToCenderX = pToCenterX;
		mToCenderY = pToCenterY;
	}


	@Override
	protected void onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
		// With linear easing, factor is elapsed time over duration. Example: 0.5 s into a 1 s turn
		// from 0 to 90 gives factor 0.5, deltaRotate 45 and rotate 45.
		final float factor = mEaseFunction.getPercentage(this.getSecondsElapsed(), mDuration);
		final float deltaRotate =  (mToRotate - mFromRotate) * factor;
		final float rotate = mFromRotate + deltaRotate;

		final float deltaX =  (mToCenderX - mFromCenterX) * factor;
		final float deltaY =  (mToCenderY - mFromCenterY) * factor;

		final float rotateCenterX = mFromCenterX + deltaX;
		final float rotateCenterY = mFromCenterY + deltaY;

		// The start point moves by the same offset as the pivot. It is then turned by deltaRotate,
		// the angle covered since the start, rather than by the absolute rotate.
		final float x = mFromX + deltaX;
		final float y = mFromY + deltaY;
		final float[] pos = MathUtils.rotateAroundCenter(x, y, deltaRotate, rotateCenterX, rotateCenterY);

		pItem.setRotation(rotate);
		pItem.setPosition(pos[0], pos[1]);
		Logger.d("move %s, %s", pos[0], pos[1]);
	}

	@Override
	protected void onManagedInitialize(IEntity pItem) {
		// Rotation center 0,0 makes setRotation turn the entity about its local origin, which is
		// also the point placed at the computed position.
		pItem.setRotationCenter(0, 0);
	}

	@Override
	public MoveByCircleModifier deepCopy() throws IModifier.DeepCopyNotSupportedException {
		return null;
	}
}
