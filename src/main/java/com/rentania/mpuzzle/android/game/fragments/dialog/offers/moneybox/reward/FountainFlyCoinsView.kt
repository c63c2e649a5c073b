/*
 * Plays a burst of coin views that fly out from one start point along random curves. fly adds each
 * given view to this layout and builds a quadratic path for it. It then starts an animator
 * registered with a shared tracker. clear stops every tracked animator, forgets the stored paths
 * and removes the coin views, so it should be called before the view is reused.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.offers.moneybox.reward

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.animation2.AnimatorFactory
import app.animation2.AnimatorTracker
import app.animation2.startTracked
import kotlin.random.Random

class FountainFlyCoinsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val flyDisposable: AnimatorTracker = AnimatorFactory.createAnimatorTracker()

    var isCanFly: Boolean = false

    private var paths: MutableList<PathInfo> = mutableListOf()

    private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 3f
    }

    private var path = Path()

    /**
     * Example for index 1 with start (200, 500): the offset is negated, so an offset of 60 puts
     * the control point at (140, height), on the bottom edge. The end x lies halfway between, at
     * 170. The end y is 500 minus a random value in [0, 2 * verticalOffset), so the coin ends
     * level with or above its start.
     */
    private fun createFlyPath(startPoint: PointF, index: Int, minHorizontalPathOffset: Int, verticalOffset: Int): PathInfo {
        // Even and odd coins fly to opposite sides of the start point
        val leftDirection = index % 2 == 0

        val random = Random.Default
        val controlXOffset = random.nextInt(minHorizontalPathOffset, width / 3) * (if (!leftDirection) -1 else 1)
        val control = PointF(startPoint.x + controlXOffset, height.toFloat())
        val endX = (control.x + startPoint.x) / 2
        val endY = random.nextInt(0, verticalOffset * 2)
        val end = PointF(endX, startPoint.y - endY)

        return PathInfo(startPoint = startPoint, endPoint = end, quadPoint = control)
    }

    private fun buildPath(pathInfo: PathInfo): Path {
        return Path().apply {
            moveTo(pathInfo.startPoint.x, pathInfo.startPoint.y)
            quadTo(pathInfo.quadPoint.x, pathInfo.quadPoint.y, pathInfo.endPoint.x, pathInfo.endPoint.y)
        }
    }

    fun clear() {
        // Animators are stopped before their views are removed.
        flyDisposable.stopAll()
        paths.clear()
        removeAllViews()
    }

    fun fly(startPoint: PointF, coinsViews: List<View>, minHorizontalPathOffset: Int, verticalOffset: Int) {
        isCanFly = true

        coinsViews.forEachIndexed { index, view ->
            val pathFI = createFlyPath(startPoint, index, minHorizontalPathOffset, verticalOffset)
            paths.add(pathFI)

            addView(view)

            // The last argument drops by 100 per index, so three coins get 200, 100 and 0; the
            // last view in the list gets 0.
            val animator = AnimatorFactory.createCoinFlyAnimator(view, buildPath(pathFI), (coinsViews.size - 1 - index) * 100L)
            animator.startTracked(flyDisposable)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}
