/*
 * A clipped, scrollable container that holds area shapes and grows its scroll bounds as shapes are
 * attached. Scroll, fling and mouse-wheel gestures pass through scrollBy and scrollTo, which only
 * set targetScroll. Each onManagedUpdate then moves scroll toward that target, smoothly when
 * flinging, and updates every shape. postDraw clips to the area, shifts by minus scroll and draws
 * only the shapes that overlap the visible window. Touches are shifted by the same scroll and
 * handed to the registered touch areas in order.
 */
package app.scene2;

import android.graphics.PointF;
import android.view.MotionEvent;

import app.game.sprite.PieceView;

import com.rentania.mpuzzle.android.SoundManager;
import com.rentania.mpuzzle.android.game.data.FloatPoint;
import com.rentania.mpuzzle.android.game.utils.MathUtils;
import com.rentania.utils.ViewUtils;

import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.input.touch.TouchEvent;
import timber.log.Timber;
import org.andengine.entity.IEntity;

import overlay.vignette.TouchAreaHandler;
import org.andengine.entity.scene.ITouchArea;

import java.util.ArrayList;

import org.andengine.util.adt.list.SmartList;

import org.andengine.opengl.util.GLState;
import org.jetbrains.annotations.NotNull;

public class ScrollableScene extends ScrollableArea implements TouchAreaHandler {
    /**
     * Destination set by scrollTo; scroll below is the value that drawing and touch dispatch use,
     * and it moves toward this target each update.
     */
    protected FloatPoint targetScroll = new FloatPoint(0f, 0f);
    protected FloatPoint scroll = new FloatPoint(0f, 0f);
    /**
     * Bounds of the content in content coordinates. A setter replaces the object instead of
     * mutating it.
     */
    private FloatPoint maxScroll = new FloatPoint(0f, 0f);
    private FloatPoint minScroll = new FloatPoint(0f, 0f);
    /**
     * Holds only IAreaShape children; this class draws and updates them itself.
     */
    protected SmartList<IAreaShape> shapes = new SmartList<>();
    /**
     * Registration order decides which area gets a touch first.
     */
    protected ArrayList<ITouchArea> touchAreas = new ArrayList<>();
    /**
     * Chooses smooth or max-speed interpolation in onManagedUpdate. onFling sets it; onScroll and
     * the mouse wheel clear it.
     */
    private boolean flinging;

    public ScrollableScene(float x, float y, float width, float height, VertexBufferObjectManager vbom) {
        super(x, y, width, height, vbom);
    }

    /**
     * Resetting to the origin means the bounds always include (0,0), because later updates only
     * take the minimum or maximum against these values.
     */
    private void resetScrollBounds() {
        setMinScroll(0f, 0f);
        setMaxScroll(0f, 0f);
    }

    protected float computeMinX() {
        return minScroll.getX() - getMinXPadding();
    }

    protected float getMinXPadding() {
        return 0;
    }

    /**
     * When the content is wider than the area, the last scroll x shows its right edge: maxScroll.x
     * 1500 with width 1000 gives 500 plus padding. Content that fits collapses the range to the
     * minimum, so no horizontal scrolling is possible.
     */
    protected float computeMaxX() {
        if (maxScroll.getX() > getWidth()) {
            return maxScroll.getX() - getWidth() + getMaxXPadding();
        }

        return computeMinX();
    }

    protected float getMaxXPadding() {
        return 0;
    }

    protected float getSmoothScrollSpeed() {
        return 10000f;
    }

    /**
     * Passed as the speed to pointToPoint when not flinging.
     */
    protected float getMaxScrollSpeed() {
        return Float.MAX_VALUE;
    }

    protected float computeMinY() {
        return minScroll.getY() - getMinYPadding();
    }

    protected float getMinYPadding() {
        return 0;
    }

    /**
     * These edge getters decide both the scroll bounds and draw culling; bottom and right use the
     * scaled size.
     */
    protected float getShapeBottom(IAreaShape shape) {
        return shape.getY() + shape.getHeightScaled();
    }

    protected float getShapeLeft(IAreaShape shape) {
        return shape.getX();
    }

    protected float getShapeRight(IAreaShape shape) {
        return shape.getX() + shape.getWidthScaled();
    }

    protected float getShapeTop(IAreaShape shape) {
        return shape.getY();
    }

    @Override
    public IVertexBufferObject getVertexBufferObject() {
        return null;
    }

    /**
     * Drawing happens after super, inside a scissor rectangle, with the matrix shifted so that
     * content point (scrollX, scrollY) lands on the area origin.
     */
    @Override
    public void postDraw(GLState glState, Camera camera) {
        super.postDraw(glState, camera);

        final float areaScrollX = scroll.getX();
        final float areaScrollY = scroll.getY();
        final float areaBottom = getHeight() + areaScrollY;
        final float areaRight = getWidth() + areaScrollX;

        enableScissor(glState, camera);
        glState.translateModelViewGLMatrixf(-areaScrollX, -areaScrollY, 0);
        final ArrayList<IAreaShape> shapes = this.shapes;
        // Culling example: with scrollY 200 and height 800 the visible band is 200..1000, so a
        // shape whose top is 1100 is skipped.
        for (int i = 0, size = shapes.size(); i < size; i++) {
            IAreaShape shape = shapes.get(i);
            // only shapes that intersect the visible part of the area are drawn
            if (areaBottom >= getShapeTop(shape) && areaScrollY <= getShapeBottom(shape) && areaScrollX <= getShapeRight(shape) && areaRight >= getShapeLeft(shape)) {
                shape.onDraw(glState, camera);
            }
        }
        disableScissor(glState);
    }

    /**
     * No duplicate check is made, so an area added twice is checked twice.
     */
    public void registerTouchArea(ITouchArea touchArea) {
        touchAreas.add(touchArea);
    }

    @Override
    protected void onUpdateVertices() {
    }

    /**
     * Works from targetScroll rather than scroll, so repeated calls add up before the animation
     * catches up. The distance goes to computeAxisScroll as the step, which damps it past the
     * limits.
     */
    public void scrollBy(float distanceX, float distanceY, boolean allowOverScroll) {
        final float newTargetScrollX = targetScroll.getX() + distanceX;
        final float newTargetScrollY = targetScroll.getY() + distanceY;

        final float newX = computeAxisScroll(targetScroll.getX(), newTargetScrollX, distanceX, computeMinX(), computeMaxX());
        final float newY = computeAxisScroll(targetScroll.getY(), newTargetScrollY, distanceY, computeMinY(), computeMaxY());

        scrollTo(newX, newY, allowOverScroll);
    }

    // Sets the scroll target and returns the distance from the current scroll to it
    // (components under 0.33 are reported as 0).
    public PointF scrollTo(float x, float y, boolean allowOverScroll) {
        if (!allowOverScroll) {
            // Make sure we don't scroll outside our scrollable area
            x = MathUtils.between(computeMinX(), x, computeMaxX());
            y = MathUtils.between(computeMinY(), y, computeMaxY());
        }

        // The sign is current minus new: scroll.x 100 moving to 40 gives 60. It is measured after
        // any clamping above.
        float scrollDistanceX = scroll.getX() - x;
        float scrollDistanceY = scroll.getY() - y;

        if (Math.abs(scrollDistanceX) < 0.33f) {
            scrollDistanceX = 0;
        }
        if (Math.abs(scrollDistanceY) < 0.33f) {
            scrollDistanceY = 0;
        }

        targetScroll.setPoint(x, y);

        return new PointF(scrollDistanceX, scrollDistanceY);
    }

    public void scrollToTop(boolean allowOverScroll) {
        // Keeps the target x and moves y to the top limit.
        scrollTo(targetScroll.getX(), computeMinY(), allowOverScroll);
    }

    /**
     * The bounds can only grow here; shrinking them takes recalculateScrollBounds, which resets
     * first.
     */
    public void updateMaxScroll(float maxX, float maxY) {
        setMaxScroll(Math.max(maxScroll.getX(), maxX), Math.max(maxScroll.getY(), maxY));
    }

    /**
     * Returns start plus the signed step inside the limits. Past a limit, the step shrinks
     * linearly with how far the target lies beyond it, and the result snaps to the limit once the
     * target is a full range beyond it.
     */
    protected float computeAxisScroll(float startValue, float targetValue, float speed, float scrollLimitFrom, float scrollLimitTo) {

        // distance beyond a limit over which the overscroll fades out
        final float range = ViewUtils.dpToPx(100);

        if (targetValue < scrollLimitFrom) {
            // отскок в лево
            // здесь скорость меняется от speed до 0
            float scrollSpeed = (targetValue - scrollLimitFrom) / range + 1;
            if (scrollSpeed > 0) {
                speed *= scrollSpeed;
            } else {
                speed = 0;
            }

            // A zero step returns the limit itself rather than startValue, so a fully damped axis
            // snaps back to the edge.
            return speed == 0 ? scrollLimitFrom : startValue + (speed);
        } else if (targetValue > scrollLimitTo) {
            // отскок вправо
            float scrollSpeed = 1 - (targetValue - scrollLimitTo) / range;
            if (scrollSpeed > 0) {
                speed *= scrollSpeed;
            } else {
                speed = 0;
            }
            return speed == 0 ? scrollLimitTo : startValue + (speed);
        } else {
            // обычное дело
            return startValue + speed;
        }
    }

    /**
     * Same rule as computeMaxX, using height.
     */
    protected float computeMaxY() {
        if (maxScroll.getY() > getHeight()) {
            return maxScroll.getY() - getHeight() + getMaxYPadding();
        }
        return computeMinY();
    }

    protected float getMaxYPadding() {
        return 0;
    }

    @Override
    public void interruptTouchesWithTouch(TouchEvent touchEvent) {
        // Reports the interruption as an onUp with zero coordinates, so a subclass overriding onUp
        // treats it as a release.
        onUp(touchEvent, 0, 0);
    }

    /**
     * The shape goes into shapes instead of through super.attachChild. Its bounds only widen the
     * scroll range; detaching never narrows it.
     */
    public void attachChild(IAreaShape child) throws IllegalStateException {
        allocateChildren();
        shapes.add(child);
        includeShapeBounds(child);
    }

    @Override
    public void attachChild(IEntity pEntity) throws IllegalStateException {
        // Entities that are not a IAreaShape are rejected with IllegalStateException.
        allocateChildren();
        if (pEntity instanceof IAreaShape) {
            attachChild((IAreaShape) pEntity);
        } else {
            throw new IllegalStateException("pEntity not shape");
        }
    }

    @Override
    public boolean detachChild(IEntity e) {
        // The scroll bounds are left unchanged; call recalculateScrollBounds to shrink them.
        shapes.remove(e);
        return super.detachChild(e);
    }

    @Override
    public void detachChildren() {
        super.detachChildren();
        shapes.clear();
        // The bounds are not reset here, so the clamped top still uses the old minimum y.
        scrollToTop(false);
    }

    protected void includeShapeBounds(IAreaShape child) {
        updateMinScroll(getShapeLeft(child), getShapeTop(child));
        updateMaxScroll(getShapeRight(child), getShapeBottom(child));
    }

    protected void updateMinScroll(float x, float y) {
        final float minX = minScroll.getX();
        final float minY = minScroll.getY();
        setMinScroll(Math.min(minX, x), Math.min(minY, y));
    }

    /**
     * Rebuilds the bounds from visible shapes only. It leaves out a PieceView for which
     * isDraggedInPieceList returns true.
     */
    protected void recalculateScrollBounds() {
        final SmartList<IAreaShape> shapes = this.shapes;
        resetScrollBounds();
        for (int i = 0, size = shapes.size(); i < size; i++) {
            IAreaShape shape = shapes.get(i);
            if (shape.isVisible() && !(shape instanceof PieceView && ((PieceView) shape).isDraggedInPieceList())) {
                includeShapeBounds(shape);
            }
        }
    }

    @Override
    protected void onManagedUpdate(float secondsElapsed) {
        // After the inherited update, scroll moves toward targetScroll. The shapes are updated
        // here by hand, because attachChild keeps them in shapes rather than handing them to
        // super.
        super.onManagedUpdate(secondsElapsed);

        FloatPoint scroll = this.scroll;
        if (flinging) {
            pointToPointSmooth(scroll, targetScroll, secondsElapsed, getSmoothScrollSpeed());
        } else {
            pointToPoint(scroll, targetScroll, secondsElapsed, getMaxScrollSpeed());
        }

        final SmartList<IAreaShape> shapes = this.shapes;
        for (int i = 0, size = shapes.size(); i < size; i++) {
            IAreaShape shape = shapes.get(i);
            shape.onUpdate(secondsElapsed);
        }
    }

    /**
     * Returns the live object. A later setMaxScroll replaces it, so a held reference stops
     * tracking the bounds.
     */
    public FloatPoint getMaxScroll() {
        return maxScroll;
    }

    protected void setMaxScroll(float x, float y) {
        maxScroll = new FloatPoint(x, y);
    }

    public FloatPoint getMinScroll() {
        return minScroll;
    }

    protected void setMinScroll(float x, float y) {
        this.minScroll = new FloatPoint(x, y);
    }

    public FloatPoint getScroll() {
        return scroll;
    }

    @Override
    public boolean contains(TouchEvent event) {
        // Converts to local coordinates and accepts edges inclusively, from 0 to width and 0 to
        // height.
        final float[] areaCords = convertSceneToLocalCoordinates(event.getX(), event.getY());
        return areaCords[0] >= 0 && areaCords[0] <= getWidth() && areaCords[1] >= 0 && areaCords[1] <= getHeight();
    }

    @Override
    public boolean canHandleTouch(TouchEvent pTouchEvent, float pX, float pY) {
        return false;
    }

    @Override
    public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
        // Dispatch runs first and always, so registered areas see the touch even when super
        // reports it handled.
        final boolean touchedSomething = dispatchTouch(event);
        return super.onAreaTouched(event, localX, localY) || touchedSomething;
    }

    @Override
    public boolean onDown(TouchEvent first, float velocityX, float velocityY) {
        return contains(first.getX(), first.getY());
    }

    @Override
    public boolean onUp(TouchEvent pTouchEvent, float pX, float pY) {
        return false;
    }

    @Override
    public boolean onFling(TouchEvent first, TouchEvent last, float velocityX, float velocityY) {
        Timber.d("onFling (%s,%s)", velocityX, velocityY);
        // The fling ends the drag for that pointer. The target then moves against the velocity by
        // 0.3 with clamping: a velocityX of 1000 gives scrollBy(-300, …), reached smoothly.
        endScroll(last.getPointerID());

        flinging = true;
        final float factor = 0.3f;
        scrollBy(-velocityX * factor, -velocityY * factor, false);
        return true;
    }

    @Override
    public boolean onGenericTouchEvent(@NotNull TouchEvent event) {
        if (event.getAction() == MotionEvent.ACTION_SCROLL) {
            // Each wheel unit moves 15 dp. Vertical is scaled here and horizontal in the scrollBy
            // call, so both axes are scaled once. Negation makes a positive AXIS_VSCROLL, wheel
            // up, move toward the top.
            final int SCROLL_STEP = ViewUtils.dpToPx(15);

            float scrollX = -event.getMotionEvent().getAxisValue(MotionEvent.AXIS_HSCROLL);
            float scrollY = -event.getMotionEvent().getAxisValue(MotionEvent.AXIS_VSCROLL) * SCROLL_STEP;

            Timber.d("onMouseScroll");
            flinging = false;
            scrollBy(scrollX * SCROLL_STEP, scrollY, false);
            return true;
        }
        return false;
    }

    @Override
    public boolean onScroll(TouchEvent first, TouchEvent e2, float distanceX, float distanceY) {
        Timber.d("onScroll");
        flinging = false;
        // Overscroll is allowed while dragging; computeAxisScroll's damping is what resists
        // pulling past the edges.
        scrollBy(distanceX, distanceY, true);
        return true;
    }

    // Passes the touch, shifted by the current scroll, to the first registered area that contains it.
    protected boolean dispatchTouchToAreas(TouchEvent touchEvent, float x, float y) {
        // Adding the scroll turns area-local points into content coordinates that match the
        // shifted drawing.
        float relX = x + scroll.getX();
        float relY = y + scroll.getY();

        final ArrayList<ITouchArea> touchAreas = this.touchAreas;
        if (touchAreas != null) {
            final int size = touchAreas.size();
            if (size > 0) {
                boolean touched = false;

                for (int i = 0; i < size; i++) {
                    ITouchArea touchArea = touchAreas.get(i);
                    // An area that contains the point but returns false lets later areas try. Once
                    // one returns true, the rest are skipped.
                    if (!touched && touchArea.contains(relX, relY)) {
                        final float[] cords = touchArea.convertSceneToLocalCoordinates(relX, relY);
                        touched = touchArea.onAreaTouched(touchEvent, cords[0], cords[1]);
                    }
                }

                if (touched) {
                    // The click sound plays only when some area handled the touch.
                    SoundManager.getInstance().play(SoundManager.SoundType.click);
                }
                return touched;
            }
        }
        return false;
    }

    protected boolean dispatchTouch(TouchEvent pSceneTouchEvent) {
        // Scene coordinates become area-local first; dispatchTouchToAreas then adds the scroll.
        final float[] localCords = convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
        return dispatchTouchToAreas(pSceneTouchEvent, localCords[0], localCords[1]);
    }
}
