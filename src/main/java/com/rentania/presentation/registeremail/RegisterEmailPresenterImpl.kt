/*
 * Presenter for an email registration popup that validates typed text, enforces a privacy-policy
 * checkbox and submits the address with the device advertising id to the login server. The view
 * reports text changes, checkbox state and clicks. The presenter answers through the view
 * interface: error text, button state, a progress indicator and closing the popup. A successful
 * registration is saved in the repository, along with the id and the current time, before the sent
 * popup appears. Attaching a view loads any saved email to choose the subtitle.
 */
package com.rentania.presentation.registeremail

import app.legal.LegalLinks
import com.rentania.data.registeremail.RegisterEmailRepository
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.utils.AppContext
import com.rentania.utils.ValidationUtils
import com.evrito.api.ApiServers
import com.evrito.api.xcfserver.AdvertisingIdProvider
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

class RegisterEmailPresenterImpl(
    coroutineScope: CoroutineScope,
    val policyRouter: LegalLinks,
    val repository: RegisterEmailRepository,
    val evritoApi: ApiServers,
    val advertisingIdRepository: AdvertisingIdProvider,
    val navigation: AppNavigator,
) : BasePresenter<RegisterEmailView>(coroutineScope), RegisterEmailPresenter {

    /**
     * Starts false, so OK shows the policy hint until the view reports the box checked.
     */
    private var privacyPolicyChecked = false
    private var email: String = ""

    private fun validateEmail() {
        val isValid = ValidationUtils.isValidEmail(email)
        // An empty field shows no error but still disables OK, because the empty string is not a
        // valid email.
        val errorMsg =
            if ((email.isNotEmpty()) && !isValid) AppContext.getInstance()
                .getString(StringResourceIds.email_subscription_error_invalid_email) else null

        view?.showError(errorMsg)
        view?.setOkButtonEnabled(isValid)
    }

    private fun handleEmailSent(email: String, uuid: String) {
        coroutineScope.launch {
            repository.saveEmail(email, uuid, Date().time)
            navigation.showEmailSentPopup()
            view?.closePopup()
        }
    }

    private fun reportError(errorMsg: String) {
        view?.showError(errorMsg)
    }

    /**
     * Registers the address passed in, not the field kept by onTextChanged.
     */
    override fun onClickOk(email: String) {
        if (privacyPolicyChecked) {
            registration(email)
        } else {
            view?.showPrivacyPolicyHint()
        }
    }

    override fun onClickPrivacyPolicy() {
        policyRouter.showPrivacyPolicy()
    }

    override fun onClickTermsOfUse() {
        policyRouter.showTermsOfUse()
    }

    override fun onTextChanged(text: String) {
        email = text
        validateEmail()
    }

    override fun setPrivacyPolicyChecked(checked: Boolean) {
        privacyPolicyChecked = checked
    }

    override fun attachView(view: RegisterEmailView) {
        super.attachView(view)
        coroutineScope.launch {
            val email = repository.getEmail()
            // Reads the current view after the suspending load, since the view may have changed or
            // gone meanwhile.
            this@RegisterEmailPresenterImpl.view?.updateSubtitleText(!email.isNullOrEmpty(), email)
        }
    }

    private fun registration(email: String) {
        coroutineScope.launch {
            view?.showRequestInProgress(true)
            val uuid = advertisingIdRepository.getAdvertisingId()
            // Without an id the request is never sent; progress is still cleared below.
            if (uuid.isNullOrEmpty()) {
                reportError("uuid error")
            } else {
                // Cancellation and unexpected runtime errors propagate; HTTP and other failures become a failed result
                val response = try {
                    Result.success(evritoApi.loginServer.registration(email, uuid, true))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: HttpException) {
                    Result.failure(e)
                } catch (e: RuntimeException) {
                    throw e
                } catch (e: Throwable) {
                    Result.failure(e)
                }
                val errorMsg =
                    AppContext.getInstance().getString(StringResourceIds.common_error_message)
                if (response.isSuccess) {
                    val res = response.getOrThrow()
                    // Success needs both the response flag and a confirmation of exactly "sent";
                    // otherwise the server's reason is shown, or the generic message if there is
                    // none.
                    if (res.isSuccess() && (res.responseCommand?.body?.confirmation == "sent")) {
                        handleEmailSent(email, uuid)
                    } else {
                        reportError(res.getErrorReason()?.msg ?: errorMsg)
                    }
                } else {
                    reportError(errorMsg)
                }
            }
            // Reached on every path that does not throw, so a rethrown exception leaves the
            // progress indicator showing.
            view?.showRequestInProgress(false)
        }
    }
}
