/*
 * Computes where an ad view or popup should sit inside a parent area, based on an AdPosition,
 * offsets and window insets. positionByAdPosition collects system bar and cutout insets and may
 * drop some of them when a rootView shows that the parent already fits on the real display. It
 * then places the child against the remaining safe edges and clamps the result inside the parent.
 * PopupWindow.reposition measures the popup when needed, asks positionByAdPosition for coordinates
 * and applies them with update.
 */
package io.oblatec.internal.ui

import android.util.DisplayMetrics
import android.view.View
import android.widget.PopupWindow
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import io.oblatec.internal.logging.SdkLoggerImpl
import io.oblatec.sdk.AdPosition

/**
 * Like the other three helpers below, this returns the larger of the inset and the offset, so an
 * offset only matters once it exceeds the inset: inset 24 with offset 10 gives 24, and offset 40
 * gives 40.
 */
fun Int.leftOffset(offset: Int): Int {
    return maxOf(offset, this)
}

fun Int.topOffset(offset: Int): Int {
    return maxOf(offset, this)
}

fun Int.rightOffset(offset: Int): Int {
    return maxOf(offset, this)
}

fun Int.bottomOffset(offset: Int): Int {
    return maxOf(offset, this)
}

fun positionByAdPosition(
    parentWidth: Int,
    parentHeight: Int,
    childWidth: Int,
    childHeight: Int,
    adPosition: AdPosition,
    xOffset: Int = 0,
    yOffset: Int = 0,
    insets: WindowInsetsCompat? = null,
    allowUnsafeZone: Boolean = false,
    rootView: View? = null
): Pair<Int, Int> {
    // System bar and display cutout insets; without insets nothing is reserved.
    val resolvedInsets = insets?.getInsets(
        WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
    ) ?: Insets.NONE

    // Negative insets are not trusted: the child is simply centered in the parent.
    if (resolvedInsets.left < 0 || resolvedInsets.top < 0 || resolvedInsets.right < 0 || resolvedInsets.bottom < 0) {
        // This early return skips the final clamp, so a child larger than the parent gets a
        // negative coordinate here.
        return (parentWidth - childWidth) / 2 to (parentHeight - childHeight) / 2
    }

    // A square parent counts as portrait.
    val isLandscape = parentWidth > parentHeight

    SdkLoggerImpl.i("Orientation: ${if (isLandscape) "Landscape" else "Portrait"}")

    var safeLeft = resolvedInsets.left
    var safeTop = resolvedInsets.top
    var safeRight = resolvedInsets.right
    var safeBottom = resolvedInsets.bottom

    // These stay 0 unless a rootView is given in landscape and a side inset is dropped; they are
    // added to left and right placements later.
    var tempLeft = 0
    var tempRight = 0

    // When a rootView is given, an inset is not reserved if the parent already fits
    // inside the real display without it. In landscape the dropped side insets are
    // kept to shift the horizontal position instead.
    if (rootView != null) {
        val realMetrics = DisplayMetrics()
        // If the view has no display, the metrics stay at 0, so every fit check below fails and
        // all insets are kept.
        rootView.display?.getRealMetrics(realMetrics)
        val screenW = realMetrics.widthPixels
        val screenH = realMetrics.heightPixels

        if (isLandscape) {
            // Example: screen width 2400, left inset 120, parent width 2280 gives 2280 <= 2280, so
            // the left inset is dropped and 120 is kept in tempLeft.
            if (resolvedInsets.left > 0 && parentWidth <= screenW - resolvedInsets.left) {
                safeLeft = 0; tempLeft = resolvedInsets.left
            }
            if (resolvedInsets.right > 0 && parentWidth <= screenW - resolvedInsets.right) {
                safeRight = 0; tempRight = resolvedInsets.right
            }
        } else {
            if (resolvedInsets.top > 0 && parentHeight <= screenH - resolvedInsets.top) {
                safeTop = 0
            }
            // Like the top check, the bottom inset is dropped when the parent height fits
            // within the display height minus the bottom inset.
            if (resolvedInsets.bottom > 0 && parentHeight <= screenH - resolvedInsets.bottom) {
                safeBottom = 0
            }
        }
    }

    // This clears the safe insets but leaves tempLeft and tempRight, which still shift landscape
    // placements.
    if (allowUnsafeZone) {
        safeLeft = 0
        safeTop = 0
        safeRight = 0
        safeBottom = 0
    }

    // Width and height of the area left after the reserved insets; centered placements use this
    // area.
    val safeWidth = parentWidth - safeLeft - safeRight
    val safeHeight = parentHeight - safeTop - safeBottom

    return when (adPosition) {
        AdPosition.IconPosition.TopLeft -> {
            // Landscape with tempLeft 120 and xOffset 16 gives max(0, 136) = 136; portrait with
            // safeLeft 24 and xOffset 16 gives 24.
            safeLeft.leftOffset(if (isLandscape) xOffset + tempLeft else xOffset) to safeTop.topOffset(yOffset)
        }
        // Centered axes ignore the offsets and use only the safe area.
        AdPosition.IconPosition.TopCenter -> {
            (safeLeft + (safeWidth - childWidth) / 2) to safeTop.topOffset(yOffset)
        }
        // Example: parent 2280, no right inset, xOffset 16, child 100 and tempRight 120 give 2280
        // - 16 - 100 + 120 = 2284, which the clamp below lowers to 2180.
        AdPosition.IconPosition.TopRight -> {
            (parentWidth - safeRight.rightOffset(xOffset) - childWidth + (if (isLandscape) tempRight else 0)) to safeTop.topOffset(yOffset)
        }
        AdPosition.IconPosition.CenterLeft -> {
            safeLeft.leftOffset(if (isLandscape) xOffset + tempLeft else xOffset) to (safeTop + (safeHeight - childHeight) / 2)
        }
        AdPosition.IconPosition.Centered -> {
            (safeLeft + (safeWidth - childWidth) / 2) to (safeTop + (safeHeight - childHeight) / 2)
        }
        AdPosition.IconPosition.CenterRight -> {
            (parentWidth - safeRight.rightOffset(xOffset) - childWidth + (if (isLandscape) tempRight else 0)) to (safeTop + (safeHeight - childHeight) / 2)
        }
        AdPosition.IconPosition.BottomLeft -> {
            safeLeft.leftOffset(if (isLandscape) xOffset + tempLeft else xOffset) to (parentHeight - safeBottom.bottomOffset(yOffset) - childHeight)
        }
        AdPosition.IconPosition.BottomCenter -> {
            (safeLeft + (safeWidth - childWidth) / 2) to (parentHeight - safeBottom.bottomOffset(yOffset) - childHeight)
        }
        AdPosition.IconPosition.BottomRight -> {
            (parentWidth - safeRight.rightOffset(xOffset) - childWidth + (if (isLandscape) tempRight else 0)) to (parentHeight - safeBottom.bottomOffset(
                yOffset
            ) - childHeight)
        }
        // Banner positions ignore both offsets and sit directly on the safe top or bottom edge.
        AdPosition.BannerPosition.TopCenter -> {
            (safeLeft + (safeWidth - childWidth) / 2) to safeTop
        }
        AdPosition.BannerPosition.BottomCenter -> {
            (safeLeft + (safeWidth - childWidth) / 2) to (parentHeight - safeBottom - childHeight)
        }
    }.let { (rawX, rawY) ->
        // Safety net: clamp the final position to stay fully within the parent's bounds so
        // the popup/view never overflows off-screen regardless of the offset/inset maths above.
        val maxX = (parentWidth - childWidth).coerceAtLeast(0)
        // When the child is larger than the parent, the maximum becomes 0 and the child is pinned
        // to the origin on that axis.
        val maxY = (parentHeight - childHeight).coerceAtLeast(0)
        rawX.coerceIn(0, maxX) to rawY.coerceIn(0, maxY)
    }
}

/**
 * No rootView is passed on, so the landscape tempLeft and tempRight shifts are never used from
 * here.
 */
fun PopupWindow.reposition(
    parentWidth: Int,
    parentHeight: Int,
    iconPosition: AdPosition,
    xOffset: Int,
    yOffset: Int,
    insets: WindowInsetsCompat? = null,
    allowUnsafeZone: Boolean = false
) {
    // A detached content view is left untouched.
    if (!contentView.isAttachedToWindow) return

    if (!isShowing) {
        // Before the popup is shown, its content is measured without constraints and that size
        // becomes the popup size.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        width = contentView.measuredWidth
        height = contentView.measuredHeight
    }

    // A popup that is already showing keeps its set size, and the measured size is used only when
    // that size is not positive.
    val childWidth = if (width > 0) width else contentView.measuredWidth
    val childHeight = if (height > 0) height else contentView.measuredHeight

    val (x, y) = positionByAdPosition(
        parentWidth = parentWidth,
        parentHeight = parentHeight,
        childWidth = childWidth,
        childHeight = childHeight,
        adPosition = iconPosition,
        xOffset = xOffset,
        yOffset = yOffset,
        insets = insets,
        allowUnsafeZone = allowUnsafeZone
    )
    // The computed size is passed together with the position.
    update(x, y, childWidth, childHeight)
}
