package com.rentania.mpuzzle.android.game.andengine.draganddrop;

import com.rentania.mpuzzle.android.game.data.Point2D;

/**
 * Interface for items which can be Drag and Dropped.
 */
public interface IDragAndDrop {
	/**
	 * @param x - current X coordinate (Scene pX)
	 * @param y - current Y coordinate (Scene pY)
	 * @return point on ZOOM "x" and "y" is in current zoom area.
	 */
	public boolean contains(float x, float y);

	/**
	 * Get zoomAreaPosition
	 *
	 * @return position of element inside ZoomArea
	 */
	public Point2D getPosition();

	/**
	 * @param position - position in zoom area coordinates
	 */
	public void updatePosition(Point2D position);

	/**
	 * Called when action down
	 *
	 * @param x - current X coordinate (Scene pX)
	 * @param y - current Y coordinate (Scene pY)
	 */
	public void onActionDown(float x, float y);

	/**
	 * Called when action Up
	 *
	 * @param x - current X coordinate (Scene pX)
	 * @param y - current Y coordinate (Scene pY)
	 */
	public void onActionUp(float x, float y);

	/**
	 * Called on Start Drag
	 *
	 * @param x - current X coordinate (Scene pX)
	 * @param y - current Y coordinate (Scene pY)
	 */
	public void onStartDrag(float x, float y);

	/**
	 * Called on Drop (Move + action Up)
	 *
	 * @param x - current X coordinate (Scene pX)
	 * @param y - current Y coordinate (Scene pY)
	 */
	public void onDrop(float x, float y, boolean animated);

	/**
	 * Called on Move
	 *
	 * @param x - current X coordinate (Scene pX)
	 * @param y - current Y coordinate (Scene pY)
	 * @return true if touch event must not be handled futher
	 */
	public boolean onMove(float x, float y);

	/**
	 * IDrag and Drop can be moved across puzzle area. If can - method return true.
	 *
	 * @return true if can be Drag&Drop
	 */
	public boolean isEnabledDragAndDrop();

	/**
	 * Priority for more than one items.
	 * If two views intersect, which has top priority?
	 *
	 * @return priority
	 */
	public int getDragAndDropPriority();

	/**
	 * Some view can go to another zone; return true.
	 *
	 * @return true - if can move another zone, false else.
	 */
	boolean canGoAnotherZone(float x, float y);

	/**
	 * @return true if view supports long hold
	 */
	boolean isEnabledLongHold();

	/**
	 * called if long hold enabled and it is triggered
	 * (action will be automatically started after callback call)
	 */
	void onLongHoldStart();

	/**
	 * @return true if draggable - default for almost elements
	 */
	boolean shouldBeDragged();

}
