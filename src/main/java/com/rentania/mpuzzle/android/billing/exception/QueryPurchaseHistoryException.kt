/*
 * Exception with no message or cause, told apart only by its class.
 */
package com.rentania.mpuzzle.android.billing.exception

class QueryPurchaseHistoryException : Exception() {
}
