/*
 * Models one board piece placed from a CutoutItem2 layout. The constructor mirrors the layout
 * position when the Flip direction says so, then snaps the piece's center to a grid cell and
 * stores that cell's center. Screen position is derived through the PieceGroup's position, pivot
 * and rotation in computeOffset, so setGroup must run before toBoardCoords, toScreenCoords,
 * getScreenX/Y or either draw method. The neighbor setters and setView trigger refreshInteractive,
 * which pushes the interactive flag to the attached TileAnimator. Target cell, lock id, offset and
 * order are plain state that other code sets and reads.
 */
package com.jaldavo.sdk.internal;

import android.graphics.RectF;

import androidx.annotation.Nullable;

import kotlin.collections.ArraysKt;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.opengl.texture.ITexture;

public class PuzzleTile implements ITouchArea, Comparable<PuzzleTile> {
    /**
     * A nonzero value means the piece is in motion; isMoving and isSettled read only this field
     * for that.
     */
    private float offset;

    /**
     * Stays null until setGroup; computeOffset and both draw methods dereference it without a
     * check.
     */
    @Nullable
    private PieceGroup group;
    /**
     * Stays null until setView. The setters that forward to the view skip the call while it is
     * null, but drawTile and drawLabel do not.
     */
    @Nullable
    private TileAnimator view;

    /**
     * Example with a horizontal flip: canvasWidth 1000, layout x 100 and width 200 give originX =
     * 1000 - 100 - 200 = 700. With cellWidth 250, the center at 800 falls in column (int)(800 /
     * 250) = 3, so centerX = 125 + 3 * 250 = 875.
     */
    protected PuzzleTile(int number, CutoutItem2 layout, float canvasWidth, float canvasHeight,
                      float cellWidth, float cellHeight, Flip direction, boolean fixed,
                      int[] linkedNumbers, Toggleable scheduler) {
        this.number = number;
        this.layout = layout;
        this.direction = direction;
        this.fixed = fixed;
        this.linkedNumbers = linkedNumbers;

        // A horizontal flip mirrors the box across the canvas width, so it spans canvasWidth - x -
        // width to canvasWidth - x. The vertical branch below does the same for the height.
        if (direction.isHorizontal()) {
            originX = (int) (canvasWidth - layout.getPosition().getX() - layout.getWidth());
        } else {
            originX = (int) layout.getPosition().getX();
        }

        if (direction.isVertical()) {
            originY = (int) (canvasHeight - layout.getPosition().getY() - layout.getHeight());
        } else {
            originY = (int) layout.getPosition().getY();
        }

        // The cell is chosen by the piece's center, not its corner. The int cast drops the
        // fraction, so a center exactly on a cell boundary, such as 750 / 250 = 3, lands in the
        // higher cell.
        column = (int) ((originX + layout.getWidth() / 2F) / cellWidth);
        row = (int) ((originY + layout.getHeight() / 2F) / cellHeight);

        // These are the middle of the chosen cell, not of the layout box, so getBounds and
        // computeOffset measure from the cell center.
        centerX = cellWidth / 2F + column * cellWidth;
        centerY = cellHeight / 2F + row * cellHeight;

        this.scheduler = scheduler;
    }

    //region Private
    private Toggleable scheduler;

    private int number;

    private Flip direction;
    private boolean fixed;
    private CutoutItem2 layout;

    private final float centerX, centerY;
    private float originX, originY;

    private int order;

    private int[] linkedNumbers;

    private ITexture outPort, inPort;

    private Neighbors neighbors = new Neighbors();

    private final int column, row;
    /**
     * -1 marks a target that has not been assigned; isAtTarget compares against these values as
     * they stand.
     */
    private int targetColumn = -1, targetRow = -1;

    /**
     * isLocked treats only -1 as unlocked. The field starts at 0, so a new tile reports locked
     * until setLockId(-1) is called.
     */
    private int lockId;
    //endregion

    //region ITouchArea

    @Override
    public float[] toBoardCoords(float screenX, float screenY) {
        // Subtracts the tile's screen position, which computeOffset recalculates from the group on
        // each call; toScreenCoords below adds the same amounts back.
        return new float[]{screenX - getScreenX(), screenY - getScreenY()};
    }

    @Override
    public float[] toScreenCoords(float boardX, float boardY) {
        return new float[]{boardX + getScreenX(), boardY + getScreenY()};
    }

    /**
     * isActive and canPlace return false unconditionally, and setTarget ignores its event.
     */
    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void setTarget(TouchEvent eventInfo) {
    }


    public void setTargetRow(int row) {
        this.targetRow = row;
    }

    @Override
    public boolean canPlace(TouchEvent eventInfo, float boardWidth, float boardHeight) {
        return false;
    }

    @Override
    public boolean contains(float screenX, float screenY) {
        if (getView() == null) {
            return false;
        }
        // Hit testing runs in the view's local space against getBounds, which is centered on the
        // cell center; a tile with no view is never hit.
        float[] local = getView().toLocalCoords(screenX, screenY);
        RectF bounds = getBounds();

        return MathUtils2.isBetween(bounds.left, bounds.right, local[0]) && MathUtils2.isBetween(bounds.top, bounds.bottom, local[1]);
    }
    //endregion

    //region API

    public int getNumber() {
        return number;
    }

    public int getRow() {
        return row;
    }

    public int getTargetRow() {
        return targetRow;
    }

    public int getColumn() {
        return column;
    }

    public int getTargetColumn() {
        return targetColumn;
    }

    public float getOffset() {
        return offset;
    }

    public int getOrder() {
        return order;
    }

    public int getLockId() {
        return lockId;
    }

    public float getScreenX() {
        // Each of these getters computes the full rotated offset, so reading both X and Y costs
        // two computeOffset calls.
        return computeOffset()[0];
    }

    public float getScreenY() {
        return computeOffset()[1];
    }

    public ITexture getInPort() {
        return inPort;
    }

    public ITexture getOutPort() {
        return outPort;
    }

    public int[] getLinkedNumbers() {
        return linkedNumbers;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    @Nullable
    public TileAnimator getView() {
        return view;
    }

    @Nullable
    public PieceGroup getGroup() {
        return group;
    }

    public CutoutItem2 getLayout() {
        return layout;
    }

    public RectF getBounds() {
        // Example: originX 700, width 200 and centerX 875 give left -175 and right 25, which is
        // the box relative to the cell center.
        return new RectF(originX - centerX, originY - centerY, originX + layout.getWidth() - centerX, originY + layout.getHeight() - centerY);
    }

    /**
     * Settled requires both the target cell and a zero offset.
     */
    public boolean isSettled() {
        return isAtTarget() && !isMoving();
    }

    public boolean isMoving() {
        return offset != 0;
    }

    public boolean isAtTarget() {
        return column == targetColumn && row == targetRow;
    }

    public boolean isFree() {
        return layout.isFree();
    }

    public boolean isLocked() {
        return lockId != -1;
    }

    public boolean isHorizontal() {
        return direction.isHorizontal();
    }

    public boolean isVertical() {
        return direction.isVertical();
    }

    //endregion

    public void setOrder(int order) {
        this.order = order;
    }

    public void bindListener(ItemSize.SizeType size) {
        if (view != null) {
            view.setSizeType(size);
        }
    }

    public void setInteractive(boolean enabled) {
        if (view != null) {
            view.setInteractive(enabled);
        }
    }

    public void setSelection(int selection) {
        LayerSource layer = getView();
        if (layer != null) {
            layer.setSelection(selection);
        }
    }

    // Interactive only while enabled, and then if fixed or still missing a neighbor.
    public void refreshInteractive() {
        boolean interactive = false;
        if (scheduler.isEnabled()) {
            if (fixed || (neighbors.second == null || neighbors.first == null || neighbors.third == null)) {
                interactive = true;
            }
        }
        setInteractive(interactive);
    }

    /**
     * Requires both a view and a group; if either is null this throws NullPointerException.
     */
    public void drawTile() {
        getView().moveTo(getScreenX(), getScreenY(), getGroup().getRotation());
    }

    @Override
    public int compareTo(PuzzleTile boardCutout) {
        // Sorts by ascending order, and tiles with equal order compare as 0.
        return this.order - boardCutout.order;
    }

    /**
     * Has the same non-null requirements as drawTile, and also hands the group's x and y to
     * moveWithPivot.
     */
    public void drawLabel() {
        getView().moveWithPivot(getScreenX(), getScreenY(), getGroup().getRotation(), getGroup().getX(), getGroup().getY());
    }

    public void notifyGroup() {
        // Removes this tile from its current group but leaves the group field set, so setGroup
        // overwrites it afterwards.
        if (group != null) {
            group.removePiece(this);
        }
    }

    public void setGroup(PieceGroup group) {
        // Leaves the old group first; nothing here is called on the new group.
        notifyGroup();
        this.group = group;
    }

    // Tile center relative to the group, rotated around the group's position.
    public float[] computeOffset() {
        float boardX = getGroup().getX();
        float boardY = getGroup().getY();

        // Example: centerX 875, pivotX 800 and group x 400 give an unrotated x of 475, which
        // RotationUtils then rotates by the group's rotation about the group position.
        return RotationUtils.rotatePoint(new float[]{getCenterX() - getGroup().getPivotX() + boardX, getCenterY() - getGroup().getPivotY() + boardY},
                getGroup().getRotation(), boardX, boardY);
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }


    public void setView(TileAnimator view) {
        this.view = view;

        // Re-evaluates interactivity at once so the new view receives the current flag.
        refreshInteractive();
    }

    public void setFirst(PuzzleTile firstNeighbor) {
        // A null neighbor is ignored, so these setters never clear a slot once it is filled.
        if (firstNeighbor != null) {
            neighbors.first = firstNeighbor;

            refreshInteractive();
        }
    }

    public void setSecond(PuzzleTile secondNeighbor) {
        if (secondNeighbor != null) {
            neighbors.second = secondNeighbor;

            refreshInteractive();
        }
    }

    public boolean isLinkedWith(PuzzleTile cutout) {
        // Checks membership of the other tile's number in this tile's list only; the link is not
        // checked in the other direction.
        return ArraysKt.contains(linkedNumbers, cutout.getNumber());
    }

    public void setThird(PuzzleTile thirdNeighbor) {
        if (thirdNeighbor != null) {
            neighbors.third = thirdNeighbor;

            refreshInteractive();
        }
    }

    public void setInPort(ITexture inPort) {
        this.inPort = inPort;
    }

    public void setOutPort(ITexture outPort) {
        this.outPort = outPort;
    }

    public void setTargetColumn(int targetColumn) {
        this.targetColumn = targetColumn;
    }

    public void setLockId(int lockId) {
        this.lockId = lockId;
    }

    @Override
    public String toString() {
        return "<" + row + "," + column + ">";
    }

    /**
     * Three neighbor slots. refreshInteractive treats any empty slot as a reason to stay
     * interactive.
     */
    static class Neighbors {
        public PuzzleTile first = null, second = null, third = null;
    }
}
