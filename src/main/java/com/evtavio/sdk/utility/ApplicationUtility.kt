/*
 * Offers stateless helpers through the companion object: a local-time ISO 8601 timestamp with a
 * colon in its offset, a hex digest of a string for a named MessageDigest algorithm, and a split
 * of a URL into scheme-plus-authority and the rest.
 */
package com.evtavio.sdk.utility

import android.annotation.SuppressLint
import android.net.Uri
import com.evtavio.sdk.interfaces.utility.IAMDebug
import java.security.MessageDigest
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class ApplicationUtility {
    companion object {
        @get:SuppressLint("SimpleDateFormat")
        val currentIso8601Timestamp: String
            get() {
                // Date and offset are formatted separately because the "Z" pattern yields offsets
                // like "+0530" with no colon; both use the device's default zone.
                val localDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                localDateFormat.timeZone = TimeZone.getDefault()
                val date = localDateFormat.format(Date())
                val hour: DateFormat = SimpleDateFormat("Z")
                hour.timeZone = TimeZone.getDefault()
                val timeZone = hour.format(Date())
                // Turns the "+hhmm" offset into "+hh:mm"
                return date + StringBuilder(timeZone).insert(3, ":")
            }

        /**
         * An unknown algorithm name or any other failure is logged and returns an empty string
         * instead of throwing.
         */
        fun hashString(type: String, input: String, amDebug: IAMDebug): String {
            return try {
                val bytes = MessageDigest
                    .getInstance(type)
                    .digest(input.toByteArray())

                bytes.joinToString("") {
                    "%02x".format(it)
                }
            } catch (e: Exception) {
                amDebug.log("An error occurred while hashing the input: ${e.message}")
                ""
            }
        }

        fun splitURL(url: String): Pair<String, String> {
            val uri = Uri.parse(url)
            val host = "${uri.scheme}://${uri.authority}"
            // The path is cut from the raw string by length, so query and fragment stay in it; url
            // must start with exactly the scheme and authority text that Uri reports.
            val path = url.substring(host.length)
            return Pair(host, path)
        }
    }
}
