/*
 * Abstract rectangular scene entity that turns touches into scroll callbacks and moves a point
 * toward a target. onAreaTouched hands each event to a TouchScrollDetector that was built with
 * this object as its listener, so subclasses receive onDown, onScroll, onUp and onFling through
 * the abstract methods. pointToPoint steps a FloatPoint toward a target within a per-axis step
 * limit and raises the start and finish callbacks as the scrolling flag flips. The scissor helpers
 * clip GL drawing to the entity's rectangle on the surface.
 */
package app.scene2;

import android.opengl.GLES20;
import android.view.MotionEvent;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.math.MathUtils;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.vbo.IVertexBufferObject;

import com.rentania.mpuzzle.android.game.data.FloatPoint;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.andengine.opengl.util.GLState;

public abstract class ScrollableArea extends RectangularShape implements TouchScrollDetector.ScrollListener
{
    /**
     * Changed only by pointToPoint, never by touch handling, so it reflects point movement rather
     * than finger drags.
     */
    private boolean scrolling = false;
    private TouchScrollDetector scrollDetector;

    /**
     * Optional and null until set; the start callback receives the x and y distances that started
     * the scroll.
     */
    protected Function2<Float, Float, Unit> onScrollStarted;
    protected Function0<Unit> onScrollFinished;

    public ScrollableArea(float pX, float pY, float width, float height, VertexBufferObjectManager pVertexBufferObjectManager)
    {
        super(pX, pY, width, height, null);
        scrollDetector = new TouchScrollDetector(this);
    }

    /**
     * Clears the detector's saved start and velocity tracker for the pointer before running the
     * onScrollEnded hook.
     */
    public void endScroll(int id)
    {
        scrollDetector.endScroll(id);
        onScrollEnded(id);
    }

    @Override
    public abstract IVertexBufferObject getVertexBufferObject();

    @Override
    public abstract boolean onDown(TouchEvent e1, float x, float y);

    @Override
    public abstract boolean onScroll(TouchEvent down, TouchEvent current, float x, float y);

    @Override
    public abstract boolean onUp(TouchEvent event, float x, float y);

    @Override
    public abstract boolean onFling(TouchEvent e1, TouchEvent e2, float velocityX, float velocityY);

    @Override
    public abstract boolean canHandleTouch(TouchEvent e, float x, float y);

    public boolean isScrolling()
    {
        return scrolling;
    }

    @Override
    public boolean onAreaTouched(TouchEvent event, float pX, float pY)
    {
        MotionEvent localEvent = MotionEvent.obtain(event.getMotionEvent());
        localEvent.setLocation(pX, pY);
        localEvent.recycle();
        // The detector gets the local coordinates and calls back into this object's listener
        // methods.
        return scrollDetector.onAreaTouched(event, pX, pY);
    }

    /**
     * A speed of Float.MAX_VALUE removes the step limit for any positive scene scale, so the point
     * jumps straight to the target; a scale of zero allows no movement.
     */
    public void pointToPoint(FloatPoint currentPoint, FloatPoint newPoint, float sceneScale)
    {
        pointToPoint(currentPoint, newPoint, sceneScale, Float.MAX_VALUE);
    }

    /**
     * Each axis step is capped at sceneScale * cameraScrollSpeed: from (0,0) toward (10,3) with
     * scale 1 and speed 4, x is clamped to 4 and y reaches 3. The start and finish tests use the
     * distances before clamping, against 0.33 per axis, so here a distance of 10 calls
     * onScrollStarted(10, 3). Finish needs both distances within 0.33, so start and finish never
     * fire in the same call. A null point leaves everything unchanged.
     */
    public void pointToPoint(FloatPoint currentPoint, FloatPoint newPoint, float sceneScale, float cameraScrollSpeed)
    {
        if(currentPoint != null && newPoint != null)
        {
            float x = newPoint.getX();
            float y = newPoint.getY();
            float cameraScroll = sceneScale * cameraScrollSpeed;
            float cameraDistanceX = Math.abs(x - currentPoint.getX());
            float cameraDistanceY = Math.abs(y - currentPoint.getY());
            if(cameraDistanceX > cameraScroll)
            {
                if(x > currentPoint.getX())
                {
                    x = currentPoint.getX() + cameraScroll;
                }
                else
                {
                    x = currentPoint.getX() - cameraScroll;
                }
            }

            if(cameraDistanceY > cameraScroll)
            {
                if(y > currentPoint.getY())
                {
                    y = currentPoint.getY() + cameraScroll;
                }
                else
                {
                    y = currentPoint.getY() - cameraScroll;
                }
            }

            if(!scrolling && (cameraDistanceX > 0.33f || cameraDistanceY > 0.33f))
            {
                scrolling = true;
                if(onScrollStarted != null)
                {
                    onScrollStarted.invoke(cameraDistanceX, cameraDistanceY);
                }
            }

            if(scrolling && cameraDistanceX <= 0.33f && cameraDistanceY <= 0.33f)
            {
                scrolling = false;
                if(onScrollFinished != null)
                {
                    onScrollFinished.invoke();
                }
            }
            currentPoint.setPoint(x, y);
        }
    }

    /**
     * Both points are read before the null check in pointToPoint, so neither may be null here.
     * With distance 300 and speed 10 the cap is 10 * 300 / 1500 = 2 per axis, times sceneScale, so
     * the steps shrink as the point closes in.
     */
    public void pointToPointSmooth(FloatPoint currentPoint, FloatPoint newPoint, float sceneScale, float speed)
    {
        float distance = MathUtils.distance(newPoint.getX(), newPoint.getY(), currentPoint.getX(), currentPoint.getY());
        // speed scales with the distance, 1/1500 per unit
        float scrollSpeed = speed * (distance * 0.00066666666F);
        pointToPoint(currentPoint, newPoint, sceneScale, scrollSpeed);
    }

    public void setOnScrollFinishListener(Function0<Unit> onScrollFinished)
    {
        this.onScrollFinished = onScrollFinished;
    }

    public void setOnScrollStartedListener(Function2<Float, Float, Unit> onScrollStarted)
    {
        this.onScrollStarted = onScrollStarted;
    }

    /**
     * glScissor measures its box from the lower-left corner, so the y origin is flipped: with a
     * surface 800 high, a scene y of 100 and a height of 200, scY is 800 - 100 - 200 = 500. When
     * the camera is rotated, the box is recomputed from the camera's width and height, with width
     * and height swapped.
     */
    protected void applyScissor(GLState pGLState, Camera camera)
    {
        //convert to pixel coordinates
        int height = (int)this.getHeightScaled();
        int width = (int)this.getWidthScaled();
        float[] sceneCoord = this.convertLocalToSceneCoordinates(0, 0);
        float scOY = camera.getSurfaceHeight() - sceneCoord[1];

        int scX = (int)sceneCoord[0];
        int scY = (int)(scOY - height);

        int scWidth = width;
        int scHeight = height;

        if(camera.getRotation() != 0)
        {
            scX = (int)(camera.getWidth() - height - sceneCoord[1]);
            scY = (int)(camera.getHeight() - width - sceneCoord[0]);
            scWidth = (int)getHeightScaled();
            scHeight = (int)getWidthScaled();
        }

        GLES20.glScissor(scX, scY, scWidth, scHeight);
    }

    protected void disableScissor(GLState pGLState)
    {
        pGLState.disableScissorTest();
    }

    /**
     * Turns the test on through GLState before setting the box; it stays on until disableScissor
     * is called.
     */
    protected void enableScissor(GLState pGLState, Camera camera)
    {
        pGLState.enableScissorTest();
        applyScissor(pGLState, camera);
    }

    /**
     * Empty hook that endScroll runs after the pointer's state is cleared.
     */
    protected void onScrollEnded(int id){}
}
