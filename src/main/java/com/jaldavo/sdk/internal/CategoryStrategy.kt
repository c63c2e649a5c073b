/*
 * Declares one read-only string property, request, for implementers to supply.
 */
package com.jaldavo.sdk.internal

internal interface CategoryStrategy {

    val request: String
}
