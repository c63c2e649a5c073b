package com.jaldavo.sdk.internal

/**
 * Counts the UTF-8 bytes of chars [beginIndex, endIndex) without encoding them. Example: "aé€"
 * followed by one surrogate pair gives 1 + 2 + 3 + 4 = 10. The result is Long, so very long
 * strings cannot overflow it.
 */
fun String.utf8Size(beginIndex: Int = 0, endIndex: Int = length): Long {
    require(beginIndex >= 0) { "beginIndex < 0: $beginIndex" }
    require(endIndex >= beginIndex) { "endIndex < beginIndex: $endIndex < $beginIndex" }
    require(endIndex <= length) { "endIndex > string.length: $endIndex > $length" }

    var result = 0L

    var i = beginIndex
    while (i < endIndex) {
        val c = get(i)

        when {
            c < '\u0080' -> {
                // 1-byte character (0xxxxxxx)
                result += 1L
                i++
            }

            c < '\u0800' -> {
                // 2-byte character (110xxxxx 10xxxxxx)
                result += 2L
                i++
            }

            c < '\ud800' || c > '\udfff' -> {
                // 3-byte character (1110xxxx 10xxxxxx 10xxxxxx)
                result += 3L
                i++
            }

            else -> {
                // Surrogate: look at the following char to see whether it completes a pair.
                val low = if (i + 1 < endIndex) get(i + 1) else '\u0000'
                // A high surrogate whose low half lies at or beyond endIndex counts as malformed
                // even if the string continues. A lone low surrogate also counts 1.
                if (c > '\udbff' || low < '\udc00' || low > '\udfff') {
                    // Malformed surrogate counts as a single '?' byte.
                    result++
                    i++
                    continue
                }
                // UTF-16 surrogate pair: one 4-byte code point.
                result += 4L
                i += 2
            }

        }
    }

    return result
}
