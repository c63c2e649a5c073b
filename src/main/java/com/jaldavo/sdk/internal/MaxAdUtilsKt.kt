/*
 * Formats an AppLovin MaxAd's network name and ad unit id for logs, giving an empty string for
 * null.
 */
package com.jaldavo.sdk.internal

import com.applovin.mediation.MaxAd

internal fun MaxAd?.describeAd(): String {
    if (this != null) {
        "[networkName='${networkName}', adUnitId=${adUnitId}]".let {
            if (it != null) {
                return it
            }
        }
    }
    return ""
}
