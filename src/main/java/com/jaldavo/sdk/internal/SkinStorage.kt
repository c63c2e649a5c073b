/*
 * Suspending store that saves one SkinInfo2 and loads one back, or null.
 */
package com.jaldavo.sdk.internal

interface SkinStorage {

    suspend fun saveSkin(skin: SkinInfo2)

    suspend fun loadSkins(): SkinInfo2?
}
