/*
 * Shared shape for ad display requests; sealed, so implementations stay in this module and
 * package.
 */
package com.evrito.maxapplovin.api.ads

import android.view.ViewGroup

sealed interface AdDisplayInfo {
    val container: ViewGroup?
    val orientation: Orientation2
    val placement: String?
}
