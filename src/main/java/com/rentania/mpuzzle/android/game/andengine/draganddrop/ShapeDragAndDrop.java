package com.rentania.mpuzzle.android.game.andengine.draganddrop;

import com.rentania.mpuzzle.android.game.data.Point2D;

import org.andengine.entity.shape.IShape;

/**
 * Adapter to IShape class
 */
public class ShapeDragAndDrop implements IDragAndDrop {

	// final for view
	private final IShape mShape;

	// mutable
	private IPositionConverter mPositionConverter;
	private int mPriority;

	/**
	 * Drag and Drop register shape with priority calculation by shape Z index
	 * @param shape
	 */
	public ShapeDragAndDrop(IShape shape) {
		this(shape, EmptyPositionConverter.getInstance());
	}

	/**
	 * Drag and Drop register shape with priority calculation by shape Z index
	 * @param shape
	 */
	public ShapeDragAndDrop(IShape shape, IPositionConverter converter) {
		// Priority is read from the Z index once, here. Later Z index changes do not affect it.
		this(shape, converter, shape.getZIndex());
	}

	/**
	 * Drag and Drop register shape
	 * @param shape
	 * @param priority
	 */
	public ShapeDragAndDrop(IShape shape, IPositionConverter converter, int priority) {
		mShape = shape;
		mPositionConverter = converter;
		mPriority = priority;
	}

	@Override
	public boolean contains(float x, float y) {
		return mShape.contains(x, y);
	}

	@Override
	public Point2D getPosition() {
		float x = mShape.getX();
		float y = mShape.getY();
		// Requires the shape to have a parent; the position is its local position converted by the
		// parent to scene coordinates.
		float[] xy = mShape.getParent().convertLocalToSceneCoordinates(new float[]{x, y});
		return new Point2D(xy);
	}

	@Override
	public void updatePosition(Point2D position) {
		// The converter runs before the coordinate conversion, so its bounds apply to the incoming
		// position.
		position = mPositionConverter.convert(position);
		float x = position.getX();
		float y = position.getY();
		float[] localXY = mShape.getParent().convertSceneToLocalCoordinates(new float[]{x, y});
		mShape.setPosition(localXY[0], localXY[1]);
	}
	
	@Override
	public void onActionDown(float x, float y) {
		
	}
	
	@Override
	public void onActionUp(float x, float y) {
		
	}
	
	@Override
	public void onStartDrag(float x, float y) {
		
	}
	
	@Override
	public void onDrop(float x, float y, boolean animated) {
		
	}
	
	@Override
	public boolean onMove(float x, float y) {
		// Always consumes the move event.
		return true;
	}

	@Override
	public boolean isEnabledDragAndDrop() {
		// Hidden shapes are skipped when picking at ACTION_DOWN.
		return mShape.isVisible();
	}

	@Override
	public int getDragAndDropPriority() {
		return mPriority;
	}

	@Override
	public boolean canGoAnotherZone(float x, float y) {
		return false;
	}

	@Override
	public boolean isEnabledLongHold() {
		// No long hold, so dragging starts immediately at ACTION_DOWN.
		return false;
	}

	@Override
	public void onLongHoldStart() {
		
	}

	/**
	 * @return true if draggable - default for almost elements
	 */
	public boolean shouldBeDragged() {
		return true;
	}
	
}
