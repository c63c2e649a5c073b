/*
 * OkHttp request body holding form data as application/x-www-form-urlencoded. A Builder
 * percent-encodes each name and value into two parallel lists, and the body keeps them as
 * immutable lists whose matching indices form one pair. contentLength and writeTo share
 * writeOrCountBytes, which lays out name=value pairs joined by '&' either into a scratch buffer to
 * measure them or straight into the sink's buffer.
 */
package com.jaldavo.sdk.internal

import okhttp3.MediaType.Companion.toMediaType
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.MediaType
import okhttp3.RequestBody

class FormUrlEncodedBody internal constructor(encodedNames: List<String>,
                                              encodedValues: List<String>) : RequestBody() {
    private val encodedNames: List<String> = encodedNames.toImmutableList()
    private val encodedValues: List<String> = encodedValues.toImmutableList()

    fun size(): Int {
        return encodedNames.size
    }

    fun getEncodedName(index: Int): String {
        return encodedNames[index]
    }

    fun getDecodedName(index: Int): String {
        // Decoding treats '+' as a space, as form encoding does.
        return getEncodedName(index).percentDecode(plusIsSpace = true)
    }

    fun getEncodedValue(index: Int): String {
        return encodedValues[index]
    }

    fun getDecodedValue(index: Int): String {
        return getEncodedValue(index).percentDecode(plusIsSpace = true)
    }

    override fun contentType(): MediaType = CONTENT_TYPE

    override fun contentLength(): Long {
        // Serializes the whole body into a throwaway buffer just to count bytes, so each call
        // costs as much as a write.
        return writeOrCountBytes(null, true)
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        writeOrCountBytes(sink, false)
    }

    private fun writeOrCountBytes(
        sink: BufferedSink?,
        countBytes: Boolean,
    ): Long {
        var byteCount: Long = 0
        val buffer: Buffer
        if (countBytes) {
            buffer = Buffer()
        } else {
            // The writing path requires a non-null sink; bytes go into the sink's own buffer and
            // are not flushed here.
            buffer = sink!!.buffer
        }
        // Example: names a, b with values 1, 2 produce a=1&b=2; an empty form writes nothing and
        // counts zero.
        var i=0; val size=encodedNames.size; while(i<size) {
            if (i>0) buffer.writeByte('&'.code)
            buffer.writeUtf8(encodedNames[i])
            buffer.writeByte('='.code)
            buffer.writeUtf8(encodedValues[i])
            i++
        }
        // Only the counting path reports a size; writing returns 0.
        if (countBytes) {
            byteCount=buffer.size
            buffer.clear()
        }
        return byteCount
    }

    class Builder(
            private val charset: Charset?=null) {
        /**
         * Each add call appends to both lists, so names and values stay paired by index.
         */
        private val names = ArrayList<String>()
        private val values = ArrayList<String>()

        /**
         * Passes alreadyEncoded so escapes already present in the input are kept, with plusIsSpace
         * set for '+' handling; add below encodes raw text instead.
         */
        fun addEncoded(name: String, value: String): Builder {
            names += name.canonicalize(plusIsSpace = true,
                charset = charset,
                encodeSet = " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~",
                alreadyEncoded = true)
            values += value.canonicalize(plusIsSpace = true,
                charset = charset,
                encodeSet = " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~",
                alreadyEncoded = true)
            return this
        }

        fun add(name: String, value: String): Builder {
            names += name.canonicalize(plusIsSpace = false,
                charset = charset,
                encodeSet = " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~")
            values += value.canonicalize(plusIsSpace = false,
                charset = charset,
                encodeSet = " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~")
            return this
        }

        fun build(): FormUrlEncodedBody {
            return FormUrlEncodedBody(names, values)
        }
    }

    companion object {
        private val CONTENT_TYPE = "application/x-www-form-urlencoded".toMediaType()
    }
}
