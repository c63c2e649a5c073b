/*
 * Contract with one method that binds a TournamentProfileNameDialog instance.
 */
package com.jaldavo.sdk.internal

interface FragmentBinder {
    fun bindFragment(fragment: TournamentProfileNameDialog)
}
