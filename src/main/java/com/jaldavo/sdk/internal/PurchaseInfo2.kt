/*
 * Holds a purchase code and two type ids; paymentType may be null.
 */
package com.jaldavo.sdk.internal

internal class PurchaseInfo2(val code: String, val purchaseType: Int, val paymentType: Int?) {
   companion object
}
