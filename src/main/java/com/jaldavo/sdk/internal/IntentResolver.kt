/*
 * Maps an Intent to a NonInstantiableBase, or to null when it yields none.
 */
package com.jaldavo.sdk.internal

import android.content.Intent

interface IntentResolver {
    fun resolve(intent: Intent): NonInstantiableBase?
}
