/*
 * Horizontally scrolling gallery that builds one child view per adapter position inside an inner
 * horizontal LinearLayout and tracks a single selected position. Views come from the adapter in
 * updateAdapter and are mirrored in mChildren, whose indices match the layout and the adapter. A
 * click plays a sound, informs the adapter and then selects the element, which toggles the
 * selected flag on the views and notifies the GalleryOnSelectListener. Most selection and list
 * methods lock on the current adapter object. Scrolling can be frozen at a stored position, and
 * scroll() defers an instant scroll until the next layout pass.
 */
package com.rentania.mpuzzle.android.widget.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.rentania.mpuzzle.android.MusicManager;
import com.rentania.mpuzzle.android.widget.interfaces.ISelectedAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class HorizontalPuzzleGallery extends HorizontalScrollView implements IPuzzleGallery
	{
		/**
		 * Views in adapter order, with the same indices as mLayout's children and the adapter's
		 * positions; removeElement keeps this by removing from all three.
		 */
		private List<View> mChildren = new ArrayList<View>(); 
		private ISelectedAdapter mAdapter;
		private GalleryOnSelectListener mOnSelectListener;
		/**
		 * Index of the selected child, or -1 when nothing is selected.
		 */
		private int mCurrent = -1;

		private boolean mEnabledScroll = true;

		private int mStoredX;
		private int mStoredY;
		/**
		 * Guards the pending scroll target that scroll() sets and onLayout consumes.
		 */
		private final Object LOCK_SCROLLING = new Object();
		/**
		 * True while a target from scroll() waits for the next layout; cleared once it has been
		 * applied.
		 */
		private boolean needToScroll = false;
		private int scrollToX;
		private int scrollToY;

		/**
		 * Field initializers run after the superclass constructor, so getContext() already returns
		 * the constructor's context here; the constructor then adds this layout as the only direct
		 * child.
		 */
		protected LinearLayout mLayout = new LinearLayout(getContext());
		
		@Override
		public void addChildView(View view) {
			mLayout.addView(view);
		}
		
		@Override
		public void removeChildView(View view) {
			mLayout.removeView(view);
		}

		@Override
		public boolean hasItems() {
			return mLayout.getChildCount() > 0;
		}

		@Override
		public ViewGroup getContentLayout() {
			return mLayout;
		}

		/**
		 * Applied to the inner layout rather than to this scroll view itself.
		 */
		public void setBackground(int resId){
			if(mLayout != null){
				mLayout.setBackgroundResource(resId);
			}
		}

		public HorizontalPuzzleGallery(Context pContext) {
			this(pContext, null);

		}

		public HorizontalPuzzleGallery(Context pContext, AttributeSet pAttributeSet) {
			this(pContext, pAttributeSet, android.R.attr.horizontalScrollViewStyle);			
		}

		public HorizontalPuzzleGallery(Context pContext, AttributeSet pAttributeSet, int pDefStyle) {
			super(pContext, pAttributeSet, pDefStyle);

			
			// -2 is WRAP_CONTENT for width and height, so the layout grows with its children and
			// can be wider than the viewport.
			addView(mLayout, -2 , -2);
			// Every reflection failure is swallowed, so construction continues when the method
			// cannot be found or called.
			try
			{
				Method setOverScroll = getClass().getMethod("setOverScrollMode", int.class);
				if (setOverScroll != null)
				{
					setOverScroll.invoke(this, 2/*View.OVER_SCROLL_NEVER*/); 
				}
			}
			catch(NoSuchMethodException e){}
			catch (InvocationTargetException e) {}
			catch (IllegalAccessException e) {}
			
			mLayout.setOrientation(LinearLayout.HORIZONTAL);
			// Attaches the overscroll-decor library's handling to this scroll view after the
			// content layout is in place.
			OverScrollDecoratorHelper.setUpOverScroll(this);
		}

		/**
		 * The old adapter's lock is held during the swap and rebuild, and updateAdapter then locks
		 * the new one. pAdapter must be non-null because updateAdapter synchronizes on it.
		 */
		public void setAdapter(ISelectedAdapter pAdapter) {
			if (mAdapter != null) {
				synchronized (mAdapter) {
					mAdapter = pAdapter;
					updateAdapter();
				}
			} else {
				mAdapter = pAdapter;
				updateAdapter();
			}
		}

		/**
		 * Rebuilds every child from scratch: existing views are dropped and getView is called with
		 * a null convertView for each position.
		 */
		public void updateAdapter() {
			synchronized (mAdapter) {
				clearChildren();
				int l = mAdapter.getCount();
				for (int i = 0; i < l; i++) {
					View child = mAdapter.getView(i, null, mLayout);
					// Views that are already clickable keep their own handlers and get no listener
					// here, so tapping them does not reach onClickElement or setSelectElement.
					if (!child.isClickable()) {
						child.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View pV) {
								// The position is looked up at click time rather than captured
								// from i, so it stays correct after removeElement shifts later
								// elements down.
								int pos = mChildren.lastIndexOf(pV);
								if (pos >= 0) {
									onClickElement(pos);
									setSelectElement(pos);
								}
							}
						});
					}
					mLayout.addView(child);
					// At this point i equals the list size, so this appends in step with mLayout.
					mChildren.add(i, child);
				}
			}
		}

		private void clearChildren() {
			mLayout.removeAllViews();
			mChildren.clear();
		}

		protected void onClickElement(int pPosition) {
			MusicManager.playClick();
			View I = mChildren.get(pPosition);
			mAdapter.onClick(pPosition, I);
		}

		/**
		 * Only sets the current child's selected flag and never clears any other. It does nothing
		 * when mCurrent is -1, out of range or not selectable.
		 */
		public void updateSelectedElement() {
			synchronized (mAdapter) {
				int current = this.getCurrentElement();
				if ((current < mChildren.size()) && (current >= 0) && mAdapter.isSelectable(current)) {
					mChildren.get(this.getCurrentElement()).setSelected(true);
				}
			}
		}

		public boolean setSelectElement(int pPosition) {
			return setSelectElement(pPosition, false);
		}

		/**
		 * Without an adapter the position is only stored. An unselectable position returns false
		 * and changes nothing. Reselecting the current position returns true without notifying
		 * unless force is set. Otherwise, for example with current 2 and pPosition 5, child 2 is
		 * deselected, child 5 is selected, mCurrent becomes 5 and the listener receives 5.
		 * pPosition must be a valid child index, because mChildren.get is called on it.
		 */
		public boolean setSelectElement(int pPosition, boolean force) {
			if (mAdapter == null) {
				this.setCurrentElement(pPosition);
				return true;
			}
			synchronized (mAdapter) {
				if (mAdapter.isSelectable(pPosition)) {
					if (this.getCurrentElement() == pPosition && !force) {
						return true;
					} else {
						// Skips deselection when nothing was selected or the stored index is past
						// the current children, as after a rebuild with fewer items.
						if (this.getCurrentElement() != -1 && this.getCurrentElement()<mChildren.size()) {
							mChildren.get(this.getCurrentElement()).setSelected(false);
						}
						mChildren.get(pPosition).setSelected(true);
						this.setCurrentElement(pPosition);
						onSelectChange(pPosition, mChildren.get(pPosition));
						return true;
					}
				} else {
					return false;
				}
			}
		}

		protected void onSelectChange(int pPosition, View pView) {
			if (mOnSelectListener != null) {
				mOnSelectListener.onSelectChange(pPosition);
			}
		}

		public void setCurrentElement(int pPosition) {
			mCurrent = pPosition;
		}

		public GalleryOnSelectListener getOnSelectListener() {
			return mOnSelectListener;
		}

		public void setOnSelectListener(GalleryOnSelectListener onSelectListener) {
			mOnSelectListener = onSelectListener;
		}

		/**
		 * Removes from layout, list and adapter so all three stay aligned, then shifts mCurrent.
		 * With current 4, removing 1 gives 3, removing 4 gives -1 and removing 6 leaves 4.
		 */
		public void removeElement(int pPosition) {
			synchronized (mAdapter) {
				mLayout.removeViewAt(pPosition);
				mChildren.remove(pPosition);
				mAdapter.remove(pPosition);
				if(pPosition < mCurrent) {
					mCurrent--;
				} else if(pPosition == mCurrent) {
					mCurrent = -1;
				}
				// Rebinding must follow adapter.remove so that getCount matches the shortened
				// child list.
				updateViews();
			}
		}
		
		/**
		 * Each existing child is passed as convertView so the adapter can refresh it in place. The
		 * returned view is ignored, so the adapter has to update the view it is given.
		 */
		private void updateViews() {
			int l = mAdapter.getCount();
			for (int i = 0; i < l; i++) {
				mAdapter.getView(i, mChildren.get(i), mLayout);
			}
		}

		public int getCount() {
			return mAdapter.getCount();
		}

		public int getCurrentElement() {
			return mCurrent;
		}
		
		public void showView(int i) {
			View view = mLayout.getChildAt(i);
			showView(view, 0, 0, 0, 0);
		};

		/**
		 * Scrolls just enough to bring the view fully into view horizontally and returns the
		 * distance; the padding arguments are not used. With scrollX 100, a view at left 40
		 * scrolls to 40 and returns -60. A view with left of at least 100 that ends at 500, in a
		 * 300-wide gallery, scrolls to 200 and returns 100. A fully visible view returns 0.
		 */
		public int showView(View view, int pLeft, int pTop, int pRight, int pBottom) 
		{
			int nScrollDelta = 0;
			int nScrollX = getScrollX();
			
			int left = view.getLeft();
			if(left < nScrollX)
			{
				smoothScrollTo(left, 0);
				nScrollDelta = left - nScrollX;
			}
			else
			{
				int width = getWidth();
				int scrolleToRight = view.getRight() - width;
				if(scrolleToRight > nScrollX)
				{
					smoothScrollTo(scrolleToRight, 0);
					nScrollDelta = scrolleToRight - nScrollX;
				}
			}

			// The delta is computed from the target, so it is returned before the smooth scroll
			// finishes.
			return nScrollDelta;
		}

		public int getOrientation() {
			return mLayout.getOrientation();
		}

		/**
		 * Scrolls to the left edge of the element with the given index.
		 * The scroll is posted so that it runs after the pending layout.
		 * @param i - index of the element
		 */
		@Override
		public void moveScrollToElement(final int i) {
			if(mChildren.size() > i){
					post(new Runnable() {
						
						@Override
						public void run() {
							View view = mChildren.get(i);
							int left = view.getLeft();
							smoothScrollTo(left, 0);
						}
					});
			}
		}

		public View getElementView(int i) {
			return mChildren.get(i);
		}

		/**
		 * This method sets enabling programmaticly scrolling.
		 * Stored Y and X are using in order to set scroll coordinates.
		 * @param pValue
		 */
		public void setEnabledScroll(boolean pValue) {
			// Each call records the current position, even when enabling, so a later disable
			// freezes wherever that call found the view.
			mEnabledScroll = pValue;
			mStoredX = getScrollX();
			mStoredY = getScrollY();
		}
		
		/**
		 * While scrolling is disabled, the stored scroll position is restored.
		 */
		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) 
		{
			if(mEnabledScroll)
			{
				super.onScrollChanged(l, t, oldl, oldt);
			}
			else
			{
				// Snapping back with scrollTo raises this callback again with the stored values,
				// which then match and end the loop. Superclass handling is skipped for every
				// change while scrolling is disabled.
				if(l != mStoredX || t != mStoredY)
				{
					scrollTo(mStoredX, mStoredY);
				}
			}
		};
		
		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			// The superclass lays out the children first, so a pending target is applied against
			// the new content size.
			super.onLayout(changed, l, t, r, b);
			
			synchronized (LOCK_SCROLLING) 
			{
				scrollIfNeed();
			}
		}
		
		private void scrollIfNeed() {
			if(needToScroll){
				scrollTo(this.scrollToX, this.scrollToY);
				needToScroll = false;
			}
		}

		/**
		 * Records a target and requests layout; the instant scrollTo happens in the next onLayout.
		 * Later calls made before that layout overwrite the target, so only the last one is
		 * applied.
		 */
		public void scroll(int pScrollToX, int pScrollToY)
		{
			synchronized (LOCK_SCROLLING)
			{
				this.scrollToX = pScrollToX;
				this.scrollToY = pScrollToY;
				needToScroll = true;
				requestLayout();
			}
		}
	}
