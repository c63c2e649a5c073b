/*
 * Suspending source of optional display text for a navigation target.
 */
package com.jaldavo.sdk.internal

interface PackagesTextProvider {
    suspend fun loadText(packagesCollectionType: NavTarget): String?
}
