package app.di.injectors2

import java.io.File

interface ChampionshipRulesView {
    fun exit()
    /**
     * Receives the icon files of the first and second leagues.
     */
    fun init(firstLeagueIcon: File, secondLeagueIcon: File)
}
