/*
 * Contract for the email dialog's presenter: attaching the view plus the three user actions the
 * dialog forwards.
 */
package app.emailsubscription2

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface EmailSubscriptionPresenter : MvpView<EmailSubscriptionView> {
    override fun attachView(view: EmailSubscriptionView)
    override fun detachView()

    fun onCloseClicked()
    fun onConfirmBtnClicked(email: String)
    fun onDenyBtnClicked()
}
