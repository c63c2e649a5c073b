/*
 * Builds an ad unit for a format from its ids, reload policy and optional publisher loader.
 */
package com.evrito.maxapplovin.api.ads

import com.evrito.maxapplovin.api.ads.reloadpolicy.AdUnitReloadPolicy

internal interface AdUnitFactory {

    fun createAdUnit(
        type: AdFormat,
        ids: List<String>,
        reloadPolicy: AdUnitReloadPolicy,
        publisherRequest: publisher.AdLoader?
    ): AdUnit2

}
