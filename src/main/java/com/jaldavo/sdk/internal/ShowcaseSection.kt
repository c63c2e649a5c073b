/*
 * Lists the showcase sections, each paired with a fixed string that is kept apart from the
 * constant's Kotlin name.
 */
package com.jaldavo.sdk.internal

enum class ShowcaseSection(val text: String) {
    ShowcasePromo("ShowcasePromo"),
    ShowcaseStarted("ShowcaseStarted"),
    ShowcaseSingleImages("ShowcaseSingleImages"),
    /**
     * The text for ShowcaseSocial, ShowcaseAnniversary and ShowcaseSubscription differs from the
     * constant name, so code matching on name and on text gets different strings.
     */
    ShowcaseSocial("ShowcaseCommunity"),
    ShowcaseContent("ShowcaseContent"),
    ShowcaseAnniversary("BestOf15"),
    ShowcaseMyCollection("ShowcaseMyCollection"),
    ShowcaseSubscription("Subscription"),
    ShowcaseNewPuzzles("ShowcaseNewPuzzles"),
}
