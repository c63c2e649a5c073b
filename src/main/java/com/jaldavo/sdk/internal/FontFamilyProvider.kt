/*
 * Exposes fontFamilies as a ClickSubject of FocusTarget values.
 */
package com.jaldavo.sdk.internal

import app.focus.FocusTarget

interface FontFamilyProvider {
    val fontFamilies: ClickSubject<FocusTarget>
}
