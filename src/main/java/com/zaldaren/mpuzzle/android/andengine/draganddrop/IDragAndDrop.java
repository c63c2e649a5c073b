/*
 * Contract that DragAndDropManager drives: enabled state, contains and priority choose an element,
 * getPosition is read at drag start, then updatePosition and the callbacks follow each touch.
 */
package com.zaldaren.mpuzzle.android.andengine.draganddrop;

import com.zaldaren.mpuzzle.android.data.Point2D;

public interface IDragAndDrop {

	boolean contains(float touchAreaLocalX, float touchAreaLocalY);

	int getDragAndDropPriority();

	Point2D getPosition();

	boolean isEnabledDragAndDrop();

	void onDrop(float pTouchAreaLocalX, float pTouchAreaLocalY);

	void onMoveDrag(float pTouchAreaLocalX, float pTouchAreaLocalY);

	void onStartDrag(float pTouchAreaLocalX, float pTouchAreaLocalY);

	void updatePosition(Point2D point2d);

}
