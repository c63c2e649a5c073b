/*
 * Three singleton states a purchase flow reports: idle, loading, done.
 */
package com.rentania.mpuzzle.android.billing

sealed class PurchaseState {
    object PurchaseStateIdle : PurchaseState()
    object PurchaseStateLoading : PurchaseState()
    object PurchaseStateDone : PurchaseState()
}
