/*
 * Parses a preferences proto from the stream into a Ue3 through Ue3.T, and turns a protobuf parse
 * failure into DataStore's CorruptionException.
 */
package com.jaldavo.sdk.internal

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.IOException
import java.io.InputStream

class PreferencesSerializer {
    companion object {
        @Throws(IOException::class)
        fun readFrom(input: InputStream): Ue3 {
            try {
                return Ue3.T(input)
            } catch (exception: InvalidProtocolBufferException) {
                throw CorruptionException(
                    "Unable to parse preferences proto.",
                    exception,
                )
            }
        }
    }
}
