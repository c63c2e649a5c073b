package api2

import android.util.Base64
import com.jaldavo.sdk.internal.Md5Util
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.SecureRandom

object TokenUtils {

    private val secureRandom = SecureRandom()

    /**
     * The parts are concatenated in the order data, token, secret, with no separator. For example,
     * "d", "t", "s" hashes "dts".
     */
    fun genMd5Key(data: String, token: String, secretKeyVal: String): String {

        val input = data + token + secretKeyVal
        return Md5Util.md5Hex(input)
    }

    fun getDymanicUrl(token: String): String? {
        try {
            // after a 13-char prefix the token holds base64 text of '|'-separated fields;
            // the second field, minus its 4-char label, is the url
            val start = token.substring(13)
            val url = String(Base64.decode(start, 0), Charset.forName("UTF-8"))

            val registers = url.split("\\|".toRegex()).toTypedArray()
            // Fewer than two fields throws; any exception is caught here.
            val realUrl = registers[1].substring(4)
            // Ensures a trailing slash. An empty url throws.
            return if (realUrl.last() == '/') realUrl else "$realUrl/"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun nextSalt(): String {
        // 40 random bits in base 32 give at most 8 chars, since 32^8 = 2^40. Leading zeros are
        // dropped, so the result can be shorter.
        return BigInteger(40, secureRandom).toString(32)
    }
}
