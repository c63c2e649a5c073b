package com.rentania.mpuzzle.android.game.fragments.dialog.offers.moneybox.reward

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.jaldavo.sdk.internal.DisposableTracker
import com.jaldavo.sdk.internal.FlyPathInfo
import com.jaldavo.sdk.internal.MoneyboxAnimations
import com.jaldavo.sdk.internal.PlatformContext
import com.jaldavo.sdk.internal.startTracked

class FountainFlyCoinsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val flyDisposable: DisposableTracker = MoneyboxAnimations.createTracker()

    var isCanFly: Boolean = false

    private var paths: MutableList<FlyPathInfo> = mutableListOf()

    private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 3f
    }

    private var path = Path()

    private fun createFlyPath(startPoint: PointF, index: Int, minHorizontalPathOffset: Int, verticalOffset: Int): FlyPathInfo {
        // Even and odd coins fly to opposite sides of the start point
        val leftDirection = index % 2 == 0

        val random = PlatformContext.Default
        // The upper bound depends on the measured width, so the view must be laid out first. For
        // example, width 900 and minimum 50 give an offset from 50 up to 299, with the sign set by
        // index parity.
        val controlXOffset = random.nextInt(minHorizontalPathOffset, width / 3) * (if (!leftDirection) -1 else 1)
        // The control point sits on the bottom edge, so each curve bows downward before reaching
        // its end.
        val control = PointF(startPoint.x + controlXOffset, height.toFloat())
        // The end x lies halfway between start and control. A start of 400 and a control of 600
        // give an end of 500.
        val endX = (control.x + startPoint.x) / 2
        // The end lands between 0 and 2 * verticalOffset - 1 pixels above the start.
        val endY = random.nextInt(0, verticalOffset * 2)
        val end = PointF(endX, startPoint.y - endY)

        return FlyPathInfo(startPoint, control, end)
    }

    private fun buildPath(pathInfo: FlyPathInfo): Path {
        return Path().apply {
            moveTo(pathInfo.start.x, pathInfo.start.y)
            quadTo(pathInfo.control.x, pathInfo.control.y, pathInfo.end.x, pathInfo.end.y)
        }
    }

    /**
     * Animators are cancelled before their views are removed.
     */
    fun clear() {
        flyDisposable.cancelAll()
        paths.clear()
        removeAllViews()
    }

    fun fly(startPoint: PointF, coinsViews: List<View>, minHorizontalPathOffset: Int, verticalOffset: Int) {
        isCanFly = true

        coinsViews.forEachIndexed { index, view ->
            val pathFI = createFlyPath(startPoint, index, minHorizontalPathOffset, verticalOffset)
            paths.add(pathFI)

            addView(view)

            // Delays run in reverse order, so the last coin starts first. Three coins get 200, 100
            // and 0 ms.
            val animator = MoneyboxAnimations.createCoinFlyAnimator(view, buildPath(pathFI), (coinsViews.size - 1 - index) * 100L)
            startTracked(animator, flyDisposable)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}
