/*
 * Purchased-screen actions; Close carries a boolean flag that defaults to false.
 */
package com.evrito.feature.beldavex.presentation.purchased

interface PurchasedAction {
    data class Close(val isActionAccepted: Boolean = false) : PurchasedAction
}
