/*
 * Adapts a background supplied from outside, given as a numeric id and two URIs, to the Background
 * interface. Only the id, URIs and tray color depend on constructor values. Every other property
 * is fixed: dark color type, not VIP, not solid, never new, default brightness range.
 */
package background.wallpaper

import android.net.Uri
import com.rentania.mpuzzle.android.game.utils.colorFromHex
import java.util.Calendar
import org.andengine.util.color.Color as Color2

class ExternalBackground(
    val numericId: Long,
    val previewUri: Uri,
    val backgroundUri: Uri,
    val trayColorHex: String
) : Background {

    /**
     * For numericId 42 the id is external_42.
     */
    override fun getId(): String {
        return "external_$numericId"
    }

    override fun getBackground(): Uri {
        return backgroundUri
    }

    override fun getPreview(): Uri {
        return previewUri
    }

    override fun getPreviewName(): String =
        ""

    /**
     * Returns a new Calendar for the current moment on every call, so two calls can differ.
     */
    override fun getDate(): Calendar =
        Calendar.getInstance()

    override fun getBackgroundColorType(): BackgroundColor =
        BackgroundColor.DARK

    /**
     * Converted from the hex string on every call rather than cached.
     */
    override fun getTrayColor(): Color2 = colorFromHex(trayColorHex)

    override fun isVip(): Boolean =
        false

    override fun isSolid(): Boolean =
        false

    /**
     * Min and max come from the x and y of the shared default brightness pair.
     */
    override fun getBrightnessMin(): Float =
        BackgroundBrightness.Defaults.BRIGHTNESS_DEFAULT.x

    override fun getBrightnessMax(): Float =
        BackgroundBrightness.Defaults.BRIGHTNESS_DEFAULT.y

    override fun isNew(): Boolean =
        false

    /**
     * Empty body: the new flag cannot be set, so isNew stays false.
     */
    override fun setNew(value: Boolean) {
    }
}
