/*
 * Wraps a single string code in a read-only holder.
 */
package com.jaldavo.sdk.internal

internal class CodeHolder(val code: String) {
    /**
     * Lets extension members be declared on the companion.
     */
    companion object
}
