/*
 * Holds the carousel's icons in order and draws the visible window around the selected index each
 * frame. onDraw finds which indices fall inside the camera's left and right bounds and steps the
 * shared view matrix through them using the carousel type. For each icon it sets the angle, the
 * brightness and the list-wide alpha before drawing, then asks icons near the selection to check
 * their textures. startAlphaAnimation drives that alpha from a separate animator, and setShaders
 * must run before icons can render.
 */
package com.rentania.mpuzzle.android.opengl.carousel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.game.utils.MathUtils;
import com.rentania.mpuzzle.android.opengl.carousel.opengl.AlphaTextureShaderProgram;
import com.rentania.mpuzzle.android.opengl.carousel.opengl.TextureMirrorShaderProgram;
import com.rentania.mpuzzle.android.opengl.carousel.opengl.TextureShaderProgram;
import com.rentania.utils.FabricUtils;

import java.util.ArrayList;

/**
 * Class GLPuzzleIconList - list of item for carousel
 */
public class GLPuzzleIconList extends ArrayList<GLPuzzleIcon> {

	Context mContext = null;
	
	private int mSelect = 0;
	/**
	 * List-wide opacity applied to every drawn icon; it starts at 0, so icons stay invisible until
	 * a fade-in animation raises it.
	 */
	private float mListAlpha = 0.0f;

	private ValueAnimator mAnimator;



	public GLPuzzleIconList(Context context)
	{
		mContext = context;
	}

	public void setShaders(TextureShaderProgram textureProgram, TextureMirrorShaderProgram textureMirrorShaderProgram, AlphaTextureShaderProgram iwaAlphaTextureShaderProgram)
	{
		// The whole loop sits inside one try, so if one icon throws, the exception is logged and
		// every icon after it is left unprepared.
		try {
			for (GLPuzzleIcon icon : this)
				icon.prepareForRender(textureProgram, textureMirrorShaderProgram, iwaAlphaTextureShaderProgram);
		}catch (Exception e){
			FabricUtils.logException(e);
			Logger.e(e);
		}
	}



	/**
	 * True once the last animation's end listener has cleared mAnimator, or when none was ever
	 * started.
	 */
	public boolean isAnimationEnded() {
		return mAnimator == null;
	}

	public void startAlphaAnimation(boolean fadeIn){
		// A running animation is never replaced: calls made during its 200 ms are ignored, even
		// ones asking for the opposite direction, and so are calls made before the posted start
		// runs, because mAnimator is already set.
		if(mAnimator != null){
			return;
		}

		if(fadeIn){
			mAnimator = ValueAnimator.ofFloat(0, 1);
		}else{
			mAnimator = ValueAnimator.ofFloat(1, 0);
		}

		mAnimator.setInterpolator(new LinearInterpolator());
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				mListAlpha = (float) valueAnimator.getAnimatedValue();
			}
		});

		mAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// Clearing the field lets the next startAlphaAnimation run and makes
				// isAnimationEnded report true.
				mAnimator = null;
			}
		});

		mAnimator.setDuration(200);

		// ValueAnimator needs a Looper thread, so the start is posted to the main thread whichever
		// thread calls this.
		new Handler(Looper.getMainLooper()).post(() -> {
			mAnimator.start();
		});
	}

	public void onDraw(CarouselCamera camera, float[] projpMatrix, float dt) {
		int select = getSelect();
		TypeCarousel typeCarusel = camera.getTypeCarusel();
		// Offsets of the rightmost and leftmost visible items: the camera bound is widened by one
		// thumb width, divided by item spacing, truncated, then capped by the type's limits; start
		// ends up the higher index despite its name.
		int startOffset = Math.min((int) ((camera.getRight() + CarouselSettings.getThumbWidth()) / CarouselSettings.getSpiceThumb()), typeCarusel.getMaxEnd());
		int endOffset = Math.max((int) ((camera.getLeft() - CarouselSettings.getThumbWidth()) / CarouselSettings.getSpiceThumb()), typeCarusel.getMaxStart());
		int start = select + startOffset;
		int end = select + endOffset;
		// Frustum culling
		start = Math.min(size()-1, start);
		end = Math.max(0, end);
		
		// Moves the matrix to the leftmost visible item. With the circle type the steps add up, so
		// item i is drawn after i-select+1 steps in total on both sides.
		typeCarusel.moveFocusAndApplyToViewMatrix(end-select, projpMatrix);		
	
		// With the circle type dir becomes the neighbour index in the scroll direction. For
		// example, select 5 and scroll 0.5 give 6, so only that neighbour follows the scroll
		// exactly while the others ease to ±90.
		int dir = camera.getScrolledItem() > 0 ? 1 : -1;
		if(typeCarusel.isDegressCurrentFromScroll())
			dir+=select;
		// Divisor for the circle brightness: with one 3, item 5.5 and i 4, brightness is
		// 1.05-1.5/3 = 0.55.
		float one = Math.max(endOffset, startOffset);
		float item = select+camera.getScrolledItem();
		for (int i=end; i<select; ++i)
		{
			GLPuzzleIcon icon = get(i);
			icon.onUpdate(dt);
			typeCarusel.moveFocusAndApplyToViewMatrix(1, projpMatrix);
			if(typeCarusel.isDegressCurrentFromScroll() && i == dir)
            {
                icon.setHardDeg(90 + 90*camera.getScrolledItem());
            }else{
                icon.setTargetDeg(90);
            }

			icon.setBright(typeCarusel.getBright(i, item, one));
			icon.setAlpha(mListAlpha);
			icon.draw(camera.getProjMatrix(), projpMatrix);				
		}
		// After the left loop the steps net to zero, so this jumps past the selected slot to the
		// rightmost item; the next loop walks back from there by -1 per icon.
		int move = start-select+1;
		if(move > 0)
			typeCarusel.moveFocusAndApplyToViewMatrix(move, projpMatrix);
		for (int i=start; i>select; --i)
		{
			GLPuzzleIcon icon = get(i);
			icon.onUpdate(dt);
			if(typeCarusel.isDegressCurrentFromScroll() && i == dir)
            {
                icon.setHardDeg(-90 + 90*camera.getScrolledItem());
            }else{
				icon.setTargetDeg(-90);
            }
			icon.setBright(typeCarusel.getBright(i, item, one));
			icon.setAlpha(mListAlpha);
			icon.draw(camera.getProjMatrix(), projpMatrix);				
			typeCarusel.moveFocusAndApplyToViewMatrix(-1, projpMatrix);				
		}
		
		// Current item
		if (select >= 0 && select < size() && size() > 0)
		{
			GLPuzzleIcon icon = get(select);
			icon.onUpdate(dt);
			if(typeCarusel.isDegressCurrentFromScroll())
			{ 
				// The current icon turns with the scroll at 90 degrees per whole item, clamped to
				// ±90, so a scroll of 0.5 gives 45.
				float degs = 90*camera.getScrolledItem();
                icon.setHardDeg(MathUtils.between(-90, degs, 90));
            }else{
				icon.setTargetDeg(0);
			}
			icon.setBright(typeCarusel.getBright(select, item, one));
			icon.setAlpha(mListAlpha);
			icon.draw(camera.getProjMatrix(), projpMatrix);		
		
			// The window's leftmost index end and rightmost index start become the min and max for
			// texture checks.
			loadTextures(camera, end, start);
		}
	}

	/**
	 * Checks the selected icon's texture first, then works outward one index at a time on each
	 * side. It stops once both sides leave [min, max] or the type's limit is reached; COVER_FLOW's
	 * limit is Integer.MAX_VALUE, so there only the window bounds it.
	 */
	private void loadTextures(CarouselCamera camera, int min, int max) {
		int select = getSelect();
		TypeCarousel typeCarusel = camera.getTypeCarusel();
		
		// get current item textures
		get(select).checkTextureObject();
		// get other item textures
		for (int i=1; i<typeCarusel.getAbsLimit() && (select-i >= min || select+i <= max); ++i)
		{
			int scr_data_offset = select-i;
			if (scr_data_offset >= min)
			{
				GLPuzzleIcon icon = get(scr_data_offset);
				icon.checkTextureObject();
			}
			scr_data_offset = select+i;
			if (scr_data_offset <= max)
			{
				GLPuzzleIcon icon = get(scr_data_offset);
				icon.checkTextureObject();
			}
		}
	}

	public int getSelect() {
		return mSelect;
	}

	/**
	 * Clamps only from above: on an empty list the selection becomes -1, and negative input passes
	 * through unchanged.
	 */
	public void setSelect(int select) { mSelect = Math.min(select, size()-1); }
}
