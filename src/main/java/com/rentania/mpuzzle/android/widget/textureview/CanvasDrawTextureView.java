/*
 * A transparent TextureView that draws an animated tab picture on a background thread. create
 * builds the presenter only once, joining a bitmap loader with a drawer sized to the navigation
 * tab, then starts a new renderer thread that also listens for the surface. destroy halts that
 * renderer. Bitmap readiness reported before create is remembered and applied when the presenter
 * is built, and the view's pressed state is passed on to the drawer.
 */
package com.rentania.mpuzzle.android.widget.textureview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.widget.textureview.social.SocialTabTextureViewDrawer;
import com.rentania.mpuzzle.android.widget.textureview.social.SocialTextureViewBitmapLoaderImpl;

/**
 * this class create textureView
 *
 */
public class CanvasDrawTextureView extends TextureView {

	private TextureViewRenderer mRenderer;
	private SocialTabTextureViewDrawer mCanvasDrawer;
	/**
	 * Set when updatePuzzlesBitmapsReady runs before create, so that update is not lost.
	 */
	private boolean mBestWeekBitmapsReady = false;

	private TextureViewPresenter mTexturePresenter;

	public CanvasDrawTextureView(Context context) {
		this(context, null);
	}

	public CanvasDrawTextureView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CanvasDrawTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		setOpaque(false);
	}

    public void create(){
    	if (mTexturePresenter == null) {
			int size = (int)getResources().getDimension(R.dimen.navigation_tab_size);
			SocialTabTextureViewDrawer drawer = new SocialTabTextureViewDrawer(getContext(), size, size);
			mCanvasDrawer = drawer;
			mTexturePresenter = new TextureViewPresenterImpl(new SocialTextureViewBitmapLoaderImpl(),
					drawer);
			mTexturePresenter.startAnimation();
			if (mBestWeekBitmapsReady) {
				mTexturePresenter.updateBitmaps();
			}
		}
		// Every call makes and starts a new renderer thread that shares the same presenter. A Java
		// Thread that has finished cannot be started again, so the old renderer could not be
		// reused.
		mRenderer = new TextureViewRenderer(mTexturePresenter);
		mRenderer.start();
		setSurfaceTextureListener(mRenderer);
    }
	
	public void destroy(){
		// create must have run first; otherwise mRenderer is null here.
		mRenderer.halt();
	}

	public void updatePuzzlesBitmapsReady() {
		if (mTexturePresenter == null) {
			mBestWeekBitmapsReady = true;
		} else {
			mTexturePresenter.updateBitmaps();
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();

		if (mCanvasDrawer != null) {
			mCanvasDrawer.setIsPressed(isPressed());
		}
	}
}
