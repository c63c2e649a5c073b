/*
 * Copies the reporting fields of a loaded MaxAd into a StateInfo. The format is stored as its
 * label string rather than the SDK format object.
 */
package com.evrito.maxapplovin.implementation.ads

import com.applovin.mediation.MaxAd
import com.evrito.maxapplovin.api.ads.Mapper
import com.evrito.maxapplovin.api.ads.StateInfo

internal class MaxAdMapper : Mapper<MaxAd> {
    override fun map(value: MaxAd): StateInfo {
        return StateInfo(
            format = value.format.label,
            adUnitId = value.adUnitId,
            networkName = value.networkName,
            networkPlacement = value.networkPlacement,
            creativeId = value.creativeId,
            dspName = value.dspName,
            dspId = value.dspId,
            revenue = value.revenue,
            revenuePrecision = value.revenuePrecision
        )
    }
}
