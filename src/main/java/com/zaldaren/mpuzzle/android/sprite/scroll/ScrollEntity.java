/*
 * A scrollable viewport that keeps its shape children in its own list and updates, clips and draws
 * them itself. Scroll limits come from the union of the children's bounds. scrollTo and scrollBy
 * set a target offset within those limits, and each frame onManagedUpdate moves the current offset
 * toward it. A drag follows at once; after a fling the offset glides at a speed that grows with
 * the remaining gap. postDraw turns on the scissor, translates by the negated offset and draws
 * only children that overlap the visible window. Touches are shifted by the offset and tried
 * against the registered touch areas, then passed to the scroll detector.
 */
package com.zaldaren.mpuzzle.android.sprite.scroll;

import android.os.Handler;

import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.data.Point2D;
import com.zaldaren.mpuzzle.android.utils.MathUtils;

import java.util.ArrayList;

import org.andengine.c.c_2;
import org.andengine.c.d.a_2;
import org.andengine.e.a.a.d;
import org.andengine.opengl.d.e;
import org.andengine.opengl.util.g;

public class ScrollEntity extends AbsScrollEntity {

    /**
     * target to scroll
     */
    private Point2D mToScroll = new Point2D(0, 0);

    protected d<a_2> mShapeChildren;

    /**
     * top-left point offset
     */
    private Point2D mScroll = new Point2D(0, 0);

    /**
     * max scroll point offset
     */
    private Point2D mMaxScroll = new Point2D(0, 0);

    /**
     * min scroll point offset
     */
    private Point2D mMinScroll = new Point2D(0, 0);

    private ArrayList<org.andengine.c.c.d> mTouchAreas = new ArrayList<>();

    /**
     * Set by onFling and cleared by onScroll; chooses smooth or capped movement each frame.
     */
    private boolean mSmoothTouch;

    public ScrollEntity(float x, float y, float width, float height, e vertexbuffer, Handler mHandler) {
        super(x, y, width, height, vertexbuffer, mHandler);
        mShapeChildren = new d<>();
    }

    /**
     * Both limits start at the origin, so the minimum never rises above 0 and the maximum never
     * falls below 0.
     */
    private void resetScroll() {
        setMinScroll(0, 0);
        setMaxScroll(0, 0);
    }

    @Override
    public void attachChild(c_2 pEntity) {
        if (!(pEntity instanceof a_2)) {
            throw new IllegalStateException("pEntity not shape");
        }
        attachChild((a_2) pEntity);
    }

    /**
     * super is not called, so the child is only in mShapeChildren. Example: a child at (50,400)
     * sized 100x300 raises the maximum to at least (150,700).
     */
    public void attachChild(a_2 entity) {
        mShapeChildren.add(entity);
        updateScrollByEntity(entity);
    }

    @Override
    public boolean detachChild(c_2 pEntity) {
        // The limits are not recomputed here; they shrink only when updateScrollPosition runs.
        mShapeChildren.remove(pEntity);
        return super.detachChild(pEntity);
    }

    @Override
    public void detachChildren() {
        super.detachChildren();
        mShapeChildren.clear();
    }

    protected float getBottomScroll() {
        // Example: maximum y 700 and height 500 give a bottom offset of 200.
        float bottomScroll = mMaxScroll.getY() - getHeight();
        return bottomScroll;
    }

    protected float getLeftScroll() {
        return mMinScroll.getX();
    }

    protected float getRightScroll() {
        return mMaxScroll.getX() - getWidth();
    }

    public Point2D getScroll() {
        return mScroll;
    }

    protected float getSmoothSpeed() {
        return SPEED_SCROLL;
    }

    protected float getSpeed() {
        return SPEED;
    }

    protected float getTopScroll() {
        return mMinScroll.getY();
    }

    /**
     * Together with the empty onUpdateVertices, the entity itself has no geometry; only its
     * children are drawn.
     */
    @Override
    public org.andengine.opengl.d.c_2 getVertexBufferObject() {
        return null;
    }

    /**
     * These four bounds are in content coordinates and drive both the scroll limits and the
     * culling in postDraw; subclasses may override them.
     */
    protected float getVisibleChildBottom(a_2 entity) {
        return entity.getY() + entity.getHeightScaled();
    }

    protected float getVisibleChildLeft(a_2 entity) {
        return entity.getX();
    }

    protected float getVisibleChildRight(a_2 entity) {
        return entity.getX() + entity.getWidthScaled();
    }

    protected float getVisibleChildTop(a_2 entity) {
        return entity.getY();
    }

    @Override
    public boolean onAreaTouched(org.andengine.input.a.a_2 touchEvent, float touchAreaLocalX, float touchAreaLocalY) {
        boolean result = false;
        // Event coordinates are shifted by the current offset so hit tests run in content
        // coordinates.
        float x = touchEvent.b() + mScroll.getX();
        float y = touchEvent.c() + mScroll.getY();
        final ArrayList<org.andengine.c.c.d> touchAreas = mTouchAreas;
        final int size;
        if (touchAreas != null && (size = touchAreas.size()) > 0) {
            for (int index = 0; index < size; index++) {
                org.andengine.c.c.d touchArea = touchAreas.get(index);
                // After one area consumes the touch, the remaining areas are skipped.
                if (!result) {
                    if (touchArea.contains(x, y)) {
                        float[] mXY = touchArea.convertSceneToLocalCoordinates(x, y);
                        result = touchArea.onAreaTouched(touchEvent, mXY[0],
                                mXY[1]);
                    }
                }
            }
        }
        // super runs first, so the detector sees every touch even when a touch area consumed it.
        return super.onAreaTouched(touchEvent, touchAreaLocalX, touchAreaLocalY) || result;
    }

    @Override
    public boolean onDown(org.andengine.input.a.a_2 touchEvent, float sceneX, float sceneY) {
        return contains(touchEvent.b(), touchEvent.c());
    }

    @Override
    public boolean onFling(org.andengine.input.a.a_2 firstTouchEvent, org.andengine.input.a.a_2 lastTouchEvent, float speedX, float speedY) {
        Logger.d("onFling (%s,%s)", speedX, speedY);
        // Ends the gesture so the onEndScroll hook runs. Example: x velocity -2000 scrolls the
        // target by +600.
        endScroll(lastTouchEvent.d());
        mSmoothTouch = true;
        scrollBy(-speedX * FACTOR_FLING, -speedY * FACTOR_FLING);
        return true;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (mSmoothTouch) {
            // With the default SPEED a drag makes mScroll jump straight to the target; after a
            // fling the speed shrinks as the gap closes.
            pointToPointSmooth(mScroll, mToScroll, pSecondsElapsed, getSmoothSpeed());
        } else {
            pointToPoint(mScroll, mToScroll, pSecondsElapsed, getSpeed());
        }

        final d<a_2> childs = this.mShapeChildren;
        final int size = childs.size();
        // The children are not attached through super, so they must be updated here.
        for (int index = 0; index < size; index++) {
            a_2 entity = childs.get(index);
            entity.onUpdate(pSecondsElapsed);
        }
    }

    @Override
    public boolean onScroll(org.andengine.input.a.a_2 firstTouchEvent, org.andengine.input.a.a_2 lastTouchEvent, float dx, float dy) {
        Logger.d("onScroll");
        mSmoothTouch = false;
        scrollBy(dx, dy);
        return true;
    }

    @Override
    protected void onUpdateVertices() {
    }

    @Override
    public void postDraw(g gl, org.andengine.b.a.a_2 camera) {
        super.postDraw(gl, camera);
        float sx = mScroll.getX();
        float sy = mScroll.getY();
        float endY = sy + getHeight();
        float endX = sx + getWidth();
        enableScissor(gl, camera);
        // Shifts the drawing origin so content at the offset appears at the entity's top-left.
        gl.a(-sx, -sy, 0);

        final d<a_2> childs = this.mShapeChildren;
        final int size = childs.size();
        for (int index = 0; index < size; index++) {
            a_2 entity = childs.get(index);
            // A child is drawn when its bounds overlap the window from (sx,sy) to (endX,endY);
            // touching an edge counts. Example: window y 200 to 700 draws a child spanning 650 to
            // 900.
            boolean isBottomLimit = endY >= getVisibleChildTop(entity);
            boolean isTopLimit = sy <= getVisibleChildBottom(entity);
            boolean isLeftLimit = sx <= getVisibleChildRight(entity);
            boolean isRightLimit = endX >= getVisibleChildLeft(entity);
            if (isBottomLimit && isTopLimit && isLeftLimit && isRightLimit) {
                entity.onDraw(gl, camera);
            }
        }
        disableScissor(gl);
    }

    public void registerTouchArea(org.andengine.c.c.d pTouchArea) {
        mTouchAreas.add(pTouchArea);
    }

    public void scrollBy(float dx, float dy) {
        // Offsets from the target, not the current offset, so quick successive drags add up before
        // the glide catches up.
        scrollTo(mToScroll.getX() + dx, mToScroll.getY() + dy);
    }

    public void scrollTo(float x, float y) {
        // Each axis goes through MathUtils.between with the lower limit, the requested value and
        // the upper limit in that order.
        final float ey = MathUtils.between(getTopScroll(), y, getBottomScroll());
        final float ex = MathUtils.between(getLeftScroll(), x, getRightScroll());
        mToScroll.setPoint(ex, ey);
    }

    protected void setMaxScroll(float x, float y) {
        mMaxScroll = new Point2D(x, y);
    }

    protected void setMinScroll(float x, float y) {
        mMinScroll = new Point2D(x, y);
    }

    /**
     * Only grows the maximum; shrinking requires resetScroll through updateScrollPosition.
     */
    public void updateMaxScroll(float x, float y) {
        setMaxScroll(Math.max(mMaxScroll.getX(), x), Math.max(mMaxScroll.getY(), y));
    }

    protected void updateMinScroll(float x, float y) {
        setMinScroll(Math.min(mMinScroll.getX(), x), Math.min(mMinScroll.getY(), y));
    }

    protected void updateScrollByEntity(a_2 entity) {
        updateMinScroll(getVisibleChildLeft(entity), getVisibleChildTop(entity));
        updateMaxScroll(getVisibleChildRight(entity), getVisibleChildBottom(entity));
    }

    /**
     * Rebuilds the limits from visible children only; the current target is rechecked against them
     * only at the next scrollTo.
     */
    protected void updateScrollPosition() {
        final d<a_2> childs = this.mShapeChildren;
        resetScroll();

        final int size = childs.size();
        for (int index = 0; index < size; index++) {
            a_2 entity = childs.get(index);
            if (entity.isVisible()) {
                updateScrollByEntity(entity);
            }
        }
    }
}
