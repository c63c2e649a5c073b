/*
 * Draws one puzzle piece whose z-index and rotation are mirrored into its PiecesInfo. On top of
 * the piece's own transform it draws temporary rotation and position offsets, which are eased back
 * to zero every frame. movePosition and startRotate add to those offsets, and isEndAnimation
 * reports when all reach zero, which SpriteGroupPieces waits for before notifying its listener. A
 * shadow sprite sharing the piece's texture region is drawn before the piece.
 */
package com.zaldaren.mpuzzle.android.sprite;

import com.zaldaren.mpuzzle.android.data.Point2D;
import com.zaldaren.mpuzzle.android.data.puzzle.PiecesInfo;
import com.zaldaren.mpuzzle.android.sprite.pieces.PieceShape;
import com.zaldaren.mpuzzle.android.sprite.pieces.ShadowShader;
import com.zaldaren.utils.PuzzleUtils;

import org.andengine.c.e.a_2;
import org.andengine.opengl.c.c.b_2;
import org.andengine.opengl.c.c.c_2;
import org.andengine.opengl.d.e;
import org.andengine.opengl.util.g;

public class SpritePieces extends PieceShape implements
        ISpritePieces {

    private final static float SHADOW_Y = 3;
    private final static float SHADOW_X = 3;
    private final static float SHADOW_ALPHA = .5f;
    private final static float SHADOW_STEP_SCALE = 50;

    /**
     * Shares the piece's texture region and vertex buffer but draws with ShadowShader at half
     * alpha.
     */
    private a_2 mShadowSprite;

    /**
     * Hidden at construction; the group draws piece shadows through the three-argument drawShadow
     * with its own Shadow.
     */
    private Shadow mShadow;

    private PiecesInfo mPiecesInfo;

    /**
     * Offsets drawn on top of the real rotation and position; they never change mRotation, mX or
     * mY.
     */
    private float mAddedRotation = 0;
    private float mAddedX = 0;
    private float mAddedY = 0;

    public SpritePieces(final PiecesInfo piecesInfo, final float pX, final float pY,
                        final c_2 pPuzzleTextureRegion,
                        final b_2 pSpriteVertexBufferObject,
                        final e pPieceVertexBufferObject) {
        super(pX, pY, pPuzzleTextureRegion, pSpriteVertexBufferObject, pPieceVertexBufferObject);

        mPiecesInfo = piecesInfo;
        // The inherited setters apply the stored values without the write-back the overrides would
        // do.
        super.setZIndex(mPiecesInfo.getZIndex());
        super.setRotation(mPiecesInfo.getRotation());

        mShadow = new Shadow(SHADOW_ALPHA, SHADOW_X, SHADOW_Y, SHADOW_STEP_SCALE);

        mShadow.setVisible(false);
        mShadowSprite = new a_2(0, 0, pPuzzleTextureRegion, pPieceVertexBufferObject, ShadowShader.getInstance());
        mShadowSprite.setColor(org.andengine.e.d.a_2.b);
        mShadowSprite.setAlpha(.5f);
    }

    @Override
    protected void applyRotation(g pGLState) {
        // After the base rotation, mAddedRotation is applied about mRotationCenterX and
        // mRotationCenterY, which startRotate sets.
        super.applyRotation(pGLState);
        if (mAddedRotation != 0) {
            final float rotationCenterX = mRotationCenterX;
            final float rotationCenterY = mRotationCenterY;
            pGLState.a(rotationCenterX, rotationCenterY, 0);
            pGLState.a(this.mAddedRotation, 0, 0, 1);
            pGLState.a(-rotationCenterX, -rotationCenterY, 0);
        }
    }

    @Override
    protected void applyTranslation(g pGLState) {
        // The offsets are passed after the base translation, so the drawn position is the real one
        // plus mAddedX and mAddedY.
        super.applyTranslation(pGLState);
        pGLState.a(mAddedX, mAddedY, 0);
    }

    public void drawShadow(final g pGLState,
                                 final org.andengine.b.a.a_2 pCamera) {
        if (mShadow.isVisible()) {
            pGLState.l();
            mShadow.loadTranslate(pGLState, mRotation, mScaleX);
            mShadowSprite.onDraw(pGLState, pCamera);
            pGLState.m();
        }
    }

    public void drawShadow(final g pGLState,
                                 final org.andengine.b.a.a_2 pCamera, Shadow shadow) {
        // Visibility comes from the passed shadow, and onApplyTransformations gives the shadow
        // sprite this piece's full transform inside the offset the group loaded.
        if (shadow.isVisible()) {
            pGLState.l();
            onApplyTransformations(pGLState);
            mShadowSprite.onDraw(pGLState, pCamera);
            pGLState.m();
        }
    }

    public void generationState(boolean rotate) {
        // Picks a random z-index from 0 to 9999 and, if rotate is set, a random entry of
        // ROTATION_ARRAY; both pass through the overrides, so PiecesInfo is updated.
        int rndZindex = (int) (Math.random() * 10000);
        setZIndex(rndZindex);

        if (rotate) {
            int rndRot = (int) (Math.random() * PuzzleUtils.ROTATION_ARRAY.length);
            setRotation(PuzzleUtils.ROTATION_ARRAY[rndRot]);
        }
    }

    public PiecesInfo getPiecesInfo() {
        return mPiecesInfo;
    }

    @Override
    public EnumTypeSprite getType() {
        return EnumTypeSprite.PIECES;
    }

    public boolean isEndAnimation() {
        // Exact zero is reachable because the update steps clamp to their targets rather than
        // approaching them forever.
        return Float.compare(mAddedX, 0) == 0 && Float.compare(mAddedY, 0) == 0
                && Float.compare(mAddedRotation, 0) == 0;
    }

    /**
     * Accumulates the offsets, so the drawn piece jumps by (dx, dy) and then slides back to its
     * real position at 900 units per second.
     */
    public void movePosition(float dx, float dy) {
        mAddedX += dx;
        mAddedY += dy;
    }

    public void movePosition(Point2D diff) {
        movePosition(diff.getX(), diff.getY());
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        onUpdateRotate(pSecondsElapsed);
        onUpdateTranslate(pSecondsElapsed);
    }

    protected void onUpdateRotate(float pSecondsElapsed) {
        // Eases toward 0 with the angle always rising. An offset of 90 is first lowered to -270
        // and then climbs 270 degrees, taking 0.25 s at 1080 degrees per second, while -90 climbs
        // only 90 degrees.
        mAddedRotation = SpritePiecesUtils.nextCurrentRotate(pSecondsElapsed, mAddedRotation, 0);
    }

    protected void onUpdateTranslate(float pSecondsElapsed) {

        Point2D point2D = SpritePiecesUtils.nextPosition(pSecondsElapsed, mAddedX, mAddedY, 0, 0);
        mAddedX = point2D.getX();
        mAddedY = point2D.getY();
    }

    public boolean perfomClick() {
        return false;
    }

    public void perfomTouchDown() {
    }

    @Override
    public void preDraw(final g pGLState, final org.andengine.b.a.a_2 pCamera) {
        drawShadow(pGLState, pCamera);
        super.preDraw(pGLState, pCamera);
    }

    @Override
    public void reset() {
        super.reset();
    }


    public void setPiecesInfo(PiecesInfo piecesInfo) {
        this.mPiecesInfo = piecesInfo;
    }

    @Override
    public void setRotation(float rotation) {
        // Truncates to whole degrees; the null check covers any call made before mPiecesInfo is
        // assigned.
        int rotate = (int) rotation;
        super.setRotation(rotate);
        if (mPiecesInfo != null) {
            mPiecesInfo.setRotation(rotate);
        }
    }

    @Override
    public void setZIndex(int zIndex) {
        super.setZIndex(zIndex);
        if (mPiecesInfo != null) {
            mPiecesInfo.setZIndex(zIndex);
        }
    }

    /**
     * Adds angle to the pending offset and moves the rotation center that applyRotation uses for
     * it.
     */
    public void startRotate(float angle, float rotationCenterX, float rotationCenterY) {
        mAddedRotation += angle;
        setRotationCenter(rotationCenterX, rotationCenterY);
    }
}
