/*
 * Extracts media data from every native ad in a response through three sequence pipelines. All
 * three flatten each ad into media values with MediaValuesMapper and keep what MediaSelector
 * returns as non-null, then go their own way.
 */
package com.yandex.mobile.ads.impl

import java.util.SortedSet

internal class NativeAdAssetsMapper(
    private val mediaValuesProvider: MediaValuesProvider,
) {

    constructor() : this(
        mediaValuesProvider = MediaValuesProvider(),
    )

    fun getSortedMediaUrls(nativeAdResponse: NativeAdResponse<*>): SortedSet<String> {
        // toSortedSet removes duplicate URLs and orders them by natural string order.
        return nativeAdResponse.nativeAds.asSequence()
            .flatMap(MediaValuesMapper(this))
            .mapNotNull(MediaSelector.instance)
            .map(MediaSizeExtractor.instance)
            .map(MediaUrlExtractor.instance)
            .toSortedSet()
    }

    fun getImageSet(nativeAdResponse: NativeAdResponse<*>): Set<NativeAdImage> {
        // The result is a set, so equal images appear once.
        return nativeAdResponse.nativeAds.asSequence()
            .flatMap(MediaValuesMapper(this))
            .mapNotNull(MediaSelector.instance)
            .mapNotNull(MediaNonNullFilter.instance)
            .toSet()
    }

    fun getUrlPairs(nativeAdResponse: NativeAdResponse<*>): List<Pair<String, String>> {
        // The result is a list, so pairs keep their order and duplicates stay.
        return nativeAdResponse.nativeAds.asSequence()
            .flatMap(MediaValuesMapper(this))
            .mapNotNull(MediaSelector.instance)
            .map(MediaPairNameMapper.instance)
            .map(MediaUrlPairMapper.instance)
            .toList()
    }
}
