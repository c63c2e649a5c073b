/*
 * Persists the level map language and revision, and the local and server played seconds, in the
 * "levels_prefs" store through Settings2 load and save. Each getter supplies a default for when
 * nothing is stored yet.
 */
package com.rentania.mpuzzle.android.levels

import android.content.Context
import com.rentania.mpuzzle.android.constansts.Settings2

class LevelsPrefs(context: Context) : Settings2(context, "levels_prefs"), LevelsPrefsStorage {

    override var levelsMapLang: String?
        get() {
            // Null when no language has been saved.
            return load(LEVEL_MAP_LANG, null)
        }
        set(levelsLocale) {
            save(LEVEL_MAP_LANG, levelsLocale)
        }

    override var levelsMapRevision: Long
        get() {
            // -1 when no revision has been stored.
            return load(LEVEL_MAP_REVISION, -1L)
        }
        set(revision) {
            save(LEVEL_MAP_REVISION, revision)
        }

    override var localPlayedSeconds: Long
        get() {
            // Local and server seconds are kept under separate keys and each defaults to 0.
            return load(LOCAL_PLAYED_SECONDS_LONG, 0L)
        }
        set(localPlayedSeconds) {
            save(LOCAL_PLAYED_SECONDS_LONG, localPlayedSeconds)
        }

    override var serverPlayedSeconds: Long
        get() {
            return load(SERVER_PLAYED_SECONDS_LONG, 0L)
        }
        set(serverPlayedSeconds) {
            save(SERVER_PLAYED_SECONDS_LONG, serverPlayedSeconds)
        }

    /**
     * Stored key names; renaming one makes previously saved values unreadable under the new name.
     */
    companion object {
        private const val LEVEL_MAP_LANG = "levelsMapLang"
        private const val LEVEL_MAP_REVISION = "levelsMapRevision"
        private const val LOCAL_PLAYED_SECONDS_LONG = "localPlayedSecondsLong"
        private const val SERVER_PLAYED_SECONDS_LONG = "serverPlayedSecondsLong"
    }
}
