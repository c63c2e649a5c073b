/*
 * A rectangle the user can drag with one finger and resize with a two-finger pinch, with its
 * position limited by an image's borders. Each touch goes first to the pinch detector, then
 * through a switch on the action. A down event records the finger's offset from the piece; a
 * single-finger move places the piece from that offset through the bounds converter; other events
 * go to the shared DragController. touchPoints, keyed by pointer ID, links down, move and up
 * events, and alpha changes are animated and passed on to child entities.
 */
package overlay.vignette;

import android.graphics.RectF;

import java.util.HashMap;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.PinchZoomDetector;
import com.rentania.mpuzzle.android.game.data.FloatPoint;
import com.rentania.mpuzzle.android.game.utils.EntityEffects;
import mode.BoundedPositionConverter;
import mode.DragController;

public class DraggablePiece extends RectEntity implements EnableableEntity {

    /**
     * Built once from the image borders shifted left and up by half the piece's scaled size at
     * construction, so later scale changes do not alter it.
     */
    private BoundedPositionConverter bounds;
    private DragController touchHandler;
    /**
     * Maps each pointer ID to the offset between the finger and the piece's position when it was
     * recorded; its size decides between dragging and forwarding.
     */
    private HashMap<Integer, FloatPoint> touchPoints = new HashMap<>();
    private boolean enabled = true;

    private PinchZoomDetector pinchDetector = new PinchZoomDetector(new PinchZoomDetector.IPinchZoomDetectorListener() {
        private float startScale;
        private final int id = 1;
        private final float minScale = 0.4f;

        @Override
        public void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor) {
            // Scale is taken relative to the scale when the pinch began and clamped to [0.4, 1]:
            // from 0.8, a factor of 2 gives 1.6, clamped to 1, and a factor of 0.25 gives 0.2,
            // raised to 0.4.
            float scale = startScale * pZoomFactor;
            scale = Math.min(scale, 1.f);
            scale = Math.max(scale, minScale);

            DraggablePiece.this.setScale(scale);
        }

        @Override
        public void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor) {

        }

        @Override
        public void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector, TouchEvent pSceneTouchEvent) {
            startScale = DraggablePiece.this.getScaleX();
        }
    });

    public DraggablePiece(float pX, float pY, float pWidth, float pHeight, RectF fullImageBorders, DragController touchHandler) {
        super(pX, pY, pWidth, pHeight);
        this.touchHandler = touchHandler;
        bounds = new BoundedPositionConverter(fullImageBorders.left - getWidthScaled() * 0.5f, fullImageBorders.top - getHeightScaled() * 0.5f,
                fullImageBorders.right - getWidthScaled() * 0.5f, fullImageBorders.bottom - getHeightScaled() * 0.5f);
    }

    public void calcTouchDelta(TouchEvent pTouchEvent) {
        // Stores this pointer's offset, replacing any earlier one; calling it on every move during
        // a pinch keeps the offset current, so the piece does not jump when one finger lifts and
        // dragging resumes.
        final float dX = pTouchEvent.getX() - this.getX();
        final float dY = pTouchEvent.getY() - this.getY();

        FloatPoint point = new FloatPoint(dX, dY);
        touchPoints.put(pTouchEvent.getPointerID(), point);
    }

    @Override
    public boolean getEnabled() {
        return enabled;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // A hidden or disabled piece returns false, reporting the touch as unhandled.
        if (!isVisible() || !getEnabled()) {
            return false;
        }

        // The detector sees every event first, so isZooming below already reflects this event.
        pinchDetector.onManagedTouchEvent(pTouchEvent);
        final int action = pTouchEvent.getAction();
        boolean result = true;
        float tmpAlpha = 1.f;

        switch (action) {
            // Any action other than down or move drops that pointer's offset and forwards the
            // event to the controller.
            default:
                touchPoints.remove(pTouchEvent.getPointerID());
                touchHandler.onAreaTouched(pTouchEvent);
                break;
        	case TouchEvent.ACTION_DOWN:
                calcTouchDelta(pTouchEvent);
        		break;
            case TouchEvent.ACTION_MOVE:
                if (pinchDetector.isZooming()) {
                    calcTouchDelta(pTouchEvent);
                }

                else if (touchPoints.size() == 1) {
                    // New position = touch point minus the stored offset, then passed through
                    // bounds. Pressed at (120,80) with the piece at (100,50), the offset is
                    // (20,30); moving to (200,90) requests (180,60).
                    FloatPoint point = touchPoints.get(pTouchEvent.getPointerID());
                    if (point != null) {
                        final float dX = pTouchEvent.getX() - point.getX();
                        final float dY = pTouchEvent.getY() - point.getY();
                        final FloatPoint boundsPoint = bounds.convert(new FloatPoint(dX, dY));
                        setPosition(boundsPoint.getX(), boundsPoint.getY());
                    }
                }
                else {
                    // This branch runs when the map does not hold exactly one offset and no pinch
                    // is active. The piece fades to 0.1 while the controller reports movement over
                    // it; otherwise the event is reported unhandled.
                    if (touchHandler.isMoved() && contains(pTouchEvent.getX(), pTouchEvent.getY())) {
                        tmpAlpha = 0.1f;
                        result = true;
                    }
                    else {
                        result = false;
                    }
                    touchHandler.onAreaTouched(pTouchEvent);

                }
                break;
        }

        // Any event that does not set the faded value brings alpha back toward 1, and a fade
        // starts only when alpha actually changes.
        if (this.getAlpha() != tmpAlpha) {
            setAlphaAnimated(tmpAlpha);
        }

        return result;
    }

    @Override
    public void setAlpha(float alpha) {
        float oldAlpha = getAlpha();
        super.setAlpha(alpha);
        /** recursive alpha changing */
        if (alpha != oldAlpha) {
            EntityEffects.setAlphaRecursive(this, alpha);
        }
    }

    public void setAlphaAnimated(float alpha) {
        // Stops every running modifier, including an unfinished fade, so the new 0.2-second fade
        // starts from the current alpha.
        clearEntityModifiers();
        AlphaModifier alphaModifier = new AlphaModifier(0.2f, getAlpha(), alpha);
        alphaModifier.setAutoUnregisterWhenFinished(true);
        registerEntityModifier(alphaModifier);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
