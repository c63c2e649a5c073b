/*
 * Keeps a group of puzzle pieces that move, rotate and are dragged as one unit. It takes
 * drag-and-drop callbacks and passes most of them to an optional PieceDragListener. Pieces are
 * held both in a list and in a map keyed by their solved row and column, which attachPiece and
 * attachPieces use to link each piece with its right, bottom and bottom-right neighbours. Rotation
 * and z are stored on the group and pushed to every piece, and views are then refreshed either at
 * once or with animation. A quick tap after a drag start turns the group a quarter turn, and merge
 * checks compare grid offsets under the shared rotation.
 */
package app.game.board;

import app.game.sprite.PieceShadow;

import com.rentania.mpuzzle.android.SoundManager;
import com.rentania.mpuzzle.android.game.data.FloatPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import timber.log.Timber;
import mode.DragPiece;

public class PieceGroup implements DragPiece, IUpdateHandler {

    /**
     * Centre coordinates taken from a piece's image position by initFromPiece and moveToPieceAt,
     * or set through setCenter.
     */
    private float imageX;
    private float imageY;
    private float x;
    private float y;
    protected PieceDragListener listener;
    protected List<Piece> pieces = new LinkedList<Piece>();
    /**
     * Degrees. rotateStep keeps it at 0, 90, 180 or 270, but setRotation and rotateTo accept any
     * value.
     */
    protected float rotation = 0.0f;
    /**
     * True from onLongHoldStart until the next onDrop; it lets a settled group be dragged.
     */
    protected boolean longHoldActive;
    /**
     * Set in onStartDrag and cleared to zero by resetTime; performClick measures its 250 ms window
     * from here.
     */
    private long dragStartTime;
    /**
     * Limits rotateStep to one quarter turn per 30 ms.
     */
    private long lastRotateTime;
    private float dragX;
    private float dragY;
    /**
     * Drag-and-drop priority. initFromPiece sets it to -1 without touching the pieces, while setZ
     * pushes it to every piece.
     */
    private int z;
    /**
     * A group with more pieces than this cannot start rotating from 0 degrees; the default
     * MAX_VALUE never blocks.
     */
    private int maxCountForRotate = Integer.MAX_VALUE;

    private boolean dragEnabled = true;
    /**
     * Once the group has at least this many pieces and is unrotated and in place, plain dragging
     * stops and a long hold is needed.
     */
    private int maxCountToDisableDragging = Integer.MAX_VALUE;

    // key is "row_column"
    private HashMap<String, Piece> piecesByPosition = new HashMap<>();

    private boolean tryRotate() {
        return rotateStep();
    }

    /**
     * Adds 90 degrees modulo 360, plays the rotate sound and applies the result to every piece.
     * Example: 270 becomes (270 + 90) % 360 = 0. It returns false with nothing changed when the 30
     * ms throttle applies, or when the group is over the size limit and still at 0.
     */
    private boolean rotateStep() {
        long currentTime = System.currentTimeMillis();

        // A group that is already rotated may keep turning even when oversized, so it can get back
        // to 0.
        if (getCountPieces() > maxCountForRotate && rotation == 0)
            return false;

        if (currentTime - lastRotateTime < 30)
            return false;
        lastRotateTime = currentTime;
        int res = ((int) rotation + 90) % 360;
        SoundManager.getInstance().play(SoundManager.SoundType.rotate);
        setRotation(res);
        return true;
    }

    /**
     * Turns a solved-grid offset by a multiple of a quarter turn. Example: dx 1, dy 0 at 90 gives
     * (0, 1), so the right-hand neighbour sits one row further. Any other angle throws, so
     * rotation must be exactly 0, 90, 180 or 270 when isCanMerge reaches this call.
     */
    private int[] rotateOffset(int dx, int dy, int rotation) {
        switch (rotation) {
            case 0:
                return new int[]{dx, dy};
            case 90:
                return new int[]{-dy, dx};
            case 180:
                return new int[]{-dx, -dy};
            case 270:
                return new int[]{dy, -dx};
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Sets the parent, adds the piece and notifies the listener. The grid key is registered only
     * if it is free, so the first piece at a position keeps the slot. The piece is then linked to
     * neighbours already in the map.
     */
    public void attachPiece(Piece p) {
        p.setParent(this);
        pieces.add(p);
        if (listener != null)
            listener.onAddPiece(this, p);
        String key = "" + p.getRow() + "_" + p.getColumn();
        if (!piecesByPosition.containsKey(key))
            piecesByPosition.put(key, p);
        checkShadowVisibleForPiece(p);
    }

    /**
     * Registers every incoming key first, so neighbour lookups see both sides. Only the smaller
     * side is then rescanned, since checkShadowVisibleForPiece links a piece in both directions.
     * On equal sizes the existing pieces are rescanned. The copy is taken before addAll, so a scan
     * of the existing pieces leaves out the new ones. No listener is notified here.
     */
    public void attachPieces(Collection<Piece> sourcePieces) {

        for (Piece p : sourcePieces) {
            String key = "" + p.getRow() + "_" + p.getColumn();
            if (!piecesByPosition.containsKey(key))
                piecesByPosition.put(key, p);
        }
        Collection<Piece> tmpPieces = null;
        if (sourcePieces.size() < pieces.size()) {
            tmpPieces = sourcePieces;
        } else {
            tmpPieces = pieces;
        }
        Collection<Piece> tmpCollection = new ArrayList<>(tmpPieces);
        pieces.addAll(sourcePieces);

        for (Piece p : sourcePieces)
            p.setParent(this);
        for (Piece p : tmpCollection) {
            checkShadowVisibleForPiece(p);
        }

    }


    protected float getDragX() {
        return dragX;
    }

    protected float getDragY() {
        return dragY;
    }

    /**
     * With no listener the group never moves to another zone.
     */
    @Override
    public boolean canGoAnotherZone(float x, float y) {
        if (listener != null)
            return listener.canHandlePiece(this, x, y);
        return false;
    }

    /**
     * Looks up neighbours by solved position. Example: p at 2_3 becomes the right connection of
     * 2_2, the bottom connection of 1_3 and the bottom-right connection of 1_2. It also takes 2_4,
     * 3_3 and 3_4 as its own right, bottom and bottom-right connections. Absent keys are skipped.
     */
    public void checkShadowVisibleForPiece(final Piece p) {
        int row = p.getRow();
        int column = p.getColumn();

        Piece topPiece = this.piecesByPosition.get("" + (row - 1) + "_" + column);
        Piece leftPiece = this.piecesByPosition.get("" + row + "_" + (column - 1));
        Piece topLeftPiece = this.piecesByPosition.get("" + (row - 1) + "_" + (column - 1));

        if (leftPiece != null)
            leftPiece.setRightConnect(p);

        if (topPiece != null)
            topPiece.setBottomConnect(p);

        if (topLeftPiece != null)
            topLeftPiece.setRightBottomConnect(p);

        Piece bottomPiece = this.piecesByPosition.get("" + (row + 1) + "_" + column);
        Piece rightPiece = this.piecesByPosition.get("" + row + "_" + (column + 1));
        Piece bottomRightPiece = this.piecesByPosition.get("" + (row + 1) + "_" + (column + 1));

        if (rightPiece != null)
            p.setRightConnect(rightPiece);

        if (bottomPiece != null)
            p.setBottomConnect(bottomPiece);

        if (bottomRightPiece != null)
            p.setRightBottomConnect(bottomRightPiece);
    }

    /**
     * An empty group contains no point.
     */
    @Override
    public boolean contains(float x, float y) {
        for (Piece piece : pieces) {
            if (piece.contains(x, y))
                return true;
        }
        return false;
    }

    /**
     * Snaps the group to the position of the first piece under the point, adopts that piece's
     * image coordinates as the centre, and animates. A point over no piece changes nothing.
     */
    protected void moveToPieceAt(float x, float y) {
        Piece piece = findPiece(x, y);
        if (piece != null) {
            float[] pos = piece.getPosition();
            imageX = piece.getImageX();
            imageY = piece.getImageY();
            moveTo(pos[0], pos[1]);
        }
    }

    /**
     * The map entry is removed only if this piece owns it, so another piece sharing the key keeps
     * its slot. Neighbour connections are left as they are.
     */
    public void detachPiece(Piece p) {
        pieces.remove(p);
        String key = "" + p.getRow() + "_" + p.getColumn();
        if (piecesByPosition.get(key) == p)
            piecesByPosition.remove(key);
    }

    public Piece findPiece(float x, float y) {
        for (Piece piece : pieces) {
            if (piece.contains(x, y))
                return piece;
        }
        return null;
    }

    public FloatPoint getCenter() {
        return new FloatPoint(imageX, imageY);
    }

    public int getCountPieces() {
        return pieces.size();
    }

    @Override
    public int getDragAndDropPriority() {
        return z;
    }

    public float getImageX() {
        return imageX;
    }

    public float getImageY() {
        return imageY;
    }

    public PieceDragListener getListener() {
        return listener;
    }

    public int getMaxCountForRotate() {
        return maxCountForRotate;
    }

    public Piece getPiece(int index) {
        return pieces.get(index);
    }

    /**
     * Returns a new list, so changes to it do not alter the group, though the Piece objects are
     * shared.
     */
    public List<Piece> getPieces() {
        return new LinkedList<>(pieces);
    }

    @Override
    public FloatPoint getPosition() {
        return new FloatPoint(getX(), getY());
    }

    @Override
    public float getRotation() {
        return rotation;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void initFromPiece(Piece p) {
        imageX = p.getImageX();
        imageY = p.getImageY();
        rotation = p.getRotation();
        z = -1;
        attachPiece(p);
    }

    /**
     * Stays false under the default MAX_VALUE threshold.
     */
    public boolean isBigEnoughInRightPlace() {
        boolean bigEnough = pieces.size() >= maxCountToDisableDragging;
        boolean wrongRotation = rotation != 0;
        return bigEnough && isInRightPlace() && !wrongRotation;
    }

    /**
     * Requires identical rotation, then lets only the first neighbouring pair found decide.
     * Example: p1 at column 4 and p2 at column 3, rotated 90: the solved offset (1, 0) turns into
     * (0, 1), so the current columns must match and p1's current row must be one greater.
     */
    public boolean isCanMerge(PieceGroup group) {
        if (Float.compare(rotation, group.rotation) != 0)
            return false;

        for (Piece p1 : pieces) {
            for (Piece p2 : group.pieces) {
                if (p1.isNeighbour(p2)) {
                    int dx = p1.getColumn() - p2.getColumn();
                    int dy = p1.getRow() - p2.getRow();
                    int[] offset = rotateOffset(dx, dy, (int) rotation);
                    dx = p1.getCurrentColumn() - p2.getCurrentColumn();
                    dy = p1.getCurrentRow() - p2.getCurrentRow();
                    return dx == offset[0] && dy == offset[1];
                }
            }
        }
        return false;
    }

    /**
     * A settled group, big enough and in place, can be dragged only after a long hold starts.
     */
    @Override
    public boolean isEnabledDragAndDrop() {
        return dragEnabled &&  (longHoldActive || !isBigEnoughInRightPlace());
    }

    @Override
    public boolean isEnabledLongHold() {
        return isBigEnoughInRightPlace();
    }

    /**
     * An empty group counts as in place.
     */
    public boolean isInRightPlace() {
        for (Piece piece : pieces) {
            if (!piece.isInRightPlace())
                return false;
        }
        return true;
    }

    /**
     * Needs at least one edge piece, every piece in place and rotation 0.
     */
    public boolean isInRightPlaceOnEdge() {
        boolean edgeExists = false;
        for (Piece piece : pieces) {
            if (piece.isEdge()) {
                edgeExists = true;
                break;
            }
        }
        boolean wrongRotation = rotation != 0;
        return edgeExists && isInRightPlace() && !wrongRotation;
    }

    public boolean isMerged() {
        return getCountPieces() > 1;
    }

    public boolean isSingle() {
        return getCountPieces() == 1;
    }

    public void moveTo(float x, float y) {
        setPosition(x, y);
        updateViewsWithAnimation();
    }

    /**
     * A listener must already be set, because it is called here without a null check.
     */
    @Override
    public void onActionDown(float x, float y) {
        listener.onActionDown(this, x, y);
    }

    @Override
    public void onActionUp(float x, float y) {
        listener.onActionUp(this, x, y);
    }

    /**
     * The long-hold flag is cleared before snapping to the piece under the drop point and
     * notifying the listener.
     */
    @Override
    public void onDrop(float x, float y, boolean canceled, int Id) {
        longHoldActive = false;
        moveToPieceAt(x, y);

        if (listener != null)
            listener.onDrop(this, x, y, canceled, Id);
    }

    @Override
    public void onLongHoldStart() {
        longHoldActive = true;
    }

    /**
     * With no listener every move is accepted.
     */
    @Override
    public boolean onMove(float x, float y) {
        if (listener != null)
            return listener.onMove(this, x, y);
        return true;
    }

    /**
     * Refreshes views without animation, then records the time and point that performClick and
     * getDragX/getDragY read.
     */
    @Override
    public void onStartDrag(float x, float y) {
        updateViews();
        dragStartTime = System.currentTimeMillis();
        dragX = x;
        dragY = y;
        Timber.d("onStartDragGroup=%s", this);

        if (listener != null)
            listener.onStartDrag(this, x, y);
    }

    @Override
    public void onUpdate(float dt) {
    }

    /**
     * The && short-circuits, so no rotation is tried once 250 ms have passed. After resetTime the
     * elapsed time is huge, so no click counts until the next drag starts.
     */
    public boolean performClick() {
        return System.currentTimeMillis() - dragStartTime < 250 && tryRotate();
    }

    @Override
    public void reset() {
    }

    public void resetTime() {
        dragStartTime = 0;
    }

    /**
     * Animated; updateRotation does the same without animation.
     */
    public void rotateTo(float rotation) {
        setRotation(rotation);
        updateViewsWithAnimation();
    }

    public void setCenter(FloatPoint c) {
        imageX = c.getX();
        imageY = c.getY();
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setImageX(float imageX) {
        this.imageX = imageX;
    }

    public void setImageY(float imageY) {
        this.imageY = imageY;
    }

    public void setListener(PieceDragListener listener) {
        this.listener = listener;
    }

    public void setMaxCountForRotate(int maxCountForRotate) {
        this.maxCountForRotate = maxCountForRotate;
    }

    public void setMaxCountToDisableDragging(int maxCountToDisableDragging) {
        this.maxCountToDisableDragging = maxCountToDisableDragging;
    }

    public void setPosition(float x, float y) {
        setX(x);
        setY(y);
    }

    /**
     * Only pieces in the group at this moment receive the value.
     */
    public void setRotation(float rotation) {
        this.rotation = rotation;
        for (Piece piece : pieces) {
            piece.setRotation(rotation);
        }
    }

    public void setShadowSize(PieceShadow.ShadowSize shadowSize) {
        for (Piece piece : pieces) {
            piece.setShadowSize(shadowSize);
        }
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setZ(int z) {
        this.z = z;
        for (Piece piece : pieces) {
            piece.setZ(z);
        }
    }


    /**
     * The listener decides; with none, dragging is allowed.
     */
    @Override
    public boolean shouldBeDragged() {
        if (listener != null)
            return listener.allowDragGroup(this);
        else
            return true;

    }

    @Override
    public String toString() {
        return pieces.toString();
    }

    @Override
    public void updatePosition(FloatPoint location) {
        updatePosition(location.getX(), location.getY());
    }

    @Override
    public void updateRotation(float rotation) {
        setRotation(rotation);
        updateViews();
    }

    public void updateViews() {
        for (Piece piece : pieces) {
            piece.updateViewPosition();
        }
    }

    public void updateViewsWithAnimation() {
        for (Piece piece : pieces)
            piece.updateViewsWithAnimation();
    }

    /**
     * The non-animated counterpart of moveTo.
     */
    public void updatePosition(float x, float y) {
        setPosition(x, y);
        updateViews();
    }

}
