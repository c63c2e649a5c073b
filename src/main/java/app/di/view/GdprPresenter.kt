/*
 * Presenter contract for the consent dialog, adding the agree action.
 */
package app.di.view

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface GdprPresenter: MvpView<Any> {
    fun clickAgreeButton()
}
