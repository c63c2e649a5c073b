package maxad

import com.applovin.mediation.MaxAd

/**
 * One-line description of an ad for the mediation's logs.
 */
fun MaxAd.string(): String =
    "[adUnitId: $adUnitId, format: ${format.label}, network: $networkName, placement: $placement, revenue: $revenue]"
