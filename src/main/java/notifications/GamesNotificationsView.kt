/*
 * Callback the games presenter uses to hand this tab its projects.
 */
package notifications

import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecStaticProjectData

interface GamesNotificationsView {
    fun displayProjects(projects: MutableList<LanviTecStaticProjectData>)
}
