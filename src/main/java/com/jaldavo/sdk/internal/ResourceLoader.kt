/*
 * Contract for a resource source with initialize, load and unload steps and lookup of atlas
 * regions by string id.
 */
package com.jaldavo.sdk.internal

interface ResourceLoader {
    fun initialize()

    fun load()

    fun unload()

    fun getResourceById(id: String): AtlasRegion
}
