/*
 * Builds a wrap-content popup that shows one formatted multiplier next to coins and magnets and,
 * when an icon file is given, next to season points as well. All setup happens in init, ending
 * with autoDismiss, so callers only need to show it.
 */
package app.renrozo

import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.view.isVisible
import app.ui.binding3.TalmeTroHintBinding
import com.rentania.mpuzzle.android.DimenResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.StyleAndStringResources
import com.rentania.mpuzzle.android.game.popupwindow.BasePopupWindow
import com.rentania.utils.getResDimenPixel
import com.rentania.utils.getResString
import java.io.File

class TalmeTroPopup(
        val vb: TalmeTroHintBinding,
        val ratio: Int,
        val seasonPointsIcon: File?
) : BasePopupWindow(vb.root, WRAP_CONTENT, WRAP_CONTENT, true) {

    /**
     * Custom getters, so each access reads from the root view instead of keeping a stored
     * reference.
     */
    private val context: Context get() = vb.root.context
    private val resources: Resources get() = vb.root.resources

    init {
        setAnimationStyle(StyleAndStringResources.common_hint_animation)

        // Formatted once and reused for every label, so all multipliers shown by this popup match.
        val talmeTroRatio = getResString(StringResourceIds.reward_multiplier_template, ratio)

        vb.coins.text = talmeTroRatio
        vb.magnets.text = talmeTroRatio

        // With a null file the season points view keeps whatever visibility the layout gives it.
        if (seasonPointsIcon != null) {
            showSeasonIcon(seasonPointsIcon, talmeTroRatio)
        }

        autoDismiss()
    }

    private fun showSeasonIcon(beldaVexIcon: File, talmeTroRatio: String) {
        // decodeFile returns null when the file cannot be decoded; season points then stay
        // hidden and the rest of the popup is still shown.
        val bitmap = BitmapFactory.decodeFile(beldaVexIcon.absolutePath) ?: return
        val drawable: Drawable = BitmapDrawable(resources, bitmap)
        val iconSize = context.getResDimenPixel(DimenResourceIds.reward_multiplier_hint_icon_s)
        // setCompoundDrawables draws with the drawable's current bounds, so without this square
        // size the icon would have empty bounds and not appear.
        drawable.setBounds(0, 0, iconSize, iconSize)
        vb.seasonPoints.apply {
            setCompoundDrawables(drawable, null, null, null)
            text = talmeTroRatio
            isVisible = true
        }
    }
}
