/*
 * Sits between the renderer thread and the drawer: it starts the animation, draws a frame onto a
 * canvas, and requests fresh bitmaps.
 */
package com.rentania.mpuzzle.android.widget.textureview;

import android.graphics.Canvas;

public interface TextureViewPresenter {
	void startAnimation();
	void drawBitmap(Canvas canvas);
	void updateBitmaps();
}
