package com.jaldavo.sdk.internal

/**
 * Exposes font families as a ClickSubject of FocusTarget.
 */
interface FontFamilyProvider {
    val fontFamilies: ClickSubject<FocusTarget>
}
