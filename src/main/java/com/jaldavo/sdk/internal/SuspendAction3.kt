/*
 * Declares a single suspend invoke operator, so instances can be called like suspend functions.
 */
package com.jaldavo.sdk.internal

interface SuspendAction3 {
    suspend operator fun invoke()
}
