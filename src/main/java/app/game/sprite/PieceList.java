/*
 * Keeps a vertically scrolling column of puzzle pieces in which a piece can be grabbed, reordered
 * by a mostly sideways drag, or dragged out of the column and handed to a listener. pieceShapes
 * holds every piece in sector order and edgePieces holds only the edge pieces; the edge-only mode
 * picks which of the two lists the touch, layout and reorder code works on. Touch callbacks map
 * each pointer to the piece it holds. The drag code moves that piece and reorders the lists, and
 * reorderPiece copies the new order to the current sector through the PuzzleBoard. updatePositions
 * then lays the active list out again from top to bottom and recomputes the scroll bounds.
 */
package app.game.sprite;

import app.game.board.Piece;
import app.game.board.PieceContainer;
import app.game.board.PieceRemovalListener;
import app.game.board.PuzzleBoard;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.andengine.util.adt.list.SmartList;

import com.rentania.mpuzzle.android.game.data.FloatPoint;
import com.rentania.mpuzzle.android.game.utils.MathUtils;
import com.rentania.utils.ViewUtils;

import org.andengine.util.modifier.ease.EaseStrongOut;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

import app.scene2.ScrollableScene;

import org.andengine.entity.shape.IAreaShape;

import org.andengine.input.touch.TouchEvent;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PieceList extends ScrollableScene
    implements PieceContainer
{

    /**
     * Every attached piece, in the order mirrored by the current sector's piece order.
     */
    private List<PieceView> pieceShapes;
    /**
     * Subset of pieceShapes whose piece info is an edge; used instead of pieceShapes while
     * visibleOnlyEdges is set.
     */
    private List<PieceView> edgePieces;
    private PieceScaler scaleStrategy;
    private RectF padding;
    /**
     * Set when a scroll gesture ends so the next managed update re-runs the layout once.
     */
    private boolean positionsDirty;
    /**
     * Vertical gap added after every piece's height when stacking.
     */
    private float piecesMargin;
    /**
     * Maps a pointer ID to the piece that pointer has grabbed; an entry exists only while a
     * pointer holds a piece.
     */
    private Map<Integer, PieceView> touchedPieces;
    private boolean visibleOnlyEdges;
    private PieceRemovalListener onRemovePieceListener;
    private PuzzleBoard manager;
    private int pieceListPosition;
    /**
     * Set by onUp after a piece was held, so the next fling drops its vertical velocity once.
     */
    private boolean flingPending;
    /**
     * While set, onDown ignores new touches; onScroll and onUp clear it.
     */
    private boolean ignoreDown;
    private boolean touchEnabled;

    public PieceList(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager vbo)
    {
        super(pX, pY, pWidth, pHeight, vbo);
        pieceShapes = new SmartList();
        edgePieces = new SmartList();
        padding = new RectF();
        positionsDirty = false;
        piecesMargin = 0.0F;
        touchedPieces = new HashMap();
        visibleOnlyEdges = false;
        flingPending = false;
        ignoreDown = false;
        touchEnabled = true;
    }

    /**
     * Returns the index of the first visible active piece whose bottom edge lies below y, or the
     * list size if there is none; x is not used. Example: with bottoms at 100, 200 and 300, y =
     * 150 gives 1.
     */
    private int findInsertIndex(float x, float y)
    {
        int i = 0;
        PieceView piece;
        for(Iterator iterator = getActivePieces().iterator(); iterator.hasNext();)
        {
            piece = (PieceView)iterator.next();
            if(piece.isVisible() && getShapeBottom(piece) > y)
                break;
            i++;
        }

        return i;
    }

    /**
     * Hit test in list-content coordinates using only the vertical extent of each piece. The first
     * visible piece whose span contains y wins. Otherwise the result is the piece with the
     * smallest distance from y to a top or bottom edge, so any non-empty list yields a piece; an
     * empty list yields null.
     */
    private PieceView findPieceAt(float x, float y, boolean dragging)
    {
        PieceView shape = null;
        float distance = 0.0F;
        for(Iterator iterator = getActivePieces().iterator(); iterator.hasNext();)
        {
            PieceView s = (PieceView)iterator.next();
            float topDistance = Math.abs((s.getIdealY() - s.getCenterTopOffsetScaled()) - y);
            float bottomDistance = Math.abs((s.getIdealY() + s.getCenterBottomOffsetScaled()) - y);
            if(s.isVisible() && (!dragging || !s.isDraggedInPieceList()) && MathUtils.isInBounds(s.getIdealY() - s.getCenterTopOffsetScaled(), s.getIdealY() + s.getCenterBottomOffsetScaled(), y))
            {
                shape = s;
                break;
            }
            if(shape == null)
            {
                distance = Math.min(topDistance, bottomDistance);
                shape = s;
                continue;
            }
            if(topDistance < distance)
            {
                distance = topDistance;
                shape = s;
            }
            if(bottomDistance < distance)
            {
                distance = bottomDistance;
                shape = s;
            }
        }

        return shape;
    }

    /**
     * Walks the active list in order and stops at the first piece whose ideal Y is below y, so it
     * relies on the list being sorted top to bottom. With draggingOnly set, pieces currently
     * dragged in the list are skipped, which keeps the dragged piece from matching itself. Returns
     * null when no piece is above y.
     */
    @Nullable
    private PieceView findNearestPieceAbove(float x, float y, boolean draggingOnly)
    {
        PieceView nearestShape = null;
        // Float.MAX_VALUE, so the first piece checked always becomes the nearest.
        float nearest = 3.4028235E+38F;
        for(Iterator iterator = getActivePieces().iterator(); iterator.hasNext();)
        {
            PieceView shape = (PieceView)iterator.next();
            if(!draggingOnly || !shape.isDraggedInPieceList())
            {
                float difference = y - shape.getIdealY();
                if(difference < 0.0F)
                    break;
                if(difference < nearest)
                {
                    nearest = difference;
                    nearestShape = shape;
                }
            }
        }

        return nearestShape;
    }

    private float getAvailableWidth()
    {
        return getWidthScaled() - padding.left - padding.right;
    }

    /**
     * Returns the list that layout, hit tests and reordering use in the current mode.
     */
    private List getActivePieces()
    {
        if(visibleOnlyEdges)
            return edgePieces;
        else
            return pieceShapes;
    }

    private PieceView getTouchedPiece(TouchEvent event)
    {
        return touchedPieces.get(Integer.valueOf(event.getPointerID()));
    }

    /**
     * Drops the piece in from below the bottom of the list to its current position after the given
     * delay. The duration is 0.001 s for each unit of the distance that MathUtils computes from
     * the start and end coordinates, so a 500-unit trip takes 0.5 s.
     */
    private void animateIntoPlace(PieceView shape, float delay)
    {
        float to = shape.getX();
        float finalTo = shape.getY();
        float from = shape.getX();
        float finalFrom = getHeightScaled() + shape.getHeightScaled();
        float duration = 0.001F * MathUtils.distance(from, finalFrom, to, finalTo);
        shape.setPosition(from, finalFrom);
        EaseStrongOut easingFunction = EaseStrongOut.getInstance();
        IEntityModifier move = new MoveModifier(duration, from, to, finalFrom, finalTo, easingFunction);
        // The inner move and the sequence both unregister themselves when finished, so no modifier
        // stays attached to the piece.
        move.setAutoUnregisterWhenFinished(true);
        IEntityModifier elements[] = {
            new DelayModifier(delay), move
        };
        IEntityModifier sequence = new SequenceEntityModifier(elements);
        sequence.setAutoUnregisterWhenFinished(true);
        shape.registerEntityModifier(sequence);
    }

    private boolean isPieceTouched(PieceView shape)
    {
        for(Iterator iterator = touchedPieces.entrySet().iterator(); iterator.hasNext();)
        {
            java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
            if(((PieceView)entry.getValue()).equals(shape))
                return true;
        }

        return false;
    }

    /**
     * Moves the held piece against the scroll delta, then finds where it now belongs. If the piece
     * moves up, from index 3 with the nearest piece above at index 1, the target becomes 2, just
     * below that neighbour. If it moves down, from 2 with the nearest above at 5, the target stays
     * 5, because removing the piece shifts that neighbour to 4. With no piece above, -1 becomes 0.
     */
    private void dragPiece(PieceView piece, float dx, float dy)
    {
        float x = piece.getX() - dx;
        float y = piece.getY() - dy;
        piece.setPosition(x, y);
        List activeShapes = getActivePieces();
        int oldIndex = activeShapes.indexOf(piece);
        PieceView nearestShape = findNearestPieceAbove(x, y, true);
        int newIndex = nearestShape == null ? -1 : activeShapes.indexOf(nearestShape);
        if(oldIndex > newIndex)
            newIndex++;
        // Reordering waits while the piece or its neighbour still has a running modifier, so slots
        // do not swap again during a settle animation.
        if(oldIndex != newIndex && piece.getEntityModifierCount() == 0 && (nearestShape == null || nearestShape.getEntityModifierCount() == 0))
            reorderPiece(piece, oldIndex, newIndex);
    }

    /**
     * The sector's piece order is updated right after the list, keeping the two in step before the
     * hand index and layout are refreshed. In edge-only mode the piece also moves in pieceShapes,
     * next to its new edge neighbour, and the sector gets pieceShapes' indices.
     */
    private void reorderPiece(PieceView shape, int oldIndex, int newIndex)
    {
        List activeShapes = getActivePieces();
        activeShapes.remove(oldIndex);
        activeShapes.add(newIndex, shape);
        if(visibleOnlyEdges)
        {
            oldIndex = pieceShapes.indexOf(shape);
            pieceShapes.remove(oldIndex);
            // When the target is 0 there is no edge piece before it, so the piece goes just ahead
            // of the edge piece that now follows it in pieceShapes.
            newIndex = newIndex > 0 ? pieceShapes.indexOf(activeShapes.get(newIndex - 1)) + 1 : pieceShapes.indexOf(activeShapes.get(1));
            pieceShapes.add(newIndex, shape);
        }
        // Sector indices refer to the full pieceShapes order; pieceListPosition tells the sector
        // which list changed.
        manager.getCurrentSector().movePiece(oldIndex, newIndex, pieceListPosition);
        getManager().updateHandIndex();
        updatePositions(true);
    }

    /**
     * Starting a new Move modifier first cancels any running one so moves do not overlap. In the
     * animated case the ideal position is set to the target at once, so layout, hit tests and
     * bounds use the final slot during the 0.1 s move.
     */
    private void movePiece2(PieceView shape, float x, float y, boolean animated)
    {
        shape.unregisterEntityModifier(PieceSprite.ModifierType.Move);
        if(animated)
        {
            float from = shape.getX();
            float finalFrom = shape.getY();
            IEntityModifier modifier = new MoveModifier(0.1F, from, x, finalFrom, y);
            modifier.setAutoUnregisterWhenFinished(true);
            shape.registerEntityModifier(PieceSprite.ModifierType.Move, modifier);
            shape.setIdealPosition(x, y);
        } else
        {
            shape.setPosition(x, y);
        }
    }

    /**
     * Calls scaleStrategy, so a strategy must be set before any piece is attached.
     */
    private void scalePiece(PieceView shape)
    {
        float scale = scaleStrategy.getPieceScale(shape, getAvailableWidth());
        shape.setScale(scale, scale, 0.0F, 0.0F);
    }

    private void removeTouchedPiece(TouchEvent event)
    {
        touchedPieces.remove(Integer.valueOf(event.getPointerID()));
    }

    @Override
    protected float getMinXPadding()
    {
        return 0.0F;
    }

    @Override
    protected float getMaxXPadding()
    {
        return 0.0F;
    }

    /**
     * Only vertical padding bounds the scroll; horizontal padding is zero because the list scrolls
     * only vertically.
     */
    @Override
    protected float getMinYPadding()
    {
        return padding.top;
    }

    @Override
    protected float getMaxYPadding()
    {
        return padding.bottom;
    }

    /**
     * Shape bounds come from the ideal position, so scroll bounds reflect where pieces are going
     * rather than where an animation has them now.
     */
    @Override
    protected float getShapeTop(IAreaShape shape)
    {
        PieceView wShape = (PieceView)shape;
        return wShape.getIdealY() - wShape.getCenterTopOffsetScaled();
    }

    @Override
    protected float getShapeBottom(IAreaShape shape)
    {
        PieceView wShape = (PieceView)shape;
        return wShape.getIdealY() + wShape.getCenterBottomOffsetScaled();
    }

    @Override
    protected float getShapeLeft(IAreaShape shape)
    {
        PieceView wShape = (PieceView)shape;
        return wShape.getIdealX() - wShape.getCenterLeftOffsetScaled();
    }

    @Override
    protected float getShapeRight(IAreaShape shape)
    {
        PieceView wShape = (PieceView)shape;
        return wShape.getIdealX() + wShape.getCenterRightOffsetScaled();
    }

    /**
     * Appends to the end of both lists. The edge list is only filled when a manager is already
     * set, and the piece is hidden at once if edge-only mode excludes it.
     */
    @Override
    public void attachChild(PieceView shape)
        throws IllegalStateException
    {
        super.attachChild(shape);
        pieceShapes.add(shape);
        if(manager != null && shape.getPiece().getPieceInfo().isEdge())
            edgePieces.add(shape);
        scalePiece(shape);
        if(visibleOnlyEdges)
            shape.setVisible(shape.getPiece().getPieceInfo().isEdge());
        else
            shape.setVisible(true);
    }

    @Override
    public boolean canHandleTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        // Only claims the touch while some pointer is holding a piece.
        return contains(pSceneTouchEvent) && !touchedPieces.isEmpty();
    }

    /**
     * Clears the dragged flag on every active piece except stable; passing null clears all of
     * them.
     */
    public void cleanTouchedElements(PieceView stable)
    {
        List shapes = getActivePieces();
        int i = 0;
        for(int shapessize = shapes.size(); i < shapessize; i++)
        {
            PieceView shape = (PieceView)shapes.get(i);
            if(stable != shape)
                shape.setIsDraggedInPieceList(false);
        }

    }

    /**
     * Reports every point as inside; the real rectangle test is inRect.
     */
    @Override
    public boolean contains(float x, float y)
    {
        return true;
    }

    /**
     * Removes the piece from both lists first, then clears the dragged flags on the others and
     * lays out the remaining pieces so the gap closes.
     */
    public boolean detachChild(@NonNull PieceView shape)
    {
        pieceShapes.remove(shape);
        edgePieces.remove(shape);
        shape.setScaleAnimated(0.15F, 1.0F, 1.0F, shape.getScaleCenterX(), shape.getScaleCenterY());
        boolean result = super.detachChild(shape);
        cleanTouchedElements(shape);
        updatePositions(true);
        return result;
    }

    @Override
    public void detachChildren()
    {
        super.detachChildren();
        pieceShapes.clear();
        edgePieces.clear();
        touchedPieces.clear();
    }

    public PuzzleBoard getManager()
    {
        return manager;
    }

    public PieceRemovalListener getOnRemovePieceListener()
    {
        return onRemovePieceListener;
    }

    public int getPieceListPosition()
    {
        return pieceListPosition;
    }

    public List<PieceView> getPieceShapes()
    {
        return pieceShapes;
    }

    @Override
    public boolean inRect(float x, float y)
    {
        return super.contains(x, y);
    }

    /**
     * True only in edge-only mode once no edge pieces remain.
     */
    public boolean isNeedToSwitch()
    {
        if(visibleOnlyEdges)
            return edgePieces.isEmpty();
        else
            return false;
    }

    public boolean isPieceMoving()
    {
        return touchedPieces.size() > 0;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed)
    {
        if(positionsDirty)
        {
            positionsDirty = false;
            updatePositions(true);
        }
        super.onManagedUpdate(pSecondsElapsed);
    }

    @Override
    public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        return touchEnabled ? super.onAreaTouched(event, pTouchAreaLocalX, pTouchAreaLocalY) : false;
    }

    /**
     * Converts the touch to content coordinates by adding the scroll offset, then assigns the
     * piece under it to this pointer unless the pointer already holds one or another pointer holds
     * that piece. It returns true for any accepted touch, even when no piece was found.
     */
    @Override
    public boolean onDown(TouchEvent event, float x, float y)
    {
        if(!contains(event))
            return false;
        if(ignoreDown)
            return false;
        FloatPoint scrollPos = getScroll();
        int pointerID = event.getPointerID();
        if(touchedPieces.get(Integer.valueOf(pointerID)) == null)
        {
            float pos[] = convertSceneToLocalCoordinates(event.getX(), event.getY());
            float localX = pos[0] + scrollPos.getX();
            float localY = pos[1] + scrollPos.getY();
            PieceView piece = findPieceAt(localX, localY, false);
            if(piece != null && !isPieceTouched(piece))
                touchedPieces.put(Integer.valueOf(pointerID), piece);
        }
        return true;
    }

    /**
     * Horizontal fling is always discarded. After a piece was released, one fling also loses its
     * vertical velocity so the list does not coast.
     */
    @Override
    public boolean onFling(TouchEvent event, TouchEvent    pDown, float velocityX, float velocityY)
    {
        if(flingPending)
        {
            flingPending = false;
            velocityY = 0.0F;
        }
        return super.onFling(event, pDown, 0.0F, velocityY);
    }

    /**
     * A gesture on a piece that is not yet dragged waits until either delta passes 10 dp, then
     * either picks the piece up or lets go of it. A purely vertical move, with absDx at 0, gives
     * atan of infinity, which is pi/2, and so always scrolls. If the pointer leaves the list while
     * it holds a piece, the piece is handed out through removePieceShape.
     */
    @Override
    public boolean onScroll(TouchEvent event, TouchEvent pDragEvent, float dx, float dy)
    {
        if(Math.abs(dx) == 0.0F && Math.abs(dy) == 0.0F)
            return false;
        ignoreDown = false;
        PieceView piece = getTouchedPiece(pDragEvent);
        if(contains(pDragEvent))
        {
            if(piece != null && !piece.isDraggedInPieceList())
            {
                float absDx = Math.abs(dx);
                float absDy = Math.abs(dy);
                float threshold = ViewUtils.pxToDp(10);
                if(absDx <= threshold && absDy <= threshold)
                    return false;
                // Drags within about 60 degrees of horizontal pick the piece up, steeper ones scroll the list
                double tangent = Math.atan(absDy / absDx);
                if(tangent <= 1.0471975511965979D)
                    piece.setIsDraggedInPieceList(true);
                else
                {
                    removeTouchedPiece(pDragEvent);
                    piece = null;
                }
            }
            boolean res;
            // Scrolling passes only dy, keeping the list fixed horizontally.
            if(piece == null)
                res = super.onScroll(event, pDragEvent, 0.0F, dy);
            else
            {
                dragPiece(piece, dx, dy);
                res = true;
            }
            return res;
        }
        if(piece != null)
            removePieceShape(pDragEvent, piece);
        return false;
    }

    /**
     * Releases every dragged flag and lays the list out again, so a dropped piece settles into its
     * slot. The pointer-to-piece entry stays until onScrollEnded.
     */
    @Override
    public boolean onUp(TouchEvent event, float x, float y)
    {
        ignoreDown = false;
        PieceView piece = getTouchedPiece(event);
        cleanTouchedElements(null);
        if(piece != null)
            flingPending = true;
        updatePositions(true);
        return false;
    }

    @Override
    protected void onScrollEnded(int pointerID)
    {
        // Layout is deferred to the next onManagedUpdate rather than run inside the scroll
        // callback.
        positionsDirty = true;
        touchedPieces.remove(Integer.valueOf(pointerID));
        super.onScrollEnded(pointerID);
    }

    public void removePiece(Piece piece)
    {
        PieceView shape = piece.getView();
        if(shape != null)
            detachChild(shape);
    }

    /**
     * Reads the scene coordinates and pointer before detaching so the listener gets the point
     * where the piece left. It then ends that pointer's scroll and sends a zero fling to stop any
     * movement of the list.
     */
    public void removePieceShape(TouchEvent event, PieceView piece)
    {
        if(piece != null)
        {
            float x = event.getX();
            float y = event.getY();
            int pointerID = event.getPointerID();
            detachChild(piece);
            removeTouchedPiece(event);
            if(onRemovePieceListener != null)
                onRemovePieceListener.onRemovePiece(piece.getPiece(), x, y, pointerID);
            endScroll(pointerID);
            onFling(event, event, 0.0F, 0.0F);
        }
    }

    public void setIgnoreDown(boolean ignoreDown)
    {
        this.ignoreDown = ignoreDown;
    }

    public void setListPosition(int pPiecelistPosition)
    {
        pieceListPosition = pPiecelistPosition;
    }

    public void setManager(PuzzleBoard manager)
    {
        this.manager = manager;
    }

    public void setOnRemovePieceListener(PieceRemovalListener pOnRemovePiceListener)
    {
        onRemovePieceListener = pOnRemovePiceListener;
    }

    public void setPadding(RectF padding)
    {
        this.padding = padding;
    }

    public void setPiecesMargin(float piecesMargin)
    {
        this.piecesMargin = piecesMargin;
    }

    public void setScaleStrategy(PieceScaler scaleStrategy)
    {
        this.scaleStrategy = scaleStrategy;
    }

    /**
     * Hides the pieces of the old active list, switches mode and shows the pieces of the new one,
     * then re-lays them out without animation, since positions jump between modes.
     */
    public void setVisibleOnlyEdges(boolean value)
    {
        PieceView shape;
        for(Iterator iterator = getActivePieces().iterator(); iterator.hasNext(); shape.setVisible(false))
            shape = (PieceView)iterator.next();

        visibleOnlyEdges = value;
        for(Iterator iterator1 = getActivePieces().iterator(); iterator1.hasNext(); shape.setVisible(true))
            shape = (PieceView)iterator1.next();

        updatePositions(false);
        scrollBy(0.0F, 0.0F, false);
    }

    /**
     * Only pieces whose position minus their height is above the list's height are animated, each
     * one 0.1 s after the one before it.
     */
    public void startShowAnimation()
    {
        List activeShapes = getActivePieces();
        int i = 0;
        for(int activeShapesSize = activeShapes.size(); i < activeShapesSize; i++)
        {
            PieceView shape = (PieceView)activeShapes.get(i);
            if(shape.getY() - shape.getHeightScaled() < getHeightScaled())
                animateIntoPlace(shape, (float)i * 0.1F);
        }

    }

    /**
     * Stacks the active pieces from y = 0 and centres each one horizontally. Width and height swap
     * for pieces turned 90 or 270 degrees. A dragged piece keeps its slot, because the accumulator
     * still advances for it, but it is not moved. Example: heights 80 and 60 with margin 10 put
     * the tops at 0 and 90. The centre offsets are added because a piece's position is measured
     * from its centre point, not its corner.
     */
    public void updatePositions(boolean animate)
    {
        List<PieceView> shapes = getActivePieces();
        float accumulator = 0.0F;
        for(int i = 0; i < shapes.size(); i++)
        {
            PieceView wShape = shapes.get(i);
            float pieceWidth = wShape.isRotationHorizontal() ? wShape.getWidthScaled() : wShape.getHeightScaled();
            float pieceHeight = wShape.isRotationHorizontal() ? wShape.getHeightScaled() : wShape.getWidthScaled();
            if(wShape.isVisible() && !wShape.isDraggedInPieceList())
            {
                float x = (getWidth() - pieceWidth) / 2.0F;
                float y = accumulator;
                movePiece2(wShape, x + wShape.getCenterLeftOffsetScaled(), y + wShape.getCenterTopOffsetScaled() , animate);
            }
            accumulator = accumulator + (pieceHeight + piecesMargin);
        }

        recalculateScrollBounds();
    }

    /**
     * Inserts a piece dropped at scene point x, y at the slot found by findInsertIndex, in content
     * coordinates, and returns that index in the active list. The index is clamped for edgePieces
     * because it was computed on the active list, which in normal mode is longer. A non-edge piece
     * dropped in edge-only mode goes to the end of pieceShapes. It also sets ignoreDown, so the
     * piece is not picked up for dragging and the next down is ignored.
     */
    public int attachChild(PieceView shape, float x, float y, boolean draggingEnabled, int pointerID)
        throws IllegalStateException
    {
        super.attachChild(shape);
        FloatPoint scroll = getScroll();
        shape.removeShadow();
        x += scroll.getX();
        y += scroll.getY();
        float local[] = convertSceneToLocalCoordinates(x - scroll.getX(), y - scroll.getY());
        int index = findInsertIndex(local[0] + scroll.getX(), local[1] + scroll.getY());
        if(shape.getPiece().getPieceInfo().isEdge())
            edgePieces.add(Math.min(index, edgePieces.size()), shape);
        else
        if(visibleOnlyEdges)
            ignoreDown = true;
        if(visibleOnlyEdges)
            pieceShapes.add(pieceShapes.size(), shape);
        else
            pieceShapes.add(index, shape);
        // When dragging continues, the piece is placed under the finger, marked dragged and bound
        // to the pointer, so the following scroll events move it.
        if(draggingEnabled && !ignoreDown)
        {
            float pos[] = convertSceneToLocalCoordinates(x, y);
            shape.setPosition(pos[0], pos[1]);
            shape.setIsDraggedInPieceList(true);
            touchedPieces.put(Integer.valueOf(pointerID), shape);
        }
        scalePiece(shape);
        shape.setVisible(!visibleOnlyEdges || shape.getPiece().getPieceInfo().isEdge() ? true : false);
        updatePositions(true);
        return index;
    }

}
