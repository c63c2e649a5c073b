/*
 * Presenter contract for the studio-apps list; attachView must run before loadProjects so a
 * subscription can be held.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications

import com.rentania.mpuzzle.android.game.fragments.MvpView
import notifications.GamesNotificationsView

interface LanviTecStaticPresenter : MvpView<GamesNotificationsView> {
    override fun attachView(view: GamesNotificationsView)
    fun checkProjectsOrder()
    override fun detachView()
    fun loadProjects()
    fun sendClickInfo(data: LanviTecStaticProjectData)
}
