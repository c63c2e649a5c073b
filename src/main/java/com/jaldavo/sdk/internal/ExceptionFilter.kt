/*
 * Defines a single yes-or-no check over a throwable for implementations to supply.
 */
package com.jaldavo.sdk.internal

interface ExceptionFilter {
    fun filter(throwable: Throwable): Boolean
}
