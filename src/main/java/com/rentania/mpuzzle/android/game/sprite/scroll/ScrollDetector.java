/*
 * Turns scene touch events into down, scroll, fling and up callbacks on an OnScrollListener,
 * tracking each pointer separately by its ID. A down accepted by the listener stores the touch and
 * starts a VelocityTracker. Each later move reports the delta from the previously stored touch and
 * then replaces it. On up, cancel or outside, the listener may consume the release; otherwise the
 * tracked velocity is reported as a fling. endScroll clears a pointer's state and recycles its
 * tracker. As an ITouchArea it contains every point and converts coordinates unchanged, so
 * callers' local coordinates pass straight through.
 */
package com.rentania.mpuzzle.android.game.sprite.scroll;

import android.util.Log;
import android.util.SparseArray;
import android.view.VelocityTracker;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public class ScrollDetector implements ITouchArea {
	/**
	 * The last accepted touch for one pointer: the event and its local coordinates.
	 */
	private static class TouchInfo {
		public TouchEvent touchEvent;
		public float x;
		public float y;

		public TouchInfo(TouchEvent event, float x, float y) {
			this.touchEvent = event;
			this.x = x;
			this.y = y;
		}
	}

	public interface OnScrollListener {
		boolean onDown(final TouchEvent pTouchEvent, float pX, float pY);
		boolean onUp(final TouchEvent pTouchEvent, float pX, float pY);
		boolean onScroll(TouchEvent downEvent, TouchEvent curEvent, float distanceX,
				float distanceY);
		boolean onFling(TouchEvent downEvent, TouchEvent upEvent, float velocityX,
				float velocityY);
		boolean canHandleTouch(final TouchEvent pTouchEvent, float pX, float pY);
	}

	private OnScrollListener mListener;
	/**
	 * Keyed by pointer ID. An entry exists only from an accepted down, or a late start in onMove,
	 * until endScroll.
	 */
	private SparseArray<TouchInfo> mLastTouch;
	/**
	 * Trackers are obtained lazily per pointer and recycled in endScroll.
	 */
	private SparseArray<VelocityTracker> mVelocityTrackers;


	public ScrollDetector(OnScrollListener listener) {
		mLastTouch = new SparseArray<TouchInfo>();
		mVelocityTrackers = new SparseArray<VelocityTracker>();
		mListener = listener;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		switch(pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			return onDown(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		case TouchEvent.ACTION_MOVE:
			return onMove(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		// UP, CANCEL and OUTSIDE all end the gesture the same way.
		case TouchEvent.ACTION_UP:
			{
				Log.i("ScrollDetector", "On up");
				return onUp(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		case TouchEvent.ACTION_CANCEL:
			{
				Log.i("ScrollDetector", "On cancel");
				return onUp(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		case TouchEvent.ACTION_OUTSIDE:
			{
				Log.i("ScrollDetector", "On outside");
				return onUp(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		default:
			break;
		}
		// Other actions are not handled and report false.
		return false;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		return new float[]{pX, pY};
	}

	@Override
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		return new float[]{pX, pY};
	}

	@Override
	public boolean contains(float pX, float pY) {
		// Every point counts as inside, so acceptance is decided by the listener's canHandleTouch
		// and onDown instead.
		return true;
	}

	@Override
	public boolean exclusiveTouch() {
		return false;
	}

	@Override
	public void interruptTouchesWithTouch(TouchEvent pInterruptTouchEvent) {
	
	}
	
	private boolean onUp(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// If the listener consumes the up, no fling happens and the pointer state is cleared here.
		if(mListener.onUp(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY)) {
			endScroll(pSceneTouchEvent.getPointerID());
			return true;
		}
		
		return fling(pSceneTouchEvent);		
	}

	private boolean fling(TouchEvent pTouchEvent) {
		int pointerID = pTouchEvent.getPointerID();
		VelocityTracker velocityTracker = mVelocityTrackers.get(pointerID);
		if(velocityTracker != null) {
			// Units of 1000 give velocities in pixels per second.
			velocityTracker.computeCurrentVelocity(1000);
			float px = velocityTracker.getXVelocity(pointerID);
			float py = velocityTracker.getYVelocity(pointerID);
			// storeTouch adds a tracker and a stored touch together, and endScroll removes them
			// together, so last is non-null here. It must be read before endScroll clears it.
			TouchInfo last = mLastTouch.get(pointerID);
			endScroll(pointerID);
			// The fling's first event is the most recent stored move, not the original down,
			// because each move replaces the stored touch.
			return mListener.onFling(last.touchEvent, pTouchEvent, px, py);
		}

		// No tracker means the pointer was never accepted or has already ended, so there is
		// nothing to fling.
		return false;
	}


	private void clearTouch(TouchEvent pSceneTouchEvent) {
		endScroll(pSceneTouchEvent.getPointerID());
	}

	protected boolean onMove(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		TouchInfo last = mLastTouch.get(pSceneTouchEvent.getPointerID());
		// A move with no stored touch, such as one that began elsewhere, can start a gesture. The
		// listener must both allow it and accept the synthesized down, and this first move only
		// seeds state without reporting a scroll.
		if(last == null) {
			if(mListener.canHandleTouch(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY)) {
				onDown(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
			return false;
		}
		else {
			// last still holds the previous touch, so the delta below is measured against it even
			// though the new touch is stored first.
			storeTouch(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);		
		}

		// Deltas are previous minus current: dragging right by 20 reports a distanceX of -20.
		return mListener.onScroll(last.touchEvent, pSceneTouchEvent, -(pTouchAreaLocalX - last.x), -(pTouchAreaLocalY - last.y));			
	}

	protected boolean onDown(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(mListener.onDown(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY)) {
			storeTouch(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			return true;
		}
		return false;
	}

	private void storeTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		TouchInfo touch = new TouchInfo(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		int pointerID = pSceneTouchEvent.getPointerID();
		mLastTouch.put(pointerID, touch);
		VelocityTracker velocityTracker = mVelocityTrackers.get(pointerID);
		if(velocityTracker == null){
			velocityTracker = VelocityTracker.obtain();
			mVelocityTrackers.put(pointerID, velocityTracker);
		}

		// Every stored touch, from the down and from each move, feeds the tracker, so the fling
		// velocity reflects the whole drag.
		velocityTracker.addMovement(pSceneTouchEvent.getMotionEvent());		
	}
	
	/**
	 * For a pointer ID with no stored state, both removals do nothing.
	 */
	public void endScroll(int pointerID) {
		mLastTouch.remove(pointerID);
		VelocityTracker velocityTracker = mVelocityTrackers.get(pointerID);
		if(velocityTracker != null) {
			velocityTracker.recycle();
			mVelocityTrackers.remove(pointerID);
		}		
	}
}
