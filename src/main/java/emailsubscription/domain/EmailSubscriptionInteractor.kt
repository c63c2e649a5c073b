package emailsubscription.domain

import io.reactivex.Single

/**
 * Callers must report shown, denied and registered events, because whether the popup shows is
 * decided from that stored state rather than anything passed in.
 */
interface EmailSubscriptionInteractor {
    /**
     * Returns true if popup is first time shown
     */
    fun isPopupFirstShow(): Boolean

    /**
     * Returns true if email is successfully registered
     */
    fun isEmailRegistered(): Boolean

    /**
     * Returns Single with email subscription show resolution
     */
    fun needShowEmailSubscription(): Single<Boolean>

    /**
     * Sends email address to the server
     */
    fun subscribeEmail(email: String): Single<Boolean>

    /**
     * Returns true if [email] is valid on the client side
     */
    fun isValidEmail(email: String): Boolean

    /**
     * Should be called when email subscription is shown to user
     */
    fun onEmailSubscriptionShown()

    /**
     * Should be called when email subscription is denied by user
     */
    fun onEmailSubscriptionDenied()

    /**
     * Should be called when email subscription is successfully registered
     */
    fun setEmailRegistered()
}
