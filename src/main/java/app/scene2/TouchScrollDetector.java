/*
 * Turns AndEngine touch events into down, scroll, up and fling calls on a ScrollListener, tracking
 * each pointer separately by its id. A down accepted by the listener stores that pointer's latest
 * event and position and feeds a VelocityTracker. Each move then reports the offset since the
 * previous recorded event. On up, cancel or outside, an onUp that is not handled falls through to
 * a fling with the tracked velocity, and any saved state for the pointer is freed.
 */
package app.scene2;

import org.andengine.input.touch.TouchEvent;
import timber.log.Timber;
import org.andengine.entity.scene.ITouchArea;

import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;

public class TouchScrollDetector implements ITouchArea
{
	private ScrollListener listener;
	/**
	 * Both arrays are keyed by pointer id and are filled and cleared together, so a pointer has a
	 * start entry exactly when it has a tracker.
	 */
	private SparseArray<TouchStart> touchStarts = new SparseArray<>();
	private SparseArray<VelocityTracker> velocityTrackers = new SparseArray<>();

	public TouchScrollDetector(ScrollListener listener)
	{
		this.listener = listener;
	}

	private boolean handleFling(TouchEvent event)
	{
		boolean handled = false;
		int id = event.getPointerID();
		VelocityTracker velocityTracker = velocityTrackers.get(id);
		if(velocityTracker != null)
		{
			// A unit of 1000 gives velocities per second. The start read below is the last
			// recorded down or move, not necessarily the original down, and it must be read before
			// endScroll removes it.
			velocityTracker.computeCurrentVelocity(1000);
			float velocityX = velocityTracker.getXVelocity(id);
			float velocityY = velocityTracker.getYVelocity(id);
			TouchStart touchStart = touchStarts.get(id);
			endScroll(id);
			handled = listener.onFling(touchStart.event, event, velocityX, velocityY);
		}
		return handled;
	}

	/**
	 * A handled onUp ends tracking with no fling; otherwise the fling path reports the velocity
	 * and ends tracking itself.
	 */
	private boolean handleUp(TouchEvent event, float localX, float localY)
	{

		if(listener.onUp(event, localX, localY))
		{
			endScroll(event.getPointerID());
			return true;
		}
		else
		{
			return handleFling(event);
		}
	}

	/**
	 * Overwrites the pointer's start with the current event on every down and move, so it holds
	 * the latest point, not the first. The tracker is created on first use and reused until
	 * endScroll recycles it; only down and move events are added to it.
	 */
	private void trackTouch(TouchEvent event, float x, float y)
	{
		TouchStart touchStart = new TouchStart(event, x, y);
        int id = event.getPointerID();
		touchStarts.put(id, touchStart);

		VelocityTracker velocityTracker = velocityTrackers.get(id);
		if(velocityTracker == null)
		{
			velocityTracker = VelocityTracker.obtain();
			velocityTrackers.put(id, velocityTracker);
		}

		velocityTracker.addMovement(event.getMotionEvent());
	}

	protected boolean handleDown(TouchEvent event, float pX, float pY)
	{
		boolean handled = false;
		if(listener.onDown(event, pX, pY))
		{
			trackTouch(event, pX, pY);
			handled = true;
		}
		return handled;
	}

    /**
     * A move with no recorded start may begin tracking through canHandleTouch and handleDown, but
     * that first move still returns false and reports no scroll. Otherwise the offsets are
     * previous minus current: from (100,50) to (90,60), onScroll gets x 10 and y -10.
     */
    protected boolean handleMove(TouchEvent event, float pX, float pY)
	{
		TouchStart touchStart = touchStarts.get(event.getPointerID());
		if(touchStart == null)
		{
			if(listener.canHandleTouch(event, pX, pY))
			{
				handleDown(event, pX, pY);
			}
			return false;
		}

		trackTouch(event, pX, pY);
		return listener.onScroll(touchStart.event, event, -(pX - touchStart.startX), -(pY - touchStart.startY));
	}


	@Override
	public void interruptTouchesWithTouch(TouchEvent touchEvent) {

	}

	/**
	 * Every point counts as inside, so this area never rejects an event by position.
	 */
	@Override
	public boolean contains(float x, float y)
	{
		return true;
	}

	@Override
	public boolean exclusiveTouch()
	{
		return false;
	}

	@Override
	public float[] convertLocalToSceneCoordinates(float x, float y)
	{
		return new float[]{x, y};
	}

	@Override
	public float[] convertSceneToLocalCoordinates(float x, float y)
	{
		return new float[]{x, y};
	}

	/**
	 * Cancel and outside are handled exactly like up, so they can also end in a fling; any other
	 * action returns false.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent event, float localX, float localY)
	{
		switch(event.getAction())
		{
			case MotionEvent.ACTION_CANCEL:
				Timber.i("ScrollDetector On cancel");
				return handleUp(event, localX, localY);
			case MotionEvent.ACTION_DOWN:
				return handleDown(event, localX, localY);
			case MotionEvent.ACTION_MOVE:
				return handleMove(event, localX, localY);
			case MotionEvent.ACTION_OUTSIDE:
				Timber.i("ScrollDetector On outside");
				return handleUp(event, localX, localY);
			case MotionEvent.ACTION_UP:
				Timber.i("ScrollDetector On up");
				return handleUp(event, localX, localY);
		}
		return false;
	}

	/**
	 * Does nothing for a pointer with no saved state; the tracker is recycled before removal,
	 * which returns it to VelocityTracker's pool.
	 */
	public void endScroll(int pointerID)
	{
		touchStarts.remove(pointerID);
		VelocityTracker velocityTracker = velocityTrackers.get(pointerID);
		if(velocityTracker != null)
		{
			velocityTracker.recycle();
			velocityTrackers.remove(pointerID);
		}
	}

	public interface ScrollListener
	{
		boolean onUp(TouchEvent up, float localX, float localY);
		boolean onScroll(TouchEvent down, TouchEvent current, float x, float y);
		boolean onDown(TouchEvent event, float localX, float localY);
		boolean onFling(TouchEvent e1, TouchEvent e2, float velocityX, float velocityY);
		boolean canHandleTouch(TouchEvent e, float localX, float localY);
	}

	private static class TouchStart
	{
		public TouchEvent event;
        public float startX;
		public float startY;

		public TouchStart(TouchEvent event, float x, float y)
		{
			this.event = event;
            startX = x;
			startY = y;
		}
	}
}
