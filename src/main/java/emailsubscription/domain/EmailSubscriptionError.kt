/*
 * Three failure kinds the email dialog turns into field errors or a popup.
 */
package emailsubscription.domain

enum class EmailSubscriptionError {
    EMPTY_EMAIL, INVALID_EMAIL, SEND_EMAIL_FAILED
}
