/*
 * Contract shared by the horizontal and vertical galleries: adapter binding, child views, single
 * selection with an optional listener, element removal, scrolling to or revealing an element, and
 * freezing the scroll. requestDisallowInterceptTouchEvent matches the ViewGroup method, so a
 * ViewGroup subclass satisfies it without extra code.
 */
package com.rentania.mpuzzle.android.widget.gallery;

import android.view.View;

import com.rentania.mpuzzle.android.widget.interfaces.ISelectedAdapter;

public interface IPuzzleGallery {

    void setAdapter(ISelectedAdapter mAdapter);

    void addChildView(View view);

    void removeChildView(View view);

    boolean hasItems();

    View getContentLayout();

    int getOrientation();

    void moveScrollToElement(int i);

    View getElementView(int i);

    void setEnabledScroll(boolean pValue);

    void updateSelectedElement();

    boolean setSelectElement(int position, boolean force);

    boolean setSelectElement(int pPosition);

    void setOnSelectListener(GalleryOnSelectListener pOnSelectListener);

    int showView(View pX, int pLeft, int pTop, int pRight, int pBottom);

    void setCurrentElement(int pI);

    void removeElement(int position);

    int getCurrentElement();

    int getCount();

    void requestDisallowInterceptTouchEvent(boolean disallowIntercept);
}
