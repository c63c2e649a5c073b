/*
 * Navigation actions the discount presenter needs: shop and info popup.
 */
package app.branedor

interface BraneDorRouter {
    fun moveShop()
    fun showInfoPopup(message: String)
}
