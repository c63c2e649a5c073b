/*
 * Drawing contract used by the presenter: draw the current frame onto a canvas, start the
 * animation, and accept a new list of bitmaps.
 */
package com.rentania.mpuzzle.android.widget.textureview;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;

public interface CanvasTextureViewDrawer {
	void drawBitmap(Canvas canvas);
	void startAnimation();
	void updateBitmaps(ArrayList<Bitmap> bitmaps);
}
