/*
 * Holds one studio-app entry. The last three flags are mutable, and the presenter updates the
 * installed and shown flags in place.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications

/**
 * Priority orders entries, with lower values shown first. The bundle id is the package name used
 * for the installed check and for opening the app.
 */
data class LanviTecStaticProjectData(val bundleId: String,
                                       val priority: Int,
                                       val link: String,
                                       val banner: String,
                                       val appId: String,
                                       var isInstalled: Boolean = false,
                                       var isShown: Boolean = false,
                                       var isActive: Boolean = false) {
    override fun toString(): String {
        return "LanviTecStaticProjectData(bundleId=$bundleId, priority=$priority, link=$link, banner=$banner, appId=$appId, isInstalled=$isInstalled, isShown=$isShown, isActive=$isActive)"
    }
}
