/*
 * Exposes one accessor for a ClickSubject carrying Boolean values.
 */
package com.jaldavo.sdk.internal

interface BooleanFlowProvider {
    fun getFlow(): ClickSubject<Boolean>
}
