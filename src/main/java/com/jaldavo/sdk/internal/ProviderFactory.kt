/*
 * Wraps defaultFactory in a new ProviderVariable.
 */
package com.jaldavo.sdk.internal

fun <T> create(defaultFactory: () -> T): ProviderVariable<T> = ProviderVariable(defaultFactory)
