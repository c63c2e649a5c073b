/*
 * Two offer kinds: the default offer and a churn offer.
 */
package app.rewards

enum class OfferType {
    DEFAULT, CHURN_OFFER
}
