/*
 * Builds AdAnimator instances for two cases: a whole scene phase, driven by a
 * SlideFadeTransitionProvider over the SceneConfig, and a single ad element, driven by an
 * ElementStateSource that is also told whether the element is the last one. Both public factories
 * end in create, which wraps the raw animation parameter map in a ParamsMap and pairs it with a
 * readable AnimatorName.
 */
package com.jaldavo.sdk.internal

object AdAnimators {
    @JvmStatic
    fun createPhaseAnimator(params: SceneConfig): AdAnimator {
        return create(
            animatorName = AnimatorName("AdPhaseAnimator"),
            mutableAnimator = params.animationParams,
            stateSource = SlideFadeTransitionProvider(params),
        )
    }

    @JvmStatic
    fun createElementAnimator(params: AdElementParams, isLast: Boolean): AdAnimator {
        return create(
            animatorName = AnimatorName("AdElementAnimator (${params.name})"),
            mutableAnimator = params.animationParams,
            stateSource = ElementStateSource(params, isLast)
        )
    }

    private fun create(
        animatorName: AnimatorName,
        mutableAnimator: Map<*, *>,
        stateSource: ViewStateSource
    ): AdAnimator {
        return AdAnimator(
            name = animatorName,
            animatorDto = ParamsMap(mutableAnimator),
            viewStateAnimation = stateSource
        )
    }
}
