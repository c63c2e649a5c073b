/*
 * Creates an AccountStorage for a Context, always as an EmailRegisterRepository.
 */
package com.jaldavo.sdk.internal

import android.content.Context

class ContextProviderFactory {

    fun createProvider(context: Context): AccountStorage {
        return EmailRegisterRepository(context)
    }
}
