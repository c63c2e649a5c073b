/*
 * Draws its children with a moving bitmap highlight over them, clipped to the pixels the children
 * cover. While an animation runs, dispatchDraw renders the children twice into two off-screen
 * bitmaps sized to the view. It screens the shimmer bitmap over the first copy, keeps that only
 * where the second copy has coverage, and draws the composite; otherwise children draw normally.
 * An offset animator moves the bitmap diagonally across the view, optionally bracketed by scaling
 * the frame up and back. Buffers are made on attach and size change and released on detach, and
 * detach remembers a running shimmer so attach can restart it.
 */
package com.rentania.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.jaldavo.sdk.internal.R;
import com.jaldavo.sdk.internal.ViewAnimators;

import java.util.ArrayList;
import java.util.List;

/**
 * Highlights content with a pre-defined bitmap.
 */
public class BitmapShimmerFrame extends FrameLayout {

    /**
     * Set by cancelShimmer to whether an animation was running at detach; read by
     * onAttachedToWindow and cleared by startShimmerAnimation.
     */
    private boolean restartOnAttach;
    /**
     * Taken from a BitmapDrawable; when null the frame still buffers its children but draws no
     * highlight.
     */
    protected Bitmap mShimmer;

    /**
     * mShimmerCanvas draws into contentBitmap (children plus screened highlight) and mClipCanvas
     * into resultBitmap; both are rebound whenever createBuffers allocates a buffer.
     */
    protected Canvas mShimmerCanvas;
    protected Canvas mClipCanvas;
    /**
     * Top-left corner, in view pixels, of the rectangle the highlight bitmap is stretched into.
     */
    protected int mShimmerOffsetX;
    protected int mShimmerOffsetY;
    protected Paint mShimmerPaint;
    protected int mShimmerDuration;

    private Bitmap contentBitmap;
    private Bitmap resultBitmap;
    private Paint clipPaint;
    private Paint resultPaint;

    private Animator shimmerAnimator;

    private int startDelay;
    private int repeatDelay;

    private boolean isAutoStart;
    private boolean isRepeat;

    /**
     * Peak scale of the frame around each sweep; only values above 1 add the scale-up and
     * scale-down steps.
     */
    private float scaleRatio;
    /**
     * Alpha for mShimmerPaint in 0–255, converted from a 0–1 attribute.
     */
    private int shimmerAlpha;

    /**
     * Called by the repeat listener each time a run ends, so the field's current value is used for
     * the next delay.
     */
    private static int getRepeatDelay(BitmapShimmerFrame input) {
        return input.repeatDelay;
    }

    public BitmapShimmerFrame(Context context) throws Exception {
        this(context, null);
    }

    public BitmapShimmerFrame(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, 0);
    }

    /**
     * Without attrs nothing below is read, so every attribute field keeps its Java default: zero
     * delays and duration, no auto start or repeat, scale ratio 0 and alpha 0.
     */
    public BitmapShimmerFrame(Context context, AttributeSet attrs, int defStyle) throws Exception {
        super(context, attrs, defStyle);

        // ViewGroup sets the skip-draw flag by default; clearing it gives the frame a full draw
        // pass.
        setWillNotDraw(false);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BitmapShimmerFrame);
            try {
                Drawable shimmerDrawable = a.getDrawable(R.styleable.BitmapShimmerFrame_shimmer);
                // A missing attribute yields null, which also fails this instanceof test, so
                // construction throws unless the shimmer attribute resolves to a bitmap.
                if (shimmerDrawable instanceof BitmapDrawable) {
                    mShimmer = ((BitmapDrawable) shimmerDrawable).getBitmap();
                } else {
                    throw new Exception("Drawable is not BitmapDrawable");
                }
                startDelay = a.getInteger(R.styleable.BitmapShimmerFrame_startDelay, 1600);
                repeatDelay = a.getInteger(R.styleable.BitmapShimmerFrame_repeatDelay, 1600);
                isAutoStart = a.getBoolean(R.styleable.BitmapShimmerFrame_isAutoStart, false);
                isRepeat = a.getBoolean(R.styleable.BitmapShimmerFrame_isRepeat, true);
                scaleRatio = a.getFloat(R.styleable.BitmapShimmerFrame_scaleRatio, getDefaultScaleRatio());
                // For example 0.5 gives (int) 127.5 = 127; the default 1 gives 255.
                shimmerAlpha =(int)( a.getFloat(R.styleable.BitmapShimmerFrame_shimmerAlpha, 1)*255);
                mShimmerDuration = a.getInteger(R.styleable.BitmapShimmerFrame_shimmerDuration, 700);
            } finally {
                a.recycle();
            }
        }

        mShimmerCanvas = new Canvas();
        mShimmerPaint = new Paint();
        mShimmerPaint.setFilterBitmap(true);
        mShimmerPaint.setAntiAlias(true);
        mShimmerPaint.setAlpha(shimmerAlpha);
        // SCREEN lightens the children under the bitmap instead of covering them.
        mShimmerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));

        mClipCanvas = new Canvas();
        clipPaint = new Paint();
        clipPaint.setFilterBitmap(true);
        clipPaint.setAntiAlias(true);
        // SRC_IN keeps drawn pixels only where the destination already has alpha, which masks the
        // highlight to the children's shape.
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        resultPaint = new Paint();
        resultPaint.setFilterBitmap(true);
        resultPaint.setAntiAlias(true);
    }

    private Animator createShimmerAnimation() {

        final AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.setStartDelay(startDelay);
        // With scaling enabled the order is scale up, sweep, scale down.
        animatorSet.playSequentially(createAnimatorsList());

        // The first run waits startDelay; each repeat swaps in repeatDelay before restarting the
        // same set.
        if (isRepeat) {
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animatorSet.setStartDelay(getRepeatDelay(BitmapShimmerFrame.this));
                    animatorSet.start();
                }
            });
        } else {
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing the field makes dispatchDraw fall back to plain drawing and lets
                    // startShimmerAnimation build a new set.
                    shimmerAnimator = null;
                    resetShimmer();
                }
            });
        }
        return animatorSet;
    }

    @Override
    public void childDrawableStateChanged(View child) {
        super.childDrawableStateChanged(child);
        // While shimmering, children reach the screen only through the buffers, so the frame must
        // redraw itself when a child changes.
        invalidate();
    }

    protected List<Animator> createAnimatorsList() {
        List<Animator> animatorList = new ArrayList<>();
        // A ratio of 1.1 gives three steps; 1, or 0 when built without attrs, gives the sweep
        // alone.
        boolean isScaled = scaleRatio > 1f;
        if (isScaled) {
            animatorList.add(createScaleUpAnimator());
        }
        animatorList.add(createOffsetAnimator());
        if (isScaled) {
            animatorList.add(createScaleDownAnimator());
        }
        return animatorList;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // With no animation or no size, children draw straight to the canvas and the buffers are
        // not touched.
        if (shimmerAnimator == null || getWidth() <= 0 || getHeight() <= 0) {
            super.dispatchDraw(canvas);
        } else {
            // Both buffers still hold the previous frame, so they are cleared before drawing
            // again.
            mShimmerCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            mClipCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            drawToBuffers();
            canvas.drawBitmap(resultBitmap, 0, 0, resultPaint);
        }
    }

    protected void drawShimmerBitmap() {
        if (mShimmer == null) {
            return;
        }
        // The whole bitmap is stretched to the view's exact size and placed at the current offset.
        RectF target = new RectF(mShimmerOffsetX, mShimmerOffsetY, mShimmerOffsetX + getWidth(), mShimmerOffsetY + getHeight());
        mShimmerCanvas.drawBitmap(mShimmer, null, target, mShimmerPaint);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    protected float getDefaultScaleRatio() {
        return 1.1f;
    }

    protected Interpolator getShimmerInterpolator() {
        return new LinearInterpolator();
    }

    /**
     * First pass puts the children into contentBitmap and screens the highlight over them; second
     * pass puts the children into resultBitmap, then draws contentBitmap with SRC_IN so only
     * covered pixels keep the highlighted content.
     */
    private void drawToBuffers() {
        super.dispatchDraw(mShimmerCanvas);
        drawShimmerBitmap();
        super.dispatchDraw(mClipCanvas);
        mClipCanvas.drawBitmap(contentBitmap, 0, 0, clipPaint);
    }

    /**
     * Allocates each missing buffer at the current size and binds it to its canvas; it does
     * nothing while either dimension is zero and keeps existing buffers, so callers recycle first
     * when the size changes.
     */
    private void createBuffers() {
        int w = getWidth();
        if (w > 0) {
            int h = getHeight();
            if (h > 0) {
                if (contentBitmap == null) {
                    contentBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    mShimmerCanvas.setBitmap(contentBitmap);
                }
                if (resultBitmap == null) {
                    resultBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    mClipCanvas.setBitmap(resultBitmap);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        createBuffers();
        // Offsets depend on the view's size, so they are reset once the size is known.
        resetOffsets();
        if (isAutoStart || restartOnAttach) {
            startShimmerAnimation();
        }
    }

    @Override
    public void onDescendantInvalidated(@NonNull View child, @NonNull View target) {
        super.onDescendantInvalidated(child, target);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycleBuffers();
        // Passing whether a shimmer was running lets the next attach restart it.
        cancelShimmer(/* restart = */ shimmerAnimator != null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recycling first is required because createBuffers only allocates null buffers; this way
        // both match the new size.
        recycleBuffers();
        createBuffers();
        resetOffsets();
    }

    private void resetOffsets() {
        // Starting position: the rectangle lies wholly left of and below the view.
        mShimmerOffsetX = -getWidth();
        mShimmerOffsetY = getHeight();
    }

    /**
     * Interpolates the corner from (-w, h) to (w, -h): with w 200, h 100 and progress 0.25, X =
     * 200*0.25 - 200*0.75 = -100 and Y = -100*0.25 + 100*0.75 = 50, a diagonal sweep that starts
     * and ends outside the view.
     */
    private void updateShimmerOffset(ValueAnimator animator) {
        int startToValueX = -getWidth();
        int endToValueX = getWidth();
        int startToValueY = getHeight();
        int endToValueY = -getHeight();
        // Clamping keeps interpolators that overshoot 0..1 from pushing the rectangle past its end
        // positions.
        float progress = Math.max(0f, Math.min(1f, (float)animator.getAnimatedValue()));
        mShimmerOffsetX = (int) (endToValueX * progress + startToValueX * (1 - progress));
        mShimmerOffsetY = (int) (endToValueY * progress + startToValueY * (1 - progress));
        invalidate();
    }

    private void recycleBuffers() {
        if (contentBitmap != null) {
            contentBitmap.recycle();
            contentBitmap = null;
        }
        if (resultBitmap != null) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
    }

    /**
     * Read only when the next animation set is built, so a running shimmer keeps its current
     * steps.
     */
    public void setScaleRatioEnabled(boolean isEnabled) {
        this.scaleRatio = isEnabled ? 1.1f : 1f;
    }

    /**
     * Applies to the next animation set only; repeats of a running set use repeatDelay.
     */
    public void setStartDelay(int duration) {
        startDelay = duration;
    }

    /**
     * Clears any restart pending from detach; a second call while an animation runs does nothing.
     */
    public void startShimmerAnimation() {
        restartOnAttach = false;
        if (shimmerAnimator == null) {
            resetOffsets();
            shimmerAnimator = createShimmerAnimation();
            shimmerAnimator.start();
        }
    }

    public void stopShimmerAnimation() {
        cancelShimmer(/* restart = */ false);
    }

    private void resetShimmer() {
        resetOffsets();
        // Scale is reset in case a scale step was cut short.
        setScaleX(1f);
        setScaleY(1f);
        invalidate();
    }

    private Animator createScaleUpAnimator() {
        return ViewAnimators.createScaleAnimator(this, 1f, scaleRatio, 200);
    }

    private Animator createScaleDownAnimator() {
        return ViewAnimators.createScaleAnimator(this, scaleRatio, 1f, 200);
    }

    private Animator createOffsetAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
        animator.setDuration(mShimmerDuration);
        animator.setInterpolator(getShimmerInterpolator());
        animator.addUpdateListener(this::updateShimmerOffset);
        return animator;
    }

    private void cancelShimmer(boolean restart) {
        restartOnAttach = restart;
        if (shimmerAnimator == null) {
            return;
        }
        // Listeners are removed before cancel because cancel also reports an end, which would
        // otherwise restart a repeating set or reset twice.
        shimmerAnimator.removeAllListeners();
        shimmerAnimator.cancel();
        shimmerAnimator = null;
        resetShimmer();
    }
}
