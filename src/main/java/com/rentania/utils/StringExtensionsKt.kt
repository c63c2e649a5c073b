/*
 * String helpers for empty checks, word counts and formatting; formatBraces rewrites placeholders
 * to printf form before formatting.
 */
package com.rentania.utils

import java.util.Locale

fun String.takeIfNotEmpty(): String? = takeIf { it.isNotEmpty() }

/**
 * Blank or empty strings count 0, because splitting a trimmed empty string yields only an empty
 * piece.
 */
fun String.countWords(): Int =
    this.trim()
        .split("\\s+".toRegex())
        .count { it.isNotEmpty() }

fun String.formatBraces(vararg args: Any): String = toPrintfFormat().format(*args)

@JvmName("formatBracesOf")
fun formatBraces(format: String, vararg args: Any): String = format.formatBraces(*args)

fun String.formatUS(vararg args: Any): String = format(Locale.US, *args)

/**
 * Any {n}, or {}, becomes %s, so arguments fill in order and the numbers are ignored: "{1}-{0}"
 * with "a", "b" gives "a-b".
 */
private fun String.toPrintfFormat() = replace("\\{[0-9]*\\}".toRegex(), "%s")
