/*
 * Represents a command to commit text with a new cursor position, compared by value.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.text.AnnotatedString

/**
 * Command carrying text to commit and the new cursor position.
 */
internal class CommitTextCommand(
    private val annotatedString: AnnotatedString,
    private val newCursorPosition: Int
) : Marker18 {
    val text: String get() = annotatedString.text

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommitTextCommand) return false
        // Only the plain text is compared, so commands that differ only in annotation styles are
        // equal.
        if (text != other.text) return false
        return newCursorPosition == other.newCursorPosition
    }

    /**
     * Built from the same two values that equals compares.
     */
    override fun hashCode(): Int = text.hashCode() * 31 + newCursorPosition

    override fun toString(): String =
        "CommitTextCommand(text='$text', newCursorPosition=$newCursorPosition)"

    /**
     * Wraps plain text in an AnnotatedString that has no styles.
     */
    constructor(text: String, newCursorPosition: Int) : this(AnnotatedString(text), newCursorPosition)
}
