package com.jaldavo.sdk.internal

/**
 * Resolves the animation spec for a given [Marker14] interaction.
 */
internal object InteractionIndicatorResolver {

    /**
     * Returns the enter animation spec for the given interaction,
     * or null if its type is not recognized.
     */
    fun resolveEnterIndicator(interaction: Marker14): TypedSource<DensityUtils>? = when (interaction) {
        is StateInteraction.Active -> SpringSpecs2.fastSpring
        is NoOpListener2 -> SpringSpecs2.fastSpring
        is EmptyEv1Implementation -> SpringSpecs2.fastSpring
        is StartInteraction -> SpringSpecs2.fastSpring
        else -> null
    }

    /**
     * Returns the exit animation spec for the given interaction,
     * or null if its type is not recognized.
     */
    fun resolveExitIndicator(interaction: Marker14): TypedSource<DensityUtils>? = when (interaction) {
        is StateInteraction.Active -> SpringSpecs2.defaultSpring
        is NoOpListener2 -> SpringSpecs2.defaultSpring
        is EmptyEv1Implementation -> SpringSpecs2.easeSpring
        is StartInteraction -> SpringSpecs2.defaultSpring
        else -> null
    }
}
