/*
 * Navigation targets the no-coins dialog can send the player to.
 */
package app.notenoughcoins

interface NotEnoughCoinsRouter {
    fun moveRandomBox()
    fun movePackageSelector()
    fun showNoInternet()

}
