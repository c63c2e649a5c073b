/*
 * Declares one method, build(), that produces a String.
 */
package com.jaldavo.sdk.internal

interface TextBuilder {
    fun build(): String
}
