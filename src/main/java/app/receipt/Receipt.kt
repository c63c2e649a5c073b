/*
 * Immutable pair of a receipt string and its signature, with data-class equality.
 */
package app.receipt

data class Receipt(val receipt: String, val signature: String)
