/*
 * Callbacks the presenter uses to update or close the offer dialog.
 */
package app.branedor

interface BraneDorView {
    fun closeWithError()
    fun timerFinished()
    fun onPriceLoaded(price: String)
    fun updateTimer(restTimerSeconds: Long)
}
