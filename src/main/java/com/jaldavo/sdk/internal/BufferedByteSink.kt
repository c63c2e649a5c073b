/*
 * Declares a chainable byte sink that is both a Sink2 and a java.nio WritableByteChannel, and
 * exposes its Buffer2 through getBuffer. Every write method returns the sink itself, so calls can
 * be chained. Flush and emit calls sit beside the writes, and an OutputStream view is offered for
 * stream-based callers.
 */
package com.jaldavo.sdk.internal

import java.io.IOException
import java.io.OutputStream
import java.nio.channels.WritableByteChannel

interface BufferedByteSink : Sink2, WritableByteChannel {

    fun getBuffer(): Buffer2

    @Throws(IOException::class)
    override fun flush()

    @Throws(IOException::class)
    fun writeUtf8CodePoint(codePoint: Int): BufferedByteSink

    @Throws(IOException::class)
    fun writeUtf8(string: String): BufferedByteSink

    fun outputStream(): OutputStream

    @Throws(IOException::class)
    fun writeAll(source: Source): Long

    @Throws(IOException::class)
    fun emitCompleteSegments(): BufferedByteSink

    @Throws(IOException::class)
    fun emit(): BufferedByteSink

    @Throws(IOException::class)
    fun writeInt(i: Int): BufferedByteSink

    @Throws(IOException::class)
    fun writeByte(b: Int): BufferedByteSink

    @Throws(IOException::class)
    fun writeUtf8(string: String, beginIndex: Int, endIndex: Int): BufferedByteSink

    @Throws(IOException::class)
    fun write(source: ByteArray): BufferedByteSink

    @Throws(IOException::class)
    fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedByteSink

    @Throws(IOException::class)
    fun writeByteString(byteString: Buffer3): BufferedByteSink

    @Throws(IOException::class)
    fun writeDecimalLong(v: Long): BufferedByteSink

    @Throws(IOException::class)
    fun writeShort(s: Int): BufferedByteSink

    @Throws(IOException::class)
    fun writeHexadecimalUnsignedLong(v: Long): BufferedByteSink
}
