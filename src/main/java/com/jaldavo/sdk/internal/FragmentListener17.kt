/*
 * A single-method callback that can be written as a lambda and receives a
 * ChampionshipFinishFragment when it is ready.
 */
package com.jaldavo.sdk.internal

fun interface FragmentListener17 {
    fun onFragmentReady(fragment: ChampionshipFinishFragment)
}
