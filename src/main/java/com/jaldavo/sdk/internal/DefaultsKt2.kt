/*
 * Returns the shared DefaultInstance.VALUE constant on every call.
 */
package com.jaldavo.sdk.internal

internal fun getDefault(): DefaultInstance = DefaultInstance.VALUE
