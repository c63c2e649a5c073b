/*
 * Builds a composable lambda that applies a modifier to a UiNode inside a group the updater's
 * composer opens. The lambda materialises the modifier against the calling composer and sets the
 * result on the node. It pushes the composite key hash only when needed and wraps the work in
 * optional trace events.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

@PublicApi
fun materializerOfWithCompositionLocalInjection(
    modifier: Modifier
): TriFunction<SkippableComposerUpdater<UiNode>, CompositionComposer, Int, Unit> {
    // The trace key here matches the key later given to lambdaInstance, so trace events and the
    // lambda instance share one identity.
    val content = object : TriFunction<SkippableComposerUpdater<UiNode>, CompositionComposer, Int, Unit> {
        override fun invoke(updater: SkippableComposerUpdater<UiNode>, composer: CompositionComposer, changed: Int) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(
                    -2123382363, changed, -1,
                    "androidx.compose.ui.layout.materializerOfWithCompositionLocalInjection.<anonymous> (Layout.kt:219)"
                )
            }
            // The hash is read from the calling composer, not the updater's composer, and serves
            // as the value compared against the remembered one below.
            val compositeKeyHash = CompositeKeyHashes.currentCompositeKeyHash(composer, 0).hashCode()
            val materialized = composer.materialize(modifier)
            val updaterComposer = updater.composer
            // startGroup must be paired with endGroup on the same composer before the lambda
            // returns, or the group structure stays unbalanced.
            updaterComposer.startGroup(509942095)
            val nodeComposer = ComposerUpdater.of(updaterComposer)
            // The materialised modifier is set on every call, while the key hash below is set only
            // when it changes.
            ComposerUpdater.set(nodeComposer, materialized, UiNode.setModifier)
            val setCompositeKeyHash = UiNode.setCompositeKeyHash
            // The key hash is only pushed for new nodes or when the stored one is stale.
            if (nodeComposer.inserting || nodeComposer.rememberedValue() != compositeKeyHash) {
                nodeComposer.updateRememberedValue(compositeKeyHash)
                nodeComposer.applyChange(compositeKeyHash, setCompositeKeyHash)
            }
            updaterComposer.endGroup()
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd()
            }
        }
    }
    // lambdaInstance returns a general type, so the result is cast back to the TriFunction
    // signature the caller expects.
    @Suppress("UNCHECKED_CAST")
    return ComposableLambdas.lambdaInstance(-2123382363, true, content)
        as TriFunction<SkippableComposerUpdater<UiNode>, CompositionComposer, Int, Unit>
}
