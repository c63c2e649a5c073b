/*
 * Keeps a set of puzzle tiles that move, rotate and count as finished together. Tiles sit in a
 * list for iteration and in a map keyed by row and column; addPiece and addPieces use that map to
 * link each tile with its right, bottom and bottom-right neighbours. Touch callbacks are passed on
 * to an optional PieceGroupListener, but onDrag and notifyMove call it with no null check, so a
 * listener must be set before a drag starts. A tap within 250 ms of drag start turns the group by
 * 90 degrees, at most once per 30 ms, and completion needs enough tiles, all at target, with
 * rotation 0.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PieceGroup implements BoardItem, VolumeControl {

    protected float rotation = 0;
    protected List<PuzzleTile> pieces = new LinkedList<>();
    /**
     * Lookup from "row,column" to tile, used only to find neighbours; removePiece changes the
     * list, not this map.
     */
    private HashMap<String, PuzzleTile> pieceMap = new HashMap<>();
    protected boolean moved;
    /**
     * Groups with more tiles than this may not start turning from rotation 0, though a group
     * already turned may keep turning back to 0.
     */
    private int maxCount = Integer.MAX_VALUE;
    /**
     * isComplete needs at least this many tiles; with the default of Integer.MAX_VALUE it stays
     * false until setCountLimit is called.
     */
    private int countLimit = Integer.MAX_VALUE;
    private float dragStartX;
    private float dragStartY;
    private float anchorX;
    private float anchorY;
    private long lastDragTime;
    private long lastRotateTime;
    protected PieceGroupListener listener;
    private boolean enabled = true;
    private float posX;
    private float posY;
    private int layer;

    /**
     * Returns true only when it really turns the group, and plays the rotate sound only then.
     */
    private boolean rotateIfAllowed() {
        long now = System.currentTimeMillis();
        if (getCount() > maxCount && rotation == 0) {
            return false;
        }
        if (now - lastRotateTime < 30) {
            return false;
        }
        lastRotateTime = now;
        // The rotation is truncated to an int and stepped modulo 360, so 270 becomes (270 + 90) %
        // 360 = 0 and the group returns to upright.
        int newRotation = ((int) rotation + 90) % 360;
        SoundManager.getInstance().play(SoundManager.SoundEffect.rotate);
        applyRotation(newRotation);
        return true;
    }

    /**
     * Turns a grid offset clockwise in screen terms by 0, 90, 180 or 270 degrees; for example 90
     * maps (1, 0) to (0, 1). Any other angle throws IllegalArgumentException.
     */
    private int[] rotateOffset(int dx, int dy, int times) {
        switch (times) {
            case 0:
                return new int[]{dx, dy};
            case 90:
                return new int[]{-dy, dx};
            case 180:
                return new int[]{-dx, -dy};
            case 270:
                return new int[]{dy, -dx};
        }
        throw new IllegalArgumentException();
    }

    public int getCount() {
        return pieces.size();
    }

    public boolean allPiecesFixed() {
        for (PuzzleTile piece : pieces) {
            if (!piece.isAtTarget()) {
                return false;
            }
        }

        return true;
    }

    /**
     * All three checks must hold; a group with every tile at target is still unfinished while
     * turned.
     */
    public boolean isComplete() {
        return pieces.size() >= countLimit && allPiecesFixed() && rotation == 0;
    }

    @Override
    public void onStartDrag(float x, float y) {
        // Tiles are redrawn and the drag time stamped before the listener runs, so
        // isRecentlyDragged measures from this call.
        refreshPieces();
        lastDragTime = System.currentTimeMillis();
        dragStartX = x;
        dragStartY = y;
        Logger5.d("onStartDragGroup=%s", this);
        if (listener != null) {
            listener.onStartDrag(this, x, y);
        }
    }

    @Override
    public void onDrag(float x, float y) {
        // No null check here, unlike the other callbacks, so a drag without a listener throws
        // NullPointerException.
        listener.onDrag(this, x, y);
    }

    @Override
    public void onTouchUp(float x, float y, boolean tap, int count) {
        // Clearing moved makes canDrag depend on isComplete again after each touch ends.
        moved = false;
        selectPieceAt(x, y);
        if (listener != null) {
            listener.onTouchUp(this, x, y, tap, count);
        }
    }

    private boolean tryRotate() {
        return rotateIfAllowed();
    }

    /**
     * Short-circuits: rotation is tried only within 250 ms of the last drag start, and the result
     * is true only if the group actually turned.
     */
    public boolean isRecentlyDragged() {
        long now = System.currentTimeMillis();
        return now - lastDragTime < 250 && tryRotate();
    }

    public void setLayer(int layer) {
        this.layer = layer;
        for (PuzzleTile piece : pieces) {
            // Each tile gets the layer number through setSelection.
            piece.setSelection(layer);
        }
    }

    /**
     * Stores the angle and passes it to every tile, but redraws nothing; the callers below follow
     * it with either drawTile or drawLabel.
     */
    public void applyRotation(float newRotation) {
        rotation = newRotation;
        for (PuzzleTile piece : pieces) {
            piece.setOffset(newRotation);
        }
    }

    @Override
    public void setRotationAndRefresh(float newRotation) {
        applyRotation(newRotation);
        refreshPieces();
    }

    public void refreshPieces() {
        for (PuzzleTile piece : pieces) {
            piece.drawTile();
        }
    }

    public void updatePieces() {
        for (PuzzleTile piece : pieces) {
            piece.drawLabel();
        }
    }

    public void setRotationAndUpdate(float newRotation) {
        applyRotation(newRotation);
        updatePieces();
    }

    @Override
    public String toString() {
        return pieces.toString();
    }

    /**
     * Needs at least one tile reporting isFree, so an empty group is never finished here.
     */
    public boolean isFinishedGroup() {
        boolean hasFreePiece = false;
        for (PuzzleTile piece : pieces) {
            if (piece.isFree()) {
                hasFreePiece = true;
                break;
            }
        }

        return hasFreePiece && allPiecesFixed() && rotation == 0;
    }

    public void addPiece(PuzzleTile piece) {
        // The group is set and the listener told before the map and links are updated.
        piece.setGroup(this);
        pieces.add(piece);
        if (listener != null) {
            listener.onPieceAdded(this, piece);
        }
        // The key is the row digits, a comma, then the column digits, so row 2, column 3 gives "2,3".
        // The first piece stored under a key keeps it.
        String key = "" + piece.getRow() + "," + piece.getColumn();
        if (!pieceMap.containsKey(key)) {
            pieceMap.put(key, piece);
        }
        linkNeighbors(piece);
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public void setListener(PieceGroupListener listener) {
        this.listener = listener;
    }

    /**
     * Links both ways: the new tile becomes first of its left neighbour, second of the one above
     * and third of the one above-left, and takes its own right, bottom and bottom-right tiles. For
     * a tile at (2,3) these are (2,2), (1,3), (1,2) and (2,4), (3,3), (3,4). Only tiles already in
     * pieceMap are found.
     */
    public void linkNeighbors(PuzzleTile piece) {
        int row = piece.getRow();
        int column = piece.getColumn();
        PuzzleTile top = pieceMap.get("" + (row - 1) + "," + (column));
        PuzzleTile left = pieceMap.get("" + (row) + "," + (column - 1));
        PuzzleTile topLeft = pieceMap.get("" + (row - 1) + "," + (column - 1));
        if (left != null) {
            left.setFirst(piece);
        }
        if (top != null) {
            top.setSecond(piece);
        }
        if (topLeft != null) {
            topLeft.setThird(piece);
        }
        PuzzleTile bottom = pieceMap.get("" + (row + 1) + "," + (column));
        PuzzleTile right = pieceMap.get("" + (row) + "," + (column + 1));
        PuzzleTile bottomRight = pieceMap.get("" + (row + 1) + "," + (column + 1));
        if (right != null) {
            piece.setFirst(right);
        }
        if (bottom != null) {
            piece.setSecond(bottom);
        }
        if (bottomRight != null) {
            piece.setThird(bottomRight);
        }
    }

    public void removePiece(PuzzleTile bottomLeft) {
        pieces.remove(bottomLeft);
    }

    public void setMaxCount(int count) {
        maxCount = count;
    }

    /**
     * Only the anchor changes; the stored position and the drawing stay as they were.
     */
    public void setAnchor(ElementBounds elementBounds) {
        float x = elementBounds.getX();
        float y = elementBounds.getY();
        anchorX = x;
        anchorY = y;
    }

    /**
     * The first tile under the point sets the anchor to its centre and the position to its
     * computeOffset result, then labels are redrawn; a point over no tile changes nothing.
     */
    protected void selectPieceAt(float x, float y) {
        PuzzleTile piece = findPieceAt(x, y);
        if (piece != null) {
            float[] offset = piece.computeOffset();
            anchorX = piece.getCenterX();
            anchorY = piece.getCenterY();
            setPositionAndUpdate(offset[0], offset[1]);
        }
    }

    public void setPositionAndUpdate(float x, float y) {
        setPosition(x, y);
        updatePieces();
    }

    public void setPositionAndRefresh(float x, float y) {
        setPosition(x, y);
        refreshPieces();
    }

    public void setPosition(float x, float y) {
        setPosX(x);
        setPosY(y);
    }

    @Override
    public void setPositionFrom(ElementBounds anchor) {
        // Unlike setAnchor, this moves the position and redraws the tiles.
        setPositionAndRefresh(anchor.getX(), anchor.getY());
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    @Override
    public boolean isComplete2() {
        return isComplete();
    }

    protected float getDragStartX() {
        return dragStartX;
    }

    protected float getDragStartY() {
        return dragStartY;
    }

    public boolean hasMultiplePieces() {
        return getCount() > 1;
    }

    @Override
    public void markMoved() {
        moved = true;
    }

    public void setPosX(float x) {
        this.posX = x;
    }

    public void setPosY(float y) {
        this.posY = y;
    }

    @Override
    public boolean containsPoint(float x, float y) {
        for (PuzzleTile piece : pieces) {
            if (piece.contains(x, y)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onTouchDown(float x, float y) {
        if (listener != null) {
            return listener.onTouchDown(this, x, y);
        }
        return true;
    }

    @Override
    public boolean onLongPress(float x, float y) {
        PieceGroupListener l = listener;
        return l != null && l.onLongPress(this, x, y);
    }

    @Override
    public boolean canMove() {
        if (listener != null) {
            return listener.canMove(this);
        }
        return true;
    }

    @Override
    public boolean canDrag() {
        // A disabled group never drags; a complete one drags only after markMoved, until the next
        // touch up clears moved.
        return enabled && (moved || !isComplete());
    }

    @Override
    public float getRotation() {
        return rotation;
    }

    public PuzzleTile findPieceAt(float x, float y) {
        // Tiles are checked in list order, so where tiles overlap the earliest added wins.
        for (PuzzleTile piece : pieces) {
            if (piece.contains(x, y)) {
                return piece;
            }
        }

        return null;
    }

    public ElementBounds getAnchor() {
        // A new ElementBounds is built on each call, so changing it leaves the group's anchor
        // alone.
        return new ElementBounds(anchorX, anchorY);
    }

    public void setCountLimit(int count) {
        countLimit = count;
    }

    public float getX() {
        return posX;
    }

    public float getY() {
        return posY;
    }

    @Override
    public int getLayer() {
        return layer;
    }

    public PuzzleTile getPiece(int index) {
        return pieces.get(index);
    }

    public List<PuzzleTile> copyPieces() {
        // Shallow copy: the list can be changed freely, the tiles inside are shared.
        return new LinkedList<>(pieces);
    }

    public boolean isSingle() {
        return getCount() == 1;
    }

    public void initFromPiece(PuzzleTile tile) {
        float x = tile.getCenterX();
        float y = tile.getCenterY();
        anchorX = x;
        anchorY = y;
        rotation = tile.getOffset();
        // Layer is set to -1 and rotation taken from the tile's own offset before the tile is
        // added.
        layer = -1;
        addPiece(tile);
    }

    @Override
    public ElementBounds getPosition() {
        return new ElementBounds(getX(), getY());
    }

    @Override
    public void setVolume(float value) {
    }

    /**
     * Unlike addPiece, no listener is told about the new tiles.
     */
    public void addPieces(Collection<PuzzleTile> pieces) {
        for (PuzzleTile piece : pieces) {
            String key = "" + piece.getRow() + "," + piece.getColumn();
            if (!pieceMap.containsKey(key)) {
                pieceMap.put(key, piece);
            }
        }
        // The copy is taken before addAll, so it holds either the incoming tiles or the group's
        // old tiles, whichever side is smaller; with equal sizes it is the old tiles.
        Collection<PuzzleTile> items = new ArrayList<>(pieces.size() < this.pieces.size() ? pieces : this.pieces);
        this.pieces.addAll(pieces);

        for (PuzzleTile piece : pieces) {
            piece.setGroup(this);
        }

        // Because linkNeighbors links in both directions and the map already holds both sets,
        // linking only the smaller side joins it to the larger. A group of 5 gaining 2 links the 2
        // new tiles; a group of 2 gaining 5 links its 2 old ones.
        for (PuzzleTile piece : items) {
            linkNeighbors(piece);
        }
    }

    // The first linked pair of pieces decides: their grid offset, turned by the group
    // rotation, has to match the offset of their target positions.
    public boolean isSameShape(PieceGroup group2) {
        // Groups turned to different angles never match, whatever their tiles.
        if (Float.compare(rotation, group2.rotation) != 0) {
            return false;
        }

        for (PuzzleTile piece1 : pieces) {
            for (PuzzleTile piece2 : group2.pieces) {
                if (piece1.isLinkedWith(piece2)) {
                    int dx = piece1.getColumn() - piece2.getColumn();
                    int dy = piece1.getRow() - piece2.getRow();
                    int[] rotateOffset = rotateOffset(dx, dy, (int) rotation);

                    // With rotation 90 and a grid offset of one column (1, 0), the turned offset
                    // is (0, 1), so the target tiles must lie in the same column and one row
                    // apart. With no linked pair at all the result is false.
                    int dx1 = piece1.getTargetColumn() - piece2.getTargetColumn();
                    int dy1 = piece1.getTargetRow() - piece2.getTargetRow();

                    if (dx1 != rotateOffset[0] || dy1 != rotateOffset[1]) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void applyStyle(ItemSize.SizeType size) {
        for (PuzzleTile piece : pieces) {
            // Each tile receives the size through bindListener.
            piece.bindListener(size);
        }
    }

    @Override
    public void notifyMove(float x, float y) {
        // Like onDrag, this requires a listener to be set.
        listener.onMove(this, x, y);
    }
}
