/*
 * Pairs an app id with a string per AdFormat; both default to empty.
 */
package mediation.config

import com.evrito.maxapplovin.api.ads.AdFormat

data class PublisherConfiguration(
    val appId: String = "",
    val adUnitType: Map<AdFormat, String> = mapOf(),
)
