/*
 * Implements VibrationControl over the system Vibrator, which is fetched lazily from the
 * application context on first use. Vibration counts as available only on API 26 or later with
 * vibrator hardware. It counts as enabled only when available and the stored setting is on, and
 * one-shot calls do nothing otherwise.
 */
package app.vibration

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.utils.AppContext

class VibrationManager(
    private val appSettings: GameSettings
) : VibrationControl {

    private val vibrator by lazy { createVibrator() }

    private fun createVibrator() =
        AppContext.getInstance().appContext
            .getSystemService(Vibrator::class.java)

    override val isVibrationAvailable
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && vibrator.hasVibrator()

    override var isVibrationEnabled
        get() = isVibrationAvailable && appSettings.isVibrationEnabled
        set(value) { appSettings.setVibrationEnabled(value) }

    override fun vibrateOneShot(duration: Long, amplitude: Int) {
        if (isVibrationEnabled) {
            // VibrationEffect.createOneShot needs API 26, which the enabled check guarantees.
            vibrator.vibrate(VibrationEffect.createOneShot(duration, amplitude))
        }
    }
}
