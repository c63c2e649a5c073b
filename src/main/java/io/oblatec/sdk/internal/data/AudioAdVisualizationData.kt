/*
 * Groups the observable colours and icon size for an audio ad's visualization. Each value starts
 * from a DefaultValue: white for the progress bar and main colour, AdView's default pair for the
 * secondary from/to colours, and 70 for the icon size.
 */
package io.oblatec.sdk.internal.data

import android.graphics.Color
import io.oblatec.internal.observable.DefaultValue
import io.oblatec.internal.observable.ObservableValue
import io.oblatec.internal.rewardpopup.AdView

/**
 * Colours are packed ARGB ints, the form used by android.graphics.Color constants.
 */
data class AudioAdVisualizationData(
    val progressBarColor: ObservableValue<Int> = DefaultValue(Color.WHITE),
    val visualizationMain: ObservableValue<Int> = DefaultValue(Color.WHITE),
    val visualizationSecondaryFrom: ObservableValue<Int> = DefaultValue(AdView.COLOR_DEFAULT_FROM),
    val visualizationSecondaryTo: ObservableValue<Int> = DefaultValue(AdView.COLOR_DEFAULT_TO),
    val sizeIcon: ObservableValue<Int> = DefaultValue(70)
)
