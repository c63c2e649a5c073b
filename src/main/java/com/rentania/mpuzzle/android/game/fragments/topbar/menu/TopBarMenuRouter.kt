/*
 * Navigation actions the top bar menu can trigger; close animates unless told otherwise.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar.menu

interface TopBarMenuRouter {
    fun moveAbout()
    fun moveAccount()
    fun moveQa()
    fun close(withAnim: Boolean = true)
    fun moveSupport(customMetadata: Map<String, Any?>)
    fun moveNoAdsPopup()
    fun moveFriendsInvitation()
}
