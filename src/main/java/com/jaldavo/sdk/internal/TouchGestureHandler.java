/*
 * Routes scene touch events on a puzzle board, so each pointer id drags or rotates one BoardItem
 * or pans the board from empty space. Two ITouchArea handlers forward events through canPlace to
 * handlePointerEvent. That method offers each event to the PinchZoomController first and cancels
 * all drags if the controller takes it; otherwise the event goes to handleTouch. Per-pointer state
 * lives in SparseArrays keyed by pointer id, filled by startDrag and cleared on release.
 * setViewTransform must be called before any drag or pan, since those paths convert coordinates
 * through it.
 */
package com.jaldavo.sdk.internal;

import android.util.SparseArray;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import io.reactivex.Single;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.ITouchArea;

public class TouchGestureHandler implements VolumeControl {
    /**
     * Chooses the move behaviour in dispatchMove: JIGSAW translates the held item and CIRCLE
     * rotates it; any other value makes every move of a held item throw.
     */
    private ShapeType gameMode;
    private ViewTransform viewTransform;
    private float lastX;   // Last touch X position (for drag movement)
    private float lastY;   // Last touch Y position

    /**
     * Maps a pointer id to the item that startDrag attached to it; an item appears under at most
     * one key, because startDrag removes its old key first.
     */
    private SparseArray<BoardItem> activeItems = new SparseArray<BoardItem>();
    /**
     * Maps a pointer id to the item picked on action-down, kept until that pointer's up event or
     * cancelAllDrags; DragAnimationListener reads this map through getDraggedItems.
     */
    private SparseArray<BoardItem> draggedItems = new SparseArray<BoardItem>();
    private SparseArray<ElementBounds> startPositions = new SparseArray<ElementBounds>();
    /**
     * Board-space offset from the item's position to the grab point, so moveJigsawPiece keeps the
     * same point of the item under the finger.
     */
    private SparseArray<ElementBounds> dragOffsets = new SparseArray<ElementBounds>();
    /**
     * Stores the touch angle minus the item's rotation at grab time, so rotateItem turns the item
     * only by the pointer's angular change.
     */
    private SparseArray<Float> initialAngles = new SparseArray<Float>();

    /**
     * Candidates for hit testing; addItem prepends, so among items on the same top layer the most
     * recently added one wins on action-down.
     */
    private List<BoardItem> items = new LinkedList<BoardItem>();

    private ITouchArea singleTouchHandler = new SingleTouchHandler();
    private ITouchArea multiTouchHandler = new MultiTouchHandler();

    private ItemChangeListener listener = null;

    private PinchZoomController boardView;
    /**
     * True while a pointer that landed on empty board space is panning; cleared on up events and
     * when the zoom controller takes the gesture.
     */
    private boolean dragPending = false;

    /**
     * Receives down events on completed items and every move and up event; its listener turns
     * fling drag updates into startDrag calls.
     */
    private FlingAnimator flingAnimator = new FlingAnimator(new DragAnimationListener(this));

    public interface ItemChangeListener {
        void onStateChanged();
    }

    class NoOpAnimationListener implements Animator2.Listener {
        @Override
        public void onFlingUpdate(Animator2 fling, long deltaMs, int id, float x, float y) {
        }

        @Override
        public void onFlingEnd(Animator2 fling, long deltaMs, int id, float x, float y) {
        }
    }

    private class FlingAnimator extends FlingBase {

        public FlingAnimator(Animator2.Listener listener) {
            super(500L, 10000f, 0.1f, listener);
        }
    }

    public TouchGestureHandler(ShapeType gameMode, PinchZoomController boardView) {
        this.gameMode = gameMode;
        this.boardView = boardView;
    }

    // Helper to rotate item via circular gesture
    private boolean rotateItem(int pointerId, float x, float y) {
        BoardItem item = activeItems.get(pointerId);
        if (item != null) {
            // Map screen coords to board coords
            float[] boardPos = viewTransform.toBoardCoords(x, y);
            float touchAngle = angleTo(item, boardPos[0], boardPos[1]);
            float initialAngle = initialAngles.get(pointerId);
            // Example: an item at rotation 10° grabbed at touch angle 30° stores 20°; a later
            // touch at 100° sets the rotation to the normalized value of 80°.
            float delta = touchAngle - initialAngle;
            item.setRotationAndRefresh(MathUtils2.normalizeDegrees(delta));

            return true;
        }
        return false;
    }

    /**
     * Static accessor that lets DragAnimationListener reach the private map; it returns the live
     * map itself.
     */
    static SparseArray getDraggedItems(TouchGestureHandler gestureHandler) {
        return gestureHandler.draggedItems;
    }

    /**
     * Helper: checks if all event pointers are within bounds.
     */
    private boolean allPointersInside(TouchEvent e) {
        int count = e.getMotionEvent().getPointerCount();
        for (int i = 0; i < count; i++) {
            float x = e.getMotionEvent().getX(i);
            float y = e.getMotionEvent().getY(i);
            if (!isInsideBounds(x, y)) {
                return false;
            }
        }
        return true;
    }

    private float angleTo(BoardItem item, float x, float y) {
        float centerX = item.getPosition().getX();
        float centerY = item.getPosition().getY();
        // Uses atan2 of the board-space offset from the item's position, so a point along +x gives
        // 0° and a point along +y gives 90° before normalizing.
        double angle = Math.atan2(y - centerY, x - centerX);
        return MathUtils2.normalizeDegrees((float) Math.toDegrees(angle));
    }

    private boolean dispatchMove(int pid, float x, float y) {
        switch (gameMode) {
            case JIGSAW:
                return moveJigsawPiece(pid, x, y);
            case CIRCLE:
                return rotateItem(pid, x, y);
            default:
                throw new IllegalArgumentException("Unknown game mode");
        }
    }

    public boolean hasActiveItems() {
        return activeItems.size() > 0;
    }

    public boolean isActive(BoardItem item) {
        return activeItems.indexOfValue(item) >= 0;
    }

    protected boolean moveJigsawPiece(int pointerId, float x, float y) {
        BoardItem item = activeItems.get(pointerId);
        if (item != null) {
            // If the item reports onLongPress at this point, the drag is cancelled through
            // stopDrag with cancel set, and the move is reported as not consumed.
            if (item.onLongPress(x, y)) {
                stopDrag(pointerId, x, y, true);
                return false;
            }
            float[] boardPos = viewTransform.toBoardCoords(x, y);
            // The new position is the board touch point minus the stored grab offset; for example
            // an offset of (5,3) and a touch at (105,53) place the item at (100,50).
            ElementBounds newPos = new ElementBounds(boardPos[0], boardPos[1])
                    .subtract(dragOffsets.get(pointerId));
            item.setPositionFrom(newPos);
            // The result of the move is whatever the item's onTouchDown returns.
            return item.onTouchDown(x, y);
        }
        return false;
    }

    public boolean handlePointerEvent(TouchEvent lp) {
        boolean multi = lp.getMotionEvent().getPointerCount() > 1;
        boolean allInside = allPointersInside(lp);

        boolean consumed = false;
        // The zoom controller sees the event only when every pointer is inside the board or an
        // item is already held; if it consumes the event, the gesture becomes a zoom.
        if ((allInside || hasActiveItems()) && boardView.onTouchEvent(lp)) {
            consumed = true;
        }
        // A multi-pointer event lying entirely inside the board is claimed even when the
        // controller declines it, so it never reaches item dragging.
        if (!consumed && multi && allInside) {
            consumed = true;
        }
        if (!consumed) {
            return handleTouch(lp);
        } else {
            // Once the gesture is claimed here, any pending pan and every held or picked item are
            // dropped, so no item stays attached to a pointer.
            dragPending = false;
            if (hasActiveItems() || draggedItems.size() > 0) {
                cancelAllDrags();
            }
        }
        return true;
    }

    @Override
    public void setVolume(float v) {
        this.flingAnimator.setVolume(v);
    }

    public boolean handleTouch(TouchEvent lp) {
        TouchEventKt.logTouchEvent(lp);
        float sceneX = lp.getX(); // Use scene (screen) coordinates from lp.
        float sceneY = lp.getY();
        int pid = lp.getPointerId();
        if (lp.isActionDown()) {
            // Down event: pick the top item under the pointer, else start panning.
            BoardItem top = null;
            for (BoardItem item : items) {
                // Items already held by another pointer are skipped, so two pointers never grab
                // the same item; the strict layer comparison keeps the first item found on the top
                // layer.
                if ((item.canDrag() || item.isComplete2()) &&
                        (top == null || top.getLayer() < item.getLayer()) &&
                        item.containsPoint(sceneX, sceneY) && !isActive(item)) {
                    top = item;
                }
            }
            if (top != null) {
                top.notifyMove(sceneX, sceneY);
                // Recorded for every picked item so the matching up event can call onDrag on it.
                draggedItems.put(pid, top);
                // Completed items are not dragged directly: the fling animator gets the down
                // event, and DragAnimationListener later starts the drag, so this branch returns
                // false.
                if (top.isComplete2()) {
                    flingAnimator.onTouchEvent(lp);
                } else {
                    if (top instanceof PieceGroup) {
                        ((PieceGroup) top).applyStyle(ItemSize.SizeType.BIG);
                    }
                    startDragFromEvent(top, lp);
                    return true;
                }
            } else if (boardView.isEnabled() && isInsideBounds(sceneX, sceneY)) {
                dragPending = true;
                lastX = sceneX;
                lastY = sceneY;
                return true;
            }
        } else if (lp.isActionMove()) {
            flingAnimator.onTouchEvent(lp);
            // Move event: if dragging an item, pass movement to item; else, handle panning.
            if (activeItems.get(pid) != null) {
                return dispatchMove(pid, sceneX, sceneY);
            } else if (dragPending) {
                // Example: a last point of (100,200) and a current point of (110,195) shift the
                // board offset by (+10,-5) at unchanged zoom.
                float dx = sceneX - lastX;
                float dy = sceneY - lastY;
                if (dx != 0 || dy != 0) {
                    // Pan the board by the pointer movement.
                    boardView.getGameArea().zoomBoard(
                            viewTransform.getZoom(),
                            viewTransform.getX() + dx,
                            viewTransform.getY() + dy
                    );
                    lastX = sceneX;
                    lastY = sceneY;
                }
                // Returning true even for a zero delta keeps the pan consuming moves.
                return true;
            }
        } else { // Up event.
            // Any action that is neither down nor move takes this branch.
            dragPending = false;
            flingAnimator.onTouchEvent(lp);
            BoardItem draggedItem = draggedItems.get(pid);
            if (draggedItem != null) {
                draggedItem.onDrag(sceneX, sceneY);
            }
            // Removed even when nothing was recorded, because SparseArray.remove on a missing key
            // does nothing.
            draggedItems.remove(pid);
            if (activeItems.get(pid) != null) {
                return stopDrag(pid, sceneX, sceneY, false);
            }
        }
        // Reached when nothing claimed the event, for example a down on a completed item or a move
        // with no held item and no pan.
        return false;
    }

    public void addItem(BoardItem item) {
        items.add(0, item);
    }

    public void registerMultiListener(Scene scene) {
        scene.registerTouchArea(multiTouchHandler);
    }

    public void registerSingleListener(Scene scene) {
        scene.registerTouchArea(singleTouchHandler);
    }

    public void setListener(ItemChangeListener listener) {
        this.listener = listener;
    }

    public void setViewTransform(ViewTransform viewTransform) {
        this.viewTransform = viewTransform;
    }

    public void startDrag(BoardItem item, float x, float y, int pointerId) {
        // Items that cannot move are ignored: nothing is recorded and no callback fires.
        if (item.canMove()) {
            // An item held by another pointer is first released from that pointer with onTouchUp
            // (not cancelled), so it moves over to this pointer.
            if (isActive(item)) {
                activeItems.removeAt(activeItems.indexOfValue(item));
                item.onTouchUp(x, y, false, pointerId);
            }
            Logger5.debug("startDrag %s", item);
            activeItems.put(pointerId, item);
            // Notify the item that dragging started.
            item.onStartDrag(x, y);
            startPositions.put(pointerId, item.getPosition());
            float[] boardPos = viewTransform.toBoardCoords(x, y);
            float boardX = boardPos[0];
            float boardY = boardPos[1];

            float dx = boardX - item.getPosition().getX();
            float dy = boardY - item.getPosition().getY();
            dragOffsets.put(pointerId, new ElementBounds(dx, dy));
            float startAngle = angleTo(item, boardX, boardY);
            initialAngles.put(pointerId, startAngle - item.getRotation());
            // An item that reports onLongPress right at the grab point is cancelled at once
            // through stopDrag.
            if (item.onLongPress(x, y)) {
                stopDrag(pointerId, x, y, true);
            }
        }
    }

    public void startDragFromEvent(BoardItem item, TouchEvent e) {
        startDrag(item, e.getX(), e.getY(), e.getPointerId());
    }

    /**
     * Every point is accepted, so both touch areas receive all scene events and the handlers'
     * filter methods do the selecting.
     */
    public boolean acceptsPoint(float x, float y) {
        return true;
    }

    /**
     * Identity mapping: the touch areas pass scene coordinates through unchanged, and the drag
     * code converts them through viewTransform itself.
     */
    public float[] mapToBoard(float x, float y) {
        return new float[]{x, y};
    }

    public float[] mapFromBoard(float x, float y) {
        return new float[]{x, y};
    }

    public void removeItem(BoardItem item) {
        items.remove(item);
    }

    public void removeItems(final Collection<?> items) {
        this.items.removeAll(items);
    }

    public boolean stopDrag(int pointerId, float x, float y, boolean cancel) {
        // The entry is removed before releasing, so a listener reacting to onStateChanged no
        // longer sees the item as active.
        BoardItem item = activeItems.get(pointerId);
        activeItems.remove(pointerId);
        return releaseItem(item, x, y, cancel, pointerId);
    }

    public boolean releaseItem(BoardItem item, float x, float y, boolean cancel, int pointerId) {
        // Always returns true, even for a null item, so an up event for a pointer whose drag was
        // already dropped still counts as handled.
        if (item != null) {
            if (item instanceof PieceGroup) {
                ((PieceGroup) item).applyStyle(ItemSize.SizeType.SMALL);
            }
            item.onTouchUp(x, y, cancel, pointerId);
            if (listener != null) {
                listener.onStateChanged();
            }
        }
        return true;
    }

    public void cancelAllDrags() {
        // Each held item is released at the screen point of its current position rather than at a
        // touch point; the map is cleared only after the loop, so keyAt indices stay valid.
        for (int i = 0; i < activeItems.size(); i++) {
            BoardItem item = activeItems.valueAt(i);
            if (item != null) {
                ElementBounds pos = item.getPosition();
                float[] sceneCoords = viewTransform.toScreenCoords(pos.getX(), pos.getY());
                releaseItem(item, sceneCoords[0], sceneCoords[1], false, activeItems.keyAt(i));
            }
        }
        activeItems.clear();
        // Picked items get onDrag with (0, 0) as the point before the map is cleared.
        for (int i = 0; i < draggedItems.size(); i++) {
            BoardItem item = draggedItems.valueAt(i);
            if (item != null) {
                item.onDrag(0, 0);
            }
        }
        draggedItems.clear();
    }

    public boolean isInsideBounds(final float x, final float y) {
        final PuzzleGameScreen boardView = this.boardView.getGameArea();
        final float minX = boardView.getGameAreaLeft();
        final float minY = boardView.getGameAreaTop();
        final float width = boardView.getGameAreaWidth();
        final float height = boardView.getGameAreaHeight();
        // Edges are inclusive: with left 0 and width 100, x = 100 is inside but 100.5 is not.
        return x >= minX && x <= (minX + width) && y >= minY && y <= (minY + height);
    }

    // === Multi/Single touch handlers ===

    private abstract class BaseTouchHandler implements ITouchArea {
        /**
         * Decides which events a subclass passes on; canPlace reaches handlePointerEvent only when
         * this returns true.
         */
        protected abstract boolean filter(TouchEvent lp);

        @Override
        public void setTarget(TouchEvent lp) {
            // Any setTarget call drops every held and picked item.
            cancelAllDrags();
        }

        @Override
        public boolean isActive() {
            return false;
        }

        @Override
        public boolean contains(float x, float y) {
            return TouchGestureHandler.this.acceptsPoint(x, y);
        }

        @Override
        public float[] toBoardCoords(float x, float y) {
            return TouchGestureHandler.this.mapToBoard(x, y);
        }

        @Override
        public float[] toScreenCoords(float x, float y) {
            return TouchGestureHandler.this.mapFromBoard(x, y);
        }

        @Override
        public boolean canPlace(TouchEvent lp, float x, float y) {
            // filter runs first and short-circuits, so rejected events never reach
            // handlePointerEvent and canPlace returns false for them.
            return filter(lp) && TouchGestureHandler.this.handlePointerEvent(lp);
        }
    }

    private final class MultiTouchHandler extends BaseTouchHandler {
        @Override
        protected boolean filter(TouchEvent lp) {
            // Passes only down events, so a scene with only this handler registered never sees
            // moves or ups.
            return lp.isActionDown();
        }
    }

    private final class SingleTouchHandler extends BaseTouchHandler {
        @Override
        protected boolean filter(TouchEvent lp) {
            // Passes every event except down, so registering both handlers on one scene covers
            // each action exactly once.
            return !lp.isActionDown();
        }
    }
}
