/*
 * Draws a group of joined puzzle pieces as one scene entity whose children are SpritePieces, and
 * animates the group's rotation and position toward targets kept in a PuzzlePiecesGroup model.
 * Touch code calls perfomTouchDown and then perfomClick; a short press or a quick second click
 * turns the group 90 degrees through nextRotate and setRotation. Each frame onManagedUpdate steps
 * the drawn angle mCurrertRotation and the position toward their targets. Once those and every
 * child's offsets have settled, it notifies the EndAnimationPiecesListener. preDraw draws every
 * child's shadow before the group itself, and hit tests go through getSpriteByPoint.
 */
package com.zaldaren.mpuzzle.android.sprite;

import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.MusicManager;
import com.zaldaren.mpuzzle.android.data.Point2D;
import com.zaldaren.mpuzzle.android.data.puzzle.PuzzlePiecesGroup;
import com.zaldaren.mpuzzle.android.gamelibrary.R;
import com.zaldaren.mpuzzle.android.utils.UseDepricatedMethod;

import java.util.ArrayList;

import org.andengine.b.a.a_2;
import org.andengine.c.d.b_2;
import org.andengine.c.d.c_2;
import org.andengine.e.b.a.d;
import org.andengine.opengl.d.e;
import org.andengine.opengl.util.g;

public class SpriteGroupPieces extends c_2 implements
        ISpritePieces{

    /**
     * Called from onManagedUpdate on every frame in which the group and all its children have no
     * animation left, not just once.
     */
    public interface EndAnimationPiecesListener {
        void onEndAnimations(SpriteGroupPieces piecesGroup);
    }

    /**
     * Model holding the group's target rotation, size and pivots; setRotation writes to it and
     * onUpdateRotate reads the rotation back from it.
     */
    private PuzzlePiecesGroup mPiecesGroup;

    /**
     * Window in milliseconds used both for a short press and for a second click to count as a
     * double tap.
     */
    private final static long TIME_DOUBLE_TAP = 250;
    private final static float SHADOW_Y = 3;
    private final static float SHADOW_X = 3;
    private final static float SHADOW_ALPHA = .25f;
    private final static float SHADOW_STEP_SCALE = 50;

    /**
     * Position the group animates toward; setPosition and moveHardPosition change it, and
     * onUpdateTranslate moves mX and mY to it.
     */
    private float mTargetX, mTargetY;
    private long mLastTimeTap = 0, mTimeTapDown = 0;
    private boolean mMoved = false;

    /**
     * Time of the last accepted rotation; nextRotate ignores requests within 30 ms of it, and
     * onMerge pushes it into the future.
     */
    private long mLastTimeRotate;

    /**
     * Angle actually drawn by applyRotation, stepped toward mRotation each frame so a 90-degree
     * turn is animated rather than jumped.
     */
    private float mCurrertRotation = 0;

    private Shadow mShadow;

    private EndAnimationPiecesListener mEndAnimationPiecesListener = null;

    public SpriteGroupPieces(PuzzlePiecesGroup piecesGroup, final e vertexBufferObjectManager){
        // The constructor arguments here are zeros and null; doNormalization later sets width and
        // height from the model.
        super(0, 0, 0, 0, null);
        mPiecesGroup = piecesGroup;
        mShadow = new Shadow(SHADOW_ALPHA, SHADOW_X, SHADOW_Y,SHADOW_STEP_SCALE);
        setScale(1, 1);
        // Starting the drawn angle at the model rotation means no animation plays for the initial
        // angle.
        mCurrertRotation = mPiecesGroup.getRotation();
    }

    public SpriteGroupPieces(final e vertexBufferObjectManager){
        this(new PuzzlePiecesGroup(),  vertexBufferObjectManager);
    }

    /**
     * Single and double taps both end in nextRotate, so either kind turns the group by one step.
     */
    private boolean doDoubleTap() {
        return nextRotate();
    }

    private boolean doSingleTap() {
        return nextRotate();
    }

    /**
     * Returns true when every child reports no remaining offset; an empty group counts as
     * finished. Every child must be a SpritePieces or the cast fails.
     */
    private boolean isEndChildrenAnimation() {
        int size = getChildCount();
        boolean result = true;
        for (int i = 0; i < size; i++) {
            SpritePieces piece = (SpritePieces) getChildByIndex(i);
            if (!piece.isEndAnimation()) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Advances the target angle by 90 degrees, wrapping 270 to 0; any angle off the quarter grid,
     * such as 45, goes to 0. A request less than 30 ms after the last accepted one returns false
     * with no sound or change. Only the target changes here; onUpdateRotate animates
     * mCurrertRotation toward it.
     */
    private boolean nextRotate() {
        boolean rotate = false;
        final long now = System.currentTimeMillis();
        if (now - mLastTimeRotate >= 30) {
            mLastTimeRotate = now;
            int rotation = (int) (mRotation);
            switch (rotation) {
                case 0:
                    rotation = 90;
                    break;
                case 90:
                    rotation = 180;
                    break;
                case 180:
                    rotation = 270;
                    break;
                case 270:
                    rotation = 0;
                    break;
                default:
                    rotation = 0;
                    break;
            }
            MusicManager.playSound(R.raw.rotate);
            setRotation(rotation);
            rotate = true;
        }
        return rotate;
    }

    @Override
    protected void applyRotation(g pGLState) {
        if (mCurrertRotation != 0) {
            final float rotationCenterX = mPiecesGroup.getRelativeCenterPivotX();
            final float rotationCenterY = mPiecesGroup.getRelativeCenterPivotY();

            pGLState.a(rotationCenterX, rotationCenterY, 0);
            pGLState.a(this.mCurrertRotation, 0, 0, 1);
            pGLState.a(-rotationCenterX, -rotationCenterY, 0);

        }
    }

    /**
     * Resets the piece's rotation and position so doNormalization can place it at its destination
     * in group-local coordinates.
     */
    public void attachChild(SpritePieces pSprite) {
        super.attachChild(pSprite);
        pSprite.setRotation(0);
        pSprite.setPosition(0, 0);
    }

    @Deprecated
    @Override
    public void attachChild(org.andengine.c.c_2 pEntity) {
        if (pEntity instanceof SpritePieces)
            attachChild((SpritePieces) pEntity);
        else
            throw new UseDepricatedMethod();
    }

    @Deprecated
    public boolean attachChild(org.andengine.c.c_2 pSprite, int pIndex) {
        throw new UseDepricatedMethod();
    }

    @Override
    public boolean contains(float pX, float pY) {
        // A point is inside the group only if one of its pieces contains it, so gaps between
        // pieces do not count.
        return getSpriteByPoint(pX, pY) != null;
    }

    public boolean detachChild(SpritePieces pPieces) {
        return super.detachChild(pPieces);
    }

    @Deprecated
    @Override
    public boolean detachChild(org.andengine.c.c_2 pEntity) {

        if (pEntity instanceof SpritePieces)
            return detachChild((SpritePieces) pEntity);
        else
            throw new UseDepricatedMethod();
    }

    /**
     * Places each child at its destination converted into the group's local frame. It then sizes
     * the group to the model's width and height and sets the rotation center to the model's
     * relative center pivot. Call it after children are attached and whenever the model's bounds
     * change.
     */
    public void doNormalization() {
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            SpritePieces piece = (SpritePieces) getChildByIndex(i);

            Point2D dst = piece.getPiecesInfo().getDst();

            dst = mPiecesGroup.convertDestinationToLocalPoint(dst);

            piece.setPosition(dst.getX(), dst.getY());
        }

        float width = getPiecesGroup().getWidth();
        float height = getPiecesGroup().getHeight();

        setWidth(width);
        setHeight(height);

        setRotationCenter(mPiecesGroup.getRelativeCenterPivotX(), mPiecesGroup.getRelativeCenterPivotY());
    }

    public float getCurrertRotation() {
        return mCurrertRotation;
    }

    public EndAnimationPiecesListener getEndAnimationPiecesListener() {
        return mEndAnimationPiecesListener;
    }

    public PuzzlePiecesGroup getPiecesGroup() {
        return mPiecesGroup;
    }

    /**
     * Returns the first child, in child-list order, whose own contains accepts the point, or null
     * when there is no child list or no child hits.
     */
    public b_2 getSpriteByPoint(float pX, float pY) {

        ArrayList<org.andengine.c.c_2> childs = mChildren;
        if (childs != null) {


            int size = childs.size();

            float centerPivotX = getPiecesGroup().getRelativeCenterPivotX();
            float centerPivotY = getPiecesGroup().getRelativeCenterPivotY();
            Point2D pivot = getPiecesGroup().getPivot();

            for (int i = 0; i < size; i++) {
                b_2 piece = (b_2) childs.get(i);

                if (piece.contains(pX, pY)) {
                    return piece;
                }
            }


            return null;
        } else {
            return null;
        }
    }

    /**
     * Tests each piece against an rX by rY rectangle centered on the piece's pivot, taken relative
     * to the group pivot and shifted by the model's relative pivot. For example, piece pivot (120,
     * 80), group pivot (100, 50), relative pivot (40, 30) and rX = rY = 20 give corners (50, 50)
     * to (70, 70). The corners go through the local-to-scene transformation's a method, then with
     * the point to d.a; the first piece for which that is true is returned.
     */
    public b_2 getSpriteByPoint(float pX, float pY, float rX, float rY) {
        ArrayList<org.andengine.c.c_2> childs = mChildren;
        if (childs == null) {
            return null;
        }
        int size = childs.size();
        float centerPivotX = getPiecesGroup().getRelativePivotX();
        float centerPivotY = getPiecesGroup().getRelativePivotY();
        Point2D pivot = getPiecesGroup().getPivot();

        for (int i = 0; i < size; i++) {
            // Unlike the two-argument version, this cast requires every child to be a
            // SpritePieces.
            SpritePieces piece = (SpritePieces) childs.get(i);

            Point2D pieceCenter = piece.getPiecesInfo().getPivot();

            Point2D dsc = pieceCenter.sub(pivot);
            dsc = dsc.add(centerPivotX, centerPivotY);

            float[] vertex = new float[8];
            vertex[0] = dsc.getX() - rX / 2;      //top left      x
            vertex[1] = dsc.getY() - rY / 2;      //top left      y
            vertex[2] = dsc.getX() + rX / 2;      //top right     x
            vertex[3] = dsc.getY() - rY / 2;      //top right     y
            vertex[4] = dsc.getX() + rX / 2;      //right bottom  x
            vertex[5] = dsc.getY() + rY / 2;      //right bottom  y
            vertex[6] = dsc.getX() - rX / 2;      //bottom left   x
            vertex[7] = dsc.getY() + rY / 2;      //bottom left   y

            getLocalToSceneTransformation().a(vertex);
            boolean contains = d.a(vertex, 4, pX, pY);


            if (contains) {
                return piece;
            }
        }


        //Возвращаем результат не точно, если пришлось переходить на стандартный метод определения
        return getSpriteByPoint(pX, pY);
    }

    @Override
    public EnumTypeSprite getType() {
        return EnumTypeSprite.GROUP_PIECES;
    }

    @Override
    public org.andengine.opengl.d.c_2 getVertexBufferObject() {
        return null;
    }

    public boolean isMoved() {
        return mMoved;
    }

    /**
     * Shifts both the target and the current position by diff, so a drag keeps a running
     * animation's remaining distance instead of restarting it.
     */
    public void moveHardPosition(Point2D diff) {
        mTargetX += diff.getX();
        mTargetY += diff.getY();
        setHardPosition(mX + diff.getX(), mY + diff.getY());
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);


        // Both steps run every frame before their results are combined, so translation keeps going
        // while rotation is still animating.
        boolean rotatedEnd = onUpdateRotate(pSecondsElapsed);
        boolean translateEnd = onUpdateTranslate(pSecondsElapsed);


        boolean current = rotatedEnd && translateEnd;
        if (current)
            current = isEndChildrenAnimation();
        if (current) {
            final EndAnimationPiecesListener animationPiecesListener = mEndAnimationPiecesListener;
            if (animationPiecesListener != null) {
                animationPiecesListener.onEndAnimations(this);
            }
        }
    }

    /**
     * Blocks nextRotate for about 2030 ms, since now - mLastTimeRotate >= 30 first holds 2030 ms
     * after this call.
     */
    public void onMerge() {
        this.mLastTimeRotate = System.currentTimeMillis() + 2000;
    }

    /**
     * Resyncs the target from the model, then steps mCurrertRotation toward mRotation at the
     * shared angular speed, returning true once they are equal. With target 0 and drawn angle 270,
     * the step goes forward 90 degrees through -90.
     */
    protected boolean onUpdateRotate(float pSecondsElapsed) {
        boolean current = true;
        if (mCurrertRotation != mRotation) {
            setRotation(mPiecesGroup.getRotation());
            mCurrertRotation = SpritePiecesUtils.nextCurrentRotate(pSecondsElapsed, mCurrertRotation, mRotation);
            current = (mCurrertRotation == mRotation);
        }
        return current;
    }

    /**
     * Moves the real position toward the target through setHardPosition, which bypasses the
     * setPosition override that would otherwise overwrite the target. Returns true when both
     * coordinates match.
     */
    protected boolean onUpdateTranslate(float pSecondsElapsed) {
        boolean current = true;
        if (Float.compare(mX, mTargetX) != 0 || Float.compare(mY, mTargetY) != 0) {
            Point2D point = SpritePiecesUtils.nextPosition(pSecondsElapsed, mX, mY, mTargetX, mTargetY);
            setHardPosition(point.getX(), point.getY());
            if (Float.compare(mX, mTargetX) != 0 || Float.compare(mY, mTargetY) != 0) {
                current = false;
            }
        }
        return current;
    }

    protected void onUpdateVertices() {
    }

    /**
     * A click more than 250 ms after the last counted click is a single tap only if the press
     * began under 250 ms ago. A click within 250 ms is a double tap and clears mLastTimeTap, so a
     * third quick click starts over. For example, a press at 900 ms and a click at 1000 ms rotate,
     * and a click at 1200 ms is a double tap.
     */
    public boolean perfomClick() {
        boolean result = false;
        long now = System.currentTimeMillis();
        if (now - mLastTimeTap > TIME_DOUBLE_TAP) {
            mLastTimeTap = now;
            result = now - mTimeTapDown < TIME_DOUBLE_TAP ? doSingleTap() : false;
        } else {
            mLastTimeTap = 0;
            result = doDoubleTap();
        }
        return result;
    }

    public void perfomTouchDown() {
        mTimeTapDown = System.currentTimeMillis();
    }

    @Override
    protected void preDraw(final g pGLState, final a_2 pCamera) {
        // The group shadow offset is loaded once from the current rotation and scale, every child
        // draws its shadow under it, and it is unloaded before the group itself is drawn, so
        // shadows sit beneath all pieces.
        if (mShadow.isVisible()) {
            float scaleX = getScaleX();
            float rotation = getRotation();

            mShadow.loadTranslate(pGLState, rotation, scaleX);
            ArrayList<org.andengine.c.c_2> childs = mChildren;
            if (childs != null) {
                int size = childs.size();
                for (int i = 0; i < size; i++) {
                    ((SpritePieces) childs.get(i)).drawShadow(pGLState, pCamera, mShadow);
                }
            }
            mShadow.unloadTranslate(pGLState, rotation);
        }
        super.preDraw(pGLState, pCamera);
    }

    @Override
    public void reset() {
        super.reset();
    }

    /**
     * Moves the rotation center to point measured from the model's minimum corner. It returns the
     * scene-space displacement that would put local origin (0, 0) back where it was before the
     * change. The model's rotate center gets a copy of point.
     */
    public Point2D setCenterPivot(Point2D point) {
        Logger.d("setCenterPivot = %s", point);

        float[] point1Coord = convertLocalToSceneCoordinates(0, 0).clone();
        float xCen = point.getX() - mPiecesGroup.getPointMin().getX();
        float yCen = point.getY() - mPiecesGroup.getPointMin().getY();

        setRotationCenter(xCen, yCen);

        float[] point2Coord = convertLocalToSceneCoordinates(0, 0).clone();

        float tX = point1Coord[0] - point2Coord[0];
        float tY = point1Coord[1] - point2Coord[1];

        float x = getX() + tX;
        float y = getY() + tY;
        mPiecesGroup.setCenterRotate(point.clone());

        return new Point2D(tX, tY);
    }

    public void setEndAnimationPiecesListener(EndAnimationPiecesListener mEndAnimationPiecesListener) {
        this.mEndAnimationPiecesListener = mEndAnimationPiecesListener;
    }

    /**
     * Sets both the drawn and the target angle without animation; calling the inherited
     * setRotation skips checkRotation and leaves the model untouched.
     */
    protected void setHardInitRotation(float rotate) {
        mCurrertRotation = rotate;
        super.setRotation(rotate);
    }

    public void setHardPosition(float pX, float pY) {
        super.setPosition(pX, pY);
    }

    /**
     * Sets the target and the position together, so no translate animation follows.
     */
    public void setInitPosition(float pX, float pY) {
        mTargetX = pX;
        mTargetY = pY;

        super.setPosition(pX, pY);
    }

    /**
     * Unlike setHardInitRotation, this goes through checkRotation and writes the model.
     */
    public void setInitRotation(float rotate) {
        mCurrertRotation = rotate;
        setRotation(rotate);
    }

    public void setMoved(boolean moved) {
        mMoved = moved;
    }

    /**
     * Adopts the model's position and rotation at once, with no animation.
     */
    public void setPiecesGroup(PuzzlePiecesGroup piecesGroup) {
        mPiecesGroup = piecesGroup;
        setInitPosition(mPiecesGroup.getX(), mPiecesGroup.getY());
        setHardInitRotation(mPiecesGroup.getRotation());
    }

    @Override
    public void setPosition(float pX, float pY) {
        mTargetX = pX;
        mTargetY = pY;
        if (isMoved()) {
            super.setPosition(pX, pY);
        }
    }

    @Override
    public void setRotation(float rotate) {
        // Fractional angles are truncated; when checkRotation fails, neither the model nor the
        // entity changes.
        int rotation = (int) rotate;
        if (mPiecesGroup.checkRotation()) {
            mPiecesGroup.setRotation(rotation);
            super.setRotation(rotation);
        }
    }

    protected void updateVertexBuffer() {

    }

}
