/*
 * Reports whether the device vibrator supports the click, tick and thud composition primitives.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

object VibratorCapabilities {
    fun isPrimitiveVibrationSupported(context: Context): Boolean {
        // The && short-circuits, so below SDK 31 false is returned without querying the Vibrator
        // service.
        return Build.VERSION.SDK_INT >= 31
                && (context.getSystemService(Vibrator::class.java)).areAllPrimitivesSupported(
            VibrationEffect.Composition.PRIMITIVE_CLICK,
            VibrationEffect.Composition.PRIMITIVE_TICK,
            VibrationEffect.Composition.PRIMITIVE_THUD
        )
    }
}
