/*
 * A contract for checking, toggling and triggering one-shot device vibration.
 */
package app.vibration

interface VibrationControl {
    val isVibrationAvailable: Boolean

    var isVibrationEnabled: Boolean

    fun vibrateOneShot(duration: Long, amplitude: Int)
}
