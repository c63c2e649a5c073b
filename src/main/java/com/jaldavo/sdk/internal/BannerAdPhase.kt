/*
 * Reload policy for banner ad units that uses the default delay strategy.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope

class BannerAdPhase(scope: CoroutineScope) : AdUnitReloadPolicy(
    scope,
    AdFormat2.BANNER,
    DefaultDelayStrategy(),
)
