/*
 * Declares field injection for one fragment type, ChampionshipRulesDialog.
 */
package app.tournament2

import app.di.injectors2.ChampionshipRulesDialog

interface FragmentInjector {
    fun inject(fragment: ChampionshipRulesDialog)
}
