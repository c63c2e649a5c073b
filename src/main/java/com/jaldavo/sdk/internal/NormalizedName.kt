/*
 * Lowercases a name with the English locale, so case folding doesn't depend on the device locale.
 */
package com.jaldavo.sdk.internal

import java.util.Locale

public class NormalizedName(name: String) {
    val normalizedName: String = name.lowercase(Locale.ENGLISH)
}
