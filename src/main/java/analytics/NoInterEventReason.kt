/*
 * Lists the reasons, each paired with the string value sent to analytics.
 */
package analytics

enum class NoInterEventReason(val analyticsValue: String) {
    NO_ADS("NoAds"),
    PREMIUM("Premium"),
    HIGH_PRICED_USER_FLOW("HighPricedUserFlow"),
    CONFIG("Config"),
    SUBSCRIPTION("Subscription"),
}
