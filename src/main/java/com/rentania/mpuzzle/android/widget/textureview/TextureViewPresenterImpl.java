/*
 * Forwards drawing and the animation start straight to the drawer. It refreshes bitmaps by
 * subscribing the drawer to the loader and only then asking the loader to load.
 */
package com.rentania.mpuzzle.android.widget.textureview;

import android.graphics.Canvas;

public class TextureViewPresenterImpl implements TextureViewPresenter {
	private TextureDrawerBitmapLoader mLoader;
	private CanvasTextureViewDrawer mDrawer;

	public TextureViewPresenterImpl(TextureDrawerBitmapLoader loader, CanvasTextureViewDrawer canvasTextureViewDrawer) {
		mLoader = loader;
		mDrawer = canvasTextureViewDrawer;
	}

	@Override
	public void drawBitmap(Canvas canvas) {
		mDrawer.drawBitmap(canvas);
	}

	@Override
	public void startAnimation() {
		mDrawer.startAnimation();
	}

	@Override
	public void updateBitmaps() {
		// The observer is registered before loadBitmaps is called, so a result delivered during
		// loading still reaches the drawer.
		mLoader.subscribe(bitMaps -> {
			mDrawer.updateBitmaps(bitMaps);
		});
		mLoader.loadBitmaps();
	}
}
