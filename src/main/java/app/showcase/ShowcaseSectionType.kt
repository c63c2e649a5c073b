/*
 * Gives each showcase section a text value, and several texts differ from the constant names, such
 * as ShowcaseAnniversary with BestOf15.
 */
package app.showcase

enum class ShowcaseSectionType(val text: String) {
    ShowcasePromo("ShowcasePromo"),
    ShowcaseStarted("ShowcaseStarted"),
    ShowcaseSingleImages("ShowcaseSingleImages"),
    ShowcaseSocial("ShowcaseCommunity"),
    ShowcaseContent("ShowcaseContent"),
    ShowcaseAnniversary("BestOf15"),
    ShowcaseMyCollection("ShowcaseMyCollection"),
    ShowcaseSubscription("Subscription"),
    ShowcaseNewPuzzles("ShowcaseNewPuzzles")
}
