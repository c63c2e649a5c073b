/*
 * Exposes a string tag, and the nested open class simply stores one.
 */
package com.jaldavo.sdk.internal

public interface Tagged {
    public val tag: String

    public open class TaggedImpl(override val tag: String) : Tagged
}
