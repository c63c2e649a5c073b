/*
 * Picks a new Amazon loader for the given slot id by ad format: reward, interstitial or banner.
 * Any other format gets null, so callers must handle having no loader.
 */
package app.ads.amazon

import publisher.AdLoader
import publisher.AdLoaderFactory
import android.content.Context
import com.evrito.maxapplovin.api.ads.AdFormat

class AmazonAdLoaderFactory(val context: Context) : AdLoaderFactory {
    override fun createRequest(type: AdFormat, id: String): AdLoader? {
        return when (type) {
            AdFormat.REWARD -> RewardAmazonAdLoader(context, id)
            AdFormat.INTERSTITIAL -> InterstitialAmazonAdLoader(context, id)
            AdFormat.BANNER -> BannerAmazonAdLoader(context, id)
            else -> {
                null
            }
        }
    }
}
