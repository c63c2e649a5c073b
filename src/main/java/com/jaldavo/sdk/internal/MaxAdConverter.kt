/*
 * Copies a MAX ad's format label, ad unit, network, placement, creative, DSP and revenue fields
 * into an AdInfo3.
 */
package com.jaldavo.sdk.internal

import com.applovin.mediation.MaxAd

internal class MaxAdConverter : StateMapper<MaxAd> {

    override fun convert(value: MaxAd): AdInfo3 {
        return AdInfo3(
            value.format.label,
            value.adUnitId,
            value.networkName,
            value.networkPlacement,
            value.creativeId,
            value.dspName,
            value.dspId,
            value.revenue,
            value.revenuePrecision
        )
    }

}
