/*
 * Drives an entity's rotation and position from an eased fraction of a fixed duration. Each update
 * turns that fraction into a rotation added to startRotation, and into linear offsets that shift
 * both the pivot and the target point. MathUtils2.rotateAroundCenter then turns the shifted points
 * and the rotation into the new position. The nine values are fixed in the constructor and read on
 * every update.
 */
package com.jaldavo.sdk.internal;

import org.andengine.util.modifier.IModifier;
import org.andengine.entity.IEntity;

public class CurvedMoveModifier extends org.andengine.util.modifier.BaseDurationModifier<IEntity> implements AnimationModifier {
    protected final AnimationRunner easing = Defaults.getDefault();
    private float startRotation;
    private float rotationDelta;
    private float pivotX;
    private float pivotY;
    private float toX;
    private float toY;
    private float fromX;
    private float fromY;

    public CurvedMoveModifier(float duration, float startRotation, float rotationDelta, float pivotX, float pivotY, float toX, float toY, float fromX, float fromY) {
        // Same as the full constructor with a null listener.
        this(duration, startRotation, rotationDelta, pivotX, pivotY, toX, toY, fromX, fromY, null);
    }

    @Override
    protected void m(IEntity sceneEntity) {
        // Shrinks the entity to zero width and height.
        sceneEntity.setSize(0f, 0f);
    }

    @Override
    protected void n(float pSecondsElapsed, IEntity entity) {
        // alpha is the eased fraction; with alpha 0.5 and rotationDelta 90, rotation is 45 and the
        // entity faces startRotation + 45 after normalizing.
        float alpha = this.easing.getPercentage(this.l(), this.f);
        float rotation = alpha * rotationDelta;
        float normalizedRotation = MathUtils2.normalizeDegrees(startRotation + rotation);
        // Offsets grow linearly with alpha: fromX 100, toX 40 and alpha 0.5 give finalX 30, added
        // to both pivotX and toX below.
        float finalX = ((this.fromX - this.toX) * alpha);
        float finalY = ((this.fromY - this.toY) * alpha);
        // The raw rotation is passed here, while the entity itself gets the normalized angle.
        float[] start = MathUtils2.rotateAroundCenter(pivotX + finalX, pivotY + finalY, rotation, toX + finalX, toY + finalY);
        entity.setRotation(normalizedRotation);
        entity.setPosition(start[0], start[1]);
    }

    public CurvedMoveModifier(float duration, float startRotation, float rotationDelta, float pivotX, float pivotY, float toX, float toY, float fromX, float fromY, IModifier.b<IEntity> shapeModifierListener) {
        super(duration, shapeModifierListener);
        this.startRotation = startRotation;
        this.rotationDelta = rotationDelta;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.toX = toX;
        this.toY = toY;
        this.fromX = fromX;
        this.fromY = fromY;
    }
}
