/*
 * Contract for storing, reading and removing the single current event skin.
 */
package com.rentania.mpuzzle.android.collectevent.core

interface SkinStorage {
    fun get(): EventAssets?

    fun save(skin: EventAssets?)

    fun delete()
}
