/*
 * Single-method callback that receives a TournamentAnnouncementFragment and can be written as a
 * lambda.
 */
package com.jaldavo.sdk.internal

internal fun interface TournamentAnnouncementListener {

    fun onFragmentChanged(fragment: TournamentAnnouncementFragment)
}
