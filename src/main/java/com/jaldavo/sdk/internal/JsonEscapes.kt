package com.jaldavo.sdk.internal

/**
 * Escape sequences indexed by [Char.code]; null means the char is written as is.
 */
val escapeTable: Array<String?> = arrayOfNulls<String>(93).also { symbols ->
    for (i in 0 until 32) {
        symbols[i] =
            "\\u${(i shr 12).toHexDigit()}${(i shr 8).toHexDigit()}${(i shr 4).toHexDigit()}${i.toHexDigit()}"
    }
    // These run after the loop, so tab, backspace, newline, return and form feed get short
    // escapes.
    symbols['"'.code] = "\\\""
    symbols['\\'.code] = "\\\\"
    symbols['\t'.code] = "\\t"
    symbols['\b'.code] = "\\b"
    symbols['\n'.code] = "\\n"
    symbols['\r'.code] = "\\r"
    // 12 is form feed.
    symbols[12] = "\\f"
}

/**
 * If the ASCII [Char.code] of the element is present in this table,
 * the value indicate the escape method for the chars between 0 and 92.
 *
 * - 0 means nothing has to be escaped
 * - 1 means that it should be escaped with a Unicode escape
 * - the value otherwise is the literal representation of the escaped symbol
 *   (t, n, f, b, \, ", r)
 */
val escapeFlags: ByteArray = ByteArray(93).also { flags ->
    for (i in 0..0x1f) {
        // Same 0..31 range as escapeTable; the named flags below overwrite the 1.
        flags[i] = 1
    }
    flags['"'.code] = '"'.code.toByte()
    flags['\\'.code] = '\\'.code.toByte()
    flags['\t'.code] = 't'.code.toByte()
    flags['\b'.code] = 'b'.code.toByte()
    flags['\n'.code] = 'n'.code.toByte()
    flags['\r'.code] = 'r'.code.toByte()
    flags[12] = 'f'.code.toByte() // Form feed
}

/**
 * Appends the quoted [value] wrapping it in `"` and properly escaping inner chars.
 */
fun StringBuilder.appendQuoted(value: String) {
    append('"')
    var lastPos = 0
    for (i in value.indices) {
        val c = value[i]
        // Codes of 93 and above, including all non-ASCII chars, are never escaped.
        if (c.code < escapeTable.size) {
            val escaped = escapeTable[c.code] ?: continue
            // Flush the plain run before this char, then resume after it.
            append(value, lastPos, i)
            append(escaped)
            lastPos = i + 1
        }
    }
    // lastPos stays 0 only when nothing was escaped, so the value goes in whole.
    if (lastPos != 0) {
        append(value, lastPos, value.length)
    } else {
        append(value)
    }
    append('"')
}

/**
 * Parses "true" or "false" ignoring case; any other text gives null.
 */
fun String.parseBoolean(): Boolean? {
    if (equals("true", ignoreCase = true)) return true
    return if (equals("false", ignoreCase = true)) false
    else null
}

/**
 * Low four bits as a lowercase hex digit: 11 gives 'b', 26 gives 'a'.
 */
private fun Int.toHexDigit(): Char = (this and 0xF).let { (if (it < 10) '0' else 'a' - 10) + it }
