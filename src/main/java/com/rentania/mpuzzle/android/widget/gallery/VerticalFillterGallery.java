/*
 * A vertical scrolling list that builds one child view per adapter item inside an inner
 * LinearLayout and tracks a single selected position. updateAdapter fills both the layout and the
 * parallel mChildren list from the adapter. A click is mapped back to its position, plays a click
 * sound, notifies the adapter and selects the item. Removal keeps the layout, the list, the
 * adapter and the current index in step. Most adapter operations lock on the adapter, and
 * scrolling can be frozen at a stored position.
 */
package com.rentania.mpuzzle.android.widget.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.rentania.mpuzzle.android.MusicManager;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.widget.interfaces.ISelectedAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class VerticalFillterGallery extends ScrollView implements IPuzzleGallery {

	/**
	 * Mirrors mLayout's children in the same order, so one position indexes both.
	 */
	private List<View>	mChildren = new ArrayList<View>();
	/**
	 * A value of -1 means nothing is selected.
	 */
	private int	mCurrent = -1;
	private GalleryOnSelectListener mOnSelectListener;
	protected LinearLayout mLayout;
	private ISelectedAdapter mAdapter;
	private boolean mEnabledScroll = true;
	/**
	 * Captured in setEnabledScroll; while scrolling is disabled, onScrollChanged snaps back to
	 * this position.
	 */
	private int	mStoredY;
	private int	mStoredX;
	
	public VerticalFillterGallery(Context pContext)
	{
		this(pContext, null);
	}

	public VerticalFillterGallery(Context pContext, AttributeSet pAttrs) 
	{
		this(pContext, pAttrs, android.R.attr.scrollViewStyle);
	}

	public VerticalFillterGallery(Context pContext, AttributeSet pAttrs, int pDefStyle) 
	{
		super(pContext, pAttrs, pDefStyle);
		mLayout = new LinearLayout(getContext());
		addView(mLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		try
		{
			// The method is looked up by reflection, so construction still succeeds when
			// setOverScrollMode is missing or the call fails.
			Method method = this.getClass().getMethod("setOverScrollMode", Integer.TYPE);
			if(method != null)
			{
				try
				{
					method.invoke(this, 2);
				}
				catch (InvocationTargetException | IllegalAccessException e)
				{
					// over-scroll mode is optional, ignore
				}
			}
		}
		catch (NoSuchMethodException e1)
		{
			// over-scroll mode is optional, ignore
		}
		
		mLayout.setBackgroundResource(R.drawable.puzzle_selector_right_panel_inside);
		mLayout.setOrientation(LinearLayout.VERTICAL);
	}


	@Override
	public void addChildView(View view)
	{
		
	}
	
	@Override
	public void removeChildView(View view)
	{

	}

	@Override
	public View getContentLayout()
	{
		return null;
	}
	
	public void setAdapter(ISelectedAdapter pAdapter)
	{
		// When an adapter is already set, the swap and rebuild happen under the old adapter's
		// lock; updateAdapter then also locks the new one.
		if(mAdapter != null)
		{
			synchronized (mAdapter)
			{
				mAdapter = pAdapter;
				updateAdapter();
			}
		}
		else
		{
			mAdapter = pAdapter;
			updateAdapter();
		}
	}
	public void updateAdapter()
	{
		// Requires mAdapter to be non-null, because it is used as the lock.
		synchronized (mAdapter)
		{
			clearChildren();
			int count = mAdapter.getCount();
			for (int i = 0; i < count; i++)
			{
				int pos = i;
				View child = mAdapter.getView(i, null, mLayout);
				
				// Only non-clickable children get the gallery's listener, so a child that handles
				// its own clicks never triggers selection here.
				if(!child.isClickable())
				{
					child.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View pV) 
					{
						// The position is looked up at click time rather than captured, so it
						// stays correct after removeElement shifts the items.
						final int pos = mChildren.lastIndexOf(pV);
						if(pos >= 0)
						{
							onClickElement(pos);
							setSelectElement(pos);
						}
					}
					});
				}
				
				mLayout.addView(child);
				// The list was cleared first, so inserting at i simply appends.
				mChildren.add(pos, child);
			}
		}
	}
	
	private void clearChildren() {
		
		mLayout.removeAllViews();
		mChildren.clear();
	}

	protected void onClickElement(int pPosition)
	{
		MusicManager.playClick();
		final View view = mChildren.get(pPosition);
		mAdapter.onClick(pPosition, view);
	}
	
	@Override
	public boolean setSelectElement(int pPosition) {
		return setSelectElement(pPosition, false);
	}

	@Override
	public boolean setSelectElement(int pPosition, boolean pForce) {
		if(mAdapter == null)
		{
			setCurrentElement(pPosition);
			return true;
		}
		synchronized (mAdapter)
		{
			if(mAdapter.isSelectable(pPosition) == false)
			{
				return false;
			}
			
			if(getCurrentElement() == pPosition && pForce == false)
			{
				return true;
			}

			if(getCurrentElement() != -1)
			{
				// The bounds check skips a stale index after the list has shrunk.
				if(getCurrentElement() < mChildren.size())
				{
					View currentElement = mChildren.get(getCurrentElement());
					currentElement.setSelected(false);
				}
			}
			
			View element = mChildren.get(pPosition);
			element.setSelected(true);

			setCurrentElement(pPosition);
			onSelectChange(pPosition, mChildren.get(pPosition));
			
			return true;
		}
		
	}

	@Override
	public void setCurrentElement(int pPosition) {
		mCurrent = pPosition;
	}

	protected void onSelectChange(int pPosition, View pView)
	{
		if(mOnSelectListener != null)
		{
			mOnSelectListener.onSelectChange(pPosition);
		}
	}
	
	public GalleryOnSelectListener getOnSelectListener() {
		return mOnSelectListener;
	}

	@Override
	public void setOnSelectListener(GalleryOnSelectListener pOnSelectListener) {
		this.mOnSelectListener = pOnSelectListener;
	}

	@Override
	public void removeElement(final int pPosition)
	{
		synchronized (mAdapter)
		{
			mLayout.removeViewAt(pPosition);
			mChildren.remove(pPosition);
			mAdapter.remove(pPosition);
			// Example with current at 3: removing 1 gives 2, removing 3 gives -1, and removing 5
			// leaves 3.
			if (pPosition < mCurrent)
			{
				mCurrent--;
			}
			else if (pPosition == mCurrent)
			{
				mCurrent = -1;
			}
			updateViews();
		}
	}
	
	private void updateViews()
	{
		synchronized (mAdapter)
		{
			int count = mAdapter.getCount();
			for (int i = 0; i < count; i++)
			{
				// Rebinds each existing child in place by passing it as the convertView, so the
				// rows after a removed one show their new items.
				mAdapter.getView(i, mChildren.get(i), mLayout);
			}
		}
	}

	@Override
	public int getCount()
	{
		return mAdapter.getCount();
	}

	@Override
	public int getCurrentElement() {
		return mCurrent;
	}

	public void showView(int pCurrentElement)
	{
		View currentElement = mLayout.getChildAt(pCurrentElement);
		showView(currentElement, 0, 0, 0, 0);
	}

	@Override
	public int showView(View element, int offsetLeft, int offsetTop, int offsetRight, int offsetBottom)
	{
		// Returns the signed scroll distance, negative when scrolling up and 0 when the element is
		// already fully visible.
		int distance = 0;
		int topScroll = getScrollY();
		// Example: with scrollY at 200 and the element top at 150, it scrolls to 150 and returns
		// -50. With height 400 and an element bottom of 700, the target is 300, so it scrolls
		// there and returns 100.
		int top = element.getTop() - offsetTop;

		if (top < topScroll)
		{
			smoothScrollTo(0, top);
			distance = top - topScroll;
		}
		else
		{
			int height = getHeight();
			int bottom = element.getBottom() + offsetBottom - height;
			if (bottom > topScroll)
			{
				smoothScrollTo(0, bottom);
				distance = bottom - topScroll;
			}
		}
		return distance;
	}

	public int getOrintation()
	{
		return mLayout.getOrientation();
	}

	@Override
	public void updateSelectedElement()
	{
		synchronized(mAdapter){
		int currentElement = getCurrentElement();
		if(currentElement < mChildren.size() && currentElement >= 0)
		{
			if(mAdapter.isSelectable(currentElement))
			{
				mChildren.get(getCurrentElement()).setSelected(true);
			}
		}
		}
	}

	@Override
	public void moveScrollToElement(int pPosition)
	{
		View element = mChildren.get(pPosition);
		int top = element.getTop();
		
		smoothScrollTo(0, top);
	}

	@Override
	public View getElementView(int location) 
	{
		return mChildren.get(location);
	}

	@Override
	public void setEnabledScroll(boolean pValue)
	{
		mEnabledScroll  = pValue;
		// The position is stored on every call, including when scrolling is re-enabled.
		mStoredX = getScrollX();
		mStoredY = getScrollY();
	}

	@Override
	protected void onScrollChanged(int pL, int pT, int pOldl, int pOldt) {
		if (mEnabledScroll)
		{
			super.onScrollChanged(pL, pT, pOldl, pOldt);
		}
		else
		{
			// scrolling disabled: keep the stored position
			if (pL != mStoredX || pT != mStoredY)
			{
				scrollTo(mStoredX, mStoredY);
			}
		}
	}

	@Override
	public int getOrientation()
	{
		return mLayout.getOrientation();
	}

	@Override
	public boolean hasItems()
	{
		return false;
	}
}
