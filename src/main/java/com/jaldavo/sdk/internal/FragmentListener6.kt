/*
 * Callback that receives a TournamentStartFragment once it is ready.
 */
package com.jaldavo.sdk.internal

interface FragmentListener6 {
    fun onFragmentReady(fragment: TournamentStartFragment)
}
