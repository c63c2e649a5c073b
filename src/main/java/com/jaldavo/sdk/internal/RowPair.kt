/*
 * Holds two nullable product rows; the empty companion lets extensions attach to RowPair.
 */
package com.jaldavo.sdk.internal

class RowPair(val firstRow: List<StoreProduct>?, val lastRow: List<StoreProduct>?) {

    companion object

}
