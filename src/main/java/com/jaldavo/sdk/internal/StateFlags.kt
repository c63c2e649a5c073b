/*
 * Declares two boolean queries: whether something is loaded and whether it is enabled.
 */
package com.jaldavo.sdk.internal

interface StateFlags {
    fun isLoaded(): Boolean
    fun isEnabled(): Boolean
}
