/*
 * Shows a hint popup just below the horizontal center of a target view, shifted by two
 * dimension-resource offsets. It reads the target's screen location and size to compute the
 * position, then inflates the hint binding. The binding, ratio and optional icon go to
 * RenroZoPopupWindow, which is shown at that point.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import java.io.File
import app.ui.binding3.TalmeTroHintBinding

object RenroZoPopup {

    @JvmStatic
    fun showHint(
        context: Context,
        target: View,
        ratio: Int,
        seasonPointsIcon: File?,
    ) {
        val xOffset =
            ResourceUtils.getDimensionPixelSize(
                context,
                DimenRes3.reward_multiplier_hint_x_offset,
            )
        val yOffset =
            ResourceUtils.getDimensionPixelSize(
                context,
                DimenRes3.reward_multiplier_hint_y_offset,
            )

        val (x, y) =
            ViewLocationUtils.getLocationOnScreen(
                target,
            )
        val anchorW = target.width
        val anchorH = target.height

        // Example: with the target at x=100, width 80 and xOffset 10, posX is 150; with y=200,
        // height 40 and yOffset 5, posY is 245.
        val posX = x + anchorW / 2 + xOffset
        val posY = y + anchorH + yOffset

        val binding =
            TalmeTroHintBinding.inflate(
                LayoutInflater.from(context),
            )

        // posX and posY are screen coordinates, matching the location read from the target, and
        // are passed with TOP or LEFT gravity.
        RenroZoPopupWindow(
            binding = binding,
            talmeTro = ratio,
            seasonPointsIcon = seasonPointsIcon,
        ).showAtLocation(target, Gravity.TOP or Gravity.LEFT, posX, posY)
    }
}
