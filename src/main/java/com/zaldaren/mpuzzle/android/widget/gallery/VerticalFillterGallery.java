/*
 * Shows the views an ISelectedAdapter produces as a vertical, scrollable list of selectable items
 * held in one LinearLayout. mChildren mirrors that layout's children in adapter order, so one
 * index names the same item in the list, the layout and the adapter. A click on a child is mapped
 * to its index and passed to the adapter. It then becomes a selection, which toggles the views'
 * selected state and notifies the GalleryOnSelectListener. Scrolling can be frozen at the current
 * offset.
 */
package com.zaldaren.mpuzzle.android.widget.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.mpuzzle.android.MusicManager;
import com.zaldaren.mpuzzle.android.widget.interfaces.ISelectedAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class VerticalFillterGallery extends ScrollView implements IPuzzleGallery {

    /**
     * Item views in adapter order, parallel to mLayout's children; click handlers and selection
     * look indexes up here.
     */
    List<View> mChildren = new ArrayList<>();
    private ISelectedAdapter mAdapter;
    /**
     * Index of the selected item, or -1 when nothing is selected.
     */
    private int mCurrent = -1;
    private GalleryOnSelectListener mOnSelectListener;
    private boolean mEnabledScroll = true;
    protected LinearLayout mLayout;
    /**
     * Offsets captured by setEnabledScroll; while scrolling is disabled, onScrollChanged jumps
     * back to them.
     */
    private int mStoredX;
    private int mStoredY;

    public VerticalFillterGallery(Context context) {
        this(context, null);
    }

    public VerticalFillterGallery(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public VerticalFillterGallery(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        mLayout = new LinearLayout(getContext());
        addView(mLayout, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        try {
            // Calls setOverScrollMode(2) by reflection to turn off over-scroll; each exception is
            // swallowed, so construction goes on where the method is absent or cannot be invoked.
            Method meth = this.getClass().getMethod("setOverScrollMode", Integer.TYPE);
            if (meth != null) {
                try {
                    meth.invoke(this, /*OVER_SCROLL_NEVER*/ 2);
                } catch (InvocationTargetException e) {
                } catch (IllegalAccessException e) {
                }
            }
        } catch (NoSuchMethodException e1) {
        }
        mLayout.setBackgroundResource(R.drawable.puzzle_selector_right_panel_inside);
        mLayout.setOrientation(LinearLayout.VERTICAL);
    }

    private void clearChildren(){
        mLayout.removeAllViews();
        mChildren.clear();
    }

    public int getOrintation(){
        return mLayout.getOrientation();
    }

    /**
     * Rebinds each existing view in place by handing it to the adapter as the view to reuse;
     * mChildren must hold at least getCount() entries.
     */
    private void updateViews(){
        synchronized (mAdapter){
            int length = mAdapter.getCount();
            for (int i = 0; i < length; ++i){
                mAdapter.getView(i, mChildren.get(i), mLayout);
            }
        }
    }

    /**
     * Rebuilds every item view with no view to reuse, so old views and their selected state are
     * dropped while mCurrent is kept; updateSelectedElement can restore the highlight.
     */
    public void updateAdapter() {
        synchronized (mAdapter){
            clearChildren();
            int length = mAdapter.getCount();
            for (int i = 0; i < length; i++) {
                final View v = mAdapter.getView(i, null, mLayout);
                // Views that are already clickable keep their own handler and do not drive
                // selection here.
                if (!v.isClickable())
                    v.setOnClickListener(new OnClickListener() {
                        public void onClick(final View view) {
                            // The index is found at click time, not captured, so it stays right
                            // after removeElement shifts later items.
                            int index = mChildren.lastIndexOf(view);
                            if (index >= 0) {
                                onClickElement(index);
                                setSelectElement(index);
                            }
                        }
                    });
                mLayout.addView(v);
                mChildren.add(i, v);
            }
        }
    }

    @Override
    public void setAdapter(ISelectedAdapter adapter) {
        // The swap and rebuild run under the old adapter's lock; updateAdapter then also locks the
        // new one.
        if (mAdapter != null) {
            synchronized (mAdapter) {
                mAdapter = adapter;
                updateAdapter();
            }
        }
        else{
            mAdapter = adapter;
            updateAdapter();
        }
    }

    @Override
    public int getCount() {
        return mAdapter.getCount();
    }

    @Override
    public int getCurrentElement() {
        return mCurrent;
    }

    protected void onClickElement(int index) {
        MusicManager.playClick();
        final View view = mChildren.get(index);
        mAdapter.onClick(index, view);
    }

    protected void onSelectChange(int index, View view) {
        if (mOnSelectListener != null)
            mOnSelectListener.onSelectChange(index);
    }

    @Override
    public boolean setSelectElement(int index) {
        return setSelectElement(index, false);
    }

    @Override
    public boolean setSelectElement(int index, boolean forse) {
        // Without an adapter the index is only recorded; no view changes and no listener call.
        if (mAdapter == null) {
            setCurrentElement(index);
            return true;
        }
        synchronized (mAdapter){
            if (!mAdapter.isSelectable(index))
                return false;
            // Reselecting the current item does nothing unless forced; a forced call repeats the
            // select and notify steps.
            if ((getCurrentElement() == index) && !forse)
                return true;
            if ((getCurrentElement() != -1) && (getCurrentElement() < mChildren.size()))
                mChildren.get(getCurrentElement()).setSelected(false);

            mChildren.get(index).setSelected(true);
            setCurrentElement(index);
            onSelectChange(index, mChildren.get(index));
            return true;
        }
    }

    public void updateSelectedElement() {
        synchronized (mAdapter){
            int index = getCurrentElement();
            // Reapplies the highlight after views were recreated; out-of-range or unselectable
            // indexes are left alone.
            if ((index < mChildren.size()) && (index >= 0) && mAdapter.isSelectable(index))
                mChildren.get(getCurrentElement()).setSelected(true);
        }
    }

    @Override
    public void setOnSelectListener(GalleryOnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void moveScrollToElement(int index) {
        this.smoothScrollTo(0, mChildren.get(index).getTop());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (mEnabledScroll)
            super.onScrollChanged(l, t, oldl, oldt);
        else{
            if (l != mStoredX || t != mStoredY)
                scrollTo(mStoredX, mStoredY);
        }
    }

    @Override
    public void setEnabledScroll(boolean enabled) {
        mEnabledScroll = enabled;
        mStoredX = getScrollX();
        mStoredY = getScrollY();
    }

    @Override
    public int getOrientation() {
        return mLayout.getOrientation();
    }

    @Override
    public void addChildView(View v) {

    }

    @Override
    public void removeChildView(View v) {

    }

    public void showView(int index){
        showView(mLayout.getChildAt(index), 0, 0, 0, 0);
    }

    /**
     * Wants the view's top minus viewWidth and its bottom plus allWidth on screen, scrolls to
     * whichever edge is off-screen and returns the signed distance, or 0. The local scrollX holds
     * the vertical offset. E.g. top 300, viewWidth 20, scroll 400: y is 280, less than 400, so it
     * scrolls to 280 and returns -120.
     */
    @Override
    public int showView(final View v, final int pos, final int viewWidth, final int viewHeight, final int allWidth) {
        final int scrollX = this.getScrollY();
        final int y = (v.getTop() - viewWidth);
        if (y < scrollX) {
            this.smoothScrollTo(0, y);
            return y - scrollX;
        } else {
            final int screenHeight = this.getHeight();
            final int diff = v.getBottom() + allWidth - screenHeight;
            if (diff > scrollX) {
                this.smoothScrollTo(0, diff);
                return diff - scrollX;
            }
        }
        return 0;
    }

    /**
     * Removes the item from layout, mChildren and adapter before updateViews, so all three agree
     * when survivors are rebound at their new indexes. The selection follows its item: with
     * mCurrent 3, removing 1 makes it 2, removing 3 gives -1, removing 5 leaves 3.
     */
    @Override
    public void removeElement(int index) {
        synchronized (mAdapter){
            mLayout.removeViewAt(index);
            mChildren.remove(index);
            mAdapter.remove(index);
            if (index < mCurrent) {
                mCurrent--;
            } else if (index == mCurrent) {
                mCurrent = -1;
            }
            updateViews();
        }
    }

    @Override
    public boolean hasItems() {
        return false;
    }

    @Override
    public void setCurrentElement(int index) {
        mCurrent = index;
    }

    @Override
    public View getElementView(int index) {
        return mChildren.get(index);
    }

    @Override
    public View getContentLayout() {
        return null;
    }

    public GalleryOnSelectListener getOnSelectListener(){
        return mOnSelectListener;
    }

}
