/*
 * Product subtype that passes its id and nullable count, discount and price straight through.
 */
package com.jaldavo.sdk.internal

class PriceInfo(id: String, count: String?, discount: String?, price: String?) : Product(id, count, discount, price)
