/*
 * Presenter contract for the tutorial dialog: attach, detach and the close click.
 */
package app.injection2

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface MissionTutorialPresenter: MvpView<MissionTutorialView> {
    override fun attachView(view: MissionTutorialView)
    override fun detachView()
    fun onCloseClick()
}
