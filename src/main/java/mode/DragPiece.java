package mode;

import com.rentania.mpuzzle.android.game.data.FloatPoint;

/**
 * An element that can be dragged and dropped by a {@link DragController}.
 */
public interface DragPiece {
    /**
     * Called when a touch goes down on this DragPiece.
     *
     * @param x horizontal scene coordinate of the touch
     * @param y vertical scene coordinate of the touch
     */
    void onActionDown(float x, float y);

    /**
     * Called when the touch that went down on this DragPiece is released or interrupted.
     *
     * @param x horizontal scene coordinate of the touch
     * @param y vertical scene coordinate of the touch
     */
    void onActionUp(float x, float y);

    /**
     * Called when this DragPiece is released after being dragged.
     *
     * @param x      horizontal scene coordinate of the drop
     * @param y      vertical scene coordinate of the drop
     * @param puzzle whether the drop was triggered by {@link #canGoAnotherZone(float, float)}
     * @param touchId ID of the touch event that ended this action
     */
    void onDrop(float x, float y, boolean puzzle, int touchId);

    /**
     * Called when a drag starts on this object.
     *
     * @param x horizontal scene coordinate of the touch
     * @param y vertical scene coordinate of the touch
     */
    void onStartDrag(float x, float y);

    /**
     * Moves the object to the new location indicated.
     *
     * @param position the new position of the DragPiece
     */
    void updatePosition(FloatPoint position);

    /**
     * Identifies the priority of this DragPiece when referenced in the event of overlapping
     * coordinates, prioritizing those with higher values.
     *
     * @return priority of this DragPiece
     */
    int getDragAndDropPriority();

    /**
     * Identifies whether this element can be dragged right after a touch goes down on it.
     *
     * @return whether this element can be dragged or not
     */
    boolean isEnabledDragAndDrop();

    /**
     * Identifies whether this element starts being dragged only after a long hold.
     *
     * @return whether this element can be long tapped (and dragged) or not
     */
    boolean isEnabledLongHold();

    /**
     * Called when a long hold on this element is detected, right before dragging starts.
     */
    void onLongHoldStart();

    /**
     * Called after this DragPiece has been moved by a drag.
     *
     * @param x new horizontal coordinate
     * @param y new vertical coordinate
     * @return whether the touch event was handled
     */
    boolean onMove(float x, float y);

    /**
     * Identifies whether this DragPiece can start being dragged now.
     *
     * @return whether or not the shape in its current state can be dragged
     */
    boolean shouldBeDragged();

    /**
     * Identifies whether this DragPiece, at the given coordinates, should leave its current zone.
     * In that case it is dropped with the puzzle flag set.
     *
     * @param x horizontal scene coordinate
     * @param y vertical scene coordinate
     * @return whether or not this DragPiece moves to another zone
     */
    boolean canGoAnotherZone(float x, float y);

    /**
     * Identifies whether the specified coordinate pair falls within the area of this DragPiece.
     *
     * @param x horizontal scene coordinate
     * @param y vertical scene coordinate
     * @return whether or not the given coordinate pair falls within the area of this DragPiece
     */
    boolean contains(float x, float y);

    /**
     * Identifies the position of this DragPiece in the local coordinates of the puzzle area.
     *
     * @return position of this DragPiece
     */
    FloatPoint getPosition();

    /**
     * Identifies the angle at which this DragPiece is currently rotated.
     *
     * @return angle of this DragPiece in degrees
     */
    float getRotation();

    /**
     * Indicates that this drag piece should be updated with the given angle in degrees that it should
     * now keep track of.
     *
     * @param rotation angle to be used for rotating this drag piece
     */
    void updateRotation(float rotation);
}
