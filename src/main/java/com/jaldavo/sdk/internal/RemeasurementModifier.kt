/*
 * Compose modifier element that is handed a Callback8 once remeasurement becomes available.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.Modifier

internal interface RemeasurementModifier : Modifier.Element {
    fun onRemeasurementAvailable(remeasurement: Callback8)
}
