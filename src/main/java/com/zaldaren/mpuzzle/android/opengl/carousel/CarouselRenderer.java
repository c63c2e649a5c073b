/*
 * Renders a carousel of puzzle icons with OpenGL and turns touch gestures into carousel scrolling.
 * Touch events pass through onTouch into a GestureDetector, whose scroll and fling callbacks call
 * scrollBy to set a clamped target scroll and switch on smooth scrolling. Each onDrawFrame
 * measures the elapsed seconds, and onUpdate either steps the camera toward that target or lets
 * the camera advance its own scroll. scrollTo and setCurrent keep the selected index, the icon
 * tilts and the listener in step with the camera. onCreate must run before drawing, since it
 * records the surface height used for pixel conversion and builds the shared textures, shaders,
 * background and particle system.
 */
package com.zaldaren.mpuzzle.android.opengl.carousel;

import static android.opengl.GLES20.*;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES10;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.opengl.carousel.interfaces.ICarouselListener;
import com.zaldaren.mpuzzle.android.opengl.carousel.interfaces.IIconView;
import com.zaldaren.mpuzzle.android.opengl.carousel.opengl.AlphaTextureShaderProgram;
import com.zaldaren.mpuzzle.android.opengl.carousel.opengl.ParticleShaderProgram;
import com.zaldaren.mpuzzle.android.opengl.carousel.opengl.TextureMirrorShaderProgram;
import com.zaldaren.mpuzzle.android.opengl.carousel.opengl.TextureShaderProgram;
import com.zaldaren.mpuzzle.android.opengl.utils.GLRenderer;
import com.zaldaren.mpuzzle.android.opengl.utils.TextureObject;
import com.zaldaren.mpuzzle.android.utils.MathUtils;
import com.zaldaren.utils.Christmas;
import com.zaldaren.utils.ChristmasResources;
import com.zaldaren.utils.opengl.OpenGLUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CarouselRenderer extends GLRenderer implements GestureDetector.OnGestureListener, View.OnTouchListener {
	
	/**
	 * Converts fling velocity in pixels per second into a pixel distance, so a 2000 px/s fling
	 * becomes a 200 px scroll.
	 */
	private final static float FLING_FACTOR = 0.1f;

	private Activity mContext = null;
	
	/**
	 * Surface height in pixels, set in onCreate; every pixel-to-GL conversion divides by it.
	 */
	private int mHeight;
	
	private ICarouselListener mCarouselListener = null;
	
	private CarouselCamera mCamera = null;
	
	private TypeCarusel mTypeCarusel = TypeCarusel.CIRCLE;

	/**
	 * Index of the selected icon; only reset, setCurrent and setCurrentForce write it.
	 */
	private int mCurrent;

	private GLPuzzleIconList mList;
	
	private GLBackElement mBackElement = null;
	
	private GLParticleSystem mParticleSystem = null;
	
	/**
	 * Wall-clock time of the previous frame, used to compute the frame delta in seconds.
	 */
	private long mLocalLastTime = System.currentTimeMillis();

	private TextureShaderProgram mProgramm = null;
	private AlphaTextureShaderProgram mAlphaProgramm = null;
	private TextureMirrorShaderProgram mMirrorProgramm = null;
	
	private TextureObject mDefaultTextureObject = null;
	private TextureObject mDefaultGlowObject = null;
	
	/**
	 * Medal textures handed to every icon; a bitmap that fails to upload is left out, so the list
	 * can hold fewer than five entries.
	 */
	private ArrayList<TextureObject> mDiffIcons = null;
	
	/**
	 * Scroll position that smooth scrolling moves toward, set through setTargetScroll, which
	 * bounds it by the camera's scroll range, or to 0 by reset.
	 */
	private float mTargetScroll = 0;
	
	/**
	 * While true, onUpdate moves the camera toward mTargetScroll instead of letting the camera
	 * update its own scroll.
	 */
	private boolean mSmothScroll = false;
	
	/**
	 * Set by blockScrolling and cleared only by reset; while set, onUpdate leaves the scroll
	 * untouched.
	 */
	private boolean mScrollBlock = false;
	
	private GestureDetector mGestureDetector = null;
				
	public CarouselRenderer(Activity context) {
		mContext = context;
		mList = new GLPuzzleIconList(context);
		mGestureDetector = new GestureDetector(context, this);
		mCamera = new CarouselCamera();
		mCamera.setTypeCarusel(mTypeCarusel);		
		CarouselSizes.setupAbsoluteIconSizes(context);
	}
	
	private float convertDistance(float distance) {
		// Scales a pixel distance by the camera's vertical extent over the surface height: with an
		// extent of 2 and a 1000 px surface, 250 px becomes 0.5. The same factor is used for x, so
		// both axes share one scale.
		return distance * (mCamera.getTop() - mCamera.getBottom()) / (float) mHeight;
	}
	
	private float convertToInternalX(float pixelX) {
		// Shifts the scaled x so that the screen centre maps to 0.
		return convertDistance(pixelX) - (mCamera.getRight() - mCamera.getLeft())/2;
	}
	
	private float convertToInternalY(float pixelY) {
		// Flips y so that up is positive, with the screen centre at 0.
		return (mCamera.getTop() - mCamera.getBottom())/2-convertDistance(pixelY);
	}
	
	public static int getSelectorTextureId(Context context) {
		// When Christmas.isNow() reports true, the drawable id is mapped through
		// ChristmasResources.
		if (Christmas.isNow()) {
			return ChristmasResources.getChrismasDrawableResource(context, R.drawable.puzzle_selector_empty_preview);
		} else {
			return R.drawable.puzzle_selector_empty_preview;
		}
	}
	
	private void initNotSelectDegress(int select) {
		// Icons before the selection are tilted to 90 degrees and icons after it to -90; the
		// selected index itself is left as it is.
		for (int i = 0; i < select; i++) {
			mList.get(i).setHardDeg(90);
		}		
		for (int i = select + 1; i < mList.size(); i++) {
			mList.get(i).setHardDeg(-90);
		}
	}
	private void initSelect(int select) {
		mList.setSelect(select);
		// The camera centres on the index the list reports after setSelect, not on the argument
		// directly.
		mCamera.setCenterThumb(mList.getSelect());
	}
	private void initSelectDegress(int select) {
		// Guards only against an empty list; a non-empty list still needs select to be in range.
		if (mList.size() > 0) {
			mList.get(select).setHardDeg(0);
		}
	}
	
	private void onDraw(float dt) {
		//load selected puzzle
		if (mCamera.isTextureDownloadAllowed()) {
			CarouselTextureLoader.loadCurrentTexture();
		}
		
		// applyScroll advances the camera by dt and returns the model matrix used for all icons.
		float[] matrixM = mCamera.applyScroll(dt);

		if (mBackElement != null) {
			//render background image
			glDisable(GL_DEPTH_TEST);
			mBackElement.onDraw(mCamera.getProjMatrix());
			glEnable(GL_DEPTH_TEST);
		}

		//render puzzles icons
		mList.onDraw(mCamera, matrixM, dt);
		
		// Particles are drawn last, over the background and the icons.
		if (mParticleSystem != null) {
			mParticleSystem.draw(mCamera.getProjMatrix());
		}
	}
	
	private void onUpdate(float dt) {
		if (!mScrollBlock) {
			if (!mSmothScroll) {
				// With no pending target, the camera advances its own scroll by dt.
				mCamera.updateScroll(dt);
				
				//call callback
				if (mCarouselListener != null) {
					// Reports the fractional position within a thumb, shifted by half a thumb:
					// with the default spacing 0.295 and scroll 0.4, (0.4 + 0.1475) / 0.295 =
					// 1.856, so 0.856 is reported. Past the last icon the fraction is forced to 0.
					float offset = (mCamera.getScroll() + CarouselSizes.getSpiceThumb() / 2) / CarouselSizes.getSpiceThumb();
					int scrolledThumb = mCamera.getScrolledThumb();
					if (scrolledThumb > mList.size() - 1) {
						offset = 0;
					}
					mCarouselListener.onCurrentOffsetChanged(scrolledThumb, offset - (int) offset);
				}
			} else {
				float scroll = mCamera.getScroll();
				// The step is the scroll velocity times dt, with dt capped at one second so a long
				// stall moves at most 5 units. It is capped again by the remaining distance so it
				// never overshoots; at 5 units/s and dt 0.016 the step is 0.08.
				float amount = CarouselSizes.getScrollVelocity() * Math.min(dt, 1);
				float delta = mTargetScroll - scroll; 
				scrollTo(Math.signum(delta) * Math.min(amount, Math.abs(delta)));
				// Compares the scroll read before this frame's step, so smooth scrolling ends on
				// the frame after the target is reached.
				if (Float.compare(scroll, mTargetScroll) == 0) {
					mSmothScroll = false;
				}
			}
		}	
	}
	
	private void reset() {
		// The scroll range covers one thumb spacing per icon.
		mCamera.setMaxScroll(CarouselSizes.getSpiceThumb() * mList.size());
		mCamera.reset();
		mCurrent = 0;
		mTargetScroll = 0;
		// Restarts at the first icon: the others are tilted, the first is selected and set flat,
		// and scrolling is unblocked.
		initNotSelectDegress(mCurrent);		
		initSelect(mCurrent);
		initSelectDegress(mCurrent);
		mScrollBlock = false;
	}
	
	private void scrollTo(float dx) {
    	// dx is a relative move in GL units; the selected index then follows whichever thumb the
    	// camera reports.
    	mCamera.scrollBy(dx);
    	int current = mCamera.getScrolledThumb();
    	setCurrent(current);
    }
    
    private void setCurrent(int current) {
    	// Ignores an empty list, an unchanged index and indices outside the list.
    	if (mList.size() > 0 && mCurrent != current) {
    		if (mList.size() > current && current >= 0) {
    			initSelect(current);
    	    	initNotSelectDegress(current);
    	    	int last = mCurrent;
    	    	// last is the neighbour of the new index on the side the selection came from, e.g.
    	    	// moving from 2 to 5 gives 4 and moving from 5 to 2 gives 3.
    	    	if (mCurrent > current) {
    	    		last = current + 1;
    	    	}
    	    	if (mCurrent < current) {
    	    		last = current - 1;
    	    	}
    	    	// That neighbour is set flat again after initNotSelectDegress tilted it, unless
    	    	// the carousel type derives tilt from the scroll; the new index's own tilt is not
    	    	// set here.
    	    	if (last >= 0 && last < mList.size() && !mTypeCarusel.isDegressCurrentFromScroll()) {
    	    		initSelectDegress(last);
    	    	}
    	    	// Updated before the callback so that getCurrent returns the new icon.
    	    	mCurrent = current;

    	    	if (mCarouselListener != null) {
    	    		mCarouselListener.onChangeIcon(getCurrent());
    	    	}
    		}
    	}
    }
	
	/**
	 * Renderer interface implementation
	 * @param surfaceWidth
	 * @param surfaceHeight
	 */	
	@Override
	public void onCreate(int surfaceWidth, int surfaceHeight, final boolean contextLost) {
		int[] maxSize = new int[1];
		// The device's largest texture size is stored in OpenGLUtils before any texture below is
		// prepared.
		glGetIntegerv(GL_MAX_TEXTURE_SIZE, maxSize, 0);
		OpenGLUtils.MAX_TEXTURE_SIZE = maxSize[0];
		mCamera.onSurfaceChanged(surfaceWidth, surfaceHeight);
		mHeight = surfaceHeight;

		// The clear colour components are 0–255 channel values scaled to 0–1.
		glClearColor(34F/255F, 35F/255F, 39F/255F, 0.0f);

		// Each shared resource below is built only while its field is null, so later onCreate
		// calls reuse the existing objects.
		if (mDefaultTextureObject == null) {
			Bitmap textureBitmap = OpenGLUtils.loadTextureBitmap(mContext, getSelectorTextureId(mContext));	;
			// DENSITY_NONE stops Bitmap from applying density scaling to this image.
			textureBitmap.setDensity(Bitmap.DENSITY_NONE);
			textureBitmap = OpenGLUtils.checkBitmapSupport(textureBitmap);
			// The size is read before addOpenGLSupportForBitmap, so TextureObject receives the
			// source dimensions along with the converted bitmap; the source is recycled once
			// converted.
			int width = textureBitmap.getWidth();
			int height = textureBitmap.getHeight();
			Bitmap bitmap = OpenGLUtils.addOpenGLSupportForBitmap(textureBitmap);
			textureBitmap.recycle();
			mDefaultTextureObject = new TextureObject(bitmap, width, height);	
			try {
				mDefaultTextureObject.convertBitmapToTextureId();
			} catch (Exception e) {
				Logger.e(e);
			}
		}
		
		if (mDefaultGlowObject == null) {
			Bitmap textureBitmap = OpenGLUtils.loadTextureBitmap(mContext, R.drawable.puzzle_selector_glow_mask);	;
			textureBitmap.setDensity(Bitmap.DENSITY_NONE);
			textureBitmap = OpenGLUtils.checkBitmapSupport(textureBitmap);
			int width = textureBitmap.getWidth();
			int height = textureBitmap.getHeight();
			Bitmap bitmap = OpenGLUtils.addOpenGLSupportForBitmap(textureBitmap);
			textureBitmap.recycle();
			mDefaultGlowObject = new TextureObject(bitmap, width, height);	
			try {
				mDefaultGlowObject.convertBitmapToTextureId();
			} catch (Exception e) {
				Logger.e(e);
			}
		}
		
		if (mDiffIcons == null) {
			mDiffIcons = new ArrayList<TextureObject>();

			int[] idss = new int[] {
					R.drawable.puzzle_selector_medal_blue_35,
					R.drawable.puzzle_selector_medal_blue_70,
					R.drawable.puzzle_selector_medal_blue_140,
					R.drawable.puzzle_selector_medal_blue_280,
					R.drawable.puzzle_selector_medal_red,
				};
			for (int index = 0; index < idss.length; index++) {
				Bitmap textureBitmap = OpenGLUtils.loadTextureBitmap(mContext, idss[index]);	;
				textureBitmap.setDensity(Bitmap.DENSITY_NONE);
				textureBitmap = OpenGLUtils.checkBitmapSupport(textureBitmap);
				int width = textureBitmap.getWidth();
				int height = textureBitmap.getHeight();
				Bitmap bitmap = OpenGLUtils.addOpenGLSupportForBitmap(textureBitmap);
				textureBitmap.recycle();
				TextureObject textureObject = new TextureObject(bitmap, width, height);	
				try {
					textureObject.convertBitmapToTextureId();
					mDiffIcons.add(textureObject);
				} catch (Exception e) {
					Logger.e(e);
				}				
			}
		}
		
		if (mParticleSystem == null) {
			// The particle variant is chosen once, when the system is first created.
			if (Christmas.isNow()) {
				mParticleSystem = new GLChrismasParticleSystem(1000);
				mParticleSystem.setProgramm(new ParticleShaderProgram(mContext));
			} else {
				mParticleSystem = new GLParticleSystem(1000);
				mParticleSystem.setProgramm(new ParticleShaderProgram(mContext));
			}
		}
		
		if (mProgramm == null) {
			mProgramm = new TextureShaderProgram(mContext, TextureShaderProgram.getVertexShaderId(), TextureShaderProgram.getFragmentShaderId());
		}
		
		if (mAlphaProgramm == null) {
			mAlphaProgramm = new AlphaTextureShaderProgram(mContext, AlphaTextureShaderProgram.getVertexShaderId(), AlphaTextureShaderProgram.getFragmentShaderId());
		}
		
		if (mMirrorProgramm == null) {
			mMirrorProgramm = new TextureMirrorShaderProgram(mContext);
		}
		
		if (mBackElement == null) {
			mBackElement = new GLBackElement();
			Bitmap textureBitmap = OpenGLUtils.loadTextureBitmap(mContext, R.drawable.puzzle_selector_background);	;
			textureBitmap.setDensity(Bitmap.DENSITY_NONE);
			textureBitmap = OpenGLUtils.checkBitmapSupport(textureBitmap);
			int width = textureBitmap.getWidth();
			int height = textureBitmap.getHeight();
			Bitmap bitmap = OpenGLUtils.addOpenGLSupportForBitmap(textureBitmap);
			textureBitmap.recycle();
			TextureObject textureObject = new TextureObject(bitmap, width, height);	
			try {
				textureObject.convertBitmapToTextureId();
			} catch (Exception e) {
				Logger.e(e);
			}
			// The background takes its sizes from the first surface only, because the element is
			// built once.
			mBackElement.setSizes(surfaceWidth, mHeight);
			mBackElement.setShaders(mProgramm);
			mBackElement.setTextureObject(textureObject);	
		}
		
		glEnable(GL_TEXTURE_2D);
		glDisable(GL_DITHER);
        glHint(GLES10.GL_PERSPECTIVE_CORRECTION_HINT, GL_FASTEST);
        
        glEnable (GL_DEPTH_TEST);
        // LEQUAL lets a fragment at equal depth still pass, and blending mixes by source alpha.
        glDepthFunc (GL_LEQUAL);
        
        glEnable(GL_BLEND);
        glBlendFunc (GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		
		// Icons already in the list get the shaders and shared textures; setListPuzles does the
		// same for lists supplied later.
		if (mList != null) {
			mList.setShaders(mProgramm, mMirrorProgramm, mAlphaProgramm);
			
			for (GLPuzzleIcon glPuzzleIcon : mList) {
				glPuzzleIcon.setDefaultTextureObject(mDefaultTextureObject);
				glPuzzleIcon.setDefaultGlowObject(mDefaultGlowObject);
				glPuzzleIcon.setDiffTextureObjects(mDiffIcons);
			}
		}
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		// Turns the magnet off while a finger is down; onTouch turns it back on when the gesture
		// ends. Returning true makes the detector consume ACTION_DOWN, so the rest of the gesture
		// reaches this listener.
		mCamera.setMagnit(false);		
		return true;
	}

	@Override
	public void onDrawFrame(boolean surfaceChanged) {
		//Clear buffer
		glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
		
		long currentTimeMillis = System.currentTimeMillis();
		// Frame delta in seconds; if the clock has not advanced (dt 0) or has gone back, the frame
		// is cleared but neither updated nor drawn.
		float dt = (currentTimeMillis - mLocalLastTime) / 1000f;
		if (dt > 0) {
			onUpdate(dt);
			onDraw(dt);
		}
		mLocalLastTime = currentTimeMillis;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Velocity is negated to match onScroll, where GestureDetector reports distance as
		// previous minus current position; only the x part moves the carousel.
		scrollBy(-velocityX * FLING_FACTOR, -velocityY * FLING_FACTOR);
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		if (mCarouselListener != null) {
			mCarouselListener.onLongPress(getCurrent());
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		scrollBy(distanceX, distanceY);
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
	    // Without a listener a tap does nothing and is not consumed.
	    if (mCarouselListener != null) {
	    		GLPuzzleIcon current = getCurrentIcon();
	    			    		
	    		if (current != null) {
		    		float x = convertToInternalX(e.getX());
		    		// The tap is shifted by the frame's bottom offset and then tested against a
		    		// rectangle of the current icon's GL width and height centred on the origin.
		    		float y = convertToInternalY(e.getY())-CarouselSizes.getFrameBottomOffset();
		    		float kScale = 1F;
			    	if (x > -current.getGLWidth() / 2 * kScale  && x < current.getGLWidth() / 2 * kScale 
			    	    && y > -current.getGLHeight() / 2 * kScale && y < current.getGLHeight() / 2 * kScale) {
		    			return mCarouselListener.onClickIcon(current);
		    		}
	    		}
	    
	        // A tap outside the current icon, or when there is no current icon, is reported as a
	        // surface click and returns false.
	        mCarouselListener.onClickSurface();
	    }
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (mParticleSystem != null) {
			// Every touch event drops the particle system to its minimum count.
			mParticleSystem.setMinParticles();
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP: 
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE: 
			// Lifting the finger, cancelling or leaving the view re-enables the magnet that onDown
			// switched off.
			mCamera.setMagnit(true);
			break;
		}
		return mGestureDetector.onTouchEvent(event);
	}
	
        public boolean removeAll(Collection<? extends GLPuzzleIcon> treeModels) {
            return false;
	}
    
	public void scrollBy(float dx, float dy) {
		if (mCarouselListener != null) {
			// The offset is reported for the scroll before this move, using the same half-thumb
			// fraction as onUpdate.
			float offset = (mCamera.getScroll() + CarouselSizes.getSpiceThumb() / 2) / CarouselSizes.getSpiceThumb();
			int scrolledThumb = mCamera.getScrolledThumb();
			if (scrolledThumb > mList.size() - 1) {
				offset = 0;
			}
			mCarouselListener.onCurrentOffsetChanged(scrolledThumb, offset - (int) offset);
		}
		
    	// dy is ignored; dx in pixels is converted to GL units, added to the current scroll and
    	// clamped, and onUpdate then eases toward it. With 2 units over 1000 px, a 100 px drag
    	// from scroll 0.3 targets 0.5.
    	setTargetScroll(convertDistance(dx) + mCamera.getScroll());
    	mSmothScroll = true;
    }
	
	public void setCarouselListener(ICarouselListener carouselListener) {
		mCarouselListener = carouselListener;
	}
	
	public void setCurrentForce(int pos) {
		// Jumps straight to pos: unlike setCurrent, no tilt changes and the camera is centred by
		// force; unchanged or out-of-range positions are ignored.
		if (mCurrent != pos) {
    		if (mList.size() > pos && pos >= 0) {
				mList.setSelect(pos);
				mCamera.setCenterThumbForce(mList.getSelect());
				mCurrent = pos;
				if (mCarouselListener != null) {
    	    		mCarouselListener.onChangeIcon(getCurrent());
    	    	}				
			}
		}
	}
	
	public void setListPuzles(List<GLPuzzleIcon> list) {
		for (GLPuzzleIcon glPuzzleIcon : list) {
			glPuzzleIcon.setDefaultTextureObject(mDefaultTextureObject);
			glPuzzleIcon.setDefaultGlowObject(mDefaultGlowObject);
			glPuzzleIcon.setDiffTextureObjects(mDiffIcons);
		}
		
		int temp = mList.getSelect();
		
		// The new list replaces the old one, and reset then fits the scroll range to its size and
		// returns scrolling and selection to the first icon.
		mList = new GLPuzzleIconList(mContext);
		mList.addAll(list);
		mList.setShaders(mProgramm, mMirrorProgramm, mAlphaProgramm);
		mList.setSelect(temp);
		reset();
		if (mCarouselListener != null) {
    		mCarouselListener.onChangeIcon(getCurrent());
    	}
	}

	public void setTargetScroll(float targetScroll) {
		// Bounded by the camera's current minimum and maximum scroll through MathUtils.between.
		mTargetScroll = MathUtils.between(mCamera.getMinScroll(), targetScroll, mCamera.getMaxScroll());
	}
	
	public void updateOnResume() {
		mCamera.setMagnit(true);
	}
	
	public IIconView getCurrent() {
		GLPuzzleIcon current = getCurrentIcon();
		// Null when there is no icon at the current index.
		return current != null ? current.getIconView() : null;
	}

	public void blockScrolling() {
		mScrollBlock = true;
	}

	public GLPuzzleIcon getCurrentIcon() {
		// Returns null when mCurrent is past the end, as with an empty list.
		return mCurrent < mList.size() ? mList.get(mCurrent) : null;
	}
}
