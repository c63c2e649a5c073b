/*
 * Singleton that forwards enabled-state observation to an EmojiReadinessProvider delegate.
 */
package com.jaldavo.sdk.internal

object FeatureGate : FeatureGateSource {

    private var delegate: FeatureGateSource = EmojiReadinessProvider()

    override fun observeEnabled(): ValueProvider<Boolean> = delegate.observeEnabled()
}
