/*
 * Keeps a list of area-shape children inside a clipped viewport and shows them shifted by a scroll
 * offset. Adding a child widens the scrollable bounds, and drag or fling gestures move a target
 * offset within those bounds, with damped vertical overscroll while dragging. Each update moves
 * the current offset toward the target and then updates the children. Drawing translates by the
 * current offset, clips to the entity, and skips children outside the view. Touches are shifted by
 * the same offset before they go to the registered touch areas.
 */
package com.rentania.mpuzzle.android.game.sprite.scroll;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.GameSoundManager;
import com.rentania.mpuzzle.android.game.data.Point2D;
import com.rentania.mpuzzle.android.game.sprite.pieces.PieceShape;
import com.rentania.mpuzzle.android.game.utils.MathUtils;
import com.rentania.utils.ViewUtils;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.list.SmartList;

public class ScrollEntity extends AbsScrollEntity
{
	
    /**
     * Overscroll range in dp; scrollBy converts it to pixels and shrinks vertical drag steps
     * linearly to zero at this distance past an edge.
     */
    private static final float kMaxScrollOffsetRange = 100;

    /**
     * Target offset set by scrollTo; mScroll is the offset actually used for drawing and touch,
     * moved toward this target every update.
     */
    private Point2D mToScroll = new Point2D(0, 0);
    private Point2D mScroll = new Point2D(0, 0);
    /**
     * Largest right and bottom child edges seen; getRightScroll and getBottomScroll subtract the
     * entity size from these.
     */
    private Point2D mMaxScroll = new Point2D(0, 0);
    /**
     * Smallest left and top child edges; it starts at the origin and only moves down, so the top
     * and left bounds are never above zero.
     */
    private Point2D mMinScroll = new Point2D(0, 0);
    
    /**
     * Set by onFling and cleared by onScroll; it picks the smooth speed or the drag speed in
     * onManagedUpdate.
     */
    private boolean mSmoothTouch;
    
    private ArrayList<ITouchArea> mTouchAreas;
    
    /**
     * Shapes added through attachChild go only into this list, so this class updates and draws
     * them itself.
     */
    protected SmartList<IAreaShape> mShapeChildren = new SmartList<>();
	    
    public ScrollEntity(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager)
    {
        super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
        mTouchAreas = new ArrayList<ITouchArea>();
    }
    
	@Override
	protected void onUpdateVertices()
	{
	}
	
	@Override
	public IVertexBufferObject getVertexBufferObject()
	{
		// The container has no geometry of its own; only the children in mShapeChildren are drawn,
		// in postDraw.
		return null;
	}
	
	@Override
    protected void onManagedUpdate(final float pSecondsElapsed)
    {
        super.onManagedUpdate(pSecondsElapsed);
        
        // A fling eases toward the target at getSmoothSpeed, while a drag uses getSpeed, which
        // returns the largest float.
        if (mSmoothTouch)
        {
        	pointToPointSmooth(mScroll, mToScroll, pSecondsElapsed, getSmoothSpeed());
        }
        else
        {
        	pointToPoint(mScroll, mToScroll, pSecondsElapsed, getSpeed());
        }
        
        SmartList<IAreaShape> shapeEntities = mShapeChildren;
        int count = shapeEntities.size();
        for(int i = 0; i < count; i++)
        {
        	shapeEntities.get(i).onUpdate(pSecondsElapsed);
        }
    }

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
        // Scene coordinates are shifted into content coordinates; a touch at scene y 50 with
        // scroll 300 checks areas at y 350.
        float x = pSceneTouchEvent.getX() + mScroll.getX();
        float y = pSceneTouchEvent.getY() + mScroll.getY();
        
        boolean handled = false;
        	final int size = mTouchAreas == null ? 0 : mTouchAreas.size();
        	if (size > 0)
        	{
	        	for (int i = 0; i < size; i++)
				{
					final ITouchArea area = mTouchAreas.get(i);
					// After one area reports the event as handled, later areas are not offered it,
					// so areas registered earlier win where they overlap.
					if (!handled && area.contains(x, y))
					{
						final float[] point = area.convertSceneToLocalCoordinates(x, y);
						handled |= area.onAreaTouched(pSceneTouchEvent, point[0], point[1]);
					}
				}
	        	
	        	if (handled)
	        		GameSoundManager.getInstance().play(GameSoundManager.SoundEnum.click);
        	}
		
		// The inherited handling runs whether or not an area took the event, and its result is
		// or-ed into the return value.
		handled |= super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		
		return handled;
	}
	
	@Override
	public void interruptTouchesWithTouch(TouchEvent pSceneTouchEvent) 
	{
		onUp(pSceneTouchEvent, 0, 0);
	}
	
	@Override
	public boolean onDown(final TouchEvent pTouchEvent, final float pTouchAreaLocalX,float pTouchAreaLocalY)
	{
		// The down event is claimed only when it falls inside this entity.
		return contains(pTouchEvent.getX(),pTouchEvent.getY());
	}
	
	@Override
	public boolean onUp(final TouchEvent pTouchEvent, final float pTouchAreaLocalX,final float pTouchAreaLocalY)
	{
		return false;
	}
	
	@Override
	public boolean onScroll(final TouchEvent pTouchEvent,final TouchEvent pLastTouchEvent,final float pX,final float pY)
	{
		Logger.d("onScroll");
		
		mSmoothTouch = false;
		// Drags allow overscroll; scrollBy damps the vertical step and scrollTo leaves Y outside
		// the bounds.
		scrollBy(pX, pY, true);
		
		return true;
	}
	
	@Override
    public boolean onFling(final TouchEvent pTouchEvent,final TouchEvent pLastTouchEvent,final float pVelocityX,final float pVelocityY)
	{
		Logger.d("onFling (%s,%s)", pVelocityX, pVelocityY);
		
		// The pointer's scroll is ended first, so the fling's target is not changed by further
		// drag steps.
		endScroll(pLastTouchEvent.getPointerID());
		
		mSmoothTouch = true;
    	// Velocity is turned into a distance against the gesture; for a velocity of 1000 the
    	// target moves by -300, within the bounds.
    	scrollBy(-pVelocityX * 0.3f, -pVelocityY  * 0.3f, false);
		   
    	return true;
	}

	@Override
	public boolean canHandleTouch(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		return false;
	}
	
	@Override
	public void attachChild(IEntity pEntity) throws IllegalStateException {
		// Only area shapes are accepted, because bounds and culling need their position and scaled
		// size.
		if (pEntity instanceof IAreaShape){
			attachChild((IAreaShape) pEntity);
		}
		else{
			throw new IllegalStateException("pEntity not shape");
		}
	}
	
	public void attachChild(IAreaShape pShape) throws IllegalStateException {
		mShapeChildren.add(pShape);
		// Bounds only grow here; removing a child does not shrink them until updateScrollPosition
		// runs.
		updateScrollByEntity(pShape);
	}
	
	@Override
	public void detachChildren() {
		super.detachChildren();
		mShapeChildren.clear();
		
		// Children are gone, so the target returns to the top bound without overscroll.
		scrollToTop(false);
	}
	
	protected void updateScrollByEntity(IAreaShape pShape)
	{
		float l = getVisibleChildLeft(pShape);
		float t = getVisibleChildTop(pShape);
		updateMinScroll(l, t);
		
		float r = getVisibleChildRight(pShape);
		float b = getVisibleChildBottom(pShape);
		updateMaxScroll(r, b);
	}
	
	protected void updateScrollPosition() {
		ArrayList<IAreaShape> shapeEntities = mShapeChildren;
		
		// The bounds restart at the origin and are rebuilt from visible children only.
		resetScroll();
		final int size = shapeEntities.size();	
		for(int i = 0; i < size; i++) {
			IAreaShape entity = shapeEntities.get(i);
			// A PieceShape whose touched flag is set is left out, so it does not widen the bounds.
			if (entity.isVisible() && (!(entity instanceof PieceShape) || !((PieceShape)entity).touched)) {
				updateScrollByEntity(entity);
			}
		}
		
	}
	
	private void resetScroll() {
		setMinScroll(0, 0);
		setMaxScroll(0, 0);
	}
	
	protected float getVisibleChildBottom(IAreaShape pShape) {
		return pShape.getY() + pShape.getHeightScaled();
	}
	protected float getVisibleChildRight(IAreaShape pShape) {
		return pShape.getX() + pShape.getWidthScaled();
	}
	protected float getVisibleChildTop(IAreaShape pShape) {
		return pShape.getY();
	}
	protected float getVisibleChildLeft(IAreaShape pShape) {
		return pShape.getX();
	}
	
	@Override
	public boolean detachChild(IEntity pShape)
	{
		mShapeChildren.remove(pShape);
		return super.detachChild(pShape);
	}
	
	@Override
	public void postDraw(GLState pGL, Camera pCamera)
	{
		super.postDraw(pGL, pCamera);
		
		float left = mScroll.getX();
		float top = mScroll.getY();
		final float bottom = top + getHeight();
		final float right = left + getWidth();
		
		enableScissor(pGL, pCamera);
		
		// The shift by the negated offset is applied once for all children, which matches the
		// scroll added to touch points in onAreaTouched.
		pGL.translateModelViewGLMatrixf(-left, -top, 0);
		final SmartList<IAreaShape> shapes = mShapeChildren;
		
		final int size = shapes.size();
		for(int i = 0; i < size; i++)
		{
			IAreaShape shape = shapes.get(i);
			// A child is drawn only when its box meets the view rectangle from (left, top) to
			// (right, bottom).
			if (bottom >= getVisibleChildTop(shape) && top <= getVisibleChildBottom(shape) && left <= getVisibleChildRight(shape) && right >= getVisibleChildLeft(shape))
				shape.onDraw(pGL, pCamera);
		}
		disableScissor(pGL);
	}
	
	public Point2D getScroll()
	{
		return mScroll;
	}
	
	public void updateMaxScroll(float pRight, float pBottom)
	{
		// Each edge keeps the larger value; with a stored bottom of 800, a child reaching 1000
		// raises it to 1000, while one reaching 600 keeps 800.
		float right = Math.max(mMaxScroll.getX(), pRight);
		float bottom = Math.max(mMaxScroll.getY(), pBottom);
		setMaxScroll(right, bottom);
	}

	protected void setMaxScroll(float pRight, float pBottom)
	{
		mMaxScroll = new Point2D(pRight, pBottom);
	}
	
	protected void updateMinScroll(float pLeft, float pTop)
	{
		float left = Math.min(mMinScroll.getX(), pLeft);
		float top = Math.min(mMinScroll.getY(), pTop);
		setMinScroll(left, top);
	}

	protected void setMinScroll(float pLeft, float pTop)
	{
		mMinScroll = new Point2D(pLeft, pTop);
	}
	
	public void scrollBy(float pDeltaX, float pDeltaY, boolean pAllowOverscroll)
	{
		// Despite its name, targetScrollTop holds the new X; X gets no damping and scrollTo keeps
		// it within the left and right bounds.
		float targetScrollTop = mToScroll.getX() + pDeltaX;
		float targetScrollLeft = mToScroll.getY() + pDeltaY;
		
		float currentScrollLeft = mToScroll.getY();
		
		float newScollTopTo = targetScrollLeft;
		float newDeltaY = pDeltaY;
		
		// The dp range becomes pixels; the examples below take it as 200 px.
		float maxOverScrollDistance = ViewUtils.dpToPx((int) kMaxScrollOffsetRange);
		
		float top = getBottomScroll();
		float bottom = getTopScroll();
		// past an edge the step shrinks with the overscroll distance
		if(targetScrollLeft < bottom){
			targetScrollLeft = targetScrollLeft - bottom;
			float percentagOverlap = 1 + (targetScrollLeft / maxOverScrollDistance);
			percentagOverlap = (percentagOverlap > 0) ? percentagOverlap : 0;
			newDeltaY = newDeltaY * percentagOverlap;
			// When the factor reaches zero, the step is lost and Y goes to the bound itself rather
			// than past it.
			if(newDeltaY != 0) newScollTopTo = currentScrollLeft + newDeltaY;
			else newScollTopTo = bottom;
		}else if(targetScrollLeft > top){
			targetScrollLeft = targetScrollLeft - top;
			float percentagOverlap = 1 - (targetScrollLeft / maxOverScrollDistance);
			percentagOverlap = (percentagOverlap > 0) ? percentagOverlap : 0;
			newDeltaY = newDeltaY * percentagOverlap;
			if(newDeltaY != 0) newScollTopTo = currentScrollLeft + newDeltaY;
			else newScollTopTo = top;
		}else{
			newScollTopTo =  currentScrollLeft + newDeltaY;
		}
		
		scrollTo(targetScrollTop,newScollTopTo,pAllowOverscroll);
	}
	
	public void scrollTo(float pX, float pY, boolean pAllowOverscroll)
	{
		float newY = pY;
		if (!pAllowOverscroll){
			// Vertical overscroll is kept only when asked for; otherwise Y goes through
			// MathUtils.between with the top and bottom bounds.
			newY = MathUtils.between(getTopScroll(), pY, getBottomScroll());
		}
		float newX = MathUtils.between(getLeftScroll(), pX, getRightScroll());
		mToScroll.setPoint(newX, newY);
	}
	
    public void scrollToTop(boolean pAllowOverscroll)
    {
    	scrollTo(mToScroll.getX(), getTopScroll(), pAllowOverscroll);
    }
    
	protected float getTopScroll()
	{
		return mMinScroll.getY();
	}
	
	protected float getLeftScroll()
	{
		return mMinScroll.getX();
	}

	protected float getBottomScroll()
	{
		// The last offset at which the lowest child edge meets the bottom of the view; children
		// reaching 1000 in a 400-high entity give 600.
		return mMaxScroll.getY()-getHeight();
	}
	
	protected float getRightScroll()
	{
		return mMaxScroll.getX()-getWidth();
	}
	
	public void registerTouchArea(ITouchArea pTouchArea)
	{
		mTouchAreas.add(pTouchArea);
	}
	
	protected float getSmoothSpeed()
	{
		return 10000;
	}
	
	protected float getSpeed()
	{
		return Float.MAX_VALUE;
	}
}
