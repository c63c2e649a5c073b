/*
 * Exposes one suspend check that answers whether data is present.
 */
package com.jaldavo.sdk.internal

interface LevelsDataCheck {
    suspend fun hasData(): Boolean
}
