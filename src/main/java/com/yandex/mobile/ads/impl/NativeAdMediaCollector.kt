/*
 * Collects the distinct media values of every native ad in a block, dropping those that
 * NotNullMediaFilter maps to null.
 */
package com.yandex.mobile.ads.impl

internal class NativeAdMediaCollector {

    private val mediaValuesProvider = MediaValuesProvider()

    fun collectMediaValues(nativeAdBlock: NativeAdBlock): Set<NativeAdMediaValue> {
        return nativeAdBlock.nativeAdResponse.nativeAds.asSequence()
            .flatMap { mediaValuesProvider.getMediaValues(it) }
            .map(NotNullMediaFilter.instance)
            .filterNotNull()
            .toSet()
    }
}
