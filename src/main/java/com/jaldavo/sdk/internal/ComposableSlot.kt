/*
 * Both properties are lateinit, so reading one before assignment throws.
 */
package com.jaldavo.sdk.internal

internal class ComposableSlot {
    lateinit var state: PlaceholderData
        private set

    lateinit var content: SlotContent<String, SlotComposer, Int, Unit>
        private set
}
