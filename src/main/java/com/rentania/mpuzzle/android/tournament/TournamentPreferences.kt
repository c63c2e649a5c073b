/*
 * Persists tournament state, skin, player profile, scores, flags, the cached leaderboard and the
 * skip date in the "tournament_prefs" settings file through Settings2. Primitive values are stored
 * directly and objects as JSON. Each save writes immediately through commit or commitAsJson. Loads
 * of primitive values fall back to fixed defaults (0, 0L, false or an empty string) when the key
 * is absent.
 */
package com.rentania.mpuzzle.android.tournament

import android.content.Context
import app.leaderboard.AvatarData
import app.leaderboard.LeaderboardData
import com.rentania.mpuzzle.android.constansts.Settings2
import com.rentania.mpuzzle.android.constansts.SettingsCommitException
import com.google.gson.reflect.TypeToken
import tournament.TournamentSkin

class TournamentPreferences(context: Context) : Settings2(context, FILE_NAME), TournamentStorage {
    /**
     * These key strings are the stored identifiers, so renaming one leaves previously saved values
     * unreadable under the new key.
     */
    companion object {
        private const val FILE_NAME = "tournament_prefs"

        private const val KEY_STATE = "state"
        private const val KEY_SKIN = "skin"
        private const val KEY_POSITION = "position"
        private const val KEY_SERVER_SCORE = "server_score"
        private const val KEY_LOCAL_SCORE = "local_score"
        private const val KEY_NAME = "name"
        private const val KEY_AVATAR = "avatar_data"
        private const val KEY_NEED_START = "need_start"
        private const val KEY_IS_SYNCED = "is_synced"
        private const val KEY_IS_PLAYER_DATA_MODIFIED = "is_player_data_modified"
        private const val KEY_LEADERBOARD_DATA = "leaderboard_data"
        private const val KEY_SKIP_DATE = "skip_date"
        private const val KEY_IS_START_SHOWN = "is_start_shown"
    }

    /**
     * The state is stored as its string id. The default "" and any unknown id map to null, since
     * every TournamentState id is non-empty.
     */
    override fun loadState() =
        TournamentState.getById(load(KEY_STATE, ""))

    override fun saveState(state: TournamentState) {
        this.commit(KEY_STATE, state.getId())
    }

    /**
     * Deserialized from JSON through an explicit TypeToken for TournamentSkin.
     */
    override fun loadSkin() =
        loadFromJson<TournamentSkin>(KEY_SKIN, TypeToken.get(TournamentSkin::class.java))

    /**
     * Declares SettingsCommitException to match the interface, so callers must expect the write to
     * fail.
     */
    @Throws(SettingsCommitException::class)
    override fun saveSkin(skin: TournamentSkin) {
        commitAsJson(KEY_SKIN, skin)
    }

    override fun loadPosition() =
        load(KEY_POSITION, 0)

    override fun savePosition(value: Int) {
        commit(KEY_POSITION, value)
    }

    /**
     * Defaults to an empty string when no name has been saved.
     */
    override fun loadName(): String =
        load(KEY_NAME, "")

    override fun saveName(name: String) {
        commit(KEY_NAME, name)
    }

    override fun loadAvatarData(): AvatarData? =
        loadFromJson(KEY_AVATAR, TypeToken.get(AvatarData::class.java))

    override fun saveAvatarData(avatar: AvatarData) {
        commitAsJson(KEY_AVATAR, avatar)
    }

    /**
     * Server and local scores are kept under separate keys, and both default to 0.
     */
    override fun loadServerScore(): Int =
        load(KEY_SERVER_SCORE, 0)

    override fun saveServerScore(value: Int) {
        commit(KEY_SERVER_SCORE, value)
    }

    override fun loadLocalScore(): Int =
        load(KEY_LOCAL_SCORE, 0)

    override fun saveLocalScore(value: Int) {
        commit(KEY_LOCAL_SCORE, value)
    }

    /**
     * Adds to the stored local score: a stored 40 with a delta of 15 saves 55. With no stored
     * value, the base is 0.
     */
    override fun addLocalScore(delta: Int) {
        saveLocalScore(loadLocalScore() + delta)
    }

    override fun loadNeedStart(): Boolean =
        load(KEY_NEED_START, false)

    override fun saveNeedStart(value: Boolean) {
        commit(KEY_NEED_START, value)
    }

    override fun loadIsSynced() =
        load(KEY_IS_SYNCED, false)

    override fun saveIsSynced(value: Boolean) {
        commit(KEY_IS_SYNCED, value)
    }

    override fun loadIsPlayerDataModified() =
        load(KEY_IS_PLAYER_DATA_MODIFIED, false)

    @Throws(SettingsCommitException::class)
    override fun saveIsPlayerDataModified(value: Boolean) {
        commit(KEY_IS_PLAYER_DATA_MODIFIED, value)
    }

    override fun loadLeaderboardData(): LeaderboardData? =
        loadFromJson(KEY_LEADERBOARD_DATA, TypeToken.get(LeaderboardData::class.java))

    /**
     * Accepts null, unlike the other object savers, and passes the value to commitAsJson as given.
     */
    override fun saveLeaderboardData(leaderboardData: LeaderboardData?) =
        commitAsJson(KEY_LEADERBOARD_DATA, leaderboardData)

    override fun loadSkipDate(): Long =
        load(KEY_SKIP_DATE, 0L)

    override fun saveSkipDate(value: Long) {
        commit(KEY_SKIP_DATE, value)
    }

    override fun loadIsStartShown() =
        load(KEY_IS_START_SHOWN, false)

    override fun saveIsStartShown(value: Boolean) {
        commit(KEY_IS_START_SHOWN, value)
    }
}
