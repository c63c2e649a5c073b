/*
 * Enumerates the reasons an interstitial is shown, each mapped to the string value it carries.
 */
package ads

enum class InterstitialReason(val value: String) {
    INTER_REASON_START("Start"),
    INTER_REASON_BEFORE_GAME("BeforeGame"),
    AFTER_PUZZLE_ASSEMBLED("AfterPuzzleAssembled"),
    INTER_REASON_QUEUE("Queue"),
    INTER_REASON_CHECKPOINT("CheckPoint"),
    INTER_REASON_REWARDED_NOT_FOUND("RewardedNotFound"),
    INTER_REASON_INTER_PRICE_HIGHER("InterPriceHigher")
}
