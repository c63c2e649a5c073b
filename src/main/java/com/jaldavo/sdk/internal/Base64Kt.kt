/*
 * Converts between bytes and Base64 text. encode maps each 3 bytes to 4 chars from a 64-entry
 * alphabet and pads the last group with '='. decode reverses this, accepting both the standard and
 * URL-safe symbols and skipping whitespace. decode returns null on any other char or on a lone
 * trailing char.
 */
package com.jaldavo.sdk.internal

import com.jaldavo.sdk.internal.ByteSequence.Companion.encodeUtf8

private val STANDARD_ALPHABET =
    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8().toByteArray()

private val URL_SAFE_ALPHABET =
    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8().toByteArray()

fun String.decode(): ByteArray? {
    // The decoded size.
    var limit: Int

    // Skip the '=' padding and whitespace at the end of this string.
    var end: Int = length
    loop@ while (end > 0) {
        when (this[end - 1]) {
            '=', '\n', '\r', ' ', '\t' -> end--
            else -> break@loop
        }
    }

    // Each char carries 6 bits. end still counts inner whitespace, so this can overshoot, and the
    // copyOf at the end trims the excess; e.g. "TWE=" gives end 3 and limit 2.
    limit = (6L * end / 8L).toInt()

    val out = ByteArray(limit)
    var idx = 0
    var bitBuffer = 0
    var inCount = 0
    var pos = 0

    while (pos < end) {
        var c = this[pos].code

        if (c in 'A'.code..'Z'.code) {
            // char ASCII value
            //  A    65    0
            //  Z    90    25 (ASCII - 65)
            c -= 'A'.code
        } else if (c in 'a'.code..'z'.code) {
            // char ASCII value
            //  a    97    26
            //  z    122   51 (ASCII - 71)
            c -= 'a'.code - 26
        } else if (c in '0'.code..'9'.code) {
            // char ASCII value
            //  0    48    52
            //  9    57    61 (ASCII + 4)
            c += 52 - '0'.code
        } else if (c == '+'.code || c == '-'.code) {
            // Both alphabets are accepted, so '+' and '-' share value 62, just as '/' and '_'
            // share 63.
            c = 62
        } else if (c == '/'.code || c == '_'.code) {
            c = 63
        } else if (c == '\n'.code || c == '\r'.code || c == ' '.code || c == '\t'.code) {
            pos++
            continue
        } else {
            return null
        }

        // Append this char's 6 bits to the bit buffer.
        bitBuffer = (bitBuffer shl 6) or c
        inCount++

        // Every 4 chars make 3 whole bytes.
        if (inCount % 4 == 0) {
            out[idx++] = (bitBuffer shr 16).toByte()
            out[idx++] = (bitBuffer shr 8).toByte()
            out[idx++] = bitBuffer.toByte()
        }

        pos++
    }

    when (inCount % 4) {
        1 -> {
            // A single leftover char can't make a whole byte.
            return null
        }

        // Two chars hold 12 bits; shifting by 12 more puts the one whole byte at bits 16-23.
        2 -> {
            bitBuffer = bitBuffer shl 12
            out[idx++] = (bitBuffer shr 16).toByte()
        }

        // Three chars hold 18 bits, as in "TWE"; shifting by 6 aligns them to 24 bits, so two
        // bytes come out.
        3 -> {
            bitBuffer = bitBuffer shl 6
            out[idx++] = (bitBuffer shr 16).toByte()
            out[idx++] = (bitBuffer shr 8).toByte()
        }
    }

    if (idx != out.size) {
        return out.copyOf(idx)
    }

    return out
}

fun ByteArray.encode(map: ByteArray = STANDARD_ALPHABET): String {
    // Rounds up to whole 4-char groups, e.g. 4 bytes give (4+2)/3*4 = 8 chars.
    val out = ByteArray((size + 2) / 3 * 4)
    // end is the last multiple of 3; the 1 or 2 leftover bytes are handled after the loop.
    val end = size - size % 3
    var index = 0
    var pos = 0

    while (pos < end) {
        val byte0 = this[pos++].toInt()
        val byte1 = this[pos++].toInt()
        val byte2 = this[pos++].toInt()

        // The and 0xff masks undo the sign extension from toInt, so the shifts see the unsigned
        // byte.
        out[index++] = map[(byte0 and 0xff) shr 2]
        out[index++] = map[((byte0 and 0x03) shl 4) or ((byte1 and 0xff) shr 4)]
        out[index++] = map[((byte1 and 0x0f) shl 2) or ((byte2 and 0xff) shr 6)]
        out[index++] = map[(byte2 and 0x3f)]
    }

    // One leftover byte gives 2 chars plus "==", and two leftover bytes give 3 chars plus "=",
    // filling the last group.
    when (size - end) {
        1 -> {
            val byte0 = this[pos].toInt()
            out[index++] = map[(byte0 and 0xff) shr 2]
            out[index++] = map[(byte0 and 0x03) shl 4]
            out[index++] = '='.code.toByte()
            out[index] = '='.code.toByte()
        }

        2 -> {
            val byte0 = this[pos++].toInt()
            val byte1 = this[pos].toInt()
            out[index++] = map[(byte0 and 0xff) shr 2]
            out[index++] = map[((byte0 and 0x03) shl 4) or ((byte1 and 0xff) shr 4)]
            out[index++] = map[(byte1 and 0x0f) shl 2]
            out[index] = '='.code.toByte()
        }
    }

    return out.decodeToString()
}
