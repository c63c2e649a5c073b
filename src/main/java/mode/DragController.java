/*
 * Routes AndEngine touch events either to draggable puzzle pieces or to panning and zooming of the
 * board. Two touch areas, one taking only down events and one taking the rest, forward into
 * onAreaTouched. There the PinchZoomController may claim the gesture; otherwise the per-pointer
 * logic in onTouchEvent runs. Each pointer ID presses and drags at most one piece, and dragging
 * starts on down or after a hold timed through onUpdate. Moves translate or rotate the piece by
 * pattern shape, and release or cancel drops it. Positions are kept in the puzzle area's local
 * coordinates.
 */
package mode;

import android.util.SparseArray;

import app.game.board.PieceGroup;
import app.game.sprite.PieceShadow;
import app.pattern.PatternShape;
import app.scene.GameScreen;
import app.ui.pinchzoom.PinchZoomController;

import com.rentania.mpuzzle.android.game.data.FloatPoint;
import com.rentania.mpuzzle.android.game.utils.MathUtils;
import com.rentania.mpuzzle.android.game.utils.TouchEventUtilsKt;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.Shape;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ContinuousHoldDetector;
import org.andengine.input.touch.detector.HoldDetector;

public class DragController implements IUpdateHandler {

    /**
     * Piece dragged under each pointer ID; a piece appears under at most one key because startDrag
     * removes any earlier entry for it.
     */
    private SparseArray<DragPiece> draggedPieces = new SparseArray<>();
    /**
     * Piece a pointer went down on, kept until that pointer's up or cancel or until
     * dropDragElements, even if no drag ever started.
     */
    private SparseArray<DragPiece> pressedPieces = new SparseArray<>();
    private SparseArray<FloatPoint> startPositions = new SparseArray<>();
    /**
     * Offset from the piece position to the grab point in local coordinates, subtracted on every
     * move so the piece does not jump under the finger.
     */
    private SparseArray<FloatPoint> grabOffsets = new SparseArray<>();
    /**
     * Angle from the piece to the grab point minus the piece rotation at drag start; rotateElement
     * subtracts it so the rotation follows the finger relative to where it grabbed.
     */
    private SparseArray<Float> startRotations = new SparseArray<>();
    private Shape puzzleArea;
    private List<DragPiece> registeredPieces = new LinkedList<>();
    private ITouchArea upTouchArea = new UpTouchFilter();
    private ITouchArea downTouchArea = new DownTouchFilter();
    private DropListener dropListener = null;
    private PatternShape gameMode;
    private PinchZoomController boardController;
    /**
     * Set when a down lands on empty board, so later moves pan the puzzle area by the distance
     * from lastTouchX and lastTouchY.
     */
    private boolean boardTouchPending = false;
    private float lastTouchX;
    private float lastTouchY;

    /**
     * Starts a drag for long-hold pieces once the hold fires; other pieces are ignored here
     * because they began dragging on down.
     */
    private HoldTimer holdDetector = new HoldTimer(new EmptyHoldListener() {
        @Override
        public void onHoldStarted(HoldDetector detector, int pointerId, float x, float y) {
            DragPiece piece = pressedPieces.get(pointerId);
            if (piece != null && piece.isEnabledLongHold()) {
                piece.onLongHoldStart();
                startDrag(piece, x, y, pointerId);
            }
        }
    });

    public DragController(PatternShape gameMode, PinchZoomController boardController) {
        this.gameMode = gameMode;
        this.boardController = boardController;
    }

    /**
     * Reads every pointer from the raw MotionEvent, not only the one this TouchEvent is about, and
     * fails as soon as one lies outside the game area.
     */
    private boolean isAllPointersInBoard(TouchEvent event) {
        final int pointerCount = event.getMotionEvent().getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            if (!isInBoard(event.getMotionEvent().getX(i), event.getMotionEvent().getY(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Angle in degrees from the piece position to the point, passed through MathUtils.to360; both
     * must be local coordinates. A point 10 units along positive y from the piece gives atan2(10,
     * 0), which is 90 degrees.
     */
    private float computeAngle(DragPiece piece, float x, float y) {
        float px = piece.getPosition().getX();
        float dx = x - px;
        float dy = y - piece.getPosition().getY();
        float radians = (float) Math.atan2(dy, dx);
        float afterConvert = (float) Math.toDegrees(radians);
        return MathUtils.to360(afterConvert);
    }

    /**
     * JIGSAW translates the piece and CIRCLE rotates it in place; any other shape throws on the
     * first move of a drag.
     */
    private boolean moveByGameMode(int touchId, float proposedX, float proposedY) {
        switch (gameMode) {
            case JIGSAW:
                return moveElement(touchId, proposedX, proposedY);
            case CIRCLE:
                return rotateElement(touchId, proposedX, proposedY);
            default:
                throw new IllegalArgumentException("Unknown game mode");
        }
    }

    /**
     * Example: piece rotated 30 degrees and grabbed at angle 0, so startRotations holds -30;
     * moving the finger to angle 90 gives 90 - (-30) = 120 through to360, turning the piece by the
     * same 90 degrees as the finger.
     */
    private boolean rotateElement(int touchId, float proposedX, float proposedY) {
        final DragPiece piece = draggedPieces.get(touchId);
        if (piece != null) {
            final float[] pLocalScene = puzzleArea.convertSceneToLocalCoordinates(proposedX, proposedY);
            final float xLocal = pLocalScene[0];
            final float yLocal = pLocalScene[1];
            final float newAngle = computeAngle(piece, xLocal, yLocal);
            final float angleBeforeMoving = startRotations.get(touchId);
            final float actualAngle = MathUtils.to360(newAngle - angleBeforeMoving);
            piece.updateRotation(actualAngle);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Accepts every point, so the touch areas that delegate here receive touches anywhere in the
     * scene; the two conversions below pass coordinates through unchanged.
     */
    public boolean contains(float x, float y) {
        return true;
    }

    public float[] convertLocalToSceneCoordinates(float x, float y) {
        return new float[]{x, y};
    }

    public float[] convertSceneToLocalCoordinates(float x, float y) {
        return new float[]{x, y};
    }

    public void deregister(DragPiece draggedElement) {
        registeredPieces.remove(draggedElement);
    }

    public void deregisterAll(Collection<?> items) {
        registeredPieces.removeAll(items);
    }

    /**
     * Removes the pointer's entry before dropping, and returns true even when no piece was dragged
     * under that pointer.
     */
    public boolean drop(int touchId, float x, float y, boolean puzzle) {
        DragPiece piece = draggedPieces.get(touchId);
        draggedPieces.remove(touchId);
        return drop(piece, x, y, puzzle, touchId);
    }

    /**
     * Cancels all interaction: dragged pieces drop where they are, converted back to scene
     * coordinates with the puzzle flag false, then pressed pieces get onActionUp at (0, 0) and
     * both maps are emptied.
     */
    public void dropDragElements() {
        for (int i = 0; i < draggedPieces.size(); i++) {
            DragPiece draggedElement = draggedPieces.valueAt(i);
            if (draggedElement != null) {
                FloatPoint position = draggedElement.getPosition();
                float[] coords = puzzleArea.convertLocalToSceneCoordinates(position.getX(), position.getY());
                drop(draggedElement, coords[0], coords[1], false, draggedPieces.keyAt(i));
            }
        }
        draggedPieces.clear();

        for (int i = 0; i < pressedPieces.size(); i++) {
            DragPiece draggedElement = pressedPieces.valueAt(i);
            if (draggedElement != null) {
                draggedElement.onActionUp(0, 0);
            }
        }
        pressedPieces.clear();
    }

    /**
     * A move into another zone ends the drag with the puzzle flag and returns false. Otherwise a
     * piece at (100, 50) grabbed at local (110, 60) has offset (10, 10), so a touch at local (150,
     * 90) places it at (140, 80).
     */
    protected boolean moveElement(int touchId, float proposedX, float proposedY) {
        DragPiece piece = draggedPieces.get(touchId);
        if (piece != null) {
            if (piece.canGoAnotherZone(proposedX, proposedY)) {
                drop(touchId, proposedX, proposedY, true);
                return false;
            } else {
                final float[] sceneCoords = puzzleArea.convertSceneToLocalCoordinates(proposedX, proposedY);

                FloatPoint newPosition = new FloatPoint(sceneCoords[0], sceneCoords[1])
                        .sub(grabOffsets.get(touchId));
                piece.updatePosition(newPosition);
                return piece.onMove(proposedX, proposedY);
            }
        }
        return false;
    }

    /**
     * Bounds are inclusive on all four edges and read from the game area on each call.
     */
    public boolean isInBoard(float x, float y) {
        GameScreen screen = boardController.getGameArea();
        float left = screen.getLeftGameArea();
        float top = screen.getTopGameArea();
        float width = screen.getWidthGameArea();
        float height = screen.getHeightGameArea();
        return x >= left && x <= left + width && y >= top && y <= top + height;
    }

    /**
     * SparseArray.indexOfValue compares by reference, so only the same piece object counts as
     * dragged.
     */
    public boolean isMoved(DragPiece draggedElement) {
        return draggedPieces.indexOfValue(draggedElement) >= 0;
    }

    public boolean onAreaTouched(TouchEvent event) {
        final boolean multiTouch = event.getMotionEvent().getPointerCount() > 1;
        final boolean allInBoard = isAllPointersInBoard(event);
        // Because of the short-circuit, boardController only sees the event when every pointer is
        // on the board or a drag is running.
        final boolean boardTransform = (allInBoard || isMoved())
                && boardController.onTouchEvent(event);
        // Board handling and multi-touch inside the board cancel any piece dragging
        if (!boardTransform && !(multiTouch && allInBoard)) {
            return onTouchEvent(event);
        } else {
            // Clears the pan so a later move does not shift the puzzle after a board gesture took
            // over.
            boardTouchPending = false;
            if (isMoved() || pressedPieces.size() > 0) {
                dropDragElements();
            }
            return true;
        }
    }

    public boolean onTouchEvent(TouchEvent event) {
        TouchEventUtilsKt.log(event);

        final float rawX = event.getX();
        final float rawY = event.getY();
        final int touchId = event.getPointerID();

        if (event.isActionDown()) {
            DragPiece target = null;
            // Among enabled pieces containing the touch and not already dragged, the strictly
            // highest priority wins; since register inserts at the front, ties go to the most
            // recently registered piece.
            for (DragPiece piece : registeredPieces) {
                if ((piece.isEnabledDragAndDrop() || piece.isEnabledLongHold())
                        && (target == null || target.getDragAndDropPriority() < piece.getDragAndDropPriority())) {
                    if (piece.contains(rawX, rawY) && !isMoved(piece)) {
                        target = piece;
                    }
                }
            }

            if (target != null) {
                target.onActionDown(rawX, rawY);
                pressedPieces.put(touchId, target);
                // Pieces without long hold start dragging on down with a big shadow; long-hold
                // pieces only go to the hold detector, which starts the drag later.
                if (!target.isEnabledLongHold()) {
                    if (target instanceof PieceGroup) {
                        PieceGroup group = (PieceGroup) target;
                        group.setShadowSize(PieceShadow.ShadowSize.BIG);
                    }
                    startDrag(target, event);
                    return true;
                } else {
                    holdDetector.onManagedTouchEvent(event);
                }
            } else {
                // A down on empty board starts a one-finger pan only while board control is
                // enabled; otherwise the event is not consumed.
                if (boardController.isEnabled()) {
                    if (isInBoard(rawX, rawY)) {
                        boardTouchPending = true;
                        lastTouchX = rawX;
                        lastTouchY = rawY;
                        return true;
                    }
                }
            }

        } else if (event.isActionMove()) {
            holdDetector.onManagedTouchEvent(event);
            if (draggedPieces.get(touchId) != null) {
                return moveByGameMode(touchId, rawX, rawY);
            } else if (boardTouchPending) {
                // Pans by the delta while keeping the current scale: last (100, 200) and now (110,
                // 195) shift the puzzle area by (10, -5); the last point advances only when
                // something moved.
                final float dx = rawX - lastTouchX;
                final float dy = rawY - lastTouchY;
                if (dx != 0 || dy != 0) {
                    final GameScreen area = boardController.getGameArea();
                    area.setConstrainedPuzzleTransform(puzzleArea.getScaleX(),
                            puzzleArea.getX() + dx,
                            puzzleArea.getY() + dy);
                    lastTouchX = rawX;
                    lastTouchY = rawY;
                }
                return true;
            }
        } else {
            // Any event that is neither down nor move ends the pan and the press for this pointer
            // before a possible drop with the puzzle flag false.
            boardTouchPending = false;
            holdDetector.onManagedTouchEvent(event);
            DragPiece piece = pressedPieces.get(touchId);
            if (piece != null) {
                piece.onActionUp(rawX, rawY);
            }
            pressedPieces.remove(touchId);
            if (draggedPieces.get(touchId) != null) {
                return drop(touchId, rawX, rawY, false);
            }
        }
        return false;
    }

    @Override
    public void onUpdate(float elapsedSeconds) {
        // Advances the hold timer; long holds are only detected while the engine keeps calling
        // this update handler.
        holdDetector.onUpdate(elapsedSeconds);
    }

    public void register(DragPiece draggedElement) {
        registeredPieces.add(0, draggedElement);
    }

    /**
     * Down and up filters are registered separately, so each scene passes only its kind of events
     * into onAreaTouched.
     */
    public void registerDown(Scene touchAreaHolder) {
        touchAreaHolder.registerTouchArea(downTouchArea);
    }

    public void registerUp(Scene touchAreaHolder) {
        touchAreaHolder.registerTouchArea(upTouchArea);
    }

    @Override
    public void reset() {
        holdDetector.reset();
    }

    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
    }

    /**
     * Must be set before any drag starts, since startDrag, moveElement and rotateElement convert
     * coordinates through it.
     */
    public void setPuzzleArea(Shape puzzleArea) {
        this.puzzleArea = puzzleArea;
    }

    public void startDrag(DragPiece piece, TouchEvent event) {
        startDrag(piece, event.getX(), event.getY(), event.getPointerID());
    }

    public boolean isMoved() {
        return draggedPieces.size() > 0;
    }

    /**
     * energy and maxDegree are forwarded as onDrop's x and y. Restores the small shadow on piece
     * groups, then notifies the piece and the drop listener; null is ignored and the result is
     * always true.
     */
    public boolean drop(DragPiece draggedElement, float energy, float maxDegree, boolean puzzle, int touchId) {
        if (draggedElement != null) {
            if (draggedElement instanceof PieceGroup) {
                PieceGroup group = (PieceGroup) draggedElement;
                group.setShadowSize(PieceShadow.ShadowSize.SMALL);
            }
            draggedElement.onDrop(energy, maxDegree, puzzle, touchId);
            if (dropListener != null) {
                dropListener.onPieceDrop();
            }
        }
        return true;
    }

    /**
     * ea and ex are the touch's scene x and y. A piece already dragged by another pointer is first
     * dropped from it, so it never follows two fingers; a piece that may already go to another
     * zone is dropped at once with the puzzle flag.
     */
    public void startDrag(DragPiece draggedElement, float ea, float ex, int touchId) {
        if (draggedElement.shouldBeDragged()) {
            if (isMoved(draggedElement)) {
                draggedPieces.removeAt(draggedPieces.indexOfValue(draggedElement));
                draggedElement.onDrop(ea, ex, false, touchId);
            }
            timber.log.Timber.d("startDrag %s", draggedElement);
            draggedPieces.put(touchId, draggedElement);
            draggedElement.onStartDrag(ea, ex);
            startPositions.put(touchId, draggedElement.getPosition());
            float[] coords = puzzleArea.convertSceneToLocalCoordinates(ea, ex);
            float x = coords[0];
            float y = coords[1];
            float dx = (x - draggedElement.getPosition().getX());
            float dy = (y - draggedElement.getPosition().getY());
            grabOffsets.put(touchId, new FloatPoint(dx, dy));

            float newAngle = computeAngle(draggedElement, x, y);
            startRotations.put(touchId, newAngle - draggedElement.getRotation());

            if (draggedElement.canGoAnotherZone(ea, ex)) {
                drop(touchId, ea, ex, true);
            }
        }
    }

    class EmptyHoldListener implements HoldDetector.IHoldDetectorListener {

        @Override
        public void onHold(HoldDetector detector, long timeHeld, int pointerId, float rawX, float rawY) {
        }

        @Override
        public void onHoldFinished(HoldDetector detector, long timeHeld, int pointerId, float rawX, float rawY) {
        }

        @Override
        public void onHoldStarted(HoldDetector detector, int pointerId, float rawX, float rawY) {
        }
    }

    private class HoldTimer extends ContinuousHoldDetector {
        public HoldTimer(HoldDetector.IHoldDetectorListener listener) {
            // The values go to ContinuousHoldDetector as minimum hold time in milliseconds,
            // maximum hold distance and seconds between updates.
            super(500L, 10000.0F, 0.1F, listener);
        }
    }

    /**
     * Geometry is delegated to the controller, and touches pass on only when the subclass filter
     * accepts the event.
     */
    private abstract class TouchAreaAdapter implements ITouchArea {

        @Override
        public boolean contains(float x, float y) {
            return DragController.this.contains(x, y);
        }

        @Override
        public float[] convertLocalToSceneCoordinates(float x, float y) {
            return DragController.this.convertLocalToSceneCoordinates(x, y);
        }

        @Override
        public float[] convertSceneToLocalCoordinates(float x, float y) {
            return DragController.this.convertSceneToLocalCoordinates(x, y);
        }

        @Override
        public boolean exclusiveTouch() {
            return false;
        }

        @Override
        public void interruptTouchesWithTouch(TouchEvent event) {
            dropDragElements();
        }

        @Override
        public boolean onAreaTouched(TouchEvent event, float x, float y) {
            return acceptsTouch(event) && DragController.this.onAreaTouched(event);
        }

        protected abstract boolean acceptsTouch(TouchEvent event);
    }

    private final class DownTouchFilter extends TouchAreaAdapter {

        @Override
        protected boolean acceptsTouch(TouchEvent event) {
            return event.isActionDown();
        }
    }

    private final class UpTouchFilter extends TouchAreaAdapter {

        @Override
        protected boolean acceptsTouch(TouchEvent event) {
            return !event.isActionDown();
        }
    }

    public interface DropListener {
        void onPieceDrop();
    }
}
