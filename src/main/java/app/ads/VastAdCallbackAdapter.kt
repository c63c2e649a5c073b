/*
 * Forwards VAST load outcomes to one callback, splitting failures by error code into an expired-ad
 * signal or a general load failure.
 */
package app.ads

import Dm.i_2
import Lk.b_2
import Ok.g_2
import Ok.h_2

class VastAdCallbackAdapter(private val callback: i_2) : h_2 {

    override fun onVastLoaded(vastRequest: g_2) {
        callback.onAdLoaded()
    }

    override fun onVastLoadFailed(vastRequest: g_2, iabError: b_2) {
        // Error code 6 means the loaded ad has expired
        if (iabError.code == 6) {
            callback.onAdExpired()
        } else {
            // Every code other than 6 reaches onAdLoadFailed instead.
            callback.onAdLoadFailed(Mm.g_2.toBMError(iabError))
        }
    }
}
