package com.jaldavo.sdk.internal

import java.nio.charset.Charset

/**
 * Uppercase digits, so every escape is written as "%2F", never "%2f".
 */
private val hexDigits = charArrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
)

/**
 * Returns a substring of this string on the range `[pos..limit)` with the following
 * transformations:
 *
 *  * Tabs, newlines, form feeds and carriage returns are skipped when `alreadyEncoded` is true.
 *
 *  * With the form encode set, ' ' is encoded to '+'; with `plusIsSpace`, '+' is encoded to "%2B".
 *
 *  * Characters in `encodeSet` are percent-encoded.
 *
 *  * Control characters are percent-encoded, and non-ASCII characters unless `unicodeAllowed`.
 *
 *  * All other characters are copied without transformation.
 *
 * @param alreadyEncoded true to leave '%' as-is; false to convert it to '%25'.
 * @param strict true to encode '%' if it is not the prefix of a valid percent encoding.
 * @param plusIsSpace true to encode '+' as "%2B" if it is not already encoded.
 * @param unicodeAllowed true to leave non-ASCII codepoints unencoded.
 */
fun String.canonicalize(
    pos: Int = 0,
    limit: Int = length,
    encodeSet: String,
    alreadyEncoded: Boolean = false,
    strict: Boolean = false,
    plusIsSpace: Boolean = false,
    unicodeAllowed: Boolean = false
): String {
    // Same as canonicalizeWithCharset with a null charset, which encodes as UTF-8.
    return canonicalizeWithCharset(
        pos = pos,
        limit = limit,
        encodeSet = encodeSet,
        alreadyEncoded = alreadyEncoded,
        strict = strict,
        plusIsSpace = plusIsSpace,
        unicodeAllowed = unicodeAllowed,
        charset = null
    )
}

/**
 * Returns a substring of this string on the range `[pos..limit)` with the following
 * transformations:
 *
 *  * Tabs, newlines, form feeds and carriage returns are skipped when `alreadyEncoded` is true.
 *
 *  * With the form encode set, ' ' is encoded to '+'; with `plusIsSpace`, '+' is encoded to "%2B".
 *
 *  * Characters in `encodeSet` are percent-encoded.
 *
 *  * Control characters are percent-encoded, and non-ASCII characters unless `unicodeAllowed`.
 *
 *  * All other characters are copied without transformation.
 *
 * @param alreadyEncoded true to leave '%' as-is; false to convert it to '%25'.
 * @param strict true to encode '%' if it is not the prefix of a valid percent encoding.
 * @param plusIsSpace true to encode '+' as "%2B" if it is not already encoded.
 * @param unicodeAllowed true to leave non-ASCII codepoints unencoded.
 * @param charset which charset to use, null equals UTF-8.
 */
fun String.canonicalizeWithCharset(
    pos: Int = 0,
    limit: Int = length,
    encodeSet: String,
    alreadyEncoded: Boolean = false,
    strict: Boolean = false,
    plusIsSpace: Boolean = false,
    unicodeAllowed: Boolean = false,
    charset: Charset? = null
): String {
    var codePoint = 0
    var i = pos
    while (i < limit) {
        // Reads a whole code point, so a surrogate pair is tested as one character.
        codePoint = codePointAt(i)
        // Must stay in step with the encoding branches of appendEncoded. A character missed here
        // but needing encoding is returned unchanged by the fast path.
        if (codePoint < 0x20 ||
            codePoint == 0x7f ||
            (codePoint >= 0x80 && !unicodeAllowed) ||
            encodeSet.contains(codePoint.toChar()) ||
            (codePoint == '%'.code && (!alreadyEncoded || (strict && !isPercentEncoded(i, limit)))) ||
            (codePoint == '+'.code && plusIsSpace)
        ) {
            // Slow path: the character at i requires encoding!
            return Buffer().apply {
                // Everything before i passed the scan above, so it is copied without change.
                writeUtf8(this@canonicalizeWithCharset, pos, i)
                appendEncoded(
                    this@canonicalizeWithCharset,
                    i,
                    limit,
                    encodeSet,
                    alreadyEncoded,
                    strict,
                    plusIsSpace,
                    unicodeAllowed,
                    charset
                )
            }.readUtf8()
        }
        // Advances 2 for a supplementary code point, 1 otherwise.
        i += Character.charCount(codePoint)
    }

    // Fast path: no characters in [pos..limit) required encoding.
    return substring(pos, limit)
}

/**
 * True only if '%' and both hex digits lie before limit, so a trailing "%4" gives false.
 */
fun String.isPercentEncoded(pos: Int, limit: Int): Boolean =
    pos + 2 < limit &&
            this[pos] == '%' &&
            this[pos + 1].parseHexDigit() != -1 &&
            this[pos + 2].parseHexDigit() != -1

/**
 * Decode this string assuming that it contains percent-encoded string data.
 *
 * @param pos start index of the substring to decode.
 * @param limit exclusive end value to decode.
 * @param plusIsSpace true to decode '+' as space.
 */
fun String.decode(
    pos: Int = 0,
    limit: Int = length,
    plusIsSpace: Boolean = false
): String {
    // A '%' not followed by two hex digits still takes the slow path, where appendDecoded copies
    // it literally.
    for (i in pos until limit) {
        val c = get(i)
        if (c == '%' || (c == '+' && plusIsSpace)) {
            // Slow path: we hit percent-encoded text!
            return Buffer().apply {
                writeUtf8(this@decode, pos, i)
                appendDecoded(this@decode, i, limit, plusIsSpace)
            }.readUtf8()
        }
    }

    return substring(pos, limit)
}

/**
 * Encodes input[pos..limit) into this buffer under the same rules as canonicalizeWithCharset.
 */
fun Buffer.appendEncoded(
    input: String,
    pos: Int,
    limit: Int,
    encodeSet: String,
    alreadyEncoded: Boolean,
    strict: Boolean,
    plusIsSpace: Boolean,
    unicodeAllowed: Boolean,
    charset: Charset?
) {
    var encodedCharBuffer: Buffer? = null // Lazily allocated.
    var i = pos
    while (i < limit) {
        val codePoint = input.codePointAt(i)
        when {
            // When the input is already encoded, these whitespace controls are dropped rather than
            // escaped.
            alreadyEncoded && (codePoint == 0x09 || codePoint == 0x0a || codePoint == 0x0c || codePoint == 0x0d) -> {
                // Skip this character
            }

            // Reference comparison, so only this exact set instance turns ' ' into '+'. Other sets
            // escape ' ' only if they contain it.
            codePoint == ' '.code && encodeSet === " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~" -> {
                // Encode ' ' as '+'.
                writeUtf8("+")
            }

            // Checked before the general branch, so with plusIsSpace a '+' is never escaped there.
            // An already-encoded '+' stays as written.
            codePoint == '+'.code && plusIsSpace -> {
                // Encode '+' as '%2B' unless it is already encoded.
                writeUtf8(if (alreadyEncoded) "+" else "%2B")
            }

            // '%' is escaped for raw input, or in strict mode when it does not start a valid
            // escape. && binds tighter than ||.
            codePoint < 0x20 ||
                    codePoint == 0x7f ||
                    (codePoint >= 0x80 && !unicodeAllowed) ||
                    encodeSet.contains(codePoint.toChar()) ||
                    codePoint == '%'.code &&
                    (!alreadyEncoded || (strict && !input.isPercentEncoded(i, limit))) -> {
                // Percent encode this character.
                if (encodedCharBuffer == null) {
                    // Created at most once per call, emptied after each character and reused.
                    encodedCharBuffer = Buffer()
                }

                // Other charsets encode the one or two UTF-16 chars of this code point, so the
                // byte count varies.
                if (charset == null || charset == Charsets.UTF_8) {
                    encodedCharBuffer.writeUtf8CodePoint(codePoint)
                } else {
                    encodedCharBuffer.writeString(input, i, i + Character.charCount(codePoint), charset)
                }

                while (!encodedCharBuffer.exhausted()) {
                    // The byte is signed, so 0xE2 reads as -30. (-30 shr 4) and 0xf is 14 ('E')
                    // and -30 and 0xf is 2, giving "%E2". '€' becomes "%E2%82%AC".
                    val b = encodedCharBuffer.readByte().toInt()
                    writeByte('%'.code)
                    writeByte(hexDigits[b shr 4 and 0xf].code)
                    writeByte(hexDigits[b and 0xf].code)
                }
            }

            else -> {
                // This character doesn't need encoding. Just copy it over.
                writeUtf8CodePoint(codePoint)
            }
        }
        i += Character.charCount(codePoint)
    }
}

/**
 * Writes each escape as one raw byte. Multi-byte UTF-8 sequences come back together when the
 * buffer is read as UTF-8.
 */
fun Buffer.appendDecoded(
    encoded: String,
    pos: Int,
    limit: Int,
    plusIsSpace: Boolean
) {
    var i = pos
    while (i < limit) {
        val codePoint = encoded.codePointAt(i)
        // A '%' with fewer than two chars after it before limit falls through and is copied
        // literally.
        if (codePoint == '%'.code && i + 2 < limit) {
            val d1 = encoded[i + 1].parseHexDigit()
            val d2 = encoded[i + 2].parseHexDigit()
            // An invalid escape such as "%zz" is copied as text too.
            if (d1 != -1 && d2 != -1) {
                writeByte((d1 shl 4) + d2)
                // Skips the '%' and both hex digits, three chars in all.
                i += 2
                i += Character.charCount(codePoint)
                continue
            }
        } else if (codePoint == '+'.code && plusIsSpace) {
            writeByte(' '.code)
            i++
            continue
        }
        // Plain text is written as UTF-8 so it joins the raw decoded bytes correctly.
        writeUtf8CodePoint(codePoint)
        i += Character.charCount(codePoint)
    }
}
