/*
 * Exception raised when a purchase cannot be found.
 */
package com.rentania.mpuzzle.android.billing.exception

class PurchaseNotFoundException : Exception()
