/*
 * Adds a companion factory that builds a new DefaultProviderHolder on every call.
 */
package com.jaldavo.sdk.internal

fun ProviderHolder.Companion.createDefault(): ProviderHolder = DefaultProviderHolder()
