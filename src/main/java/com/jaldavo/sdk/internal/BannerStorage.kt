/*
 * Suspending contract for persisting banners and removing them by a list of ids.
 */
package com.jaldavo.sdk.internal

interface BannerStorage {

    suspend fun saveBanners(banners: List<BannerData>)

    suspend fun deleteBannersByIds(ids: List<Long>)

}
