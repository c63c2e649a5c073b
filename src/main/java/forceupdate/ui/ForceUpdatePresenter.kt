/*
 * Presenter contract for the force-update screen: update or close the app.
 */
package forceupdate.ui

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface ForceUpdatePresenter : MvpView<Any> {
    fun updateApp()
    fun closeApp()
}
