/*
 * Suspending storage contract for one Skin3 that can be saved, loaded as nullable and cleared.
 */
package com.jaldavo.sdk.internal

interface SkinRepository5 {
	suspend fun saveSkin(skin: Skin3)
	suspend fun loadSkin(): Skin3?
	suspend fun clear()
}
