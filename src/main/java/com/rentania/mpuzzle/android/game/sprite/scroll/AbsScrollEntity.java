/*
 * A scrollable rectangular area base that hands its touches to a ScrollDetector, which calls back
 * into this class through OnScrollListener. Subclasses can clip drawing to their on-screen bounds
 * with enableScissor and disableScissor. The static pointToPoint helpers move a Point2D toward a
 * target by a capped step per frame, for easing a position over time. The shape is built with a
 * null shader program.
 */
package com.rentania.mpuzzle.android.game.sprite.scroll;

import android.opengl.GLES20;
import android.view.MotionEvent;

import com.rentania.mpuzzle.android.game.data.Point2D;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public abstract class AbsScrollEntity extends RectangularShape implements ScrollDetector.OnScrollListener {
	/**
	 * In pointToPointSmooth, the step rate equals pSpeed at a distance of 1500 units and shrinks
	 * linearly below that.
	 */
	protected static final float SPEAD_SMOOTH_FACTOR = 0.00066666666f;
	protected static final float FACTOR_FLING = 0.3f;
	protected static final float MIN_FLING = 50.0f;
	/**
	 * For any elapsed time above zero this cap exceeds any realistic distance, so the
	 * three-argument pointToPoint snaps straight to the target.
	 */
	protected static final float SPEED = Float.MAX_VALUE;
	protected static final float SPEED_SCROLL = 10000.0f;
	
	private ScrollDetector mGestureDetector = new ScrollDetector(this);
	
	public AbsScrollEntity(float pX, float pY, float pWidth, float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, null);	
	}

	protected void applyScissor(GLState pGLState, Camera pCamera) {
		int scissorWidth = (int)(this.getWidthScaled());
		int scissorHeight = (int)(this.getHeightScaled());
		float[] pos = convertLocalToSceneCoordinates(0f, 0f);
		int x = (int)(pos[0]);
		// GL scissor coordinates start at the bottom, so y is flipped against the surface height.
		// With surface height 800, scene y 100 and box height 200, y is 800 - 100 - 200 = 500.
		int y	= (int)(pCamera.getSurfaceHeight() - (pos[1]) - (float)scissorHeight);
		// With a rotated camera, x and y come from the swapped axes, and width and height are
		// exchanged.
		if(pCamera.getRotation() != 0.f)
		{
			x = (int)(pCamera.getWidth() - (float)scissorHeight - (pos[1]));
			y	= (int)(pCamera.getHeight() - (float)scissorWidth - pos[0]);
			int t =  scissorHeight;
			scissorHeight = (int)(this.getWidthScaled());
			scissorWidth = t;
		}
		GLES20.glScissor(x, y, scissorWidth, scissorHeight);	
	}
	
	@Override
	public boolean onAreaTouched(final TouchEvent pTouchEvent, float pX, float pY){
		MotionEvent localEvent = MotionEvent.obtain(pTouchEvent.getMotionEvent());
		localEvent.setLocation(pX, pY);
		localEvent.recycle();
		return mGestureDetector.onAreaTouched(pTouchEvent, pX, pY);
	}

	protected void disableScissor(GLState pGLState) {
		pGLState.disableScissorTest();
	}

	protected void enableScissor(GLState pGLState, Camera pCamera) {
		pGLState.enableScissorTest();
		applyScissor(pGLState, pCamera);
	}
	
	/**
	 * Clears the detector's state for this pointer, then calls the subclass hook.
	 */
	public void endScroll(int pointerID) {
		mGestureDetector.endScroll(pointerID);
		onEndScroll(pointerID);
	}
	
	public static void pointToPoint(Point2D current, Point2D end, float pSecondsElapsed, float pSpeed) {
		if(current == null || end == null)
			return;
		float x = end.getX();
		float y = end.getY();
		
		// Each axis is capped on its own at pSecondsElapsed * pSpeed. For example, 0.016 s at
		// 10000 allows a 160-unit step per axis, so a diagonal step can be longer than 160.
		float speed = pSecondsElapsed * pSpeed;
		if(Math.abs(x - current.getX()) > speed) {
			if(x > current.getX())
				x = current.getX() + speed;
			else
				x = current.getX() - speed;
		}
		
		if(Math.abs(y - current.getY()) > speed){
			if(y > current.getY())
				y = current.getY() + speed;
			else
				y = current.getY() - speed;
		}
		
		// On any axis within one step of the target, the point lands exactly on it.
		current.setPoint(x, y);		
	}
	
	public static void pointToPointSmooth(Point2D current, Point2D end, float pSecondsElapsed, float pSpeed) { 
		// The step rate grows with the remaining distance, so the point slows as it nears the
		// target. At 300 units away the rate is pSpeed * 0.2.
		double distance = MathUtils.distance(end.getX(), end.getY(), current.getX(), current.getY());
		pointToPoint(current, end, pSecondsElapsed, pSpeed * ((float)distance * SPEAD_SMOOTH_FACTOR));
	}
	
	public static void pointToPoint(Point2D current, Point2D end, float pSecondsElapsed) {
		pointToPoint(current, end, pSecondsElapsed, SPEED);
	}
	
	protected void onEndScroll(int pointerID) {
		// do nothing
	}
}
