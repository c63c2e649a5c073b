/*
 * Declares one hook for attaching to a QualaVanOfferDialog fragment.
 */
package com.jaldavo.sdk.internal

import com.evrito.feature.qualavan.presentation.offer.QualaVanOfferDialog

interface ScreenFragmentAttacher {
    fun attachTo(fragment: QualaVanOfferDialog)
}
