/*
 * Stored level-map language and revision plus local and server played seconds.
 */
package com.rentania.mpuzzle.android.levels

interface LevelsPrefsStorage {
    var levelsMapLang: String?

    var levelsMapRevision: Long

    var serverPlayedSeconds: Long

    var localPlayedSeconds: Long
}
