/*
 * Persists played-seconds counters and levels-map metadata in the "levels_prefs" store, one key
 * per property.
 */
package com.jaldavo.sdk.internal

import android.content.Context

class LevelsPrefs(context: Context) : PreferenceStore(context, "levels_prefs"), LevelsPrefs2 {
    override var localPlayedSeconds: Long
        get() = getLong("localPlayedSecondsLong", 0L)
        set(value) = putLong("localPlayedSecondsLong", value)

    override var serverPlayedSeconds: Long
        get() = getLong("serverPlayedSecondsLong", 0L)
        set(value) = putLong("serverPlayedSecondsLong", value)

    /**
     * Reads -1 until a revision is stored, so an unset revision differs from a stored zero.
     */
    override var levelsMapRevision: Long
        get() = getLong("levelsMapRevision", -1L)
        set(value) = putLong("levelsMapRevision", value)

    /**
     * Null until a language is stored.
     */
    override var levelsMapLang: String?
        get() = getString("levelsMapLang", null)
        set(value) = putString("levelsMapLang", value)

    companion object
}
