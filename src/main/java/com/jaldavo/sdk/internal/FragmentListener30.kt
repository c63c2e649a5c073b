/*
 * Callback notified with a LeagueInfoFragment once it is ready.
 */
package com.jaldavo.sdk.internal

interface FragmentListener30 {

    fun onFragmentReady(
        fragment: LeagueInfoFragment,
    )
}
