/*
 * Holds composing text and a new cursor position; equals, hashCode and toString use only the
 * String from annotatedText.i() plus the cursor, so annotations beyond that string never affect
 * equality.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.text.AnnotatedString

class SetComposingTextCommand(
    private val annotatedText: AnnotatedString,
    private val newCursorPosition: Int
) : Marker18 {

    /**
     * Wraps a plain String in an AnnotatedString without spans.
     */
    constructor(text: String, newCursorPosition: Int) : this(
        annotatedText = AnnotatedString(text = text),
        newCursorPosition = newCursorPosition
    )

    val text: String
        get() = annotatedText.i()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetComposingTextCommand) return false

        if (text != other.text) return false
        if (newCursorPosition != other.newCursorPosition) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields as equals, so equal commands always get equal hashes.
        var result = text.hashCode()
        result = 31 * result + newCursorPosition
        return result
    }

    override fun toString(): String {
        return "SetComposingTextCommand(text='$text', newCursorPosition=$newCursorPosition)"
    }
}
