/*
 * Implements TournamentStorage on the tournament_prefs store inherited from PreferenceStore. Each
 * property passes one key constant, plus a default of false, 0 or "" for primitives, to the
 * inherited accessors. Avatar, skin and leaderboard data are read back with a Gson TypeToken for
 * their class, so those getters are nullable. The game phase is kept only as its id string.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.rentania.mpuzzle.android.constansts.SettingsCommitException
import com.google.gson.reflect.TypeToken
import tournament.TournamentSkin
import com.rentania.mpuzzle.android.tournament.TournamentStorage
import app.leaderboard.AvatarData

/**
 * Хранит данные игрока в турнире: очки, имя, позицию, аватар, скин,
 * данные таблицы лидеров и текущее состояние.
 */
class TournamentPrefs(context: Context) : PreferenceStore(context, TOURNAMENT_PREFS), TournamentStorage {

    override var isSynced: Boolean
        get() = l1(IS_SYNCED, false)
        set(value) {
            f1(IS_SYNCED, value)
        }

    override var skipDate: Long
        get() = j1(SKIP_DATE, 0)
        set(timestamp) {
            d1(SKIP_DATE, timestamp)
        }

    override var serverScore: Int
        get() = i1(SERVER_SCORE, 0)
        set(value) {
            c1(SERVER_SCORE, value)
        }

    override var localScore: Int
        get() = i1(LOCAL_SCORE, 0)
        set(value) {
            c1(LOCAL_SCORE, value)
        }

    override var isNeedStart: Boolean
        get() = l1(NEED_START, false)
        set(value) {
            f1(NEED_START, value)
        }

    override var isStartShown: Boolean
        get() = l1(IS_START_SHOWN, false)
        set(value) {
            f1(IS_START_SHOWN, value)
        }

    /**
     * Reads localScore, adds delta and writes it back, leaving serverScore untouched; for example,
     * local 10 with delta 5 stores 15.
     */
    override fun addScore(delta: Int) {
        localScore += delta
    }

    override var position: Int
        get() = i1(POSITION, 0)
        set(value) {
            c1(POSITION, value)
        }

    override var name: String
        get() = k1(NAME, "")
        set(value) {
            e1(NAME, value)
        }

    /**
     * The TypeToken names the concrete class so the stored value comes back as AvatarData, or
     * null.
     */
    override fun getAvatar(): AvatarData? = m1(AVATAR_DATA, TypeToken.get(AvatarData::class.java))

    override fun setAvatar(avatar: AvatarData) {
        g1(AVATAR_DATA, avatar)
    }

    override fun getSkin(): TournamentSkin? = m1(SKIN, TypeToken.get(TournamentSkin::class.java))

    /**
     * Declares the checked SettingsCommitException for Java callers, which setAvatar does not
     * declare.
     */
    @Throws(SettingsCommitException::class)
    override fun setSkin(skin: TournamentSkin) {
        g1(SKIN, skin)
    }

    override var isPlayerDataModified: Boolean
        get() = l1(IS_PLAYER_DATA_MODIFIED, false)
        /**
         * Only the setter declares the exception, so Java code calling setPlayerDataModified must
         * handle it.
         */
        @Throws(SettingsCommitException::class)
        set(modified) {
            f1(IS_PLAYER_DATA_MODIFIED, modified)
        }

    /**
     * The setter accepts null, unlike setAvatar and setSkin.
     */
    override var leaderboardData: ConvertedResponse?
        get() = m1(LEADERBOARD_DATA, TypeToken.get(ConvertedResponse::class.java))
        set(convertedTournamentInfoResponse) {
            g1(LEADERBOARD_DATA, convertedTournamentInfoResponse)
        }

    companion object {
        /**
         * These strings are the lookup keys, so changing one makes entries saved under the old
         * string unreachable here.
         */
        private const val TOURNAMENT_PREFS = "tournament_prefs"
        private const val IS_SYNCED = "is_synced"
        private const val SKIP_DATE = "skip_date"
        private const val SERVER_SCORE = "server_score"
        private const val LOCAL_SCORE = "local_score"
        private const val NEED_START = "need_start"
        private const val IS_START_SHOWN = "is_start_shown"
        private const val NAME = "name"
        private const val AVATAR_DATA = "avatar_data"
        private const val SKIN = "skin"
        private const val POSITION = "position"
        private const val IS_PLAYER_DATA_MODIFIED = "is_player_data_modified"
        private const val LEADERBOARD_DATA = "leaderboard_data"
        private const val STATE = "state"
    }

    /**
     * The phase is looked up from the stored id with "" as the default, and a null result must be
     * handled by callers.
     */
    override fun getState(): GamePhase? = GamePhase.findById(k1(STATE, ""))

    override fun setState(newState: GamePhase) {
        // Only the id is stored, so a phase reads back only if findById recognizes that id.
        e1(STATE, newState.id)
    }
}
