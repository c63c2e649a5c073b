/*
 * Modifier node whose configure applies the stored properties lambda to a key-value store;
 * allowsBack returns mergeDescendants and allowsTouchOutside returns isClearingSemantics.
 */
package com.jaldavo.sdk.internal

internal class SemanticsModifierNode(
    var mergeDescendants: Boolean,
    private var isClearingSemantics: Boolean,
    var properties: KeyValueStore.() -> Unit
) : androidx.compose.ui.Modifier.Node(), Configurable {
    override fun allowsBack(): Boolean = mergeDescendants

    override fun configure(keyValueStore: KeyValueStore) {
        properties.invoke(keyValueStore)
    }

    override fun allowsTouchOutside(): Boolean = isClearingSemantics
}
