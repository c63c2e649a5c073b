/*
 * Four prompt outcomes, each carrying its own name as its text value.
 */
package app.analytics3

enum class PromptChoice(val text: String) {

    Continue("Continue"),
    Canceled("Canceled"),
    BtnWatchAds("BtnWatchAds"),
    BtnDisableAds("BtnDisableAds")
}
