/*
 * Callback contract notified when an AchievementsListFragment is attached.
 */
package com.jaldavo.sdk.internal

interface FragmentListener2 {

    fun onFragmentAttached(fragment: AchievementsListFragment)
}
