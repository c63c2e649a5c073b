/*
 * Declares the callback used to display a WeeklyMissionsFragment.
 */
package com.jaldavo.sdk.internal

interface GiftFragmentListener {
    fun showFragment(fragment: WeeklyMissionsFragment)
}
