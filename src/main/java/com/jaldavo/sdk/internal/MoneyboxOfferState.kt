/*
 * Immutable state pair; by default coins is -1 and needShowMainPopup is true.
 */
package com.jaldavo.sdk.internal

data class MoneyboxOfferState(
     val coins: Int = -1,
     val needShowMainPopup: Boolean = true
) {

}
