/*
 * Vertically scrolling gallery that builds one child per adapter position inside an inner vertical
 * LinearLayout and keeps one selected position. Views come from the adapter in updateAdapter and
 * are mirrored in mChildren. A click plays a sound, informs the adapter and then selects the
 * element, which toggles the selected flag and notifies the GalleryOnSelectListener. Selection and
 * list methods lock on the current adapter object. While scrolling is disabled, any scroll is
 * snapped back to the position stored when it was disabled.
 */
package com.rentania.mpuzzle.android.widget.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.rentania.mpuzzle.android.MusicManager;
import com.rentania.mpuzzle.android.widget.interfaces.ISelectedAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class VerticalFilterGallery extends ScrollView implements IPuzzleGallery
	{
		/**
		 * Views in adapter order, with indices matching mLayout's children and the adapter's
		 * positions.
		 */
		private List<View> mChildren = new ArrayList<View>(); 
		private ISelectedAdapter mAdapter;
		private GalleryOnSelectListener mOnSelectListener;
		private int mCurrent = -1;
		private boolean mEnabledScroll = true;
		private int mStoredX;
		private int mStoredY;
		/**
		 * Created after the superclass constructor has run, so getContext() is valid here; the
		 * constructor adds it as the only direct child, with WRAP_CONTENT width and height.
		 */
		protected LinearLayout mLayout = new LinearLayout(getContext());
		
		@Override
		public void addChildView(View view) {
			
		}
		
		@Override
		public void removeChildView(View view) {
			
		}

		@Override
		public View getContentLayout() {
			return null;
		}
		
		@Override
		public boolean hasItems() {
			return false;
		}
		
		@Override
		public int getOrientation() {
			return mLayout.getOrientation();
		}

		public VerticalFilterGallery(Context pContext) {
			this(pContext, null);
		}

		public VerticalFilterGallery(Context pContext, AttributeSet pAttrs) {
			this(pContext, pAttrs, android.R.attr.scrollViewStyle);			
		}

		public VerticalFilterGallery(Context pContext, AttributeSet pAttrs, int pDefStyle) {
			super(pContext, pAttrs, pDefStyle);

			addView(mLayout, -2 , -2);
			// Reflection failures are swallowed, so construction continues if the method cannot be
			// found or called.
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
			
			// Children stack top to bottom, which showView and moveScrollToElement rely on when
			// they scroll by a child's top and bottom edges.
			mLayout.setOrientation(LinearLayout.VERTICAL);
		}

		/**
		 * The old adapter's lock is held during the swap, and updateAdapter then locks the new
		 * one, which must be non-null.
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
		 * Drops all children and requests a fresh view for each position with a null convertView.
		 */
		public void updateAdapter() {
			synchronized (mAdapter) {
				clearChildren();
				int l = mAdapter.getCount();
				for (int i = 0; i < l; i++) {
					View child = mAdapter.getView(i, null, mLayout);
					// Views that are already clickable keep their own handlers and do not take
					// part in click-driven selection.
					if (!child.isClickable()) {
						child.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View pV) {
								// The index is resolved at click time, so it stays correct after
								// elements before this one are removed.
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
		 * Re-applies the selected flag to the current child only when its index is in range and
		 * selectable; no other child is cleared.
		 */
		public void updateSelectedElement() {
			synchronized (mAdapter) {
				int current = this.getCurrentElement();
				if ((current < mChildren.size()) && (current >= 0)&& mAdapter.isSelectable(current)) {
					mChildren.get(this.getCurrentElement()).setSelected(true);
				}
			}
		}

		public boolean setSelectElement(int pPosition) {
			return setSelectElement(pPosition, false);
		}

		/**
		 * Without an adapter the position is only stored. An unselectable position returns false.
		 * The same position without force returns true silently. Otherwise, for example moving
		 * from 1 to 3, child 1 is deselected, child 3 is selected, mCurrent becomes 3 and the
		 * listener receives 3. pPosition must be a valid child index.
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
		 * Removes from layout, list and adapter in that order so the three stay aligned, then
		 * rebinds the remaining children.
		 */
		public void removeElement(int pPosition) {
			synchronized (mAdapter) {
				mLayout.removeViewAt(pPosition);
				mChildren.remove(pPosition);
				mAdapter.remove(pPosition);
				updateViews();
			}
		}
		
		private void updateViews() {
			// The caller already holds this lock, and Java monitors are reentrant, so this nested
			// lock does not block.
			synchronized (mAdapter) {
				int l = mAdapter.getCount();
				for (int i = 0; i < l; i++) {
					// Each existing child is handed over as convertView; the return value is
					// ignored, so the adapter must update the given view in place.
					mAdapter.getView(i, mChildren.get(i), mLayout);
				}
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
		 * Scrolls vertically just enough to show the view, treating top as a margin kept above it;
		 * left, right and bottom are not used. With scrollY 300, a view at top 250 with top 20
		 * scrolls to 230 and returns -70. With scrollY 200, a view ending at 900 in a 600-tall
		 * gallery scrolls to 300 and returns 100. Otherwise it returns 0.
		 */
		public int showView(View view, int left, int top, int right, int bottom) 
		{
			int scrollDelta = 0;
			int scrollY = getScrollY();
			
			int scrollFrom = view.getTop() - top;
			if(scrollFrom < scrollY)
			{
				smoothScrollTo(0, scrollFrom);
				scrollDelta = scrollFrom - scrollY;
			}
			else
			{
				int height = getHeight();
				int sholleToDown = view.getBottom() - height;
				if(sholleToDown > scrollY)
				{
					smoothScrollTo(0, sholleToDown);
					scrollDelta = sholleToDown - scrollY;
				}
			}

			return scrollDelta;
		}

		public int getOrintation() {
			return mLayout.getOrientation();
		}

		/**
		 * Runs immediately rather than being posted, so it uses edge positions from the last
		 * layout pass; i must be a valid index.
		 */
		public void moveScrollToElement(int i) {
				View view = mChildren.get(i);
				int top = view.getTop();
				smoothScrollTo(0, top);
		};

		public View getElementView(int i) {
			return mChildren.get(i);
		}

		/**
		 * Records the current position on every call; while pValue is false, onScrollChanged snaps
		 * each change back to it.
		 */
		public void setEnabledScroll(boolean pValue) {
			mEnabledScroll = pValue;
			mStoredX = getScrollX();
			mStoredY = getScrollY();
		}
		
		/**
		 * While scrolling is disabled, the stored scroll position is restored.
		 */
		@Override
		protected void onScrollChanged(int pL, int pT, int pOldl, int pOldt) 
		{
			if(mEnabledScroll)
			{
				super.onScrollChanged(pL, pT, pOldl, pOldt);
			}
			else
			{
				// scrollTo re-enters this callback with the stored values, which then match and
				// stop the snapping.
				if(pL != mStoredX || pT != mStoredY)
				{
					scrollTo(mStoredX, mStoredY);
				}
			}
		}
	}
