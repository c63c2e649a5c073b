/*
 * A rectangular shape base that keeps at most one AndEngine entity modifier per ModifierType.
 * Starting a new move, scale or rotation of a given kind replaces the old one instead of running
 * beside it. Updates come in two forms. Immediate ones cancel the matching animation and set the
 * value. updateStateWithAnimation either arcs the shape around a pivot when the rotation changes,
 * or slides it in a straight line over SHAPE_MOVE_TIME seconds.
 */
package com.rentania.mpuzzle.android.game.sprite.pieces;

import com.rentania.mpuzzle.android.game.data.pieces.IModifiersView;
import com.rentania.mpuzzle.android.game.utils.MathUtils;

import java.util.HashMap;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.shader.ShaderProgram;

public abstract class ShapeModifiersBase extends RectangularShape implements IModifiersView {
	/**
	 * Duration, in seconds, of the straight-line move.
	 */
	public final float SHAPE_MOVE_TIME = 0.1f;

	public enum ModifierType {
		Alpha,
		Rotation,
		Scale,
		Move,
	}

	/**
	 * One live modifier per type. An entry leaves only when it is replaced or unregistered by
	 * type.
	 */
	private HashMap<ModifierType, IEntityModifier> mEntityModifiers;

	public ShapeModifiersBase(float pX, float pY, float pWidth, float pHeight, ShaderProgram pShaderProgram) {
		super(pX, pY, pWidth, pHeight, pShaderProgram);
		mEntityModifiers = new HashMap<ModifierType, IEntityModifier>();
	}

	@Override
	public void updatePosition(float x, float y) {
		unregisterEntityModifier(ModifierType.Move);
		setPosition(x, y);	
	}

	public void setScaleAnimated(float scaleTargetX, float scaleTargetY, float scaleCenterX, float scaleCenterY, float time) {
		// The scale starts from its current value, so a replacement animation carries on from
		// wherever the previous one left the shape.
		float scaleDeltaX = getScaleX();
		float scaleDeltaY = getScaleY();

		IEntityModifier modifierScale = new ScaleAtModifier(time, 
				scaleDeltaX, scaleTargetX,
				scaleDeltaY, scaleTargetY,
				scaleCenterX, scaleCenterY);
		modifierScale.setAutoUnregisterWhenFinished(true);
		registerEntityModifier(ModifierType.Scale, modifierScale);
	}

	public void setScale(float pScaleX, float pScaleY, float pScaleCenterX, float pScaleCenterY) {
		setScale(pScaleX, pScaleY);
		setScaleCenter(pScaleCenterX, pScaleCenterY);
	}

	@Override
	public void updateStateWithAnimation(float x, float y, float rotation, float pivotX, float pivotY) {
		// Pending rotation and move animations are both cancelled before the method chooses which
		// new one to start.
		unregisterEntityModifier(ModifierType.Rotation);
		unregisterEntityModifier(ModifierType.Move);

		float rotationDelta =  getRotation();

		if(rotationDelta != rotation) {
			// Shifts the current angle below the target so the arc always turns with increasing
			// angle. For example, current 350 and target 90 becomes -10, a 100-degree turn.
			while(rotationDelta > rotation) {
				rotationDelta -= 360.0f;
			}

			float[] points = MathUtils.rotateAroundCenter(x, y, rotationDelta - rotation, pivotX, pivotY);			
			float startX = getX();
			float startY = getY();

			float targetX = pivotX + (startX - points[0]);
			float targetY = pivotY + (startY - points[1]);						

			// Turns at 1080 degrees per second, so a 90-degree turn lasts about 0.083 seconds.
			float duration = (rotation - rotationDelta)/1080.0f;
			IEntityModifier modifierMove = new MoveByCircleModifier(duration, 
					rotationDelta, rotation,
					startX, startY,
					targetX, targetY,
					pivotX, pivotY);
			modifierMove.setAutoUnregisterWhenFinished(true);
			// Registered under Rotation, not Move, so updatePosition, which cancels only Move,
			// does not stop the arc.
			registerEntityModifier(ModifierType.Rotation, modifierMove);
		}
		else {			
			float startX = this.mX;
			float startY = this.mY;			

			float distance = MathUtils.distance(startX, startY, x, y);
			// At zero distance nothing is registered, and the shape stays where the cancelled move
			// left it.
			if(distance > 0.0f) {
				IEntityModifier modifierMove = new MoveModifier(SHAPE_MOVE_TIME, 
						startX, x,
						startY, y);
				modifierMove.setAutoUnregisterWhenFinished(true);
				registerEntityModifier(ModifierType.Move, modifierMove);			
			}
		}
	}

	@Override
	public void updateRotation(float rotation) {
		unregisterEntityModifier(ModifierType.Rotation);
		setRotation(rotation);		
	}

	/**
	 * Unregistering first means only the newest modifier of each type is attached to the entity.
	 */
	public void registerEntityModifier(ModifierType modifierType, IEntityModifier modifier) {
		unregisterEntityModifier(modifierType);
		mEntityModifiers.put(modifierType, modifier);
		registerEntityModifier(modifier);	
	}

	public void unregisterEntityModifier(ModifierType modifierType) {
		// A type with no stored modifier does nothing.
		IEntityModifier modifier = mEntityModifiers.remove(modifierType);
		if(modifier != null) {
			unregisterEntityModifier(modifier);
		}	
	}
}
