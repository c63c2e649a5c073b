package com.jaldavo.sdk.internal

/** Returns `true` if converting this character to lower case leaves it unchanged. */
internal fun Char.isLowerCaseChar(): Boolean = Character.toLowerCase(this) == this

/** Returns a [CharArray] containing characters of this character sequence. */
internal fun String.toCharArray(): CharArray =
    CharArray(length) { index -> this[index] }
