/*
 * Wraps a Locale, either given directly or parsed from a language tag, and identifies it by that
 * tag for equality, hashing and printing.
 */
package com.jaldavo.sdk.internal

import java.util.Locale

internal class AppLocale(platformLocale: Locale) {

    val locale: Locale = platformLocale

    constructor(
        languageTag: String
    ) : this(platformLocale = localeParser().parse(languageTag))

    val languageTag: String
        get() = languageTagOf(locale)

    /**
     * Two instances holding different Locale objects are equal when their tags match, which keeps
     * this consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is AppLocale) return false
        if (this === other) return true
        return languageTag == other.languageTag
    }

    override fun hashCode(): Int {
        return languageTag.hashCode()
    }

    override fun toString(): String {
        return languageTag
    }

    companion object
}
