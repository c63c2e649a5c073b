/*
 * Looks up an `AdLoader` for an ad format and id, or returns null.
 */
package com.jaldavo.sdk.internal

interface ResourceResolver {
    fun resolve(type: AdFormat2, id: String): AdLoader?
}
