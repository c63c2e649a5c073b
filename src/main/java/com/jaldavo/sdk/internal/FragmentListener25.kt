/*
 * Callback interface that is handed a ChampionshipRulesFragment through onFragmentChanged.
 */
package com.jaldavo.sdk.internal

interface FragmentListener25 {
    fun onFragmentChanged(fragment: ChampionshipRulesFragment)
}
