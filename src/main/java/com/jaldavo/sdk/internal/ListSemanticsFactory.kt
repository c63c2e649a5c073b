/*
 * Remembers a LazyListSemanticState for a list state and scroll direction across recompositions.
 * It keeps the stored object and builds a new one only when either input changed or nothing has
 * been stored yet. Optional trace events surround the work.
 */
package com.jaldavo.sdk.internal

object ListSemanticsFactory {
    @JvmStatic
    fun rememberLazyListSemanticState(
        state: LazyListState,
        reverseScrolling: Boolean,
        composer: CompositionComposer,
        changed: Int
    ): LazyListSemanticState {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(
                596174919, changed, -1,
                "androidx.compose.foundation.lazy.rememberLazyListSemanticState (LazyListSemantics.kt:26)"
            )
        }
        // The bits of [changed] say whether each argument is known to differ or has to be compared.
        val invalid = (((changed and 0xe) xor 6) > 4 && composer.changed(state) || (changed and 6) == 4) or
            (((changed and 0x70) xor 0x30) > 32 && composer.changed(reverseScrolling) || (changed and 0x30) == 32)
        var value = composer.rememberedValue()
        // The empty sentinel means this call site has stored no value yet, so a first composition
        // always creates one.
        if (invalid || value === CompositionComposer.empty) {
            value = LazyListSemanticStateFactory.create(state, reverseScrolling)
            composer.updateRememberedValue(value)
        }
        val semanticState = value as LazyListSemanticState
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd()
        }
        return semanticState
    }
}
