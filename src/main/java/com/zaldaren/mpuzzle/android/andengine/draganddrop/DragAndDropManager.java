/*
 * Turns touches into drag callbacks on registered IDragAndDrop elements. Touches reach
 * onAreaTouched directly or through the wrappers that registerDown and registerUp add to a scene.
 * An event with f() true picks an element and calls startDrag, which stores three things per
 * pointer id: the element, its start position and the first touch. Later events for that pointer
 * call move, which reads those entries, or drop, which releases the element, and each element is
 * held by at most one pointer.
 */
package com.zaldaren.mpuzzle.android.andengine.draganddrop;

import android.util.SparseArray;
import android.view.MotionEvent;

import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.data.Point2D;
import com.zaldaren.mpuzzle.android.data.pieces.IShadowView;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.andengine.c.c.d;
import org.andengine.c.c.f;
import org.andengine.c.d.b_2;
import org.andengine.input.a.a_2;

public class DragAndDropManager {
	/**
	 * Maps a pointer id to the element that pointer is dragging; isMoved searches its values.
	 */
	private SparseArray<IDragAndDrop> mCurrentElements = new SparseArray<IDragAndDrop>();
	private SparseArray<Point2D> mFirstPosition = new SparseArray<Point2D>();
	/**
	 * Touch point at drag start. Entries here and in mFirstPosition are not removed on drop but
	 * are overwritten by the next startDrag for the same pointer, and move reads them only while
	 * mCurrentElements holds that pointer.
	 */
	private SparseArray<Point2D> mFirstTouchPosition = new SparseArray<Point2D>();

	/**
	 * Newest registrations come first, because register inserts at index 0.
	 */
	private List<IDragAndDrop> mElements = new LinkedList<IDragAndDrop>();
	private d mLayerUp = new DragAndDropManager$LayerTouchUp(this);
	private d mLayerDown = new DragAndDropManager$LayerTouchDown(this);

	public DragAndDropManager() {
	}

	/**
	 * Reports every point as inside, and the two conversions treat local and scene coordinates as
	 * identical; the layer wrappers forward these three calls here.
	 */
	public boolean contains(float pX, float pY) {
		return true;
	}

	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		return new float[] { pX, pY };
	}

	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		return new float[] { pX, pY };
	}

	public void deregister(IDragAndDrop dragAndDrop) {
		// Removes only the first occurrence. An element being dragged stays in mCurrentElements
		// and still gets move and drop.
		mElements.remove(dragAndDrop);
	}

	public void deregisterAll(Collection<?> values) {
		mElements.removeAll(values);
	}

	public void drop(int pointerId, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		IDragAndDrop element = mCurrentElements.get(pointerId);
		// The entry is removed before onDrop runs, so isMoved is already false inside the
		// callback; an unknown pointer does nothing.
		mCurrentElements.remove(pointerId);
		if (element != null) {
			if(element instanceof IShadowView) {
				((IShadowView)element).setShadowVisible(false);
			}
			element.onDrop(pTouchAreaLocalX, pTouchAreaLocalY);
		}
	}

	public boolean isMoved(IDragAndDrop element) {
		// SparseArray.indexOfValue compares with ==, so an equal but distinct element does not
		// count as held.
		return mCurrentElements.indexOfValue(element) >= 0;
	}

	protected void move(int pointerId, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		IDragAndDrop element = mCurrentElements.get(pointerId);
		Logger.d("Move %s", element);
		if (element != null) {
			Point2D firstTouchPosition = mFirstTouchPosition.get(pointerId);
			// Deltas are the start touch minus the current touch. A start at (100, 50) and a touch
			// at (130, 40) give dx = -30 and dy = 10, and onMoveDrag receives these deltas, not
			// coordinates.
			float dx = firstTouchPosition.getX() - pTouchAreaLocalX;
			float dy = firstTouchPosition.getY() - pTouchAreaLocalY;
			element.onMoveDrag(dx, dy);
			// The position is built from the drag's start position each time, not from the
			// previous move.
			element.updatePosition(mFirstPosition.get(pointerId).sub(dx, dy));
		}
	}

	public boolean onAreaTouched(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		float x = pSceneTouchEvent.b();
		float y = pSceneTouchEvent.c();
		int pointerId = pSceneTouchEvent.d();
		// The switch only logs the action code from e(); routing below depends on f() and h().
		switch (pSceneTouchEvent.e()) {
		case MotionEvent.ACTION_DOWN:
			Logger.d("onTouch is down (%s,%s)", x, y);
			break;
		case MotionEvent.ACTION_UP:
			Logger.d("onTouch is up (%s,%s)", x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			Logger.d("onTouch is move (%s,%s)", x, y);
			break;
		case MotionEvent.ACTION_CANCEL:
			Logger.d("onTouch is cancel (%s,%s)", x, y);
			break;
		case MotionEvent.ACTION_OUTSIDE:
			Logger.d("onTouch is outside (%s,%s)", x, y);
			break;
		default:
			break;
		}
		if (pSceneTouchEvent.f()) {
			IDragAndDrop dragAndDrop = null;
			// Picks the enabled, not yet held element under the touch with the highest priority.
			// On a tie the earlier element in list order wins, because a later one must have a
			// strictly greater priority to replace it. Example: A is registered, then B, both
			// priority 2 and under the touch. The list is [B, A], so B is chosen and A is skipped
			// because 2 < 2 is false.
			for (IDragAndDrop element : mElements) {
				if (element.isEnabledDragAndDrop()
						&& (dragAndDrop == null || dragAndDrop.getDragAndDropPriority() < element
								.getDragAndDropPriority()) && element.contains(x, y)
						&& !isMoved(element)) {
					dragAndDrop = element;
				}
			}
			if (dragAndDrop != null) {
				if(dragAndDrop instanceof IShadowView) {
					((IShadowView)dragAndDrop).setShadowVisible(true);
				}
				startDrag(dragAndDrop, pSceneTouchEvent);
				return true;
			} else {
				Logger.d("not found drag");
			}
		} else {
			IDragAndDrop element = mCurrentElements.get(pointerId);
			if (element != null) {
				// When this pointer holds an element, h() true moves it and h() false drops it;
				// either way the event counts as handled.
				if (pSceneTouchEvent.h()) {
					move(pointerId, x, y);
				} else {
					drop(pointerId, x, y);
				}
				return true;
			}
		}
		return false;
	}

	public void register(IDragAndDrop dragAndDrop) {
		mElements.add(0, dragAndDrop);
	}

	/**
	 * The down wrapper and the up wrapper are registered separately, and each forwards only its
	 * half of the events split by f().
	 */
	public void registerDown(f scene) {
		scene.registerTouchArea(mLayerDown);
	}

	/**
	 * The shape's getZIndex at wrapping time becomes the element's fixed priority.
	 */
	public void registerShape(b_2 shape) {
		register(new ShapeDragAndDrop(shape));
	}

	public void registerShape(b_2 shape, IPositionConverter positionConverter) {
		register(new ShapeDragAndDrop(shape, positionConverter));
	}

	public void registerUp(f scene) {
		scene.registerTouchArea(mLayerUp);
	}

	public void startDrag(IDragAndDrop element, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Uses pointer id 0, so it shares entries with touches whose d() is 0.
		startDrag(element, pTouchAreaLocalX, pTouchAreaLocalY, 0);
	}

	public void startDrag(IDragAndDrop element, float pTouchAreaLocalX, float pTouchAreaLocalY, int pointerId) {
		// An element held by another pointer gets onDrop first. Its old pointer entry is removed.
		if (isMoved(element)) {
			mCurrentElements.removeAt(mCurrentElements.indexOfValue(element));
			element.onDrop(pTouchAreaLocalX, pTouchAreaLocalY);
		}
		Logger.d("startDrag %s", element);
		// put replaces any element this pointer already held, without calling that element's
		// onDrop.
		mCurrentElements.put(pointerId, element);
		element.onStartDrag(pTouchAreaLocalX, pTouchAreaLocalY);
		// The start position is read after onStartDrag, so a position change made in that callback
		// becomes the base for move.
		mFirstPosition.put(pointerId, element.getPosition());
		mFirstTouchPosition.put(pointerId, new Point2D(pTouchAreaLocalX, pTouchAreaLocalY));
	}

	public void startDrag(IDragAndDrop element, a_2 ev) {
		startDrag(element, ev.b(), ev.c(), ev.d());
	}
}
