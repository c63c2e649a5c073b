/*
 * Horizontal scrolling gallery that builds one view per adapter item inside a LinearLayout
 * supplied by a ParallaxScrollController, and tracks one selected index. A tap on an item that is
 * not already clickable plays a click sound, forwards the tap to the adapter, then selects the
 * item, toggling View selected state and notifying the GalleryOnSelectListener. Rebuilds, removals
 * and selection changes lock on the adapter object. Jumps made through scroll() wait for the next
 * layout pass, and setEnabledScroll(false) freezes the current offset.
 */
package com.zaldaren.mpuzzle.android.widget.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zaldaren.mpuzzle.android.MusicManager;
import com.zaldaren.mpuzzle.android.widget.gallery.scrolling.ExtendedScrollView;
import com.zaldaren.mpuzzle.android.widget.interfaces.ISelectedAdapter;

import java.util.ArrayList;
import java.util.List;

public class HorizontalPuzzleGallery extends HorizontalScrollView implements IPuzzleGallery, ExtendedScrollView {

	protected LinearLayout mLayout;
	/**
	 * Adapter-built item views in adapter order, so indices here match adapter positions and
	 * mCurrent.
	 */
	List<View> mChildren = new ArrayList<View>();

	private ISelectedAdapter mAdapter;
	/**
	 * Index of the selected item, or -1 when nothing is selected.
	 */
	private int mCurrent = -1;
	private GalleryOnSelectListener mOnSelectListener;
    private boolean mEnabledScroll = true;
    /**
     * Offsets captured by setEnabledScroll; onScrollChanged snaps back to them while scrolling is
     * disabled.
     */
    private int mStoredX;
    private int mStoredY;

	private final ParallaxScrollController parallaxScrollController;
	
	public HorizontalPuzzleGallery(Context context) {
		this(context, null);
	}

	public HorizontalPuzzleGallery(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.horizontalScrollViewStyle);
	}

	public HorizontalPuzzleGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		parallaxScrollController = new ParallaxScrollController(context, PuzzleGalleryHelpers.HORIZONTAL, this);
		// The controller builds the content hierarchy and returns the LinearLayout that receives
		// item views.
		mLayout = parallaxScrollController.prepareView();
		

	}

	@Override
	public void scrollToStart() {
		scroll(0, getScrollY());
	}
	
	/**
	 * Scrolls just enough to show vChild fully and returns the horizontal shift; the bound
	 * arguments are ignored. Example: with scrollX 100 and width 300, a child with left 50 scrolls
	 * to 50 and returns -50, a child with right 450 scrolls to 150 and returns 50, and a fully
	 * visible child returns 0.
	 */
	@Override
	public int showView(View vChild, int left, int top, int right, int bottom) {
		int deltaX = 0;
		int currentPosition = getScrollX();
		if(vChild.getLeft() < currentPosition) {
			smoothScrollTo(vChild.getLeft(), 0);
			deltaX = vChild.getLeft() - currentPosition;
		} else if(vChild.getRight() > getScrollX() + getWidth()) {
			smoothScrollTo(vChild.getRight() - getWidth(), 0);
			deltaX = vChild.getRight() - getWidth() - currentPosition;
		}
		return deltaX;
	}

	public void showView(int position) {
		showView(mLayout.getChildAt(position), 0, 0, 0, 0);

	}
	
	@Override
	public void scrollToEnd() {
		// Targets the width of the scroll view's own last child; HorizontalScrollView clamps the
		// target to its maximum offset.
		View view = getChildAt(getChildCount() - 1);
		scroll(view.getWidth(), getScrollY());
	}

	
	private final Object LOCK_SCROLLING = new Object();
	
	private int scrollToX, scrollToY;
	private boolean needToScroll = false;
	
	@Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        synchronized (LOCK_SCROLLING) {
            // Runs after super.onLayout so the pending target is applied against the freshly
            // laid-out content.
            scrollIfNeed();
        }
    }
	
	private void scrollIfNeed() {
        if (needToScroll) {
            scrollTo(scrollToX, scrollToY);
            needToScroll = false;
        }
    }
	
	public void scroll(int x, int y) {
	    synchronized (LOCK_SCROLLING) {
	        scrollToX = x;
	        scrollToY = y;
	        needToScroll = true;
	        // Forces a layout pass that consumes the target; a second call before that pass
	        // overwrites the first target.
	        requestLayout();
        }
	}

	@Override
	public void setAdapter(ISelectedAdapter adapter) {
		// Locks on the old adapter during the swap; the new adapter must be non-null because
		// updateAdapter locks on it.
		if(mAdapter != null) {
			synchronized (mAdapter) {
				this.mAdapter = adapter;
				updateAdapter();
			}
		} else {
			this.mAdapter = adapter;
			updateAdapter();
		}
	}
    

	@Override
	public void addChildView(View elem) {
		mLayout.addView(elem);
	}

	@Override
	public void removeChildView(View elem) {
		mLayout.removeView(elem);
	}

	public void setBackground(int resId) {
		if(mLayout != null)
			mLayout.setBackgroundResource(resId);
	}

	/**
	 * Removes the item from the layout, the child list and the adapter together, then shifts the
	 * selection: with mCurrent 3, removing 1 gives 2, removing 3 gives -1, and removing 5 leaves
	 * 3.
	 */
	@Override
	public void removeElement(int position) {
		synchronized (mAdapter) {
			mLayout.removeViewAt(position);
			mChildren.remove(position);
			mAdapter.remove(position);
			if(position < mCurrent) {
				mCurrent--;
			} else if(position == mCurrent) {
				mCurrent = -1;
			}
			// Runs after adapter.remove so getCount matches the shortened child list.
			updateViews();
		}
	}

	private void updateViews() {
		for (int i = 0; i < mAdapter.getCount(); i++) {
			// Passes each existing view as the reusable view; the returned view is not used, so
			// only in-place updates appear.
			mAdapter.getView(i, mChildren.get(i), mLayout);
		}
	}

	@Override
	public int getCurrentElement() {
		return mCurrent;
	}

	@Override
	public int getCount() {
		return mAdapter.getCount();
	}

	@Override
	public boolean setSelectElement(int element) {
		return setSelectElement(element, false);
	}

	@Override
	public void updateSelectedElement() {
		synchronized (mAdapter) {
			int currentElement = getCurrentElement();
			// Reapplies selected state to the current item, for example after the views were
			// rebuilt.
			if(currentElement < mChildren.size() && currentElement >= 0) {
				if(mAdapter.isSelectable(currentElement)) {
					mChildren.get(currentElement).setSelected(true);
				}
			}
		}
	}

	@Override
	public boolean setSelectElement(int element, boolean forceInvoke) {
		// With no adapter, only the index is recorded and reported as success.
		if(mAdapter == null) {
			setCurrentElement(element);
			return true;
		}
		synchronized (mAdapter) {
			if (mAdapter.isSelectable(element)) {
				// Reselecting the current item does nothing unless forceInvoke asks to notify the
				// listener again.
				if(getCurrentElement() == element && !forceInvoke)
					return true;
				if(getCurrentElement() != -1 && getCurrentElement() < mChildren.size())
					mChildren.get(getCurrentElement()).setSelected(false);
				mChildren.get(element).setSelected(true);
				setCurrentElement(element);
				onSelectChange(element, mChildren.get(element));
			} else {
				return false;
			}
			return true;
		}
	}

	@Override
	public void setCurrentElement(int element) {
		mCurrent = element;
	}
	
	/**
	 * Hook run after each accepted selection change; the view argument is unused here but
	 * available to subclasses.
	 */
	protected void onSelectChange(int id, View view) {
		if(mOnSelectListener != null)
			mOnSelectListener.onSelectChange(id);
	}

	@Override
	public void moveScrollToElement(int element) {
		if(mChildren.size() > element)
			smoothScrollTo(mChildren.get(element).getLeft(), 0);
	}

	@Override
	public void setOnSelectListener(GalleryOnSelectListener onSelctListener) {
		this.mOnSelectListener = onSelctListener;
	}
	
	public GalleryOnSelectListener getOnSelectListener(){
		return this.mOnSelectListener;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The parallax controller sees each event before normal scroll handling.
		parallaxScrollController.handleTouch(event);

		return super.onTouchEvent(event);
	}
	
	
	public void updateAdapter() {
		synchronized (mAdapter) {
			clearChildren();
			int count = mAdapter.getCount();
			for (int i = 0; i < count; i++) {
				View v = mAdapter.getView(i, null, mLayout);
				// Views that are already clickable keep their own click handling and are not wired
				// for selection.
				if(!v.isClickable()) {
					v.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The index is looked up at click time, so it stays correct after
							// earlier items are removed; a view no longer listed is ignored.
							int id =  mChildren.lastIndexOf(v);
							if(id >= 0) {
								onClickElement(id);
								setSelectElement(id);
							}
						}
					});
				}
				mLayout.addView(v);
				mChildren.add(i, v);
			}
		}
	}


	@Override
	public void setEnabledScroll(boolean value) {
		mEnabledScroll = value;
		mStoredX = getScrollX();
		mStoredY = getScrollY();
	}
	
	@Override
	public boolean hasItems() {
		// Counts every layout child, including views added through addChildView.
		return mLayout.getChildCount() > 0;
	}
	
	private void clearChildren() {
		mLayout.removeAllViews();
		mChildren.clear();
	}

	@Override
	public ViewGroup getContentLayout() {
		return mLayout;
	}

	@Override
	public int getOrientation() {
		return mLayout.getOrientation();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		if(mEnabledScroll) {
			super.onScrollChanged(l, t, oldl, oldt);
		} else {
			// This check ends the loop: scrollTo re-enters here with the stored offsets and then
			// does nothing.
			if(l != mStoredX || t != mStoredY) {
				scrollTo(mStoredX, mStoredY);
			}
		}
	}

	public View getElementView(int index) {
		return mChildren.get(index);
	}

    protected void onClickElement(final int index) {
        MusicManager.playClick();

        final View view = (View) mChildren.get(index);
        mAdapter.onClick(index, view);
    }

}
