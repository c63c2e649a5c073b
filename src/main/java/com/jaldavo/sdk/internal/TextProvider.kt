/*
 * Declares a single call that supplies a text string on demand.
 */
package com.jaldavo.sdk.internal

interface TextProvider {
    fun getText(): String
}
