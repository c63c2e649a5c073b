package app.emailsubscription2

import emailsubscription.domain.EmailSubscriptionError
import emailsubscription.domain.SubscriptionInvitationType

/**
 * Calls the presenter makes on the email subscription dialog.
 */
interface EmailSubscriptionView {
    fun setAnalyticDlgName(name: String)
    fun exit()
    fun showInputEmailState(state: SubscriptionInvitationType)
    fun showProgressState()
    fun showError(error: EmailSubscriptionError)

    /**
     * Hides the dialog's content while the success popup is shown over it.
     */
    fun hideView()
}
