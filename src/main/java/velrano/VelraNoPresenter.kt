/*
 * Defines the presenter contract for the share dialog: attaching and detaching the view, plus
 * publish, close and agreement actions that carry the title and friends-only flag.
 */
package velrano

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface VelraNoPresenter : MvpView<VelraNoView>
{
    override fun attachView(view: VelraNoView)
    override fun detachView()
    fun onClickPublish(title: String, onlyFriends: Boolean)
    fun onClickButtonClose()
    fun onAgreementConfirmed(title: String, onlyFriends: Boolean)
}
