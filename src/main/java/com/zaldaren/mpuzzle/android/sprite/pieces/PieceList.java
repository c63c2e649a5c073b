/*
 * Keeps puzzle pieces in a single vertically scrolling column. mPieceShapes holds them in display
 * order; each is scaled to 80 percent of the content width, and updatePositions stacks the visible
 * ones from the top, centered, with mMarginPieces between them. A touch down inside the list
 * records the piece under it for that pointer. A scroll that stays inside only scrolls vertically,
 * while one that leaves the list pulls the piece out, detaches it and reports it to the
 * OnRemovePieceListener. Ending a scroll sets a flag so the layout is redone on the next frame
 * update.
 */
package com.zaldaren.mpuzzle.android.sprite.pieces;

import android.graphics.RectF;
import android.os.Handler;
import android.util.SparseArray;

import com.zaldaren.mpuzzle.android.data.Point2D;
import com.zaldaren.mpuzzle.android.data.pieces.IListPiece;
import com.zaldaren.mpuzzle.android.data.pieces.IPiecesView;
import com.zaldaren.mpuzzle.android.data.pieces.OnRemovePieceListener;
import com.zaldaren.mpuzzle.android.data.pieces.PiecesManager;
import com.zaldaren.mpuzzle.android.sprite.scroll.ScrollEntity;
import com.zaldaren.mpuzzle.android.utils.MathUtils;

import java.util.List;

import org.andengine.c.a.f;
import org.andengine.c.a.j;
import org.andengine.c.a.n;
import org.andengine.e.a.a.d;
import org.andengine.e.h.a.b_2;
import org.andengine.input.a.a_2;
import org.andengine.opengl.d.e;

public class PieceList extends ScrollEntity implements IListPiece {
    /**
     * Example: a content width of 200 and a piece width of 100 give scale 1.6, so the piece is
     * drawn 160 wide.
     */
    private static final float SCALE_PIECE=0.8f;
    private PiecesManager mManager;
    private List<PieceShape> mPieceShapes = new d<PieceShape>();
    private OnRemovePieceListener mRemovePieceListener;
    private RectF mPadding=new RectF();
    private boolean mRequestUpdate;
    /**
     * Holds the shape grabbed at touch down, keyed by pointer id; the value is null when the touch
     * hit no piece.
     */
    private SparseArray<PieceShape> mSelectedPieces = new SparseArray<PieceShape>();
    private float mMarginPieces=0;

    private boolean mOnlyEdges;

    public PieceList(float pX, float pY, float pWidth, float pHeight, e vertexBufferObjectManager, Handler handler) {
        super(pX, pY, pWidth, pHeight, vertexBufferObjectManager, handler);

        mRequestUpdate = false;
    }


    /**
     * Uses the parent's bounds test, because this class's contains(float, float) always answers
     * true.
     */
    private boolean contains(a_2 pEvent) {
        return super.contains(pEvent.b(), pEvent.c());
    }

    @Override
    public boolean contains(float pX, float pY) {
        return true;
    }

    @Override
    public int attachChild(IPiecesView pShape, float sceneX, float sceneY) {
        return attachChild((PieceShape) pShape, sceneX, sceneY);
    }

    /**
     * Inserts the shape at the list position matching the given coordinates.
     *
     * @return index
     */
    public int attachChild(PieceShape pShape, float sceneX, float sceneY) {
        // The scroll offset is added so the drop point is compared in content coordinates. Layout
        // runs before returning, so the returned index is the shape's final slot.
        super.attachChild(pShape);

        Point2D scroll = getScroll();
        pShape.removeShadow();
        int index = findIndex(scroll.getX() + sceneX, scroll.getY() + sceneY);

        this.mPieceShapes.add(index, pShape);

        onAddShape(pShape);
        // In edge-only mode a non-edge piece is added hidden and takes no space in the layout.
        pShape.setVisible(!mOnlyEdges || mManager.isEdge(pShape.getPiece()));

        this.updatePositions();
        return index;
    }

    /**
     * Returns the index of the first visible shape whose bottom lies below screenY, or the list
     * size to append at the end. Hidden shapes still count, so the index fits the full list.
     * Example: with visible bottoms 100 and 220, y 150 gives 1.
     */
    private int findIndex(float screenX , float screenY){
        int index=0;
        for (PieceShape pieceShape : mPieceShapes) {
            if(pieceShape.isVisible() && getVisibleChildBottom(pieceShape)>screenY){
                break;
            }
            index++;
        }
        return index;
    }

    @Override
    public void attachChild(PieceShape pShape) {
        super.attachChild(pShape);

        this.mPieceShapes.add(pShape);

        onAddShape(pShape);
    }

    private void onAddShape(PieceShape pShape){
        // Scale is based on the piece's width. The zero scale center makes the shape grow from its
        // position point, which the scaled texture offsets used in layout and hit tests rely on.
        float size = (getContentWidth() * PieceList.SCALE_PIECE) / pShape.getPiece().getWidth();
        pShape.setScale(size);
        pShape.setScaleCenter(0,0);
    }

    @Override
    protected float getVisibleChildBottom(org.andengine.c.d.a_2 pShape) {
        PieceShape shape = (PieceShape) pShape;
        return shape.getY() + shape.getHeightScaled()+shape.getTextureYScaled();
    }

    @Override
    protected float getVisibleChildRight(org.andengine.c.d.a_2 pShape) {
        PieceShape shape = (PieceShape) pShape;
        return shape.getX() + shape.getWidthScaled()+shape.getTextureXScaled();
    }

    @Override
    protected float getVisibleChildLeft(org.andengine.c.d.a_2 pShape) {
        PieceShape shape = (PieceShape) pShape;
        return shape.getX()+shape.getTextureXScaled();
    }

    @Override
    protected float getVisibleChildTop(org.andengine.c.d.a_2 pShape) {
        PieceShape shape = (PieceShape) pShape;
        return shape.getY()+shape.getTextureYScaled();
    }

    private PieceShape findShape(float x, float y) {
        // Returns the first visible shape whose span from visible top to visible bottom contains
        // y, or null when none does.
        for (PieceShape pieceShape : mPieceShapes) {
            if (pieceShape.isVisible() &&
                    MathUtils.isInBounds(getVisibleChildTop(pieceShape), getVisibleChildBottom(pieceShape), y)) {
                return pieceShape;
            }
        }
        return null;
    }

    private PieceShape findShapeWithScroll(a_2 pEvent) {
        // Converts the event position to content coordinates by adding the current scroll.
        Point2D scroll = getScroll();
        float sceneX = pEvent.b() + scroll.getX();
        float sceneY = pEvent.c();
        return findShape(sceneX, sceneY + scroll.getY());
    }

    private float getContentWidth() {
        return getWidthScaled() - mPadding.left - mPadding.right;
    }

    @Override
    public boolean inRect(float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return super.contains(pTouchAreaLocalX, pTouchAreaLocalY);
    }

    /**
     * True when only edges are shown but no edge piece is left in the list.
     */
    public boolean isNeedToSwitch() {
        // With edge-only mode on and an empty list, this also returns true.
        if (mOnlyEdges) {
            for (PieceShape pieceShape : mPieceShapes) {
                if (mManager.isEdge(pieceShape.getPiece())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public boolean detachChild(PieceShape pShape) {
        this.mPieceShapes.remove(pShape);

        // Scale is reset because the list scale applies only while the shape is in the list.
        pShape.setScale(1);

        return super.detachChild(pShape);
    }

    @Override
    public void detachChildren() {
        super.detachChildren();
        this.mPieceShapes.clear();
    }

    @Override
    public boolean onDown(a_2 pEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (contains(pEvent)) {
            // The shape is recorded only after the parent accepts the down event, and it replaces
            // any earlier entry for the same pointer.
            if (super.onDown(pEvent, pTouchAreaLocalX, pTouchAreaLocalY)) {
                PieceShape shape = findShapeWithScroll(pEvent);
                mSelectedPieces.put(pEvent.d(), shape);
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onEndScroll(int pointerID) {
        // Layout is deferred to the next onManagedUpdate through this flag instead of running
        // inside the touch callback.
        mRequestUpdate = true;

        mSelectedPieces.remove(pointerID);

        super.onEndScroll(pointerID);
    }

    @Override
    public boolean onFling(a_2 pFirstEvent, a_2 pLastEvent, float pVelocityX, float pVelocityY) {
        // Horizontal velocity is dropped so a fling only scrolls vertically.
        return super.onFling(pFirstEvent, pLastEvent, 0, pVelocityY);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        if (mRequestUpdate) {
            mRequestUpdate = false;
            updatePositions();
        }
        super.onManagedUpdate(pSecondsElapsed);
    }

    @Override
    public boolean onScroll(a_2 pFirstEvent, a_2 pLastEvent, float pDistanceX, float pDistanceY) {
        // While the pointer stays inside, horizontal movement is ignored; once it leaves, the drag
        // pulls a piece out instead of scrolling.
        if (contains(pLastEvent)) {

            return super.onScroll(pFirstEvent, pLastEvent, 0, pDistanceY);
        }
        else {
            // The piece under the first event is preferred, and the one recorded at touch down for
            // this pointer is the fallback; true is returned even when neither exists.
            PieceShape shape = findShapeWithScroll(pFirstEvent);
            if (shape == null) {
                shape = mSelectedPieces.get(pLastEvent.d());
            }
            removePieceShape(pLastEvent, shape);
            return true;
        }
    }

    @Override
    protected float getLeftScroll() {
        return super.getLeftScroll()-mPadding.left;
    }

    @Override
    protected float getRightScroll() {
        return super.getRightScroll()+mPadding.right;
    }

    @Override
    protected float getTopScroll() {
        return super.getTopScroll()-mPadding.top;
    }

    @Override
    protected float getBottomScroll() {
        return super.getBottomScroll()+mPadding.bottom;
    }

    public void setPadding(RectF padding) {
        // The RectF is kept by reference, so later edits to it change the padding; the view then
        // scrolls to the padding's top-left corner.
        mPadding = padding;
        scrollTo(padding.left, padding.top);
    }

    public PiecesManager getManager() {
        return mManager;
    }

    public void setManager(PiecesManager manager) {
        mManager = manager;
    }

    public float getMarginPieces() {
        return mMarginPieces;
    }

    public void setMarginPieces(float marginPieces) {
        mMarginPieces = marginPieces;
    }

    public OnRemovePieceListener getOnRemovePieceListener() {
        return mRemovePieceListener;
    }

    public void setOnRemovePieceListener(OnRemovePieceListener onRemovePieceListener) {
        mRemovePieceListener = onRemovePieceListener;
    }

    public void startShowAnimation(){

        List<PieceShape> shapes = mPieceShapes;
        for(int i=0; i<shapes.size();i++){
            PieceShape pieceShape = shapes.get(i);
            // Only shapes whose y minus scaled height is below the list height get an animation;
            // the others keep their positions.
            if(pieceShape.getY()-pieceShape.getHeightScaled()<getHeightScaled()){
                f animation1 = createShowOneAnimation(pieceShape);
                f animation=new n(new org.andengine.c.a.b_2(0.1f*i),animation1);
                animation.setAutoUnregisterWhenFinished(true);
                pieceShape.registerEntityModifier(animation);
            }
        }
    }

    private f createShowOneAnimation(PieceShape pieceShape) {
        // Slides from just below the list (list height plus piece height) up to the current
        // position, at the same x. The distance divided by 1000 gives the duration; for example, a
        // start of 900 and an end of 50 give 0.85.
        float startX = pieceShape.getX();
        float startY = getHeightScaled()+pieceShape.getHeightScaled();
        float endX = pieceShape.getX();
        float endY = pieceShape.getY();
        float duration = (startY - endY) / 1000;
        f animation = new j(duration, startX, endX, startY, endY, b_2.a());
        animation.setAutoUnregisterWhenFinished(true);
        pieceShape.setPosition(startX, startY);
        return animation;
    }


    public void updatePositions() {
        List<PieceShape> shapes = mPieceShapes;
        float contentWidth = getContentWidth();
        // Example: content width 200, scaled width 160 and scaled texture x 10 give x = 100 - 80 -
        // 10 = 10, which centers the visible quad.
        float startX = contentWidth / 2;
        float currentY = 0;
        for (PieceShape shape : shapes) {
            if (shape.isVisible()) {
                // Subtracting the scaled texture y puts the visible top exactly at currentY;
                // hidden shapes are skipped and leave no gap.
                float currY = currentY - shape.getTextureYScaled();
                shape.setPosition(startX - shape.getWidthScaled() / 2 - shape.getTextureXScaled(), currY);
                currentY = getVisibleChildBottom(shape) + mMarginPieces;
            }
        }
        updateScrollPosition();
    }

    private boolean removePieceShape(a_2 pEvent) {
        return removePieceShape(pEvent, findShapeWithScroll(pEvent));
    }

    private boolean removePieceShape(a_2 pEvent, PieceShape pShape) {
        if (pShape != null) {
            removePieceShape(pShape, pEvent.b(), pEvent.c(), pEvent.d());
            return true;
        }
        return false;
    }

    public void removePieceShape(PieceShape pShape, float x, float y, int pointerId){
        detachChild(pShape);
        int key;
        // SparseArray.indexOfValue compares by identity and finds one entry per call, so the loop
        // repeats until no pointer still maps to this shape. Each found index is turned into its
        // key before removal.
        while((key =mSelectedPieces.indexOfValue(pShape))>=0){
            key = mSelectedPieces.keyAt(key);
            mSelectedPieces.remove(key);
        }
        // The listener gets the piece with the coordinates and pointer id passed in; endScroll
        // then stops the scroll for that pointer.
        if(mRemovePieceListener!=null){
            mRemovePieceListener.onRemovePiece(pShape.getPiece(), x, y, pointerId);
        }
        endScroll(pointerId);
    }

    public void setVisibleOnlyEdges(boolean visibleOnlyEdges) {
        // Only non-edge pieces change visibility; without a manager the flag is stored but nothing
        // is hidden or laid out.
        mOnlyEdges = visibleOnlyEdges;
        if(mManager!= null) {
            for (PieceShape pShape : mPieceShapes) {
                if(!mManager.isEdge(pShape.getPiece())) {
                    pShape.setVisible(!visibleOnlyEdges);
                }
            }
            updatePositions();
        }
        scrollBy(0,0);
    }

}
