/*
 * Turns an asset's disclaimer into a NativeDisclaimer, passing its percent through toFraction with
 * 100F. It returns null when the asset has no disclaimer.
 */
package com.jaldavo.sdk.internal

import com.explorestack.protobuf.adcom.Ad.Display.Native.Asset

class DisclaimerMapper {

    fun mapDisclaimer(asset: Asset): NativeDisclaimer? {
        return try {
            if (asset.hasDisclaimer()) {
                val disclaimerData = asset.disclaimer

                NativeDisclaimer(
                    text = disclaimerData.text,
                    percent = disclaimerData.percent.toFraction(100F)
                )
            } else null
        } catch (e: Throwable) {
            // Any Throwable, including one from toFraction, yields null instead of propagating.
            null
        }
    }
}
