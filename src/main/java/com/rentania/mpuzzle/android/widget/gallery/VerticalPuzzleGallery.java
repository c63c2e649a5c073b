/*
 * Vertical scrolling list that fills an inner vertical LinearLayout with views produced by an
 * ISelectedAdapter and keeps at most one of them marked as selected. updateAdapter builds the
 * views and keeps mChildren as an index-aligned mirror of the layout's children. Taps and outside
 * calls go through setSelectElement, which updates mCurrent and notifies the
 * GalleryOnSelectListener. Methods that touch the adapter synchronize on it, so they need one to
 * be set. Scrolling can be frozen at the current offset with setEnabledScroll, and scroll() defers
 * a jump until the next layout pass.
 */
package com.rentania.mpuzzle.android.widget.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.rentania.mpuzzle.android.MusicManager;
import com.rentania.mpuzzle.android.widget.interfaces.ISelectedAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class VerticalPuzzleGallery extends ScrollView implements IPuzzleGallery {
    /**
     * Holds the same views in the same order as mLayout's children; its indices are the adapter
     * positions used by selection, clicks and removal.
     */
    private List<View> mChildren = new ArrayList<>();
    private ISelectedAdapter mAdapter;
    private LinearLayout mLayout;
    /**
     * Index of the selected child, or -1 when nothing is selected.
     */
    private int mCurrent = -1;
    private GalleryOnSelectListener mOnSelectListener;
    private boolean mEnabledScroll = true;
    /**
     * Offset captured by setEnabledScroll; while scrolling is disabled, onScrollChanged snaps back
     * to it.
     */
    private int mStoredX, mStoredY;

    /**
     * Guards scrollToX, scrollToY and needToScroll, which scroll() writes and onLayout() consumes.
     */
    private final Object LOCK_SCROLLING = new Object();
    private int scrollToX;
    private int scrollToY;
    private boolean needToScroll = false;


    public VerticalPuzzleGallery(Context context) {
        this(context, null);
    }

    public VerticalPuzzleGallery(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public VerticalPuzzleGallery(Context pContext, AttributeSet pAttrs, int pDefStyle) {
        super(pContext, pAttrs, pDefStyle);
        mLayout = new LinearLayout(getContext());
        // -2 is WRAP_CONTENT for both dimensions, so the inner layout takes its children's size
        // and the ScrollView scrolls over it.
        addView(mLayout, -2, -2);

        // The method is looked up reflectively, and each lookup or invocation exception is
        // swallowed, so construction goes on with the default over-scroll mode.
        try{
            Method method = getClass().getMethod("setOverScrollMode", int.class);
            if (method != null)
                method.invoke(this, View.OVER_SCROLL_NEVER);
        }catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e){
        }

        mLayout.setOrientation(LinearLayout.VERTICAL);
        OverScrollDecoratorHelper.setUpOverScroll(this);
    }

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
        return mLayout.getChildCount()>0;
    }

    @Override
    public ViewGroup getContentLayout() {
        return mLayout;
    }

    @Override
    public void setAdapter(ISelectedAdapter pAdapter) {
        // A replacement adapter is swapped in under the old adapter's monitor, so the swap waits
        // for any running call that holds it; updateAdapter then locks the new one.
        if(mAdapter != null) {
            synchronized(mAdapter) {
                mAdapter = pAdapter;
                updateAdapter();
            }
        } else {
            mAdapter = pAdapter;
            updateAdapter();
        }
    }

    public void updateAdapter() {
        synchronized(mAdapter) {
            clearChildren();
            int count = mAdapter.getCount();
            for(int i = 0; i < count ; i++) {
                final int position = i;
                View child = mAdapter.getView(i, null, mLayout);

                // Only views that are not already clickable get the selecting listener; clickable
                // ones keep their own click handling and are not selected by a tap.
                if(!child.isClickable()) {
                    child.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View pV) {
                            // The position is looked up at click time rather than captured, so it
                            // stays correct after removeElement shifts later views down.
                            int pos = mChildren.lastIndexOf(pV);
                            if(pos >= 0) {
                                onClickElement(pos);
                                setSelectElement(pos);
                            }
                        }
                    });
                }

                mLayout.addView(child);
                // mChildren was cleared first, so position equals its size and this appends,
                // keeping it aligned with mLayout.
                mChildren.add(position, child);
            }
        }
    }

    private void clearChildren() {
        mLayout.removeAllViews();
        mChildren.clear();
    }

    protected void onClickElement(int pPosition) {
        MusicManager.playClick();
        View v = mChildren.get(pPosition);
        mAdapter.onClick(pPosition, v);
    }

    public boolean setSelectElement(int pPosition) {
        return setSelectElement(pPosition, false);
    }

    @Override
    public boolean setSelectElement(int pPosition, boolean force) {
        // Without an adapter there is no selectability check and no view to mark; only the index
        // is stored and true is returned.
        if(mAdapter == null) {
            setCurrentElement(pPosition);
            return true;
        }

        synchronized(mAdapter) {
            if(mAdapter.isSelectable(pPosition)) {
                // Re-selecting the current item does nothing unless force is set; with force the
                // view is marked again and the listener fires again.
                if(getCurrentElement() == pPosition && !force){
                    return true;
                }
                // The bound check skips deselecting when mCurrent points past the end, for example
                // after the list shrank.
                if(getCurrentElement() != -1 && getCurrentElement() < mChildren.size()) {
                    mChildren.get(getCurrentElement()).setSelected(false);
                }

                mChildren.get(pPosition).setSelected(true);
                setCurrentElement(pPosition);
                onSelectChange(pPosition, mChildren.get(pPosition));
                return true;
            }

            // Unselectable positions leave both the selected view and mCurrent untouched.
            return false;
        }
    }

    public void setCurrentElement(int pPosition) {
        mCurrent = pPosition;
    }

    protected void onSelectChange(int pPosition, View pView) {
        if(mOnSelectListener != null) {
            mOnSelectListener.onSelectChange(pPosition);
        }
    }

    public GalleryOnSelectListener getOnSelectListener() {
        return mOnSelectListener;
    }

    @Override
    public void setOnSelectListener(GalleryOnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    /**
     * Removes the view, its mirror entry and the adapter item at the same index, then rebinds the
     * remaining views. mCurrent keeps pointing at the same item, or is reset if that item was removed.
     */
    @Override
    public void removeElement(int pPosition) {
        synchronized(mAdapter) {
            mLayout.removeViewAt(pPosition);
            mChildren.remove(pPosition);
            mAdapter.remove(pPosition);
            // Example: with 3 selected, removing 1 makes it 2, removing 3 resets it to -1, and
            // removing 5 leaves it at 3.
            if(pPosition < mCurrent) {
                mCurrent--;
            } else if(pPosition == mCurrent) {
                mCurrent = -1;
            }
            // Each remaining view goes back to getView as its convert view so the adapter can
            // rebind content that depends on position; this needs the adapter count to match
            // mChildren after the removal.
            updateViews();
        }
    }

    private void updateViews() {
        synchronized(mAdapter) {
            int count = mAdapter.getCount();
            for(int i = 0; i < count; i++) {
                mAdapter.getView(i, mChildren.get(i), mLayout);
            }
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

    public void showView(int i) {
        View view = mLayout.getChildAt(i);
        showView(view, 0, 0, 0 ,0);
    }

    /**
     * Returns the signed distance scrolled to bring the view fully into the viewport, with pTop
     * and pBottom as extra margin, or 0 when it already fits. Example: scrollY 300 and view top
     * 200 with pTop 0 scrolls to 200 and returns -100; height 500 and view bottom 900 with pBottom
     * 20 give target 420 > 300, so it scrolls to 420 and returns 120.
     */
    public int showView(View pView, int pLeft, int pTop, int pRight, int pBottom) {
        int scrollY = getScrollY();
        int top = pView.getTop() - pTop;

        if(top < scrollY) {
            smoothScrollTo(0, top);
            return top - scrollY;
        }else {
            int height = getHeight();
            int bottom = pView.getBottom() + pBottom - height;
            if(bottom > scrollY) {
                smoothScrollTo(0, bottom);
                return bottom - scrollY;
            }
        }

        return 0;
    }

    public int getOrientation() {
        return mLayout.getOrientation();
    }

    /**
     * Reapplies the selected flag to the current child when the index is in range and still
     * selectable; the listener is not notified.
     */
    public void updateSelectedElement() {
        synchronized(mAdapter) {
            int index = getCurrentElement();
            if(index < mChildren.size() && index >= 0) {
                if(mAdapter.isSelectable(index)) {
                    mChildren.get(getCurrentElement()).setSelected(true);
                }
            }
        }
    }

    @Override
    public void moveScrollToElement(final int i) {
        if(mChildren.size() > i) {
            // Posted so that getTop() is read after pending layout; the index check runs before
            // posting, not inside run().
            post(new Runnable() {
                @Override
                public void run() {
                    View view = mChildren.get(i);
                    int top = view.getTop();
                    smoothScrollTo(0, top);
                }
            });
        }
    }

    public View getElementView(final int location) {
        return mChildren.get(location);
    }

    @Override
    public void setEnabledScroll(boolean pValue) {
        // The offset is captured on both enable and disable, so disabling freezes the list where
        // it stands at this call.
        mEnabledScroll = pValue;
        mStoredX = getScrollX();
        mStoredY = getScrollY();
    }

    @Override
    protected void onScrollChanged(int pL, int pT, int pOldl, int pOldt) {
        if(mEnabledScroll) {
            super.onScrollChanged(pL,pT,pOldl,pOldt);
        } else {
            // Any scroll while disabled is undone at once by jumping back, and the change never
            // reaches super.onScrollChanged.
            if(pL != mStoredX || pT != mStoredY) {
                scrollTo(mStoredX, mStoredY);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The pending target is applied after super.onLayout, so the child already has its new
        // size when ScrollView clamps the scroll.
        synchronized (LOCK_SCROLLING) {
            scrollIfNeed();
        }
    }

    private void scrollIfNeed() {
        if (needToScroll) {
            scrollTo(scrollToX, scrollToY);
            needToScroll = false;
        }
    }

    /**
     * Stores the target and requests layout; the jump happens once, in the next onLayout, and a
     * second call before then replaces the target.
     */
    public void scroll(int scrollToX, int scrollToY) {
        synchronized (LOCK_SCROLLING) {
            this.scrollToX = scrollToX;
            this.scrollToY = scrollToY;
            needToScroll = true;
            requestLayout();
        }
    }
}
