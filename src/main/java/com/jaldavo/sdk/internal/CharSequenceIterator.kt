/*
 * Exposes the characters of text from start up to, but not including, end through
 * java.text.CharacterIterator without copying them. One mutable index moves inside that range, and
 * when it equals end, current() and next() report DONE.
 */
package com.jaldavo.sdk.internal

import java.text.CharacterIterator

class CharSequenceIterator(
    private val text: CharSequence,
    private val start: Int,
    private val end: Int
) : CharacterIterator {
    private var index: Int = start

    override fun first(): Char {
        index = start
        return current()
    }

    /**
     * For text "abcdef" with start 1 and end 4, last() sets index to 3 and returns 'd'; an empty
     * range parks index at end and returns DONE.
     */
    override fun last(): Char {
        if (start == end) {
            index = end
            return DONE
        }
        else {
            index = end - 1
            return text[index]
        }
    }

    override fun current(): Char {
        if (index == end) {
            return DONE
        }
        return text[index]
    }

    override fun next(): Char {
        index++
        if (index >= end) {
            index = end
            return DONE
        }
        return text[index]
    }

    override fun previous(): Char {
        if (index <= start) {
            return DONE
        }
        index--
        return text[index]
    }

    override fun setIndex(position: Int): Char {
        // end itself is accepted and leaves current() at DONE.
        if ((position > end) || (start > position)){
            throw IllegalArgumentException("invalid position")
        }
        index = position
        return current()
    }

    override fun getBeginIndex(): Int {
        return start
    }

    override fun getEndIndex(): Int {
        return end
    }

    override fun getIndex(): Int {
        return index
    }

    override fun clone(): Any {
        return try {
            // Shallow copy through Object.clone()
            @Suppress("ABSTRACT_SUPER_CALL")
            super.clone()
        } catch (e: CloneNotSupportedException) {
            throw InternalError()
        }
    }
}
