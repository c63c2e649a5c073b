/*
 * Maps an image media item to a pair of its image URL and its asset name.
 */
package com.yandex.mobile.ads.impl

internal class MediaUrlPairMapper private constructor(): (MediaItem) -> Pair<String, String> {

    companion object {
        val instance = MediaUrlPairMapper()
    }

    override fun invoke(mediaItem: MediaItem): Pair<String, String> {
        // Throws ClassCastException when the asset is not an ImageAsset.
        val imageAsset = mediaItem.asset as ImageAsset
        return Pair(
            imageAsset.url,
            mediaItem.assetName,
        )
    }
}
