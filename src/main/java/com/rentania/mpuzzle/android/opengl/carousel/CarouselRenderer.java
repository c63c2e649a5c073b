/*
 * Renders a scrollable carousel of puzzle icons with OpenGL ES 2.0 and turns touch gestures into
 * camera scrolling and listener callbacks. On the GL thread, onSurfaceCreated builds the shaders
 * and particle system and starts a loader thread for the shared textures, onSurfaceChanged sets up
 * the viewports, and onDrawFrame advances scroll state in onUpdate before drawing in onDraw. Touch
 * input on the UI thread goes through onTouch and the GestureDetector, which set a clamped target
 * scroll and a smooth-scroll flag that onUpdate then follows. setListPuzzles keeps the old list
 * drawing until its fade-out ends, then fades the new list in.
 */
package com.rentania.mpuzzle.android.opengl.carousel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.game.utils.MathUtils;
import com.rentania.mpuzzle.android.opengl.carousel.interfaces.ICarouselListener;
import com.rentania.mpuzzle.android.opengl.carousel.interfaces.IIconView;
import com.rentania.mpuzzle.android.opengl.carousel.opengl.AlphaTextureShaderProgram;
import com.rentania.mpuzzle.android.opengl.carousel.opengl.ParticleShaderProgram;
import com.rentania.mpuzzle.android.opengl.carousel.opengl.TextureMirrorShaderProgram;
import com.rentania.mpuzzle.android.opengl.carousel.opengl.TextureShaderProgram;
import com.rentania.mpuzzle.android.opengl.carousel.views.IconView;
import com.rentania.mpuzzle.android.opengl.utils.GLRenderer;
import com.rentania.mpuzzle.android.opengl.utils.TextureObject;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.utils.Christmas;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.device.DeviceType;
import com.rentania.utils.opengl.OpenGLUtils;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CarouselRenderer extends GLRenderer
	implements View.OnTouchListener, GestureDetector.OnGestureListener
{
	/**
	 * Width-to-height ratio below which tablets get a shorter carousel; a 1280x800 surface gives
	 * 1.6, so its height 800 becomes (int)(800 / (1.68 / 1.6)) = 761.
	 */
	private final static float IDEAL_RATIO = 1.68f;
		
	private Activity 			mContext = null;
	private ICarouselListener mCarouselListener = null; 
	private CarouselCamera 	mCamera = null;
	private TypeCarousel 		mTypeCarousel = TypeCarousel.CIRCLE;
	
	private GLSurfaceView mCarouselSurfaceView;
	
	private CarouselViewport mPuzzleListViewport;
	private CarouselViewport mFullScreenViewPort;
	
	/**
	 * Index of the selected icon in mList; getCurrentIcon checks it against the list size before
	 * using it.
	 */
	private int mCurrent;
	
	private GLParticleSystem mParticleSystem = null;
	/**
	 * Wall-clock time of the previous frame, used to derive the per-frame delta in seconds.
	 */
	private long mLocalLastTime = System.currentTimeMillis();
	private GLPuzzleIconList mList;
	/**
	 * List that is fading out after setListPuzzles; while it is non-null, onDraw draws it instead
	 * of mList.
	 */
	private GLPuzzleIconList mOldList;
	

	private float[] mViewMatrix;
	
	private TextureShaderProgram mProgramm = null;
	private AlphaTextureShaderProgram mAlphaProgramm = null;
	private TextureMirrorShaderProgram mMirrorProgramm = null;
	
	private TextureObject mDefaultTextureObject = null;
	private TextureObject mDefaultGlowObject = null;
	private TextureObject mHasDescriptionObject;
	private TextureObject mHasDescriptionVipObject;
	private ArrayList<TextureObject> mDiffIcons = null;

	/**
	 * Clamped scroll position that onUpdate eases the camera toward while mSmothScroll is true.
	 */
	private float mTargetScroll = 0.0f;
	private boolean mSmothScroll = false;
	/**
	 * Set by blockScrolling and cleared only by reset; while true, onUpdate leaves the camera
	 * scroll unchanged.
	 */
	private boolean mScrollBlock = false;

	private GestureDetector mGestureDetector = null; 
	private boolean mExtraBackground = false;
	

	
	public CarouselRenderer(Activity context, GLSurfaceView surfaceView)
	{
		super();
		
		mContext = context;
		mCarouselSurfaceView = surfaceView;
		
		// Created before any GL surface exists so that setListPuzzles and getCount work early; its
		// shaders are attached later in onSurfaceCreated.
		mList = new GLPuzzleIconList(mContext);
		
		mViewMatrix = new float[16];
		
		mGestureDetector = new GestureDetector(context, this);
		mCamera = new CarouselCamera();
		mCamera.setTypeCarusel(mTypeCarousel);
		
		CarouselSettings.setupAbsoluteIconSizes(context);
	}
	
	public void setCarouselListener(ICarouselListener carouselListener)
	{
		mCarouselListener = carouselListener;
	}
	
	public void setParticlesEnabled(boolean enabled)
	{
		if (mParticleSystem != null)
			mParticleSystem.setEnabled(enabled);
	}

	@Override
	public void onSurfaceCreated(GL10 unused, EGLConfig config)
	{
		super.onSurfaceCreated(unused, config);

        int[] sizeTex = new int[1];
		GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, sizeTex, 0);
		// Publishes the device's maximum texture size in a static field so code outside this
		// renderer can read it.
		OpenGLUtils.MAX_TEXTURE_SIZE = sizeTex[0];
		
		GLES20.glEnable(GLES20.GL_TEXTURE_2D);
		GLES20.glDisable(GLES20.GL_DITHER);
		// 3152 is GL_PERSPECTIVE_CORRECTION_HINT, not defined in GLES20
		GLES20.glHint(3152, GLES20.GL_FASTEST);
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		// Both branches build a 1000-particle system with the same particle shader and differ only
		// in the particle class.
		if (Christmas.isEnabled())
		{
			mParticleSystem = new GLChrismasParticleSystem(1000);
			mParticleSystem.setProgramm(new ParticleShaderProgram(mContext));
		}
		else
		{
			mParticleSystem = new GLParticleSystem(1000);
			mParticleSystem.setProgramm(new ParticleShaderProgram(mContext));
		}
		
		int vertexShader = TextureShaderProgram.getVertexShaderId();
		int fragmentShader = TextureShaderProgram.getFragmentShaderId();
		mProgramm = new TextureShaderProgram(mContext, vertexShader, fragmentShader);
		vertexShader = AlphaTextureShaderProgram.getVertexShaderId();
		fragmentShader = AlphaTextureShaderProgram.getFragmentShaderId();
		mAlphaProgramm = new AlphaTextureShaderProgram(mContext, vertexShader, fragmentShader);
		mMirrorProgramm = new TextureMirrorShaderProgram(mContext);
		
		// The programs are rebuilt on every surface creation, so the existing list must receive
		// the new ones before it draws again.
		mList.setShaders(mProgramm, mMirrorProgramm, mAlphaProgramm);
		
		for (GLPuzzleIcon puzzle : mList)
		{
			// clear textures from old context
			puzzle.clearTextrure();
		}
		
		//reload textures to the new context
		InitThread initThread = new InitThread();
		// Bitmaps are decoded on this background thread; createTexture queues each GL upload back
		// onto the GL thread.
		initThread.start();
	}

	@Override
	public void onSurfaceChanged(GL10 unused, int width, int height) {
		super.onSurfaceChanged(unused, width, height);
		
		// Full-surface viewport, used only for drawing particles.
		mFullScreenViewPort = new CarouselViewport(0, 0, width, height);
		
		float ratio = (float)width / height;
		int newHeight;
		// Only tablets narrower than IDEAL_RATIO get the reduced height; phones always use the
		// full height.
		if (isNeedOtherAspectRatio(ratio) && DeviceType.isTablet())
			newHeight = calculateIdealAspectHeight(height, ratio);
		else
			newHeight = height;
		
		mCamera.onSurfaceChanged(width, newHeight);
		
		// The y offset adds half of the removed height to centre the shorter viewport; with 800
		// and 761 that adds (800 - 761) / 2 = 19 pixels.
		mPuzzleListViewport = new CarouselViewport(
				0, 
				(int) (newHeight * CarouselSettings.CAROUSEL_OFFSET_SCREEN_RATIO) + (height - newHeight) / 2 , 
				width, 
				newHeight);
	}
	
	/**
	 * Drops the icon's own textures and attaches the shared ones, choosing the VIP badge for VIP
	 * puzzles. The shared fields may still be null while InitThread runs, which is why the loader
	 * calls this again for every icon once it finishes.
	 */
	private void resetTextures(GLPuzzleIcon puzzle)
	{
		puzzle.clearTextrure();
		puzzle.setDefaultTextureObject(mDefaultTextureObject);
		puzzle.setDefaultGlowObject(mDefaultGlowObject);
		puzzle.setDiffTextureObjects(mDiffIcons);
		TextureObject descrTextureObject = puzzle.getIconView().isVipPuzzle() ? mHasDescriptionVipObject : mHasDescriptionObject;
		puzzle.setHasDescriptionTextureObject(descrTextureObject);
	}
	
	/**
	 * Decodes and prepares the bitmap on the calling thread but defers texture-id creation to the
	 * GL thread through queueEvent, so the returned object exists before its GL texture does.
	 * Width and height are taken from the checked bitmap before conversion. Conversion failures
	 * are logged and not rethrown.
	 */
	private TextureObject createTexture(int id)
	{
		Bitmap loadedBitmap = OpenGLUtils.loadTextureBitmap(mContext, id);
		loadedBitmap.setDensity(Bitmap.DENSITY_NONE);
		Bitmap checkedBitmap = OpenGLUtils.checkBitmapSupport(loadedBitmap);
		
		int w = checkedBitmap.getWidth();
		int h = checkedBitmap.getHeight();
		
		Bitmap bitmap = OpenGLUtils.addOpenGLSupportForBitmap(checkedBitmap);
		checkedBitmap.recycle();
		checkedBitmap = null;
		
		final TextureObject result = new TextureObject(bitmap, w, h);		
		
		mCarouselSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() {
				try {
					result.convertBitmapToTextureId();
				} catch (Exception e) {
					FabricUtils.logException(e);
					Logger.e(e);
				} 				
			}
		});		
		
		return result;
	}

	/**
	 * Runs in one of two modes. In free mode the camera advances itself, and when the scroll
	 * differs from the last frame the listener gets the thumb index and the fractional offset:
	 * with a spacing of 2.0 and scroll 3.5, current = (3.5 + 1) / 2 = 2.25, so the offset is 0.25.
	 * In smooth mode it steps toward mTargetScroll without overshooting.
	 */
	private void onUpdate(float time)
	{
		if (!mScrollBlock) {
			final float scroll = mCamera.getScroll();
			
			// The scroll value compared below was read before updateScroll, so a change is
			// reported one frame after the camera moves.
			if (!mSmothScroll) {
				mCamera.updateScroll(time);
				if (mPrevUpdateScrollPosition != scroll)
				{
					float current = (scroll + CarouselSettings.getSpiceThumb() / 2.0f) / CarouselSettings.getSpiceThumb();
					int scrollThumb = mCamera.getScrolledThumb();
					if (scrollThumb > mList.size() - 1)
						current = 0;
					
					if (mCarouselListener != null)
					{
						mCarouselListener.onCurrentOffsetChanged(scrollThumb, current - (int)current);
					}
				}
			} else
			{
				// Caps the step after a long stall at one second's worth of velocity.
				time = Math.min(time, 1);
				float s = CarouselSettings.getScrollVelocity() * time;
	
				float d = mTargetScroll - scroll;
				// Limits the step to the remaining distance and gives it the sign of that
				// distance: velocity 10 and time 0.016 give 0.16, but a remaining distance of -0.1
				// gives a step of -0.1.
				s = Math.min(s, Math.abs(d));
				s *= Math.signum(d);
	
				scrollTo(s);
	
				// Compares the position read before this frame's step, so smooth mode ends one
				// frame after the target is reached.
				if (Float.compare(scroll, mTargetScroll) == 0) {
					mSmothScroll = false;
				}
				
			}
			
			mPrevUpdateScrollPosition = scroll;
		}

	}
	
	/**
	 * Loads the current texture, applies the scroll to the view matrix, and draws the list in the
	 * carousel viewport and the particles over the full surface. When the old list's fade ends, it
	 * is dropped and the new list's fade-in starts; the new list is first drawn on the following
	 * frame.
	 */
	private void onDraw(float time)
	{
		CarouselTextureLoader.loadCurrentTexture();

		mCamera.applyScrollToViewMatrix(mViewMatrix);

		mPuzzleListViewport.apply();
		if (mOldList != null)
		{
			mOldList.onDraw(mCamera, mViewMatrix, time);
			if (mOldList.isAnimationEnded())
			{
				mOldList = null;
				mList.startAlphaAnimation(true);
			}
		}
		else
		{
			mList.onDraw(mCamera, mViewMatrix, time);
		}	
		
		mFullScreenViewPort.apply();
		if (mParticleSystem != null)
			mParticleSystem.draw(mCamera.getProjMatrix());
		
	}

	@Override
	public void onDrawFrame()
	{
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		
		long currTime = System.currentTimeMillis();
		// Elapsed time in seconds. A zero or negative delta skips the update and draw, but the
		// timestamp is still advanced.
		float delta = (float)(currTime - mLocalLastTime) / 1000.0f;
		
		if (delta>0)
		{
			onUpdate(delta);
			onDraw(delta);
		}		
		
		mLocalLastTime = currTime;
		
	}

	/**
	 * Every touch calls setMinParticles on the particle system. Release, cancel and outside events
	 * switch the camera's magnet on, and onDown switches it off again.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (mParticleSystem != null)
			mParticleSystem.setMinParticles();
		
		int action = event.getAction();
		
		if ( (action == MotionEvent.ACTION_UP ||
			  action == MotionEvent.ACTION_CANCEL ||
			  action == MotionEvent.ACTION_OUTSIDE) )
		{
			mCamera.setMagnit(true);
		}
		
		return mGestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e)
	{
		mCamera.setMagnit(false);
		return true;
	}

	/**
	 * Maps the tap into camera units, doubles it and shifts y by the frame bottom offset, then
	 * hit-tests against the camera bounds; phones stretch the top bound by 1.5. A hit opens the
	 * description when one exists for the current locale and otherwise reports an icon click.
	 * onClickSurface fires whenever a listener is set, even after a hit.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		if (mCarouselListener != null) 
		{
			
			final GLPuzzleIcon glPuzzleIcon = getCurrentIcon();
			if (glPuzzleIcon != null)
			{
				float x = convertToInternalX(e.getX()) * 2.0f;
				float y = convertToInternalY(e.getY()) * 2.0f - CarouselSettings.getFrameBottomOffset();
	
				float left = mCamera.getLeft();
				float right = mCamera.getRight();
				float top = mCamera.getTop();
				float bottom = mCamera.getBottom();
				
				if (!DeviceType.isTablet())
				{
					top *= 1.5;
				}
			
				IIconView view = glPuzzleIcon.getIconView();
				if (left < x && x < right && 
					top > y && y > bottom)
				{
					if (view instanceof IconView)
					{
						NorsaTia info = ((IconView)view).getNorsaTia();
						if (info.getLocalizedDescription() != null && info.getLocalizedDescription().hasCurrentLocale())
						{
							mCarouselListener.onClickDescription(info);
						}
						else
						{
							mCarouselListener.onClickIcon(glPuzzleIcon);
						}
					}
					else
					{
						mCarouselListener.onClickIcon(glPuzzleIcon);
					}
				}
			}		
			
			mCarouselListener.onClickSurface();
		}
				
		return false;
	}
	
	@Override
	public void onShowPress(MotionEvent e) { }

	/**
	 * scrollBy uses only the horizontal distance, so vertical drags do not move the carousel.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		scrollBy(distanceX, distanceY);
		return true;
	}
	
	/**
	 * Clamps the target into the camera's scroll range.
	 */
	public void setTargetScroll(float target) {
		mTargetScroll = MathUtils.between(mCamera.getMinScroll(), target, mCamera.getMaxScroll());
	}
	
	/**
	 * Reports the offset from the position before this move, then sets a target relative to the
	 * current scroll after converting pixels to camera units. A thumb index past the end of the
	 * list reports an offset of 0.
	 */
	public void scrollBy(float distanceX, float distanceY) {
		
		if (mCarouselListener != null)
		{
			float current = (mCamera.getScroll() + CarouselSettings.getSpiceThumb() / 2.0f) / CarouselSettings.getSpiceThumb();
			int scrollThumb = mCamera.getScrolledThumb();
			if (scrollThumb > mList.size() - 1)
				current = 0;
			
			mCarouselListener.onCurrentOffsetChanged(scrollThumb, current - (int)current);
		}
				
		float d = convertDistance(distanceX);
		setTargetScroll(mCamera.getScroll() + d);
		mSmothScroll = true;
	}
	

	
	/**
	 * Moves the camera by a relative amount and then updates the selection from the thumb the
	 * camera now centres.
	 */
	private void scrollTo(float distanceX)
	{
		mCamera.scrollBy(distanceX);
		setCurrent(mCamera.getScrolledThumb());
	}
	
	/**
	 * Acts only for a changed index inside a non-empty list. It selects the new icon, turns its
	 * neighbours to +90 or -90, and resets the icon next to it on the side it came from to 0
	 * unless the carousel type takes angles from the scroll. Moving from 3 to 5 resets icon 4;
	 * moving from 5 to 4 resets icon 5.
	 */
	private void setCurrent(int index) {
		if (mList.size() > 0 && mCurrent != index && mList.size() > index && index >= 0) {
			initSelect(index);
			initNotSelectDegress(index);
			
			int currentIndex = mCurrent;
			if (mCurrent > index)
				currentIndex = index + 1;
			if (mCurrent < index)
				currentIndex = index - 1;
			
			if (currentIndex >= 0 && currentIndex < mList.size() && !mTypeCarousel.isDegressCurrentFromScroll())
				initSelectDegress(currentIndex);
			
			mCurrent = index;
			
			if (mCarouselListener != null)
				mCarouselListener.onChangeIcon(getCurrent());
		}
	}
	
	@Override
	public void onLongPress(MotionEvent e)
	{
		if (mCarouselListener != null) 
			mCarouselListener.onLongPress(getCurrent());
		
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		// Velocity is negated to match scroll-distance sign and scaled by FLING_FACTOR; 2000 px/s
		// becomes a 200 px distance in the opposite direction.
		scrollBy(-velocityX * CarouselRenderer.FLING_FACTOR, -velocityY * CarouselRenderer.FLING_FACTOR);
		return true;
	}
	
	/**
	 * If a fade is already running or the current list is empty, the new list fades in at once;
	 * otherwise the current list becomes mOldList and fades out first. A list replaced during a
	 * running fade is dropped without fading.
	 */
	public void setListPuzzles(List<GLPuzzleIcon> list)
	{
		for (GLPuzzleIcon puzzle : list)
			resetTextures(puzzle);;
		
		boolean isAnimation = false;
		int select = mList.getSelect();
		if (mOldList != null || mList.size() == 0)
			isAnimation = true;
		else {
			mOldList = mList;
			mOldList.startAlphaAnimation(false);
		}
		
		mList = new GLPuzzleIconList(mContext);
		mList.addAll(list);
		
		mList.setShaders(mProgramm, mMirrorProgramm, mAlphaProgramm);
		
		mList.setSelect(select);
		if (isAnimation)
			mList.startAlphaAnimation(true);
	
		// reset selects index 0 again, so the selection copied from the previous list does not
		// last.
		reset();
		
		if (mCarouselListener != null)
			mCarouselListener.onChangeIcon(getCurrent());
	}
	
	public int getCount()
	{
		if (mList == null)
			return 0;
		
		return mList.size(); 
	}
	
	/**
	 * Sets the maximum scroll to spacing times count (10 icons at spacing 2 give 20), returns to
	 * the first icon, sets the initial angles and re-enables scrolling.
	 */
	private void reset() {

		mCamera.setMaxScroll(CarouselSettings.getSpiceThumb() * mList.size());
		
		mCamera.reset();
		mCurrent = 0;
		
		mTargetScroll = 0;
		
		initNotSelectDegress(mCurrent);
		initSelect(mCurrent);
		initSelectDegress(mCurrent);
		
		mScrollBlock = false;
	}
	
	private void initSelectDegress(int index)
	{
		// Guards only against an empty list; the index itself is not range-checked here.
		if (mList.size() > 0) {
			mList.get(index).setHardDeg(0.0f);
		}
	}
	
	private void initSelect(int index)
	{
		
		mList.setSelect(index);
		mCamera.setCenterThumb(mList.getSelect());
	}
	
	/**
	 * Sets icons before the index to 90 degrees and icons after it to -90; the icon at the index
	 * keeps its angle.
	 */
	private void initNotSelectDegress(int index)
	{
		for (int i=0;i<index;i++)
			mList.get(i).setHardDeg(90.0f);
		
		for (int i=index + 1;i<mList.size();i++)
			mList.get(i).setHardDeg(-90.0f);
		
	}

	public void updateOnResume()
	{
		mCamera.setMagnit(true);
	}
	
	public void blockScrolling() {
		mScrollBlock = true;
	}
	
	public void setCurrentForce(int index)
	{
		setCurrent(index, true);
	}
	
	/**
	 * The force flag chooses setCenterThumbForce over setCenterThumb. The angles are reapplied
	 * even when the index is unchanged or out of range.
	 */
	public void setCurrent(int index, boolean isForce)
	{
		if (mCurrent != index && mList.size() > index && index >= 0)
		{
			mList.setSelect(index);
			if (isForce)
				mCamera.setCenterThumbForce(mList.getSelect());
			else
				mCamera.setCenterThumb(mList.getSelect());
			mCurrent = index;
			
			if (mCarouselListener != null)
				mCarouselListener.onChangeIcon(getCurrent());
		}
		
		initNotSelectDegress(mCurrent);
		initSelectDegress(mCurrent);
	}

	
	/**
	 * Converts pixels to camera units using the camera height over mHeight from the base class; a
	 * camera height of 4 at 800 px maps 100 px to 0.5.
	 */
	private float convertDistance(float value) {
		return value * (mCamera.getTop() - mCamera.getBottom()) / mHeight;
	}

	/**
	 * Puts the origin at the horizontal centre: with a camera width of 6, a height of 4 and 800
	 * px, x = 400 px gives 2.0 - 3.0 = -1.0.
	 */
	private float convertToInternalX(float x) {
		return convertDistance(x) - (mCamera.getRight() - mCamera.getLeft()) / 2.0f;
	}

	/**
	 * Flips the axis so y grows upward from the vertical centre.
	 */
	private float convertToInternalY(float y) {
		return (mCamera.getTop() - mCamera.getBottom()) / 2.0f - convertDistance(y);
	}


	/**
	 * Scroll seen on the previous unblocked onUpdate; a difference triggers the offset callback.
	 */
	private float mPrevUpdateScrollPosition;
	

	private static final float FLING_FACTOR = 0.1f;

	/**
	 * Runs off the GL thread and creates the shared textures, whose GL uploads are queued. It then
	 * posts to the UI thread to attach them to every icon in whichever list is in mList at that
	 * moment. The medal textures are added in array order.
	 */
	private class InitThread extends Thread
	{	
		@Override
		public void run()
		{
			super.run();	
			
			CarouselRenderer.this.clearTextures();
			
			mDefaultTextureObject = createTexture(CarouselRenderer.getSelectorCarouselTextureId());
			mDefaultGlowObject = createTexture(R.drawable.puzzle_selector_glow_mask);
			mHasDescriptionObject = createTexture(R.drawable.descr_badge);
			mHasDescriptionVipObject = createTexture(R.drawable.descr_badge_vip);
			mDiffIcons = new ArrayList<TextureObject>();
			int[] ID_DIFFS = new int[] {
				R.drawable.puzzle_selector_medal_blue_35, 
				R.drawable.puzzle_selector_medal_blue_70, 
				R.drawable.puzzle_selector_medal_blue_140, 
				R.drawable.puzzle_selector_medal_blue_280, 
				R.drawable.puzzle_selector_medal_blue_630, 
				R.drawable.puzzle_selector_medal_red,
				R.drawable.puzzle_selector_medal_kid };
			
			for (int idDiff : ID_DIFFS)
			{
				TextureObject diff = createTexture(idDiff);
				mDiffIcons.add(diff);
			}
			
			mCarouselSurfaceView.post(new Runnable(){
				public void run() 
				{
					// setup lists with loaded textures
					for (GLPuzzleIcon puzzle : mList)
					{
						resetTextures(puzzle);
					}
				}});
		}
	};
	
	public static int getSelectorCarouselTextureId()
	{
		return R.drawable.puzzle_selector_carousel_empty_preview;
	}
	
	public static int getSelectorTextureId()
	{
		return R.drawable.puzzle_selector_empty_preview;
	}
	
	public void clearTextures()
	{
		mDefaultTextureObject = null;
		mDefaultGlowObject = null;
	}
	
	/**
	 * Returns null when mCurrent is not below the list size, as with an empty list.
	 */
	public GLPuzzleIcon getCurrentIcon()
	{
		GLPuzzleIcon res = null;
		if(mCurrent < mList.size())
		{
			res = mList.get(mCurrent);
		}
		
		return res;
	}
	
	public IIconView getCurrent()
	{
		IIconView res = null;
		GLPuzzleIcon currentIcon = getCurrentIcon();
		if (currentIcon != null) 
			res = currentIcon.getIconView();
			
		return res;
	}
	
	public int getCurrentIndex()
	{
		return mCurrent;
	}

	/**
	 * Shrinks the height by the ratio gap: height 800 at ratio 1.6 gives (int)(800 / 1.05) = 761.
	 */
	public int calculateIdealAspectHeight(int height, float ratio) {
		float rate = IDEAL_RATIO / ratio;
		return (int) (height / rate);
	}

	public boolean isNeedOtherAspectRatio(float ratio) {
		return ratio < IDEAL_RATIO;
	}
}
