/*
 * Routes AndEngine scene touches to registered draggable elements. Two ITouchArea layers forward
 * touches to onAreaTouched, one only for ACTION_DOWN and the other for all other actions. A down
 * picks the highest-priority enabled element under the finger that no pointer is already dragging.
 * That element starts dragging at once, or after a hold if it supports long hold. State is kept
 * per pointer id: the touched element, the dragged element and the touch offset. Moves reposition
 * the element and up, cancel or outside drops it. setPuzzleArea must be called before any drag
 * starts, and the engine must call onUpdate for holds to fire.
 */
package com.rentania.mpuzzle.android.game.andengine.draganddrop;

import android.util.SparseArray;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.game.data.Point2D;
import com.rentania.mpuzzle.android.game.data.pieces.IShadowView;
import com.rentania.utils.FabricUtils;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.shape.Shape;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ContinuousHoldDetector;
import org.andengine.input.touch.detector.HoldDetector;

/**
 * Central Drag and Drop manager
 */
public class DragAndDropManager implements IUpdateHandler {
    /**
     * Shape whose local coordinate space is used for the touch offset and for the estimated
     * position during a move.
     */
    private Shape mPuzzleArea;

    // Elements
    private SparseArray<IDragAndDrop> mCurrentDragElements = new SparseArray<IDragAndDrop>();
    /**
     * Element chosen on ACTION_DOWN for each pointer, kept until that pointer's up, cancel or
     * outside, whether or not a drag started.
     */
    private SparseArray<IDragAndDrop> mTouchedElements = new SparseArray<IDragAndDrop>();
    /**
     * Element position at drag start, keyed by pointer id.
     */
    private SparseArray<Point2D> mFirstPosition = new SparseArray<Point2D>();
    /**
     * Offset from the element position to the touch point, in puzzle-area local coordinates, keyed
     * by pointer id. For example, a touch at (120,80) on an element at (100,50) gives (20,30); a
     * later move to (200,150) places the element at (180,120), so the grabbed point stays under
     * the finger.
     */
    private SparseArray<Point2D> mFirstTouchDelta = new SparseArray<Point2D>();

    /**
     * Candidates for a touch, newest first, because register inserts at the head.
     */
    private List<IDragAndDrop> mElements = new LinkedList<IDragAndDrop>();

    private ITouchArea mLayerUp = new LayerTouchUp();
    private ITouchArea mLayerDown = new LayerTouchDown();

    // Hold
    private ElementHoldDetector mHoldDetector = new ElementHoldDetector(new IHoldDetectorListenerAdapter() {

        // Called by the hold detector once a pointer has been held for the minimum time; a drag
        // starts only if the element touched by that pointer supports long hold.
        @Override
        public void onHoldStarted(HoldDetector pHoldDetector, int pPointerID, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            IDragAndDrop target = mTouchedElements.get(pPointerID);
            if (target.isEnabledLongHold()) {
                target.onLongHoldStart();
                startDrag(target, pTouchAreaLocalX, pTouchAreaLocalY, pPointerID);
            }
        }
    });

    /**
     * Register element as DragAndDrop.
     * Register you view in ordered by priority order. Elements with less priority register first
     *
     * @param pElement - element that can be moved by Drag and Drop
     */
    public void register(IDragAndDrop pElement) {
        // Inserting at the head matters for ties. onAreaTouched replaces its pick only for a
        // strictly higher priority, so among equal priorities the element registered last wins.
        mElements.add(0, pElement);
    }

    /**
     * Register IShape element as DragAndDrop.
     * Register you views in ordered by priority order. Elements with less priority register first
     * Last registered is on top
     *
     * @param pShape - shape that can be moved by Drag and Drop
     */
    public void registerShape(IShape pShape) {
        register(new ShapeDragAndDrop(pShape));
    }

    /**
     * Register IShape element as DragAndDrop with drop converter.
     * Register you views in ordered by priority order. Elements with less priority register first
     * Last registered is on top
     *
     * @param pShape - shape that can be moved by Drag and Drop
     */
    public void registerShape(IShape pShape, IPositionConverter converter) {
        register(new ShapeDragAndDrop(pShape, converter));
    }

    /**
     * Removes the element only from the candidate list; if it is being dragged, it stays in
     * mCurrentDragElements until dropped.
     */
    public void deregister(IDragAndDrop pElement) {
        mElements.remove(pElement);
    }

    /**
     * Identity mapping, so the local coordinates the layers receive are plain scene coordinates.
     */
    public float[] convertSceneToLocalCoordinates(float pX, float pY) {
        return new float[]{pX, pY};
    }

    public float[] convertLocalToSceneCoordinates(float pX, float pY) {
        return new float[]{pX, pY};
    }

    /**
     * Always true, so the layers see every scene touch and hit testing is left to each element's
     * contains.
     */
    public boolean contains(float pX, float pY) {
        // Attach this drag & drop to Layer
        return true;
    }


    public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
        float eventX = event.getX();
        float eventY = event.getY();
        int pointerId = event.getPointerID();

        // This switch only logs; the handling below uses the isAction helpers.
        switch (event.getAction()) {
            case TouchEvent.ACTION_DOWN:
                Logger.d("onTouch is down (%s,%s)", eventX, eventY);
                break;
            case TouchEvent.ACTION_UP:
                Logger.d("onTouch is up (%s,%s)", eventX, eventY);
                break;
            case TouchEvent.ACTION_MOVE:
                Logger.d("onTouch is move (%s,%s)", eventX, eventY);
                break;
            case TouchEvent.ACTION_CANCEL:
                Logger.d("onTouch is cancel (%s,%s)", eventX, eventY);
                break;
            case TouchEvent.ACTION_OUTSIDE:
                Logger.d("onTouch is outside (%s,%s)", eventX, eventY);
                break;
        }
        if (event.isActionDown()) {

            IDragAndDrop pr = null;
            for (IDragAndDrop element : mElements) {
                if (!element.isEnabledDragAndDrop() && !element.isEnabledLongHold()) {
                    continue;
                }
                if (pr == null || pr.getDragAndDropPriority() < element.getDragAndDropPriority()) {
                    // Skipping elements already being dragged stops a second finger from grabbing
                    // a piece another pointer holds.
                    if (element.contains(eventX, eventY) && !isMoved(element)) {
                        pr = element;
                    }
                }
            }

            if (pr != null) {
                // Drag and Drop started
                pr.onActionDown(eventX, eventY);
                mTouchedElements.put(pointerId, pr);

                // An element without long hold is dragged right away and the down is consumed. A
                // long-hold element only feeds the detector, and the method returns false.
                if (!pr.isEnabledLongHold()) {
                    // Drag&Drop start now!
                    if (pr instanceof IShadowView) {
                        ((IShadowView) pr).setShadowVisible(true);
                    }
                    startDrag(pr, event);
                    return true;
                } else {
                    // Run detector
                    mHoldDetector.onManagedTouchEvent(event);
                }
            }
        } else if (event.isActionMove()) {
            // Moves go to the hold detector even when nothing is dragged, so it can track a
            // pending hold.
            mHoldDetector.onManagedTouchEvent(event);
            if (mCurrentDragElements.get(pointerId) != null) {
                // Moving now
                return move(pointerId, eventX, eventY);
            }
        } else {
            // action_up, action_cancel, action_outside
            mHoldDetector.onManagedTouchEvent(event);

            // onActionUp reaches the touched element whether or not it was ever dragged.
            IDragAndDrop pr = mTouchedElements.get(pointerId);
            if (pr != null) {
                pr.onActionUp(eventX, eventY);
            }

            // The touched entry is cleared before the drop, so a later down on this pointer starts
            // fresh.
            mTouchedElements.remove(pointerId);

            if (mCurrentDragElements.get(pointerId) != null) {
                return drop(pointerId, eventX, eventY);
            }
        }
        // Reached for a down that hits nothing, a down on a long-hold element, or a move with no
        // drag for that pointer.
        return false;
    }

    protected boolean move(int pointerID, float x, float y) {
        IDragAndDrop target = mCurrentDragElements.get(pointerID);
        if (target != null) {
            // If the element may enter another zone, it is dropped at once. That removes its drag
            // entry, so later moves of this pointer do nothing and false is returned.
            if (!target.canGoAnotherZone(x, y)) {

                float[] touchAreaLocalCoordinates2 = mPuzzleArea.convertSceneToLocalCoordinates(x, y);

                //estimated position
                Point2D estimatedPosition = new Point2D(touchAreaLocalCoordinates2[0], touchAreaLocalCoordinates2[1]).sub(mFirstTouchDelta.get(pointerID));

                target.updatePosition(estimatedPosition);
                return target.onMove(x, y);
            } else {
                drop(pointerID, x, y);
            }
        }
        return false;
    }

    /**
     * The pointer's drag entry is removed before the callback, so further events for that pointer
     * cannot move the element again; the drop is animated.
     */
    public boolean drop(int pPointerID, float x, float y) {
        IDragAndDrop target = mCurrentDragElements.get(pPointerID);
        mCurrentDragElements.remove(pPointerID);
        return drop(target, x, y, true);
    }

    /**
     * Hides the shadow of IShadowView elements and always returns true, even for a null target, so
     * the event counts as handled.
     */
    public boolean drop(IDragAndDrop target, float x, float y, boolean animation) {
        if (target != null) {
            if (target instanceof IShadowView) {
                ((IShadowView) target).setShadowVisible(false);
            }
            target.onDrop(x, y, animation);
        }
        return true;
    }

    public void startDrag(IDragAndDrop pDnD, TouchEvent pSceneTouchEvent) {
        startDrag(pDnD, pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), pSceneTouchEvent.getPointerID());
    }

    /**
     * Elements whose shouldBeDragged is false are ignored. If another pointer is already dragging
     * the element, that drag is dropped without animation and the element moves to this pointer.
     */
    public void startDrag(IDragAndDrop pDnD, float pX, float pY, int pPointerID) {
        if (pDnD.shouldBeDragged()) {
            // drop elem
            if (isMoved(pDnD)) {
                mCurrentDragElements.removeAt(mCurrentDragElements.indexOfValue(pDnD));
                pDnD.onDrop(pX, pY, false);
            }
            Logger.d("startDrag %s",pDnD);
            mCurrentDragElements.put(pPointerID, pDnD);
            pDnD.onStartDrag(pX, pY);

            mFirstPosition.put(pPointerID, pDnD.getPosition());

            // The offset is taken in puzzle-area local space, matching the conversion that move
            // applies later.
            float[] touchAreaLocalCoordinates = mPuzzleArea.convertSceneToLocalCoordinates(pX, pY);
            float dx = touchAreaLocalCoordinates[0] - pDnD.getPosition().getX();
            float dy = touchAreaLocalCoordinates[1] - pDnD.getPosition().getY();

            mFirstTouchDelta.put(pPointerID, new Point2D(dx,dy));
        }
    }

    /**
     * Linear search over the values of the dragging map.
     */
    public boolean isMoved(IDragAndDrop element) {
        return (mCurrentDragElements.indexOfValue(element) >= 0);
    }

    /**
     * @param collection of views to be removed from DragAndDrop
     */
    public void deregisterAll(Collection<?> collection) {
        mElements.removeAll(collection);
    }

    /**
     * Shared base for the two scene layers; subclasses only choose which actions they accept.
     */
    private abstract class LayerTouch implements ITouchArea {
        @Override
        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            // checkLayer short-circuits, so each event is handled by just one of the two layers.
            return checkLayer(pSceneTouchEvent) && DragAndDropManager.this.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        }

        protected abstract boolean checkLayer(TouchEvent event);

        @Override
        public float[] convertSceneToLocalCoordinates(float pX, float pY) {
            return DragAndDropManager.this.convertSceneToLocalCoordinates(pX, pY);
        }

        @Override
        public float[] convertLocalToSceneCoordinates(float pX, float pY) {
            return DragAndDropManager.this.convertLocalToSceneCoordinates(pX, pY);
        }

        @Override
        public boolean contains(float pX, float pY) {
            return DragAndDropManager.this.contains(pX, pY);
        }

        @Override
        public boolean exclusiveTouch() {
            return false;
        }

        @Override
        public void interruptTouchesWithTouch(TouchEvent touch) {
            // When the scene interrupts touches, every dragged element is dropped at its current
            // position without animation, and all drags are cleared.
            try {
                for (int i = 0; i < mCurrentDragElements.size(); i++) {
                    IDragAndDrop target = mCurrentDragElements.valueAt(i);
                    Point2D pos = target.getPosition();
                    drop(target, pos.getX(), pos.getY(), false);
                }
                mCurrentDragElements.clear();
            } catch (NullPointerException e) {
                // A NullPointerException while dropping is logged through FabricUtils instead of
                // propagating.
                FabricUtils.logException(e);
            }
        }
    }

    ;

    private final class LayerTouchUp extends LayerTouch {
        @Override
        protected boolean checkLayer(TouchEvent event) {
            // Accepts move, up, cancel and outside.
            return !event.isActionDown();
        }
    }

    public void registerUp(Scene pS) {
        pS.registerTouchArea(mLayerUp);
    }

    private final class LayerTouchDown extends LayerTouch {
        @Override
        protected boolean checkLayer(TouchEvent event) {
            // Accepts only ACTION_DOWN.
            return event.isActionDown();
        }
    }

    public void registerDown(Scene pS) {
        pS.registerTouchArea(mLayerDown);
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        // Advances time for the hold detector; without these calls no long hold is ever reported.
        mHoldDetector.onUpdate(pSecondsElapsed);
    }

    @Override
    public void reset() {
        mHoldDetector.reset();
    }

    /**
     * Must be set before the first drag; startDrag and move convert coordinates through it.
     */
    public void setPuzzleArea(Shape puzzleArea) {
        mPuzzleArea = puzzleArea;
    }

    /**
     * Empty listener, so the anonymous detector listener overrides only onHoldStarted.
     */
    private class IHoldDetectorListenerAdapter implements HoldDetector.IHoldDetectorListener {

        @Override
        public void onHoldFinished(HoldDetector pHoldDetector, long pHoldTimeMilliseconds, int pPointerID, float pHoldX, float pHoldY) {
        }

        @Override
        public void onHoldStarted(HoldDetector pHoldDetector, int pPointerID, float pX, float pY) {
        }

        @Override
        public void onHold(HoldDetector pHoldDetector, long pHoldTimeMilliseconds, int pPointerID, float pX, float pY) {
        }
    }

    ;

    private class ElementHoldDetector extends ContinuousHoldDetector {
        /**
         * A very large distance, so movement during the wait is unlikely to cancel a hold.
         */
        public static final int TRIGGER_HOLD_MAXIMUM_DISTANCE = 10000;
        /**
         * Hold time in milliseconds before onHoldStarted fires.
         */
        private static final long TRIGGER_HOLD_MINIMUM_MILLISECONDS_DEFAULT = 500;
        /**
         * Interval in seconds between continuous hold updates.
         */
        private static final float TIME_BETWEEN_UPDATES_DEFAULT = 0.1f;

        public ElementHoldDetector(HoldDetector.IHoldDetectorListener pHoldDetectorListener) {
            super(TRIGGER_HOLD_MINIMUM_MILLISECONDS_DEFAULT, TRIGGER_HOLD_MAXIMUM_DISTANCE, TIME_BETWEEN_UPDATES_DEFAULT, pHoldDetectorListener);
        }


    }

}
