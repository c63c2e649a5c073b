/*
 * Callback that a gallery invokes with the index of the newly selected element.
 */
package com.rentania.mpuzzle.android.widget.gallery;

public interface GalleryOnSelectListener {
	void onSelectChange(int pPosition);
}
