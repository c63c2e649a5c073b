/*
 * Stores and returns collection settings, one entry for each navigation target.
 */
package com.jaldavo.sdk.internal

interface CollectionSettingsStore {

    fun setSettings(type: NavTarget, collectionSettings: CollectionSettings)
    fun getSettings(type: NavTarget): CollectionSettings
}
