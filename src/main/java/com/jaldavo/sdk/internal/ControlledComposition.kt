/*
 * Declares what a controllable composition offers on top of ChangeObserver: status flags, running
 * a block against a target composition and group index, setting content, recording reads, writes,
 * modifications and references, composing, applying and draining changes, invalidation and a
 * swappable pause callback.
 */
package com.jaldavo.sdk.internal

interface ControlledComposition : ChangeObserver {
    val isComposing: Boolean

    val hasPendingChanges: Boolean

    fun <R> runInContext(
        to: ControlledComposition?,
        groupIndex: Int,
        block: () -> R
    ): R

    fun registerState(state: SlotTableComposer)

    fun setPauseCallback(shouldPause: PauseCallback?): PauseCallback?

    fun setContent(content: (Composer, Int) -> Unit)

    fun prepareCompose()

    fun recordModifications(values: Set<Any>)

    fun recordWrite(value: Any)

    fun recordRead(value: Any)

    fun applyChanges()

    fun hasInvalidatedValues(values: Set<Any>): Boolean

    fun recordReferences(references: List<Pair<ComposeContent, ComposeContent>>)

    fun invalidateAll()

    fun drainPendingChanges()

    fun runWithoutRecording(block: () -> Unit)

    fun cancelPendingCompose()
}
