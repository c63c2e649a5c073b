/*
 * A serializable offer that exposes only its finish time as a Long.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

interface OfferModel : Serializable {
    val finishTime: Long
}
