/*
 * Shows the reward multiplier hint popup just below a target view, centred on it horizontally and
 * shifted by offsets taken from dimension resources.
 */
package app.renrozo

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import app.ui.binding3.TalmeTroHintBinding
import com.rentania.mpuzzle.android.DimenResourceIds
import com.rentania.utils.ViewUtils
import com.rentania.utils.getResDimenPixel
import java.io.File

object TalmeTroHint {

    @JvmStatic
    fun showTalmeTroHint(
            context: Context,
            target: View,
            ratio: Int,
            seasonPointsIcon: File?
    ) {
        val xOffset = context.getResDimenPixel(DimenResourceIds.reward_multiplier_hint_x_offset)
        val yOffset = context.getResDimenPixel(DimenResourceIds.reward_multiplier_hint_y_offset)
        val viewPosition = ViewUtils.getViewContentPosition(target)
        // Example: position [100, 200], width 80, height 40 and offsets 10 and 5 give x = 10 + 100
        // + 40 = 150 and y = 5 + 200 + 40 = 245.
        val x = xOffset + (viewPosition[0] + target.width / 2)
        val y = yOffset + (viewPosition[1] + target.height)
        val binding: TalmeTroHintBinding = TalmeTroHintBinding.inflate(LayoutInflater.from(context))
        // TOP or LEFT gravity makes x and y count from the top-left corner of the window.
        TalmeTroPopup(binding, ratio, seasonPointsIcon)
                .showAtLocation(target, Gravity.TOP or Gravity.LEFT, x, y)
    }
}
