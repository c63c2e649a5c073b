/*
 * Adapts a b_2 shape to IDragAndDrop, with hit testing going to the shape's contains and the three
 * drag callbacks doing nothing. Positions leave in scene space through the parent's
 * convertLocalToSceneCoordinates. They come back through the IPositionConverter and then the
 * parent's convertSceneToLocalCoordinates before setPosition, so the shape needs a parent whenever
 * its position is read or written.
 */
package com.zaldaren.mpuzzle.android.andengine.draganddrop;

import com.zaldaren.mpuzzle.android.data.Point2D;

import org.andengine.c.d.b_2;

public class ShapeDragAndDrop implements IDragAndDrop {
	private boolean mEnabled = true;
	private int mPriority;
	private final b_2 mShape;
	private IPositionConverter mPositionConverter;

	public ShapeDragAndDrop(b_2 shape, IPositionConverter positionConverter,
			int priority) {
		mShape = shape;
		mPositionConverter = positionConverter;
		mPriority = priority;
	}

	public ShapeDragAndDrop(b_2 shape) {
		this(shape, EmptyPositionConverter.getInstance());
	}

	public ShapeDragAndDrop(b_2 shape, IPositionConverter positionConverter) {
		// Priority is the z-index read once here; later z-index changes do not affect it.
		this(shape, positionConverter, shape.getZIndex());
	}

	@Override
	public boolean contains(float touchAreaLocalX, float touchAreaLocalY) {
		return mShape.contains(touchAreaLocalX, touchAreaLocalY);
	}

	@Override
	public int getDragAndDropPriority() {
		return mPriority;
	}

	@Override
	public Point2D getPosition() {
		float x = mShape.getX();
		float y = mShape.getY();
		float[] cord = mShape.getParent().convertLocalToSceneCoordinates(new float[] { x, y });
		return new Point2D(cord);
	}

	@Override
	public boolean isEnabledDragAndDrop() {
		// A hidden shape cannot be picked even when enabled.
		return mEnabled && mShape.isVisible();
	}

	public void onDrop(float pTouchAreaLocalX, float pTouchAreaLocalY) {

	}

	public void onMoveDrag(float pTouchAreaLocalX, float pTouchAreaLocalY) {

	}

	public void onStartDrag(float pTouchAreaLocalX, float pTouchAreaLocalY) {

	}

	public void setEnabledDragAndDrop(boolean enabled) {
		mEnabled = enabled;
	}

	@Override
	public void updatePosition(Point2D position) {
		// The converter sees scene coordinates, so AreaPositionConverter bounds are scene values.
		position = mPositionConverter.convert(position);

		float x = position.getX();
		float y = position.getY();
		float[] cord = mShape.getParent().convertSceneToLocalCoordinates(new float[] { x, y });
		mShape.setPosition(cord[0], cord[1]);
	}

}
