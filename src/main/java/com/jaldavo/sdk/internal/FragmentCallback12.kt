/*
 * Single-method callback, usable as a lambda, given an attached TournamentRewardDialog.
 */
package com.jaldavo.sdk.internal

fun interface FragmentCallback12 {
    fun onFragmentAttached(fragment: TournamentRewardDialog)
}
