/*
 * Pairs a public name with a private family name that toString returns.
 */
package com.jaldavo.sdk.internal

class NamedFontFamily(
    val name: String,
    private val fontFamilyName: String
) : FontFamilyBase2() {
    override fun toString() = fontFamilyName
}
