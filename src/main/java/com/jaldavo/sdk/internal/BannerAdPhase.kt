package com.jaldavo.sdk.internal

/**
 * Fixed to the banner format and the default delay strategy. Only the scope varies.
 */
class BannerAdPhase(scope: CoroutineScope2) : AdUnitReloadPolicy(
    scope,
    AdFormat2.BANNER,
    DefaultDelayStrategy(),
)
