/*
 * A BlackFridayManager that does nothing: it shows no prompt, clears nothing and has no pending
 * purchases.
 */
package com.jaldavo.sdk.internal

class NoOpAdController : BlackFridayManager {
    override suspend fun showPrompt(forceShow: Boolean): Nothing? {
        return null
    }

    override fun clear() {
    }

    override suspend fun getPendingPurchases(): List<String> {
        return emptyList()
    }
}
