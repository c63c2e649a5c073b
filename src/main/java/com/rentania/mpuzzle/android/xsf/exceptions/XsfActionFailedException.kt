/*
 * Exception signalling a failed action, carrying its integer failure code.
 */
package com.rentania.mpuzzle.android.xsf.exceptions

class XsfActionFailedException(val code: Int) : Exception()
