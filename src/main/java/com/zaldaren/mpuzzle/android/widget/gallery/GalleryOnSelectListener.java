/*
 * Callback told the index of a newly selected gallery item.
 */
package com.zaldaren.mpuzzle.android.widget.gallery;

public interface GalleryOnSelectListener {
	void onSelectChange(int position);

}
