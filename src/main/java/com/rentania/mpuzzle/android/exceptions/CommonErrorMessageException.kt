/*
 * Exception that carries a message text and an optional underlying cause.
 */
package com.rentania.mpuzzle.android.exceptions

class CommonErrorMessageException(private val text: String, cause: Throwable?) : Exception(text, cause) {

}
