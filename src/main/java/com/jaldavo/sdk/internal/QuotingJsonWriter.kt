/*
 * A JSON writer whose unsigned-number hooks reread the signed argument as unsigned before
 * formatting it, and one constructor flag decides whether the text is quoted.
 */
package com.jaldavo.sdk.internal

/**
 * Writes numbers as unsigned values, wrapped in quotes when [forceQuoting] is set.
 */
internal class QuotingJsonWriter(
    writer: TextSink,
    private val forceQuoting: Boolean
) : JsonWriterBase(writer) {
    /**
     * Reinterpreting the bits changes negative inputs: Byte -1 writes 255, and Short -1 in the
     * next method writes 65535.
     */
    override fun writeUByte(v: Byte) {
        val s = v.toUByte().toString()
        if (forceQuoting) writeQuoted(s) else writeUnquoted(s)
    }

    override fun writeUShort(v: Short) {
        val s = v.toUShort().toString()
        if (forceQuoting) writeQuoted(s) else writeUnquoted(s)
    }

    /**
     * Int -1 becomes 4294967295, so the output never carries a minus sign.
     */
    override fun writeUInt(v: Int) {
        val s = v.toUInt().toString()
        if (forceQuoting) writeQuoted(s) else writeUnquoted(s)
    }

    override fun writeULong(v: Long) {
        val s = v.toULong().toString()
        if (forceQuoting) writeQuoted(s) else writeUnquoted(s)
    }
}
