package com.jaldavo.sdk.internal

import java.util.Locale

/**
 * Change all {opt_num} to %s for cooperation with classic formatter
 *
 * @return converted string where all {opt_num} to %s
 */
private fun String.convertPlaceholders() = replace("\\{[0-9]*\\}".toRegex(), "%s")

/**
 * Format string with args using US locale
 */
internal fun String.formatWithUsLocale(vararg args: Any): String =
    String.format(Locale.US, this, *args)

/**
 * Format string with args using classic placeholder, like "%d", "%s"
 *
 * @return String
 */
internal fun String.formatWithArgs(vararg args: Any): String = convertPlaceholders().format(*args)

/**
 * Count words in a string
 *
 * @return word count
 */
internal fun String.countWords(): Int = this.trim().split("\\s+".toRegex()).count { it.isNotEmpty() }

/**
 * Convert string to null if string is empty
 * @return String?
 */
internal fun String.nullIfEmpty(): String? {
    // Only an empty string becomes null; whitespace-only strings are returned unchanged.
    return if (this.isNotEmpty()) this else null
}
