/*
 * Reports whether the device runs Android S (API 31) or newer.
 */
package build.compat

import android.os.Build

object OutcomeReceiverSupport {

    @JvmStatic
    fun useOutcomeReceiver(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }
}
