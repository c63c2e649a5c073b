/*
 * Names the welcome screen's outbound navigation: downloads feed, package selector, external links
 * and the save dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.welcome

interface WelcomeRouter {
    fun moveFeedDownloads()
    fun movePackageSelector()
    fun openLink(url: String)
    fun showSaveGameDialog()
}
