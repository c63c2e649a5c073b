/*
 * Reads tokens from a CharReader in chunks held in one CharBuffer. Unread characters are shifted
 * to the front and the rest of the array is refilled when fewer than readThreshold remain. Once
 * the reader reports end of input, the threshold drops to -1, so no later refill happens. Scanning
 * methods move position through ensureCharAt, which may refill and reset indices to 0, so callers
 * must use its return value rather than the index they passed.
 */
package com.jaldavo.sdk.internal

internal open class StringLexer(
    private val reader: CharReader,
    private val buffer: CharArray,
) : AbstractLexer() {
    /**
     * At end of input this becomes -1, and ensureBuffered then always returns early.
     */
    @JvmField
    protected var readThreshold: Int = 128

    private val lexerBuffer: CharBuffer = CharBuffer(buffer)

    /**
     * The first chunk is read here, so the reader is already consumed in part when construction
     * finishes.
     */
    init {
        fillBuffer(0)
    }

    /**
     * Moves unprocessedCount characters that start at position to the front, then reads until the
     * array is full or the reader reports end of input. At end of input the limit is cut to the
     * characters actually held. position ends at 0 either way.
     */
    private fun fillBuffer(unprocessedCount: Int) {
        var unprocessedCount = unprocessedCount
        val cBuffer = getBuffer().array

        if (unprocessedCount != 0) {
            val position = this.position
            cBuffer.copyInto(cBuffer, 0, position, position + unprocessedCount)
        }

        val length = getBuffer().length

        while (unprocessedCount != length) {
            val charsRead = reader.read(cBuffer, unprocessedCount, length - unprocessedCount)
            if (charsRead == -1) {
                getBuffer().limit = unprocessedCount
                this.readThreshold = -1
                break
            }
            unprocessedCount += charsRead
        }

        this.position = 0
    }

    override fun matchKey(keyToMatch: String, isLenient: Boolean): String? = null

    /**
     * Returns the index unchanged while it lies inside the buffer. Otherwise it stores the index
     * as position and refills, so the character sits at index 0, and returns 0. It returns -1 when
     * nothing more is buffered. For example, with 100 buffered characters, a request for index 100
     * reads a new chunk and returns 0.
     */
    override fun ensureCharAt(position: Int): Int {
        if (position < getBuffer().length) {
            return position
        } else {
            this.position = position
            ensureBuffered()

            if (this.position == 0 && getBuffer().length != 0) {
                return 0
            } else {
                return -1
            }
        }
    }

    /**
     * Skips space, newline, carriage return and tab, and stores and returns the index of the first
     * other character, or -1 at end of input.
     */
    override fun skipWhitespace(): Int {
        var cur = this.position
        while (true) {
            cur = ensureCharAt(cur)
            if (cur != -1) {
                val char = getBuffer()[cur]
                if (char == ' ' || char == '\n' || char == '\r' || char == '\t') {
                    ++cur
                } else {
                    this.position = cur
                    return cur
                }
            } else {
                this.position = cur
                return cur
            }
        }
    }

    override fun substring(startPos: Int, endPos: Int): String = getBuffer().substring(startPos, endPos)

    override fun getBuffer(): CharBuffer = lexerBuffer

    /**
     * Scans only characters already buffered and never refills, so -1 means the character was not
     * found in the current chunk.
     */
    open fun indexOfChar(c: Char, startPos: Int): Int {
        val source = getBuffer()
        val length = source.length
        var i = startPos
        while (i < length) {
            if (source[i] == c) {
                return i
            }
            ++i
        }
        return -1
    }

    /**
     * Hands the array back to BufferPool.instance. lexerBuffer was built from this same array, so
     * the lexer should not be used afterwards.
     */
    fun release() {
        BufferPool.instance.recycle(buffer)
    }

    override fun appendRange(fromIndex: Int, toIndex: Int) {
        builder.appendRange(getBuffer().array, fromIndex, toIndex)
    }

    /**
     * Skips whitespace and passes the first other character to consumeBooleanLiteral. It returns
     * false with position -1 when input runs out first.
     */
    override fun consumeBoolean(): Boolean {
        this.ensureBuffered()
        var current = this.position
        var c: Char
        while (true) {
            current = this.ensureCharAt(current)
            if (current == -1) {
                break
            }

            c = this.getBuffer()[current]
            if (c != ' ' && c != '\n' && c != '\r' && c != '\t') {
                this.position = current
                return this.consumeBooleanLiteral(c)
            }

            ++current
        }

        this.position = current
        return false
    }

    /**
     * For input "ab" with position 0, consumeExpected moves position to 1 and the closing quote is
     * found at 3. With no backslash, position becomes 4 and "ab" is returned.
     */
    override fun consumeString(): String {
        consumeExpected('"')
        val start = this.position
        val emojis = indexOfChar('"', start)
        // No closing quote is buffered. The rest goes to unescape from the current position, and
        // fail(1) fires when ensureCharAt finds no input.
        if (emojis == -1) {
            val ignoredCharEnd = this.ensureCharAt(start)
            if (ignoredCharEnd == -1) {
                fail(1)
            }
            return this.unescape(this.getBuffer(), this.position, ignoredCharEnd)
        }
        var i = start
        // Any backslash before the closing quote sends the string to unescape, starting at
        // position and passing the first backslash index.
        while (i < emojis) {
            if (this.getBuffer()[i] == '\\') {
                return this.unescape(this.getBuffer(), this.position, i)
            }
            ++i
        }
        this.position = emojis + 1
        return substring(start, emojis)
    }

    /**
     * Skips characters that ByteTokens.classify puts in class 3 and returns the first other class,
     * with position just past that character. It returns 10 with position -1 at end of input.
     */
    override fun consumeTokenClass(): Byte {
        ensureBuffered()
        val buffer = getBuffer()
        var cur = this.position
        var c: Int
        do {
            c = this.ensureCharAt(cur)
            if (c == -1) {
                this.position = c
                return 10
            }
            val token = ByteTokens.classify(buffer[c])
            if (token != 3.toByte()) {
                this.position = c + 1
                return token
            }
            cur = c + 1
        } while (true)
    }

    /**
     * Skips whitespace and consumes the first other character. unexpectedChar is called when that
     * character differs from expected or when input ends, and in the latter case position is -1.
     */
    override fun consumeExpected(expected: Char) {
        ensureBuffered()
        val buffer = getBuffer()
        var cur = this.position
        var c: Int
        do {
            c = this.ensureCharAt(cur)
            if (c == -1) {
                this.position = c
                this.unexpectedChar(expected)
                return
            }
            val current = buffer[c]
            if (current != ' ' && current != '\n' && current != '\r' && current != '\t') {
                this.position = c + 1
                if (current == expected) {
                    return
                } else {
                    this.unexpectedChar(expected)
                }
            }
            cur = c + 1
        } while (true)
    }

    /**
     * A refill happens only when the characters left after position are at most readThreshold, 128
     * until end of input.
     */
    override fun ensureBuffered() {
        val buffered = getBuffer().length - position
        if (buffered > readThreshold) {
            return
        }
        fillBuffer(buffered)
    }
}
