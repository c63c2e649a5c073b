package com.jaldavo.sdk.internal

internal interface FragmentBinder {
    /**
     * Binds only TournamentProfileNameDialog, not fragments in general.
     */
    fun bindFragment(fragment: TournamentProfileNameDialog)
}
