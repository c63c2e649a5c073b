/*
 * Tokenizes input read in chunks from a CharReader, refilling the shared buffer whenever the scan
 * nears its end. Each public token method follows the same order: pre-load the buffer, skip
 * whitespace and comments, then peek at or consume the next character. skipWhitespace and
 * skipComment pass positions back and forth and both write the shared position field, so a refill
 * can move the index that later calls start from.
 */
package com.jaldavo.sdk.internal

internal class StreamLexer(reader: CharReader, buffer: CharArray) : StringLexer(reader, buffer) {

    /**
     * Makes sure enough input is loaded from [position] on.
     * Returns the position to continue from, or -1 when the input has ended.
     */
    private fun ensureBuffered(position: Int): Int {
        // No reload happens while more than readThreshold characters remain after position.
        if (buffer.length - position > readThreshold) return position
        this.position = position
        ensureBuffered() // eagerly pre-load `buffer` content
        // After a reload, scanning continues from 0 only when the refill reset position to 0 and
        // data is present; otherwise the input has ended.
        return if (this.position == 0 && buffer.isNotEmpty()) 0 else -1
    }

    override fun peekKind(): Byte {
        ensureBuffered() // eagerly pre-load buffer content
        val buffer = buffer
        val position = skipWhitespace()
        // skipWhitespace reports the end either as -1 or as an index past the buffer, so both
        // cases are checked.
        if (position >= buffer.length || position == -1) {
            return 10 // end of input
        }
        // The position is left on the token's first character, so the next call sees the same
        // token.
        this.position = position
        return ByteTokens.tokenOf(buffer[position])
    }

    override fun skipWhitespace(): Int {
        var position = this.position
        while (true) {
            position = ensureCharAt(position) // do peek char without position bump
            if (position == -1) {
                break
            } // EOF

            when (buffer[position]) {
                '\n', '\r', '\t', ' ' -> position++
                '/' -> if (position + 1 >= buffer.length) { // last char
                    break
                } else {
                    val skipResult = skipComment(position)
                    position = skipResult.first
                    // A slash not followed by '*' or '/' is not a comment, so the loop stops with
                    // position still on that slash.
                    if (!skipResult.second) break
                }

                else -> break
            }
        }

        this.position = position
        return position
    }

    /**
     * Skips a comment starting at [position].
     * Returns the position after it and whether a comment was found there.
     */
    private fun skipComment(position: Int): Pair<Int, Boolean> {
        // Scanning for the comment's end starts just past its two opening characters.
        val result = position + 2
        when (buffer[position + 1]) {
            '*' -> {
                var result = result
                var atEnd = false
                do {
                    val end = buffer.indexOf("*/", result)
                    if (end != -1) return (end + 2) to true
                    if (buffer[buffer.length - 1] != '*') {
                        result = ensureCharAt(buffer.length)
                    } else {
                        result = ensureBuffered(buffer.length - 1)
                        // The atEnd flag allows at most two refills that keep a trailing '*',
                        // after which the comment counts as unterminated.
                        if (atEnd) break
                        atEnd = true
                    }
                } while (result != -1)
                // The position is moved to the buffer's end before failing, so the error is
                // reported at the end of the input.
                this.position = buffer.length
                fail("Expected end of the block comment: \"*/\", but had EOF instead")
            }

            '/' -> {
                var result = result
                do {
                    val end = buffer.indexOf('\n', result)
                    // A line comment ends after its newline, so the newline is consumed along with
                    // it.
                    if (end != -1) return (end + 1) to true
                    result = ensureCharAt(buffer.length)
                } while (result != -1)
            }

            else -> return position to false
        }
        // Reached only when a line comment runs to the end of the input without a newline; -1
        // marks the end.
        return -1 to true
    }

    override fun consumeBoolean(): Boolean {
        ensureBuffered() // eagerly pre-load buffer content
        val position = skipWhitespace()
        if (position >= buffer.length || position == -1) {
            // At the end of input the answer is false rather than an error.
            return false
        }
        // Only whitespace and comments are consumed here; the character that is tested stays
        // unread.
        return isValidValueStart(buffer[position])
    }

    override fun consumeTokenClass(): Byte {
        ensureBuffered() // eagerly pre-load buffer content
        val buffer = buffer
        val position = skipWhitespace()
        if (position >= buffer.length || position == -1) {
            return 10 // end of input
        }
        // Unlike peekKind, this advances one character past the token it classifies.
        this.position = position + 1
        return ByteTokens.tokenOf(buffer[position])
    }

    override fun consumeExpected(expected: Char) {
        ensureBuffered() // eagerly pre-load buffer content
        val buffer = buffer
        var position = skipWhitespace()
        if (position >= buffer.length || position == -1) {
            // At the end of input, position is set to -1 before the error is raised.
            this.position = -1
            throwExpected(expected)
        }
        val consumed = buffer[position++]
        // Position moves past the character before it is compared, so after a mismatch it sits
        // just after the wrong character.
        this.position = position
        if (consumed != expected) throwExpected(expected)
    }

}
