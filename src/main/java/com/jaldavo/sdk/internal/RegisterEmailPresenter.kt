/*
 * Drives an email registration screen. It keeps the typed email and a terms-accepted flag, and
 * checks the email each time the text changes. When the user submits with terms accepted, it
 * fetches an advertising ID and sends a registration request. A "sent" status saves the email, ID
 * and time, opens the email-sent screen and finishes the view; any other outcome shows an error.
 * Attaching a view loads any saved email, and two overrides open the terms or privacy links.
 */
package com.jaldavo.sdk.internal

import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import retrofit2.HttpException
import kotlinx.coroutines.CoroutineScope
import app.legal.LegalLinks
import com.rentania.mpuzzle.android.game.fragments.account.AccountPresenter

internal class RegisterEmailPresenter(
    coroutineScope: CoroutineScope,
    private val policyRouter: LegalLinks,
    val repository: AccountStorage,
    val evritoApi: BackendApi,
    val advertisingIdRepository: AdvertisingIdRepository,
    val navigation: ScreenNavigator2,
) : BasePresenter2<AccountView>(coroutineScope),
    AccountPresenter {
    private var email: String = ""
    private var checked = false

    /**
     * The error appears only for non-empty invalid text, so clearing the field removes the error
     * but still disables submit.
     */
    private fun validateEmail() {
        val isValid = InputValidator.isValidEmail(email)
        val error = if (email.isNotEmpty() && !isValid) {
            context().getString(StringRes.email_subscription_error_invalid_email)
        } else null
        view?.setError(error)
        view?.setSubmitEnabled(isValid)
    }

    private fun handleEmailSent(email: String, uuid: String) {
        // The save finishes before navigation and finish run, because all three steps share one
        // coroutine.
        coroutineScope.launch {
            val now = Date().time
            repository.saveEmailVerification(email, uuid, now)
            navigation.showEmailSent()
            view?.finish()
        }
    }

    private fun showError(errorMsg: String) {
        view?.setError(errorMsg)
    }

    private fun registerEmail(email: String) {
        coroutineScope.launch {
            view?.setLoading(true)
            val uuid = advertisingIdRepository.fetchAdvertisingId()
            // A null or empty ID skips the request, but loading is still turned off at the end.
            if (uuid.isNullOrEmpty()) {
                showError("uuid error")
            }
            else {
                // Cancellation and other runtime errors propagate; HTTP errors and checked failures become a failed result
                val apiResult = try {
                    Result.success(evritoApi.clock.registerEmail(email, uuid, true))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: HttpException) {
                    Result.failure(e)
                } catch (e: RuntimeException) {
                    throw e
                } catch (e: Throwable) {
                    Result.failure(e)
                }
                val defaultError = context().getString(StringRes.common_error_message)
                if (apiResult.isSuccess) {
                    val response = apiResult.getOrThrow()

                    // Both checks must pass: a successful response with status "pending" shows the
                    // response's error message, or the default message if that is null.
                    if (response.isSuccess() && response.payload?.content?.status == "sent") {
                        handleEmailSent(email, uuid)
                    }
                    else {
                        showError(response.error?.errorMessage ?: defaultError)
                    }
                }
                else {
                    showError(defaultError)
                }
            }
            // Runs on every normal path, including errors; a rethrown cancellation or runtime
            // exception skips it.
            view?.setLoading(false)
        }
    }

    override fun attachView(view: AccountView) {
        super.attachView(view)
        coroutineScope.launch {
            // Read in a coroutine, so the view gets the saved email after attach returns; hasEmail
            // is false for null and empty alike.
            val savedEmail = repository.getEmail()
            val hasEmail = !savedEmail.isNullOrEmpty()
            this@RegisterEmailPresenter.view?.showSavedEmail(hasEmail, savedEmail)
        }
    }

    override fun showMessage(text: String) {
        this.email = text
        validateEmail()
    }

    override fun showLoading() {
        policyRouter.openTerms()
    }

    override fun setChecked(value: Boolean) {
        checked = value
    }

    /**
     * Uses the email passed here, not the one stored by showMessage, and depends only on the
     * latest setChecked value.
     */
    override fun showEmail(email: String) {
        if (checked) {
            registerEmail(email)
        }
        else {
            view?.showTermsNotAccepted()
        }
    }

    override fun hideLoading() {
        policyRouter.openPrivacy()
    }
}
