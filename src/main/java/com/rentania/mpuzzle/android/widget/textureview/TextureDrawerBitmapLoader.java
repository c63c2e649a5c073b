/*
 * A bitmap source: loadBitmaps starts loading, and subscribed observers receive the resulting
 * bitmap list.
 */
package com.rentania.mpuzzle.android.widget.textureview;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public interface TextureDrawerBitmapLoader {
	void loadBitmaps();
	void subscribe(Observer<ArrayList<Bitmap>> observer);
}
