/*
 * Holds a code, a price text, a price code and a micros amount, all private.
 */
package com.jaldavo.sdk.internal

public class ProductPrice2(
  private val code: String,
  private val price: String,
  private val priceCode: String,
  private val priceAmountMicros: Long
) {
  public companion object
}
