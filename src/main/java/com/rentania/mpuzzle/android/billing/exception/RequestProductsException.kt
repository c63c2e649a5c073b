/*
 * Exception for failed product requests; any code passed in goes into its message.
 */
package com.rentania.mpuzzle.android.billing.exception

class RequestProductsException(code: Int? = null) : Exception(if (code == null) "" else "code : $code")
