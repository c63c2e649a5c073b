/*
 * Shimmer frame whose shimmer bitmap can be rotated and scaled around its center before sliding
 * along the shimmer direction. Rotation and scale come from XML attributes when an AttributeSet is
 * given and default to no rotation and unit scale. drawShimmerBitmap rebuilds the matrix on every
 * draw.
 */
package com.rentania.utils

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet

import com.rentania.mpuzzle.android.R

class TransformableBitmapShimmerFrame: MovingBitmapShimmerFrame {
    companion object {
        const val DEFAULT_SHIMMER_ROTATION: Float = 0f
        const val DEFAULT_SHIMMER_SCALE_X: Float = 1f
        const val DEFAULT_SHIMMER_SCALE_Y: Float = 1f
    }

    private var shimmerRotation: Float = DEFAULT_SHIMMER_ROTATION
    private var shimmerScaleX: Float = DEFAULT_SHIMMER_SCALE_X
    private var shimmerScaleY: Float = DEFAULT_SHIMMER_SCALE_Y
    private val shimmerMatrix = Matrix()
    /**
     * The pivot is taken from mShimmer once, when the object is built, so later changes to that
     * bitmap do not move it.
     */
    private var pivotX: Float = mShimmer.width / 2f
    private var pivotY: Float = mShimmer.height / 2f

    constructor(context: Context?) : super(context) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.TransformableBitmapShimmerFrame, 0, 0)
        shimmerRotation = array.getFloat(R.styleable.TransformableBitmapShimmerFrame_shimmerRotation, DEFAULT_SHIMMER_ROTATION)
        shimmerScaleX = array.getFloat(R.styleable.TransformableBitmapShimmerFrame_shimmerScaleX, DEFAULT_SHIMMER_SCALE_X)
        shimmerScaleY = array.getFloat(R.styleable.TransformableBitmapShimmerFrame_shimmerScaleY, DEFAULT_SHIMMER_SCALE_Y)

        array.recycle()
    }

    override fun drawShimmerBitmap() {
        shimmerMatrix.reset()

        shimmerMatrix.postRotate(shimmerRotation, pivotX, pivotY)

        shimmerMatrix.postScale(shimmerScaleX, shimmerScaleY)
        // Scaling happens about the origin; this offset makes it act about the pivot, so a point x
        // maps to pivotX + s*(x - pivotX).
        shimmerMatrix.postTranslate(pivotX * (1 - shimmerScaleX), pivotY * (1 - shimmerScaleY))

        // Only one axis moves: vertical shimmers slide by the Y offset, all others by the X
        // offset.
        val translateX = if (mIsVertical) 0f else mShimmerOffsetX.toFloat()
        val translateY = if (mIsVertical) mShimmerOffsetY.toFloat() else 0f

        shimmerMatrix.postTranslate(translateX, translateY)

        mShimmerCanvas.drawBitmap(mShimmer, shimmerMatrix, mShimmerPaint)
    }
}
