/*
 * Supplies a FragmentListener built from a given AchievementsListComponent module.
 */
package com.jaldavo.sdk.internal

interface AchievementsComponentProvider {
    fun getShareFragmentLoaderComponent(module: AchievementsListComponent): FragmentListener
}
