/*
 * Contract that gallery views implement: binding an adapter, selecting and scrolling to items by
 * index, adding or removing views, freezing scroll, and exposing the content layout.
 */
package com.zaldaren.mpuzzle.android.widget.gallery;

import android.view.View;

import com.zaldaren.mpuzzle.android.widget.interfaces.ISelectedAdapter;

public interface IPuzzleGallery {
	
	int getCurrentElement();
	int getCount();
	boolean setSelectElement(int i);
	boolean setSelectElement(int i, boolean b);
	void setCurrentElement(int i);
	void moveScrollToElement(int i);
	
	void setOnSelectListener(GalleryOnSelectListener listener);
	int showView(View vChild, int left, int top, int right, int bottom);
	
	View getContentLayout();
	void addChildView(View view);
	void removeChildView(View view);
	void removeElement(int position);
	void setAdapter(ISelectedAdapter adapter);
	void setEnabledScroll(boolean b);
	boolean hasItems();
	int getOrientation();
	void updateSelectedElement();
	/**
	 * Same signature as the ViewGroup method, so implementing views satisfy it by inheritance.
	 */
	void requestDisallowInterceptTouchEvent(boolean disallowIntercept);
	View getElementView(int index);	
}
