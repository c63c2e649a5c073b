/*
 * Callbacks the presenter uses to show the loaded price or to close on price failure.
 */
package velnonix

interface VelnoNixView {
    fun onPriceLoaded(price: String)
    fun closeWithError()
}
