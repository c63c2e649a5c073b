/*
 * Drives the email subscription dialog and records each user choice in analytics. attachView picks
 * the first or the second invitation text from the manager, shows it and marks the invitation as
 * shown. Entered text is checked for being empty, then for validity, and only a valid address is
 * sent. Sending runs on the io scheduler, and the result is handled on the main thread, where
 * success opens the success screen and failure restores the input form. The shared isCanceled flag
 * records that an explicit outcome has been tracked, so detachView does not log a second
 * "canceled".
 */
package com.jaldavo.sdk.internal

import io.reactivex.android.schedulers.AndroidSchedulers
import android.annotation.SuppressLint
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter

class EmailSubscriptionPresenter(
    coroutineScope: CoroutineScope,
    private val emailSubscriptionManager: EmailSubscriptionManager,
    private val emailSubscriptionRouter: EmailSubscriptionRouter,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<EmailSubscriptionView>(coroutineScope), EmailSubscriptionActions {

    /**
     * This is set only in attachView, and the send callbacks read it, so the view must be attached
     * before an email is entered.
     */
    private lateinit var inputEmailState: InputEmailState
    private val disposables = CompositeDisposable()
    private var isCanceled = false

    private fun trackEvent(eventName: String) {
        analyticsManager.trackDlgEmailSubscription(eventName)
    }

    override fun attachView(view: EmailSubscriptionView) {
        super.attachView(view)
        view.trackScreen("EmailSubscription")
        // The state is chosen before markInvitationShown runs, so the check sees the record as it
        // was before this showing.
        inputEmailState = if (emailSubscriptionManager.isFirstInvitation()) {
            InputEmailState.INVITATION
        } else {
            InputEmailState.INVITATION_SECOND
        }
        view.showInputState(inputEmailState)
        emailSubscriptionManager.markInvitationShown()
        analyticsManager.trackDlgOpened("EmailSubscription")
    }

    override fun detachView() {
        super.detachView()
        // Clearing disposes any sendEmail still in flight, so its callbacks do not touch a
        // detached view.
        disposables.clear()

        // Closing without an explicit choice counts as a cancel
        if (!isCanceled) {
            trackEvent("canceled")
        }
    }

    override fun onNoShow() {
        isCanceled = true
        trackEvent("no_show")
        emailSubscriptionManager.markInvitationDismissed()
        view?.close()
    }

    override fun onEmailEntered(email: String) {
        when {
            // Empty input is caught first, so it gets its own error and event and never reaches
            // isValidEmail.
            email.isEmpty() -> {
                view?.showError(EmailErrorType.EMPTY_EMAIL)
                trackEvent("error_empty")
            }
            emailSubscriptionManager.isValidEmail(email) -> {
                subscribeEmail(email)
            }
            else -> {
                view?.showError(EmailErrorType.INVALID_EMAIL)
                trackEvent("error_incorrect")
            }
        }
    }

    override fun onCancel() {
        isCanceled = true
        trackEvent("canceled")
        view?.close()
    }

    @SuppressLint("CheckResult")
    private fun subscribeEmail(email: String) {
        // When offline, no progress is shown, nothing is sent and no analytics event is tracked;
        // only the router reacts.
        if (DeviceUtils2.hasInternetConnection()) {
            view?.showProgress()

            disposables.add(emailSubscriptionManager.sendEmail(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { success ->
                        if (success) {
                            // Success sets the flag so that closing the dialog afterwards is not
                            // counted as a cancel.
                            isCanceled = true
                            trackEvent("success")
                            view?.showSuccess()
                            emailSubscriptionRouter.openSuccessScreen(email)
                        } else {
                            // A false result and a thrown error are handled the same way, with the
                            // same error, restored form and event; the throwable itself is
                            // dropped.
                            trackEvent("error_verification")
                            view?.let {
                                it.showError(EmailErrorType.SEND_EMAIL_FAILED)
                                it.showInputState(inputEmailState)
                            }
                        }
                    },
                    { _ ->
                        view?.showError(EmailErrorType.SEND_EMAIL_FAILED)
                        view?.showInputState(inputEmailState)
                        trackEvent("error_verification")
                    }
                ))
        } else {
            emailSubscriptionRouter.showNoInternet()
        }
    }

    companion object
}
