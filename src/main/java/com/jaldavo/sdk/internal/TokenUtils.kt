/*
 * Signs request data, pulls the server URL out of a token, and makes random nonces.
 */
package com.jaldavo.sdk.internal

import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.SecureRandom

internal object TokenUtils {

    private val random: SecureRandom = SecureRandom()

    /**
     * MD5 hex of data, token and secret joined in that order, so both sides must use the same
     * order.
     */
    fun sign(data: String, token: String, secretKeyVal: String): String {
        return Md5Util.md5Hex(data + token + secretKeyVal)
    }

    fun parseServerUrl(token: String): String? {
        var parts: String? = null
        // Any failure, such as a token shorter than 13 characters, too few fields or an empty
        // remainder, lands in the catch and yields null.
        try {
            // Base64 payload after the first 13 characters; second '|' field without its first 4 characters
            parts = String(Encoder2.decode(token.substring(13), 0), charset("UTF-8")).split("\\|".toRegex()).toTypedArray()[1]
            parts = parts.substring(4)
            // Ensures there is exactly one trailing slash, so callers can append paths directly.
            if (parts.last() != '/') {
                parts += "/"
            }

            return parts

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    fun generateNonce(): String {
        // 40 random bits in base 32 give at most 8 characters, since 32^8 equals 2^40.
        return BigInteger(40, random).toString(32)
    }
}
