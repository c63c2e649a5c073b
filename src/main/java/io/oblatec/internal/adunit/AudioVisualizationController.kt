/*
 * Keeps one AudioAdVisualizationData snapshot for an ad unit and replaces it with a new copy on
 * every change. The public setters parse hex strings with Color.parseColor and store the results
 * as SetByUserValue. applyConfigColors later fills in only the fields not marked that way, storing
 * them as DefaultValue. applyTo reads the current snapshot and passes the main and both secondary
 * colors to the ad unit base, so it must run after those colors are set for them to appear.
 * iconSize and progressBarColor are stored here but are not passed on by applyTo.
 */
package io.oblatec.internal.adunit

import android.graphics.Color
import io.oblatec.internal.logging.SdkLoggerImpl
import io.oblatec.internal.values.DefaultValue
import io.oblatec.internal.values.SetByUserValue
import io.oblatec.sdk.internal.ad.AdUnitBase
import io.oblatec.sdk.internal.data.AudioAdVisualizationData
import io.oblatec.sdk.internal.data.PlacementConfig

/**
 * Manages the audio visualization color state of an ad unit:
 * colors set via [setAudioOnlyAnimationColor], [setAudioOnlyBackgroundColor] and
 * [setProgressBarColor] are stored as [SetByUserValue] so they take precedence over
 * config colors applied by [applyConfigColors].
 *
 * Call [applyTo] to push the resolved [visualizationData] onto an ad unit base.
 */
internal class AudioVisualizationController {

    /**
     * Each write in this class swaps in a copy() instead of changing fields in place.
     */
    var visualizationData: AudioAdVisualizationData = AudioAdVisualizationData()

    /**
     * Populates [visualizationData] from the placement config.
     * Colors already marked [SetByUserValue] (set via the public setters) are never overwritten.
     */
    fun applyConfigColors(config: PlacementConfig) {
        // A single try covers all three colors, so one malformed config string skips the colors
        // after it and is only logged. Colors parsed earlier in the same call stay in place.
        try {
            if (config.hasAudioOnlyWaveColor() && !visualizationData.visualizationMain.isSetByUser) {
                val mainColor = Color.parseColor(config.audioOnlyWaveColor)
                visualizationData = visualizationData.copy(visualizationMain = DefaultValue(mainColor))
            }
            // The config background applies only when neither gradient end was set by the user,
            // and both ends receive the same color.
            if (config.hasAudioOnlyBackgroundColor() && !visualizationData.visualizationSecondaryFrom.isSetByUser && !visualizationData.visualizationSecondaryTo.isSetByUser) {
                val bgColor = Color.parseColor(config.audioOnlyBackgroundColor)
                visualizationData = visualizationData.copy(
                    visualizationSecondaryFrom = DefaultValue(bgColor),
                    visualizationSecondaryTo = DefaultValue(bgColor),
                )
            }
            if (config.hasProgressBarColor() && !visualizationData.progressBarColor.isSetByUser) {
                val progressBarColor = Color.parseColor(config.progressBarColor)
                visualizationData = visualizationData.copy(progressBarColor = DefaultValue(progressBarColor))
            }
        } catch (e: Exception) {
            SdkLoggerImpl.w("Error while parsing colors from config: ${e.message}")
        }
    }

    /**
     * Applies the stored [visualizationData] values to the given [adUnitBase].
     */
    fun applyTo(adUnitBase: AdUnitBase<*>) {
        adUnitBase.setVisualizationColor(
            visualizationMain = visualizationData.visualizationMain.value,
            visualizationSecondaryFrom = visualizationData.visualizationSecondaryFrom.value,
            visualizationSecondaryTo = visualizationData.visualizationSecondaryTo.value,
        )
    }

    fun setAudioOnlyAnimationColor(mainColorHex: String) {
        try {
            // If the hex is invalid, parseColor throws before copy() runs, so the previous value
            // stays unchanged whether it was a default or user-set.
            visualizationData = visualizationData.copy(visualizationMain = SetByUserValue(Color.parseColor(mainColorHex)))
        } catch (e: IllegalArgumentException) {
            SdkLoggerImpl.w("Invalid color format: $mainColorHex")
        }
    }

    fun setAudioOnlyBackgroundColor(backgroundColorHex: String) {
        try {
            val bgColor = Color.parseColor(backgroundColorHex)
            // Both gradient ends get the same color and the SetByUserValue mark, and that mark
            // blocks the config background in applyConfigColors.
            visualizationData = visualizationData.copy(
                visualizationSecondaryFrom = SetByUserValue(bgColor),
                visualizationSecondaryTo = SetByUserValue(bgColor),
            )
        } catch (e: IllegalArgumentException) {
            SdkLoggerImpl.w("Invalid color format: $backgroundColorHex")
        }
    }

    fun setIconSize(sizeDp: Int) {
        visualizationData = visualizationData.copy(iconSize = SetByUserValue(sizeDp))
    }

    fun setProgressBarColor(colorHex: String) {
        try {
            visualizationData = visualizationData.copy(progressBarColor = SetByUserValue(Color.parseColor(colorHex)))
        } catch (e: IllegalArgumentException) {
            SdkLoggerImpl.w("Invalid color format: $colorHex")
        }
    }
}
