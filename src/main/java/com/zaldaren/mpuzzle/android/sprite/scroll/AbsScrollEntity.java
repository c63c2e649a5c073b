/*
 * Base for an entity that turns touches into scroll gestures and supplies the movement and
 * clipping helpers its subclasses need. The constructor creates a ScrollDetector with this entity
 * as its listener, and onAreaTouched hands every touch to that detector. The static pointToPoint
 * helpers move a point a bounded step toward a target each frame. enableScissor and disableScissor
 * bracket drawing that must be clipped to the entity's on-screen rectangle. endScroll clears the
 * detector's state for one pointer and then runs the onEndScroll hook.
 */
package com.zaldaren.mpuzzle.android.sprite.scroll;

import android.opengl.GLES20;
import android.os.Handler;
import android.view.MotionEvent;

import com.zaldaren.mpuzzle.android.data.Point2D;

import org.andengine.c.d.c_2;
import org.andengine.e.g.a_2;
import org.andengine.opengl.d.e;
import org.andengine.opengl.util.g;

public abstract class AbsScrollEntity extends c_2 implements ScrollDetector.OnScrollListener {

    protected static final float SPEED_SCROLL = 10000;
    /**
     * Default step cap; with it speed * seconds is enormous for any positive frame time, so the
     * point reaches its target in one call.
     */
    protected static final float SPEED = Float.MAX_VALUE;
    protected static final float MIN_FLING = 50;

    protected static final float FACTOR_FLING = 0.3f;

    /**
     * Example: a value of 3000 from a_2.a with speedFactor 10000 gives speed 3000 / 1500 * 10000 =
     * 20000, a step of 320 at 0.016 seconds.
     */
    protected static final float SPEAD_SMOOTH_FACTOR = 1 / 1500f;

    private ScrollDetector mGestureDetector;

    private Handler mHandler;

    public AbsScrollEntity(float x, float y, float width, float height, e vertexbuffer, Handler mHandler) {
        super(x, y, width, height, null);
        this.mHandler = mHandler;
        this.mGestureDetector = new ScrollDetector(this);
    }

    public static void pointToPoint(Point2D point, Point2D toPoint, float seconds) {
        pointToPoint(point, toPoint, seconds, SPEED);
    }

    /**
     * Each axis is limited separately to speed * seconds. Example: point (0,0), target (100,5),
     * speed 1000, seconds 0.05 gives vp 50, so the point becomes (50,5). Does nothing if either
     * point is null.
     */
    public static void pointToPoint(Point2D point, Point2D toPoint, float seconds, float speed) {
        if (point != null && toPoint != null) {
            float pX = toPoint.getX();
            float pY = toPoint.getY();
            float vp = speed * seconds;
            if (Math.abs(pX - point.getX()) > vp) {
                if (pX > point.getX()) {
                    pX = point.getX() + vp;
                } else {
                    pX = point.getX() - vp;
                }
            }

            if (Math.abs(pY - point.getY()) > vp) {
                if (pY > point.getY()) {
                    pY = point.getY() + vp;
                } else {
                    pY = point.getY() - vp;
                }
            }
            point.setPoint(pX, pY);
        }
    }

    /**
     * Both points must be non-null, since they are read here before pointToPoint's null check.
     */
    public static void pointToPointSmooth(Point2D point, Point2D toPoint, float seconds, float speedFactor) {
        float speed = a_2.a(toPoint.getX(), toPoint.getY(), point.getX(), point.getY()) * SPEAD_SMOOTH_FACTOR * speedFactor;
        pointToPoint(point, toPoint, seconds, speed);
    }

    protected void applyScissor(g gl, org.andengine.b.a.a_2 camera) {
        int top, left, height, width;
        height = (int) getHeightScaled();
        width = (int) getWidthScaled();
        float[] mXY = this.convertLocalToSceneCoordinates(0.0f, 0.0f);
        left = (int) (mXY[0]);
        // GL scissor boxes start at the bottom-left of the surface. Example: surface height 800,
        // scene y 100, height 200 gives top 500.
        top = (int) (camera.getSurfaceHeight() - mXY[1] - height);
        if (camera.getRotation() != 0.0f) {
            // rotated camera: the axes are swapped
            left = (int) (camera.getWidth() - height - mXY[1]);
            top = (int) (camera.getHeight() - width - mXY[0]);
            width = (int) getHeightScaled();
            height = (int) getWidthScaled();
        }
        GLES20.glScissor(left, top, width, height);
    }

    protected void disableScissor(g gl) {
        gl.b();
    }

    /**
     * Call this before drawing the clipped content and disableScissor after it.
     */
    protected void enableScissor(g gl, org.andengine.b.a.a_2 camera) {
        gl.a();
        this.applyScissor(gl, camera);
    }

    /**
     * The detector drops this pointer's touch and velocity data first, so later moves from it are
     * ignored until a new down.
     */
    public void endScroll(int pointerID) {
        mGestureDetector.endScroll(pointerID);
        onEndScroll(pointerID);
    }

    @Override
    public boolean onAreaTouched(org.andengine.input.a.a_2 touchEvent, float touchAreaLocalX, float touchAreaLocalY) {
        MotionEvent event = MotionEvent.obtain(touchEvent.k());
        event.setLocation(touchAreaLocalX, touchAreaLocalY);
        event.recycle();
        return mGestureDetector.onAreaTouched(touchEvent, touchAreaLocalX, touchAreaLocalY);
    }

    /**
     * Hook for subclasses; by default it does nothing.
     */
    protected void onEndScroll(int pointerID) {

    }
}
