package app.emailsubscription2

import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.device.DeviceUtils
import emailsubscription.domain.EmailSubscriptionError
import emailsubscription.domain.EmailSubscriptionInteractor
import emailsubscription.domain.SubscriptionInvitationType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope

/**
 * Presenter of the email subscription dialog. Each dialog session reports one outcome to analytics:
 * closing without a choice counts as "canceled".
 */
class EmailSubscriptionPresenter2(
    coroutineScope: CoroutineScope,
    private val emailSubscriptionManager: EmailSubscriptionInteractor,
    private val emailSubscriptionRouter: EmailSubscriptionRouter,
    private val evritoAnalyticsManager: EvritoAnalyticsManager
) : BasePresenter<EmailSubscriptionView>(coroutineScope), EmailSubscriptionPresenter {

    private lateinit var invitationType: SubscriptionInvitationType
    private val disposables = CompositeDisposable()

    /**
     * Set once an outcome is reported, so closing afterwards does not report "canceled" as well.
     */
    private var isOutcomeTracked = false

    private fun trackEvent(eventName: String) {
        evritoAnalyticsManager.sendEmailSubscriptionEvent(eventName)
    }

    override fun attachView(view: EmailSubscriptionView) {
        super.attachView(view)
        view.setAnalyticDlgName("EmailSubscription")
        // Read before the popup is marked shown, or a first invitation would look like a second.
        invitationType = if (emailSubscriptionManager.isPopupFirstShow()) {
            SubscriptionInvitationType.INVITATION
        } else {
            SubscriptionInvitationType.INVITATION_SECOND
        }
        view.showInputEmailState(invitationType)
        emailSubscriptionManager.onEmailSubscriptionShown()
    }

    override fun detachView() {
        super.detachView()
        disposables.clear()
        if (!isOutcomeTracked) {
            isOutcomeTracked = true
            trackEvent("canceled")
        }
    }

    override fun onCloseClicked() {
        if (!isOutcomeTracked) {
            isOutcomeTracked = true
            trackEvent("canceled")
        }
        view?.exit()
    }

    override fun onDenyBtnClicked() {
        isOutcomeTracked = true
        trackEvent("no_show")
        emailSubscriptionManager.onEmailSubscriptionDenied()
        view?.exit()
    }

    override fun onConfirmBtnClicked(email: String) {
        when {
            // Checked before validation so that an empty field gets its own error and event.
            email.isEmpty() -> {
                view?.showError(EmailSubscriptionError.EMPTY_EMAIL)
                trackEvent("error_empty")
            }
            emailSubscriptionManager.isValidEmail(email) -> subscribeEmail(email)
            else -> {
                view?.showError(EmailSubscriptionError.INVALID_EMAIL)
                trackEvent("error_incorrect")
            }
        }
    }

    private fun subscribeEmail(email: String) {
        // Offline, no request is sent; the router shows the no-internet popup instead.
        if (!DeviceUtils.isInternetAvailable()) {
            emailSubscriptionRouter.showNoInternet()
            return
        }
        view?.showProgressState()
        disposables.add(
            emailSubscriptionManager.subscribeEmail(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { success ->
                        if (success) {
                            isOutcomeTracked = true
                            trackEvent("success")
                            emailSubscriptionManager.setEmailRegistered()
                            view?.hideView()
                            emailSubscriptionRouter.openSuccessScreen(email)
                        } else {
                            onSendFailed()
                        }
                    },
                    { onSendFailed() }
                )
        )
    }

    /**
     * The input state is shown again so the user can edit the address and retry.
     */
    private fun onSendFailed() {
        trackEvent("error_verification")
        view?.showError(EmailSubscriptionError.SEND_EMAIL_FAILED)
        view?.showInputEmailState(invitationType)
    }
}
