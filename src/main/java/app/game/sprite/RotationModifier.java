/*
 * Animates an entity's turn about a moving pivot. Initialization zeroes the rotation center. Each
 * update then takes the linear progress, sets the absolute rotation, shifts the start position by
 * how far the center has travelled and rotates that point about the current center. Both rotation
 * and position are replaced on every update, so another modifier that sets them on the same entity
 * competes with this one.
 */
package app.game.sprite;

import org.andengine.util.modifier.BaseDurationModifier;
import org.andengine.util.modifier.IModifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;
import com.rentania.mpuzzle.android.game.utils.MathUtils;

// Rotates the entity by rotationDelta while its rotation center moves linearly from the start center to the end center.
public class RotationModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {
    protected final IEaseFunction easing = EaseLinear.getInstance();
    private float startRotation;
    private float rotationDelta;
    private float startX;
    private float startY;
    private float startCenterX;
    private float startCenterY;
    private float endCenterX;
    private float endCenterY;

    public RotationModifier(float pDuration, float startRotation, float rotationDelta, float startX, float startY, float startCenterX, float startCenterY, float endCenterX, float endCenterY) {
        // No listener is attached on this path.
        this(pDuration, startRotation, rotationDelta, startX, startY, startCenterX, startCenterY, endCenterX, endCenterY, null);
    }

    public RotationModifier(float pDuration, float startRotation, float rotationDelta, float startX, float startY, float startCenterX, float startCenterY, float endCenterX, float endCenterY, IModifier.IModifierListener<IEntity> pModifierListener) {
        super(pDuration, pModifierListener);
        this.startRotation = startRotation;
        this.rotationDelta = rotationDelta;
        this.startX = startX;
        this.startY = startY;
        this.startCenterX = startCenterX;
        this.startCenterY = startCenterY;
        this.endCenterX = endCenterX;
        this.endCenterY = endCenterY;
    }

    /**
     * The rotation center is zeroed because the pivot is applied through the position computed in
     * onManagedUpdate instead.
     */
    @Override
    protected void onManagedInitialize(IEntity pItem) {
        pItem.setRotationCenter(0f, 0f);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
        // Linear easing gives elapsed over duration: with a 2 s duration, 0.5 s elapsed gives
        // 0.25, so a 90 degree delta has turned 22.5 degrees.
        float percentage = this.easing.getPercentage(getSecondsElapsed(), this.mDuration);
        float currentRotation = rotationDelta * percentage;
        float newRotation = MathUtils.to360(startRotation + currentRotation);
        float centerDiffX = (endCenterX - startCenterX) * percentage;
        float centerDiffY = (endCenterY - startCenterY) * percentage;
        float centerX = startCenterX + centerDiffX;
        float centerY = startCenterY + centerDiffY;
        // The start position moves by the same offset as the center, which keeps its distance from
        // the pivot before the rotation step.
        float resultX = startX + centerDiffX;
        float resultY = startY + centerDiffY;
        // Only the turn reached so far is applied to the point, while setRotation below gets the
        // absolute angle counted from startRotation.
        float[] result = MathUtils.rotateAroundCenter(resultX, resultY, currentRotation, centerX, centerY);
        pItem.setRotation(newRotation);
        pItem.setPosition(result[0], result[1]);
    }

    @Override
    public RotationModifier deepCopy() throws DeepCopyNotSupportedException {
        return null;
    }
}
