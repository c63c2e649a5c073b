/*
 * Lays out a set of views in horizontal rows and scrolls them with touch gestures, with each row
 * following one shared scroll value. calculateConteiner must run after the views are added. It
 * splits them into rows, sizes the container and derives the scroll ranges that scrollTo,
 * calcScroll and updatePosition then rely on. Drags move the scroll directly, flings animate it
 * past the range by up to the magnetic size, and a release or finished fling animates it back
 * inside the range. Subclasses supply how a view is placed and how the scroll is animated.
 */
package com.zaldaren.mpuzzle.android.widget.gallery.controllers;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.zaldaren.logging.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class AbsPositionController implements GestureDetector.OnGestureListener,
		View.OnTouchListener {

	/**
	 * Flinging this many pixels takes FLING_DURATION milliseconds, and onFlingScroll scales the
	 * duration linearly from this ratio.
	 */
	protected static final int DISTANCE_FLING = 2000;
	/**
	 * Milliseconds for the snap back into the scroll range after a release or fling.
	 */
	protected static final int MAGNIT_DURATION = 250;
	protected static final int FLING_DURATION = 1000;

	private GestureDetector mGestureDetector;

	/**
	 * Container whose touches drive scrolling and whose size is set to fit all rows.
	 */
	private ViewGroup mConteiner;

	private List<View> mViews = new ArrayList<View>();
	/**
	 * Views split into rows by calculateConteiner; row indexes match those of mScrolls,
	 * mScrollMins and mScrollMaxs.
	 */
	private List<List<View>> mRows = new ArrayList<List<View>>();

	private int mScrollMin;
	private int mScrollMax;
	/**
	 * Shared scroll value; calcScroll derives each row's own offset in mScrolls from it.
	 */
	private int mScroll = 0;
	private int mSpace = 20;
	/**
	 * Horizontal step between cards piled at a row's left edge; mCardMax caps how many steps the
	 * pile takes.
	 */
	private int mSpaceCard = 20;
	private int mCardMax = 3;
	private int mRowCount = 2;
	/**
	 * How far a fling may carry the scroll past either end before it is pulled back; set by the
	 * subclass after layout.
	 */
	private int mMagneticSize = 0;

	private int[] mScrollMaxs;
	private int[] mScrollMins;
	private int[] mScrolls;

	public AbsPositionController(final ViewGroup conteiner) {
		mConteiner = conteiner;
		mGestureDetector = new GestureDetector(conteiner.getContext(), this);
		mConteiner.setOnTouchListener(this);
	}

	// Maps the shared scroll value onto the row's own scroll range.
	private void calcScroll(final int row) {
		int deltaScroll = mScrollMax - mScrollMin;
		if (deltaScroll > 0) {
			// The first third of the shared range moves the row one to one from its start, and the
			// last third moves it one to one toward its end. The middle third interpolates so the
			// two meet: with shared 0..300 and row 0..600, a shared 150 gives 100 + 1200 * 50 /
			// 300 = 300, and 200 gives 500 from both formulas. With an empty shared range the row
			// offset is left unchanged.
			if (mScroll < mScrollMin + deltaScroll / 3)
				mScrolls[row] = mScrollMins[row] + mScroll - mScrollMin;
			else if (mScroll > mScrollMin + 2 * deltaScroll / 3)
				mScrolls[row] = mScrollMaxs[row] - mScrollMax + mScroll;
			else {
				int scrollMaxSCroll = mScrollMaxs[row] - mScrollMins[row];
				mScrolls[row] = mScrollMins[row]
						+ deltaScroll
						/ 3
						+ (scrollMaxSCroll * 3 - deltaScroll * 2)
						* (mScroll - mScrollMin - deltaScroll / 3) / deltaScroll;
			}
		}
	}

	private void scrollBy(final float dx) {
		scrollTo((int) (mScroll + dx));
	}

	/**
	 * Moves one row on its own, clamped to that row's range, without touching the shared scroll or
	 * repositioning views.
	 */
	private void scrollBy(final int row, final float dx) {
		mScrolls[row] += dx;
		if (mScrolls[row] < mScrollMins[row])
			mScrolls[row] = mScrollMins[row];
		if (mScrolls[row] > mScrollMaxs[row])
			mScrolls[row] = mScrollMaxs[row];
	}

	/**
	 * Rounds a wanted scroll up to a view boundary by adding view widths plus gaps until the
	 * total, less the pile width mSpaceCard * mCardMax, reaches position. With 100-pixel views,
	 * gaps and mSpaceCard of 20 and mCardMax 3, position 150 stops after two views at 240 - 60 =
	 * 180. Positions of zero or less give 0, and a row that runs out first returns its full total
	 * less the pile.
	 */
	private int searchPosition(final int row, final int position) {
		if (position <= 0)
			return 0;
		int totalWidth = 0;
		for (int i = 0; i < mRows.get(row).size()
				&& totalWidth - mSpaceCard * mCardMax < position; i++) {
			View view = mRows.get(row).get(i);
			view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			totalWidth = totalWidth + view.getMeasuredWidth() + mSpace;
		}

		return totalWidth - mSpaceCard * mCardMax;
	}

	public void add(final View view) {
		mViews.add(view);
	}

	/**
	 * Needs the container attached to a parent with a known width, since that width sets the
	 * visible area.
	 */
	public void calculateConteiner() {
		Logger.d("Calculate");
		for (int i = 0; i < mRowCount; i++)
			mRows.add(new LinkedList<View>());
		int i = 0;
		for (final View view : mViews) {
			// Views alternate between rows in insertion order, so even positions go to the first
			// row and odd ones to the second.
			mRows.get(i % 2).add(view);
			i++;
		}
		final ViewParent p = mConteiner.getParent();
		final View viewParent = ((View) p);
		final int width = viewParent.getWidth() - viewParent.getPaddingRight();
		int maxWidth = 0;
		int summHeight = 0;
		mScrollMaxs = new int[mRowCount];
		mScrollMins = new int[mRowCount];
		mScrolls = new int[mRowCount];
		for (int j = 0; j < mRowCount; j++) {
			final int w = calculateWidth(j);

			final int h = calculateHeight(j);
			summHeight += h;
			maxWidth = Math.max(w, maxWidth);
			// A row's maximum scroll is its overflow past the visible width, rounded to a view
			// boundary; rows that fit get 0.
			mScrollMaxs[j] = searchPosition(j, Math.max(0, w - width));
		}

		// The shared range comes from the last row, so calcScroll maps every other row against it.
		mScrollMin = mScrollMins[mRowCount - 1];
		mScrollMax = Math.max(mScrollMin, mScrollMaxs[mRowCount - 1]);

		// The container is at least as wide as the visible area and tall enough for all rows with
		// mSpace between them.
		mConteiner.getLayoutParams().width = Math.max(maxWidth, width);
		mConteiner.getLayoutParams().height = summHeight
				+ (mRowCount - 1) * mSpace;
		mConteiner.requestLayout();

		((View) mConteiner.getParent()).measure(0, 0);
		updatePosition();
		// Read by scrollTo and flingScrollTo, so the overshoot allowance applies from the next
		// scroll on.
		mMagneticSize = calculatedMagneticSize(width);
	}

	public int calculateHeight(final int row) {
		final List<View> views = mRows.get(row);
		int h = 0;
		for (final View view : views) {
			view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			h = Math.max(view.getMeasuredHeight(), h);
		}
		return h;
	}

	public int calculateWidth(final int row) {
		final List<View> views = mRows.get(row);

		int w = 0;
		for (final View view : views) {
			view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			w += view.getMeasuredWidth() + mSpace;
		}

		// Subtracts the trailing gap; an empty row gives -mSpace.
		return w - mSpace;
	}

	/**
	 * The default allows no overshoot past the scroll range.
	 */
	protected int calculatedMagneticSize(final int width) {
		return 0;
	}

	public void disableTouch() {
		mConteiner.setOnTouchListener(null);
	}

	protected void flingScrollBy(final int dx) {
		flingScrollTo(mScroll + dx);
	}

	protected void flingScrollTo(final int xPosition) {
		onFlingScroll(mScroll, normalizeScroll(xPosition, mMagneticSize));
	}

	public ViewGroup getConteiner() {
		return mConteiner;
	}

	public int getScroll() {
		return mScroll;
	}

	public int getSpace() {
		return mSpace;
	}

	public int getSpaceCard() {
		return mSpaceCard;
	}

	public abstract float getViewLeft(final View view);

	public abstract float getViewTop(final View view);

	public List<View> getViews() {
		return mViews;
	}

	/**
	 * Stops any animation, then animates back inside the exact range only if the scroll lies
	 * outside it.
	 */
	protected void magnitToBorder() {
		Logger.d("Magnit to border");
		stopScrolling();
		final int xPosition = getScroll();
		final int normalized = normalizeScroll(xPosition, 0);
		if (xPosition != normalized) {
			smoothScroll(xPosition, normalized, MAGNIT_DURATION, null);
		}
	}

	/**
	 * Clamps to the range widened by maxOffset on both sides: with range 0..500 and offset 100,
	 * 650 becomes 600 and -30 stays -30.
	 */
	protected int normalizeScroll(final int xPosition, final int maxOffset) {
		int result = xPosition;

		if (result < mScrollMin - maxOffset) {
			result = mScrollMin - maxOffset;
		} else if (result > mScrollMax + maxOffset) {
			result = mScrollMax + maxOffset;
		}

		return result;
	}

	@Override
	public boolean onDown(final MotionEvent e) {
		stopScrolling();
		return true;
	}

	@Override
	public boolean onFling(final MotionEvent e1, final MotionEvent e2,
			final float velocityX, final float velocityY) {
		// Content moves with the finger, so a rightward velocity of 1000 lowers the scroll by 300;
		// the target may still overshoot by the magnetic size.
		flingScrollBy(-((int) (0.3f * velocityX)));
		return true;
	}

	protected void onFlingScroll(final int from, final int to) {
		// Duration grows linearly with distance: 600 pixels take 1000 * 600 / 2000 = 300 ms.
		final int duration = FLING_DURATION * Math.abs(from - to) / DISTANCE_FLING;
		smoothScroll(from, to, duration, new Runnable() {

			@Override
			public void run() {
				magnitToBorder();

			}
			
		});

	}

	@Override
	public void onLongPress(final MotionEvent e) {
	}

	@Override
	public boolean onScroll(final MotionEvent e1, final MotionEvent e2,
			final float distanceX, final float distanceY) {
		// Drags move the shared scroll directly, clamped with the magnetic overshoot allowed.
		scrollBy(distanceX);
		return false;
	}

	@Override
	public void onShowPress(final MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(final MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		boolean result = true;

		// An ACTION_UP the detector did not handle, such as the release after a drag without a
		// fling, snaps the scroll back into range. Other unhandled events are reported as not
		// consumed.
		if (!mGestureDetector.onTouchEvent(event)) {
			if (MotionEvent.ACTION_UP == event.getAction()) {
				magnitToBorder();
			} else {
				result = false;
			}
		}

		return result;
	}

	public void scrollTo(final int x) {
		// Every row offset is recomputed from the new shared value before any view moves.
		mScroll = normalizeScroll(x, mMagneticSize);
		for (int i = 0; i < mRowCount; i++)
			calcScroll(i);

		updatePosition();
	}

	public void setConteiner(final RelativeLayout conteiner) {
		mConteiner = conteiner;
	}

	public abstract void setPosition(final View view, final int x, final int y);

	/**
	 * Stores the value alone; row offsets and view positions change only on the next scrollTo or
	 * updatePosition.
	 */
	public void setScroll(final int scroll) {
		mScroll = scroll;

	}

	public void setSpace(final int space) {
		this.mSpace = space;
	}

	public void setSpaceCard(final int spaceCard) {
		this.mSpaceCard = spaceCard;
	}

	public void setViews(final List<View> views) {
		this.mViews = views;
	}

	/**
	 * The default does nothing, so the finish callback never runs unless a subclass animates.
	 */
	protected void smoothScroll(final int from, final int to,
			final int duration, final Runnable finish) {
	}

	protected void stopScrolling() {
	}

	/**
	 * Places each view at its row's scroll offset, but cards that would pass the left edge pile
	 * there at j * mSpaceCard, with j capped at mCardMax. With mSpaceCard 20 and mCardMax 3, the
	 * pile takes left offsets 0, 20, 40 and 60. Piled cards with index above mCardMax are hidden,
	 * and a card is shown again once the next card reaches its scrolled place. Rows stack downward
	 * by their tallest view plus mSpace.
	 */
	public void updatePosition() {
		int i = 0;
		int y = 0;
		for (final List<View> views : mRows) {
			int scroll = -mScrolls[i];
			int j = 0;
			int preH = 0;
			View preView = null;
			for (final View view : views) {
				view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
				int left = Math.min(j, mCardMax) * mSpaceCard;
				if (scroll < left) {
					if (j > mCardMax) {
						view.setVisibility(View.GONE);
					}
				} else {
					if (preView != null)
						preView.setVisibility(View.VISIBLE);
					left = scroll;
				}
				setPosition(view, left, y);
				// The next card's unpiled position follows from this card's width and the gap,
				// whether or not this card was piled.
				scroll = scroll + view.getMeasuredWidth() + mSpace;
				j++;
				preH = Math.max(preH, view.getMeasuredHeight());
				preView = view;
			}
			y += preH + mSpace;

			i++;
		}
		
	}

}
