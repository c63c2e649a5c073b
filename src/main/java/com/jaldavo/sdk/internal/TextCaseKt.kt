/*
 * Lower-cases strings with an ASCII fast path, falling back to Character.toLowerCase for other
 * characters.
 */
package com.jaldavo.sdk.internal

public fun String.asLowerCaseSequence(): CaseInsensitiveString = CaseInsensitiveString(this)

private fun Char.toLowerChar(): Char {
    return when (this) {
        in 'A'..'Z' -> this + ('a' - 'A')
        in '\u0000'..'\u007F' -> this
        else -> java.lang.Character.toLowerCase(this)
    }
}

/**
 * Returns the receiver itself when no character changes; otherwise it copies the unchanged prefix
 * and lowers the rest, so "abC" copies "ab" and then appends 'c'.
 */
public fun String.toLowerCase(): String {
    for (index in this.indices) {
        if (this[index].toLowerChar() != this[index]) {
            return with(StringBuilder(this.length)) {
                this.append(this@toLowerCase, 0, index)
                for (i in index..this@toLowerCase.lastIndex) {
                    append(this@toLowerCase[i].toLowerChar())
                }
                toString()
            }
        }
    }
    return this
}
