/*
 * Holds one fixed string constant, "Locale", exposed as localeName.
 */
package com.jaldavo.sdk.internal

internal object LocaleConstants {
    val localeName: String = "Locale"
}
