/*
 * Contract for reading, replacing and deleting a nullable AssetPaths skin.
 */
package com.jaldavo.sdk.internal

interface SkinHolder {
    fun get(): AssetPaths?
    fun setSkin(skin:AssetPaths?)
    fun delete()
}
