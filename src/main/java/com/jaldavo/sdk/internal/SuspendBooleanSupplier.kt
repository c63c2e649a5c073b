/*
 * Functional interface whose suspending invoke returns a Boolean, so it can be written as a
 * lambda.
 */
package com.jaldavo.sdk.internal

fun interface SuspendBooleanSupplier {
    suspend operator fun invoke(): Boolean
}
