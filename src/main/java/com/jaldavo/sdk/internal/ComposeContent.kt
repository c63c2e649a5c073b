/*
 * Bundles one piece of composed content with its composition, slot table, anchor, locals, nested
 * entries and a growing list of pending invalidations.
 */
package com.jaldavo.sdk.internal

import app.layout.Anchor

class ComposeContent(
    val content: ContentHolder<Any?>,
    val parameter: Any?,
    val composition: ControlledComposition,
    val slotTable: SlotTable,
    val anchor: Anchor,
    var invalidations: List<Pair<RestartScope, Any?>>,
    val locals: LocalMap,
    val nestedReferences: List<ComposeContent>?
) {
    fun mergeInvalidations() {
        // Appends the composition's invalidations for this anchor to the existing list; the
        // composition must be a CompositionImpl, or this cast throws.
        invalidations += (composition as CompositionImpl).invalidationsFor(anchor)
    }
}
