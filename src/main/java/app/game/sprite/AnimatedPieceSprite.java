package app.game.sprite;

import com.rentania.mpuzzle.android.game.utils.MathUtils;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.shader.ShaderProgram;

/**
 * A rectangular shape that can move, turn and scale to a new state through modifiers. A turn runs
 * at getRotationVelocity degrees per second around the group's pivot; a plain move takes
 * MOVE_DURATION. Starting a state or scale animation cancels the previous one of its kind.
 */
public abstract class AnimatedPieceSprite extends RectangularShape {
    public static final float MOVE_DURATION = 0.1f;

    private IEntityModifier stateModifier;
    private IEntityModifier scaleModifier;

    public AnimatedPieceSprite(float pX, float pY, float pWidth, float pHeight, ShaderProgram pShaderProgram) {
        super(pX, pY, pWidth, pHeight, pShaderProgram);
    }

    /** Degrees per second of an animated turn. */
    public float getRotationVelocity() {
        return 360;
    }

    /**
     * Brings the shape to position (x, y) and the given rotation. When the rotation changes, the
     * shape turns forward (by at most one full turn) around the pivot, which ends at (pivotX,
     * pivotY); otherwise it moves straight to (x, y).
     */
    public void updateStateWithAnimation(float x, float y, float rotation, float pivotX, float pivotY) {
        cancel(stateModifier);
        stateModifier = null;

        float startRotation = getRotation();
        if (startRotation != rotation) {
            while (startRotation > rotation) {
                startRotation -= 360.0f;
            }
            float rotationDelta = rotation - startRotation;
            float startX = getX();
            float startY = getY();
            // The pivot starts where turning the target back by the delta puts it, so the turn
            // ends exactly at (x, y).
            float[] turnedBack = MathUtils.rotateAroundCenter(x, y, -rotationDelta, pivotX, pivotY);
            float startCenterX = pivotX + (startX - turnedBack[0]);
            float startCenterY = pivotY + (startY - turnedBack[1]);
            float duration = rotationDelta / getRotationVelocity();
            stateModifier = new RotationModifier(duration, startRotation, rotationDelta,
                    startX, startY, startCenterX, startCenterY, pivotX, pivotY);
        } else if (MathUtils.distance(getX(), getY(), x, y) > 0.0f) {
            stateModifier = new MoveModifier(MOVE_DURATION, getX(), x, getY(), y);
        }
        if (stateModifier != null) {
            stateModifier.setAutoUnregisterWhenFinished(true);
            registerEntityModifier(stateModifier);
        }
    }

    /** Scales from the current scale to (scaleX, scaleY) about (centerX, centerY) over duration seconds. */
    public void setScaleAnimated(float duration, float scaleX, float scaleY, float centerX, float centerY) {
        cancel(scaleModifier);
        scaleModifier = new ScaleAtModifier(duration, getScaleX(), scaleX, getScaleY(), scaleY, centerX, centerY);
        scaleModifier.setAutoUnregisterWhenFinished(true);
        registerEntityModifier(scaleModifier);
    }

    public void setScale(float scaleX, float scaleY, float centerX, float centerY) {
        setScale(scaleX, scaleY);
        setScaleCenter(centerX, centerY);
    }

    @Override
    public void reset() {
        super.reset();
        onReset();
    }

    /** What a subclass puts back on reset, after the shape's own reset. */
    protected void onReset() {
    }

    private void cancel(IEntityModifier modifier) {
        if (modifier != null) {
            unregisterEntityModifier(modifier);
        }
    }
}
