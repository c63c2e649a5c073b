/*
 * What the presenter may ask the dialog to do: toggle the ad button, or close.
 */
package app.notenoughcoins

interface NotEnoughCoinsView {
    fun initAdButton(isEnabled: Boolean)
    fun exit()
}
