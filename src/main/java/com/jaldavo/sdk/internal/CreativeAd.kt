/*
 * Keeps creativeAdm in BaseAd's fields map; isCreativeAdmValid is true only when a non-empty
 * CharSequence is stored there.
 */
package com.jaldavo.sdk.internal

import com.explorestack.protobuf.adcom.Ad

open class CreativeAd : BaseAd {
    constructor(ad: Ad) : super(ad)

    override val isCreativeAdmValid: Boolean
        get() = fields()["creativeAdm"]?.let { adm: Any -> adm is CharSequence && adm.length > 0 } == true

    fun setCreativeAdm(creativeAdm: String?) {
        // Null or empty input removes the key, so validity becomes false.
        if (creativeAdm == null || creativeAdm.length == 0) {
            fields().remove("creativeAdm")
        } else {
            fields()["creativeAdm"] = creativeAdm
        }
    }
}
