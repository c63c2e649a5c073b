package background.wallpaper

import android.graphics.PointF

/**
 * Brightness ranges of the game backgrounds, as (minimum, maximum) pairs of the 0..1 fraction the
 * brightness dialog sets.
 */
object BackgroundBrightness {
    object Defaults {
        /**
         * The whole range, from dark (0) to the picture as it is (1).
         */
        @JvmField
        val BRIGHTNESS_DEFAULT = PointF(0f, 1f)
    }
}
