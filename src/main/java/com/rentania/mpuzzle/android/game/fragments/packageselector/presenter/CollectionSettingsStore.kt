/*
 * Reads and writes CollectionSettings per PackagesCollectionType; CollectionSettingsRepository
 * implements it on top of JSON stored in preferences.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import com.rentania.mpuzzle.android.game.fragments.packageselector.CollectionSettings
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesCollectionType

interface CollectionSettingsStore {

    fun getCollectionSettings(type: PackagesCollectionType): CollectionSettings

    fun updateCollectionSettings(type: PackagesCollectionType, collectionSettings: CollectionSettings)
}
