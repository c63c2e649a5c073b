/*
 * Suspending get, set and reset access to a stored Skin4.
 */
package com.jaldavo.sdk.internal

interface SkinRepository7 {
    suspend fun getSkin(): Skin4
    suspend fun setSkin(skin: Skin4)
    suspend fun reset()
}
