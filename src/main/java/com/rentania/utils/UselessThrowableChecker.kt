/*
 * Single-method contract returning a yes or no verdict for a Throwable.
 */
package com.rentania.utils

interface UselessThrowableChecker {

    fun isUselessThrowable(t: Throwable): Boolean
}
