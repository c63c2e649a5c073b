/*
 * Presenter contract for the exit dialog: it takes button clicks, item clicks and shown-page
 * events and drives the view through MvpView.
 */
package com.rentania.presentation

import com.rentania.mpuzzle.android.game.fragments.MvpView
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecStaticProjectData

interface ExitGamePresenter : MvpView<ExitGamePresenterView> {
    fun onClickBtnCancel()
    fun onClickBtnExit()
    fun onClickItem(data: LanviTecStaticProjectData)
    fun onItemShowed(data: LanviTecStaticProjectData)
}
