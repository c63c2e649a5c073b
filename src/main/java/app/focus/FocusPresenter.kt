/*
 * Presenter contract for the focus dialog, typed to FocusView2 for attaching and detaching.
 */
package app.focus

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface FocusPresenter :
    MvpView<FocusView2> {

    override fun attachView(view: FocusView2)
    override fun detachView()
}
