/*
 * Callbacks the exit-game presenter uses to close the prompt and list cross-promo projects.
 */
package com.rentania.presentation

import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecStaticProjectData

interface ExitGamePresenterView {
    /**
     * With the default of false, a bare exit() call counts as not accepted.
     */
    fun exit(isAccepted: Boolean = false)
    fun showProjects(projects: List<LanviTecStaticProjectData>)
}
