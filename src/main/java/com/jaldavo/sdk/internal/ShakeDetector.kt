/*
 * Turns sensor readings into shake callbacks: each event's first three values are divided by
 * standard gravity, and when the resulting vector's length exceeds 2.3 the registered
 * ShakeListener's onShake is called. Every entry point returns early while
 * CrashGuard.isObjectCrashing(this) is true and passes any throwable to
 * CrashGuard.handleThrowable.
 */
package com.jaldavo.sdk.internal

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    private var listener: ShakeListener? = null

    interface ShakeListener {
        fun onShake()
    }

    fun setListener(listener: ShakeListener?) {
        if (CrashGuard.isObjectCrashing(this)) return
        try {
            this.listener = listener
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashGuard.isObjectCrashing(this)) return
        try {
            listener?.let {
                // Example: values (20, 15, 9.8) scale to about (2.04, 1.53, 1.0), giving a length
                // of about 2.74, which passes 2.3 and fires onShake; (0, 0, 9.80665) gives 1.0 and
                // fires nothing.
                val x = (event.values[0] / SensitivityScaleFactor).toDouble()
                val y = (event.values[1] / SensitivityScaleFactor).toDouble()
                val z = (event.values[2] / SensitivityScaleFactor).toDouble()

                if (sqrt(x * x + y * y + z * z) > ShakeThreshold) {
                    it.onShake()
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashGuard.isObjectCrashing(this)) return
        try {
            // Not implemented
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
        }
    }

    companion object {
        private const val SensitivityScaleFactor = 9.80665f // Стандартное ускорение свободного падения
        private const val ShakeThreshold = 2.3
    }
}
