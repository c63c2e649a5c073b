/*
 * Draws an animated tab icon onto a canvas. It starts with a rotating spiral and a pulsing icon,
 * then loops through the supplied images: each one fades in while sliding up, then zooms in. Each
 * image frame is built in an offscreen bitmap, cut to a mask shape, and drawn with a border on
 * top. startAnimation picks a state and starts a linear 0-to-1 ValueAnimator. The shared listener
 * copies the progress into mAnimationProgress; once a run's play time reaches its duration, it
 * drops the animator and onFinish starts the next state. Each drawBitmap call clears the canvas
 * and draws the frame for mState. With fewer than two images, the loop falls back to the spiral.
 */
package com.rentania.mpuzzle.android.widget.textureview.social;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.widget.textureview.CanvasTextureViewDrawer;
import com.rentania.utils.ImageUtils;

import java.util.ArrayList;

public class SocialTabTextureViewDrawer implements CanvasTextureViewDrawer {

    /**
     * Progress of the current run, clamped to 0..1 by the listener and read by all three draw
     * methods.
     */
    private float mAnimationProgress = 0.0f;

    /**
     * Non-null while a run is active. Both startAnimation overloads return early while it is set,
     * so it also keeps runs from overlapping.
     */
    protected ValueAnimator mAnimator;
    protected int mCurrentRepeat;
    /**
     * Selects which draw method drawBitmap uses. It stays null until the first start, so earlier
     * frames are only cleared.
     */
    private SocialAnimationState mState;

    /**
     * The list passed to updateBitmaps is stored as is, not copied, so later changes to that list
     * show up here.
     */
    private ArrayList<Bitmap> mImageBitmaps = new ArrayList<>();
    private boolean mIsPressed;
    /**
     * Previous image, drawn as the background while the next one fades in. It stays null until the
     * second fade-in.
     */
    private Bitmap mPreviewImageBitmap = null;
    private Bitmap mImageBitmap = null;
    private Bitmap mSpiralImageBitmap = null;

    private Bitmap mMaskBitmap = null;
    private Bitmap mBorderBitmap = null;

    private Bitmap mSocialIconBitmap = null;

    private Matrix mOperationMatrix = new Matrix();
    private Rect mOperationRect1 = new Rect();
    private Rect mOperationRect2 = new Rect();

    /**
     * -1 means no image has been shown yet. It grows by one per fade-in and is taken modulo the
     * list size.
     */
    private int mImageIndex = -1;

    private boolean mSpiralInfinityAnimation = false;

    /**
     * The icon grows by up to 10% at the peaks of its pulse.
     */
    private final float ROTATE_ICON_SCALE_RATIO = 0.1f;
    /**
     * The image slides up by 1/8 of the view height during a fade-in.
     */
    private final int MOVE_PROPORTION = 8;
    /**
     * The zoom crops up to 1/8 of the image from each side.
     */
    private final int SCALE_PROPORTION = 8;

    /**
     * Durations in milliseconds, passed to ValueAnimator.setDuration.
     */
    final int BASE_ANIMATION_TIME = 2500;
    final int FADE_ANIMATION_TIME = 500;

    /**
     * Spiral alpha reaches 255 at progress 1/3.2, about 0.31, which is about 780 ms of the 2500 ms
     * run.
     */
    final float INIT_FADE_IN_SPEED = 3.2f;

    private Rect mViewRect;
    private Rect mInitRectPosition;
    private Paint mPaint;
    /**
     * Starts fully transparent. It is shared by the spiral and fade-in draws, so the alpha left by
     * one carries into the next.
     */
    private Paint mAlphaPaint;
    /**
     * DST_IN keeps what is already in the offscreen bitmap only where the mask is opaque, scaled
     * by the mask's alpha.
     */
    private Paint mMaskPaint;
    private Paint mClearPaint;
    public int mWidth;
    public int mHeight;
    /**
     * Offscreen buffer that mDrawCanvas draws into. It is created lazily and stays null if
     * allocation fails.
     */
    private Bitmap mRenderMaskBitmap;
    private Canvas mDrawCanvas;
    private AnimatorListener mAnimatorListener;

    public SocialTabTextureViewDrawer(Context context, int width, int height) {
        mViewRect = new Rect(0, 0, width, height);
        // Uses the constructor arguments, since mWidth and mHeight are assigned further down.
        mInitRectPosition = new Rect(0,
                -(height/MOVE_PROPORTION),
                width,
                height - (height/MOVE_PROPORTION));

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setFilterBitmap(true);

        mAlphaPaint = new Paint();
        mAlphaPaint.setAntiAlias(true);
        mAlphaPaint.setDither(true);
        mAlphaPaint.setFilterBitmap(true);
        mAlphaPaint.setAlpha(0);

        mMaskPaint = new Paint();
        mMaskPaint.setAntiAlias(true);
        mMaskPaint.setDither(true);
        mMaskPaint.setFilterBitmap(true);
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        mClearPaint = new Paint();
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // These must be set before obtainRenderMaskBitmap runs below, because createRenderBitmap
        // sizes the buffer from them.
        mWidth = width;
        mHeight = height;

        mSpiralImageBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.social_navigation_spiral);

        mSocialIconBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.social_navigation_icon);

        mMaskBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.social_navigation_mask);

        mBorderBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.social_navigation_border);

        // mDrawCanvas is still null here, so obtainRenderMaskBitmap skips setBitmap and the new
        // buffer goes to the Canvas constructor instead.
        mDrawCanvas = new Canvas(obtainRenderMaskBitmap());

        mAnimatorListener = new AnimatorListener();
    }

    @Override
    public void updateBitmaps(ArrayList<Bitmap> bitmaps) {
        mImageBitmaps = bitmaps;
    }

    @Override
    public void startAnimation() {
        // The public entry always begins with the spiral.
        startAnimation(SocialAnimationState.SPIRAL_ROTATE);
    }

    private void startAnimation(SocialAnimationState state) {
        if (mAnimator != null) {
            return;
        }
        long time = BASE_ANIMATION_TIME;

        if (state == SocialAnimationState.IMAGE_FADE_IN) {
            // Alternating needs at least two images. With zero or one, the spiral runs again
            // instead.
            if (mImageBitmaps.size() < 2) {
                startAnimation(SocialAnimationState.SPIRAL_ROTATE);
                return;
            }
            // On the first fade-in there is no previous image, so drawMoveBitmap uses the spiral
            // as the background.
            if (mImageIndex != -1) {
                mPreviewImageBitmap = mImageBitmap;
            }
            mImageIndex++;
            // With three images, the index runs 0,1,2,3,4 and picks images 0,1,2,0,1.
            mImageBitmap = mImageBitmaps.get(mImageIndex % mImageBitmaps.size());
            time = FADE_ANIMATION_TIME;
        }
        startAnimation(time, state);
    }

    private void startAnimation(long forTime, SocialAnimationState state) {
        if (mAnimator != null) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mAnimator.setDuration(forTime);
        mAnimatorListener.setDuration(forTime);
        // Only the spiral can repeat forever. The listener's infinity flag also turns off its end
        // check, so onFinish is never reached.
        if (mSpiralInfinityAnimation && state == SocialAnimationState.SPIRAL_ROTATE) {
            mAnimatorListener.setInfinity(mSpiralInfinityAnimation);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        } else {
            // The repeat count stays at its default of 0, so this is a single run that the
            // listener ends by play time.
            mAnimator.setRepeatMode(ValueAnimator.RESTART);
        }
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(mAnimatorListener);
        mCurrentRepeat = 0;
        // The state is set before start(), so the first update and frame already use the new
        // state.
        mState = state;
        mAnimator.start();
    }

    public void stopAnimation() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.end();
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
        }
        // Cleared even when the animator was not running, so the next startAnimation is never
        // blocked.
        mAnimator = null;
    }

    /**
     * Frees the offscreen buffer. The next fade-in or zoom frame recreates it through
     * obtainRenderMaskBitmap and rebinds mDrawCanvas.
     */
    public void reset() {
        if (mRenderMaskBitmap != null) {
            mRenderMaskBitmap.recycle();
            mRenderMaskBitmap = null;
        }
    }

    private void drawRotateBitmap(Canvas canvas) {
        int width = mSpiralImageBitmap.getWidth();
        int height = mSpiralImageBitmap.getHeight();

        // One full turn per run.
        float rotateDegrees = 360f * mAnimationProgress;

        float scaleX = (float) mWidth / (float) mSpiralImageBitmap.getWidth();
        float scaleY = (float) mHeight / (float) mSpiralImageBitmap.getHeight();

        // Rotates about the bitmap's own center, then scales to the view size, so the turning
        // spiral fills the view.
        mOperationMatrix.setRotate(rotateDegrees, width / 2, height / 2);
        mOperationMatrix.postScale(scaleX, scaleY);

        //draw bitmap
        int toAlpha = (int)(mAnimationProgress * 255 * INIT_FADE_IN_SPEED);
        toAlpha = Math.min(toAlpha, 255);
        int currentAlpha = mAlphaPaint.getAlpha();
        // Taking the max means alpha only rises here, so a spiral that follows a fade-in does not
        // flash back to transparent.
        mAlphaPaint.setAlpha(Math.max(currentAlpha,toAlpha));

        // The filter is saved and restored below, so the gray pressed look does not stay on the
        // shared paint.
        ColorFilter previousFilter = mAlphaPaint.getColorFilter();
        if (mIsPressed) {
            mAlphaPaint.setColorFilter(ImageUtils.GRAY_FILTER);
        }
        canvas.drawBitmap(mSpiralImageBitmap, mOperationMatrix, mAlphaPaint);

        //draw icon
        int iconWidth = mSocialIconBitmap.getWidth();
        int iconHeight = mSocialIconBitmap.getHeight();

        float iconScaleX = (float) mWidth / (float) mSocialIconBitmap.getWidth();
        // |sin(2πp)| peaks at p = 0.25 and 0.75, giving two pulses per turn of up to 1.1 times the
        // fitted size.
        iconScaleX = iconScaleX * (1 + ROTATE_ICON_SCALE_RATIO * (float) Math.abs(Math.sin(mAnimationProgress * Math.PI * 2)));
        float iconScaleY = (float) mHeight / (float) mSocialIconBitmap.getHeight();
        iconScaleY = iconScaleY * (1 + ROTATE_ICON_SCALE_RATIO * (float) Math.abs(Math.sin(mAnimationProgress * Math.PI * 2)));


        mOperationMatrix.setScale(iconScaleX, iconScaleY);
        // The offset is half the view minus half the scaled icon, which keeps the icon centered
        // while it pulses.
        mOperationMatrix.postTranslate(mWidth / 2 - iconWidth / 2 * iconScaleX, mHeight / 2 - iconHeight / 2 * iconScaleY);

        //draw icon bitmap
        canvas.drawBitmap(mSocialIconBitmap, mOperationMatrix, mAlphaPaint);

        //draw border
        canvas.drawBitmap(mBorderBitmap, null, mViewRect, mAlphaPaint);
        // The border is drawn with the alpha paint above, so it fades in together with the spiral.
        mAlphaPaint.setColorFilter(previousFilter);
    }

    private void drawMoveBitmap(Canvas canvas) {
        Bitmap drawBitmap = obtainRenderMaskBitmap();
        // If the offscreen buffer could not be allocated, this frame draws nothing beyond the
        // clear.
        if (drawBitmap == null) return;
        int bitmapWidth = mImageBitmap.getWidth();
        int bitmapHeight = mImageBitmap.getHeight();

        // The top edge moves from 0 to -height/8. With a height of 160, the rectangle goes from
        // 0..160 to -20..140, ending on mInitRectPosition.
        mOperationRect1.set(0,
                -(int) (mAnimationProgress*mHeight/MOVE_PROPORTION),
                mWidth,
                mHeight - (int)(mAnimationProgress * mHeight/MOVE_PROPORTION));

        // Crops 1/8 of the preview image's size from each side. An 800px edge gives 100..700,
        // matching the last frame of the scale state.
        int previewWidth = mPreviewImageBitmap != null ? mPreviewImageBitmap.getWidth() : bitmapWidth;
        int previewHeight = mPreviewImageBitmap != null ? mPreviewImageBitmap.getHeight() : bitmapHeight;
        mOperationRect2.set(
                previewWidth  / SCALE_PROPORTION,
                previewHeight / SCALE_PROPORTION,
                previewWidth - previewWidth / SCALE_PROPORTION,
                previewHeight - previewHeight / SCALE_PROPORTION);

        //set preview bitmap as background
        if (mPreviewImageBitmap != null) {
            // The background is drawn opaque (null paint) into the same rectangle where the zoom
            // state ended.
            mDrawCanvas.drawBitmap(mPreviewImageBitmap, mOperationRect2, mInitRectPosition, null);
        } else {
            // The first fade-in has no previous image, so it runs over the unrotated spiral.
            mDrawCanvas.drawBitmap(mSpiralImageBitmap, null, mViewRect, null);
        }
        // The incoming image is drawn uncropped.
        mOperationRect2.set(0, 0, bitmapWidth, bitmapHeight);

        //draw picture
        int toAlpha = (int)(mAnimationProgress * 255);
        // Alpha rises linearly from 0 to 255 over the 500 ms run.
        mAlphaPaint.setAlpha(toAlpha);
        mDrawCanvas.drawBitmap(mImageBitmap, mOperationRect2, mOperationRect1, mAlphaPaint);
        // The mask is applied after both layers, so the background and the fading image are cut to
        // the same shape.
        mDrawCanvas.drawBitmap(mMaskBitmap, null, mViewRect, mMaskPaint);

        ColorFilter previousFilter = mPaint.getColorFilter();
        if (mIsPressed) {
            mPaint.setColorFilter(ImageUtils.GRAY_FILTER);
        }
        // The masked buffer goes to the view first. The border is then drawn unmasked on top.
        canvas.drawBitmap(drawBitmap, null, mViewRect, mPaint);
        canvas.drawBitmap(mBorderBitmap, null, mViewRect, mPaint);
        mPaint.setColorFilter(previousFilter);
    }

    private void drawScaleBitmap(Canvas canvas) {
        Bitmap drawBitmap = obtainRenderMaskBitmap();
        if (drawBitmap == null) return;

        int bitmapWidth = mImageBitmap.getWidth();
        int bitmapHeight = mImageBitmap.getHeight();

        // The destination stays at the end of the slide for the whole zoom, matching
        // mInitRectPosition.
        mOperationRect1.set(0,
                -(mHeight/MOVE_PROPORTION),
                mWidth,
                mHeight - (mHeight/MOVE_PROPORTION));

        // The crop grows from nothing to 1/8 per side. An 800 px edge at progress 0.5 gives
        // 50..750, and at progress 1 gives 100..700, a 4/3 zoom.
        mOperationRect2.set((int)(mAnimationProgress * bitmapWidth/ SCALE_PROPORTION),
                (int)(mAnimationProgress * bitmapHeight/SCALE_PROPORTION),
                bitmapWidth - (int)(mAnimationProgress * bitmapWidth/ SCALE_PROPORTION),
                bitmapHeight - (int)(mAnimationProgress * bitmapHeight/SCALE_PROPORTION));

        //draw picture
        mDrawCanvas.drawBitmap(mImageBitmap, mOperationRect2, mOperationRect1, null);
        mDrawCanvas.drawBitmap(mMaskBitmap, null, mViewRect, mMaskPaint);

        ColorFilter previousFilter = mPaint.getColorFilter();
        if (mIsPressed) {
            mPaint.setColorFilter(ImageUtils.GRAY_FILTER);
        }
        canvas.drawBitmap(drawBitmap, null, mViewRect, mPaint);
        canvas.drawBitmap(mBorderBitmap, null, mViewRect, mPaint);
        mPaint.setColorFilter(previousFilter);
    }

    @Override
    public void drawBitmap(Canvas canvas) {
        // clear last rendered frame
        canvas.drawPaint(mClearPaint);

        if (mState == SocialAnimationState.SPIRAL_ROTATE) {
            drawRotateBitmap(canvas);
        } else if (mState == SocialAnimationState.IMAGE_SCALE) {
            drawScaleBitmap(canvas);
        } else if (mState == SocialAnimationState.IMAGE_FADE_IN) {
            drawMoveBitmap(canvas);
        }
    }

    /**
     * Creates the buffer on demand and points mDrawCanvas at each new one. Returns null while
     * allocation keeps failing.
     */
    private Bitmap obtainRenderMaskBitmap() {
        if (mRenderMaskBitmap == null) {
            mRenderMaskBitmap = createRenderBitmap();
            if (mDrawCanvas != null && mRenderMaskBitmap != null) {
                mDrawCanvas.setBitmap(mRenderMaskBitmap);
            }
        }
        return mRenderMaskBitmap;
    }

    /**
     * An OutOfMemoryError yields null, and the draw methods then skip their frame.
     */
    private Bitmap createRenderBitmap() {
        Bitmap result = null;
        try {
            result = createBitmap(mWidth, mHeight);
        } catch (OutOfMemoryError e) {
            // ignore
        }
        return result;
    }

    protected static Bitmap createBitmap(int width, int height) {
        // ARGB_8888 keeps an alpha channel, which the DST_IN mask needs.
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    private boolean isHaveContent() {
        return mImageBitmaps.size() > 0;
    }

    /**
     * Only read in startAnimation, so it affects spiral runs that start after this call.
     */
    public void makeSpiralAnimationInfinity() {
        mSpiralInfinityAnimation = true;
    }

    /**
     * The spiral and the zoom both lead to a fade-in, and a fade-in leads to a zoom. The fade-in
     * itself falls back to the spiral when there are fewer than two images.
     */
    private void onFinish(SocialAnimationState state) {
        if (state == SocialAnimationState.SPIRAL_ROTATE || state == SocialAnimationState.IMAGE_SCALE) {
            startAnimation(SocialAnimationState.IMAGE_FADE_IN);
        } else if (state == SocialAnimationState.IMAGE_FADE_IN) {
            startAnimation(SocialAnimationState.IMAGE_SCALE);
        }
    }

    /**
     * The gray filter takes effect on the next drawBitmap call.
     */
    public void setIsPressed(boolean isPressed) {
        mIsPressed = isPressed;
    }

    /**
     * A single instance is reused for every run, and startAnimation sets its duration (and
     * infinity) before each start.
     */
    private class AnimatorListener implements ValueAnimator.AnimatorUpdateListener {
        private long duration = 0;
        private boolean infinity = false;

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setInfinity(boolean infinity) {
            this.infinity = infinity;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            float value = (Float) animator.getAnimatedValue();
            // Clamped so the draw math never sees a value outside 0..1.
            value = Math.max(0.0f, value);
            value = Math.min(1.0f, value);
            mAnimationProgress = value;
            long time = animator.getCurrentPlayTime();
            // mAnimator is nulled before onFinish because startAnimation returns early while it is
            // set. The listeners are removed first, so this run reports its end only once.
            if (mAnimator != null && !infinity && time >= duration) {
                mAnimator.removeAllUpdateListeners();
                mAnimator = null;
                onFinish(mState);
            }
        }
    }

    public enum SocialAnimationState {
        SPIRAL_ROTATE,
        IMAGE_FADE_IN,
        IMAGE_SCALE
    }
}
