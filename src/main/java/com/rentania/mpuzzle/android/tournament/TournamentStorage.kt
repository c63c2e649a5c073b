/*
 * Abstracts persistence of tournament data as paired load and save calls for each value, plus an
 * additive score helper. The loaders for state, skin, avatar data and leaderboard may return null,
 * and the others return non-null values.
 */
package com.rentania.mpuzzle.android.tournament

import app.leaderboard.AvatarData
import app.leaderboard.LeaderboardData
import com.rentania.mpuzzle.android.constansts.SettingsCommitException
import tournament.TournamentSkin

interface TournamentStorage {
    fun loadState(): TournamentState?
    fun saveState(state: TournamentState)

    /**
     * Only saveSkin and saveIsPlayerDataModified declare SettingsCommitException, so callers of
     * those two must handle a failed write.
     */
    fun loadSkin(): TournamentSkin?
    @Throws(SettingsCommitException::class)
    fun saveSkin(skin: TournamentSkin)

    fun loadName(): String
    fun saveName(name: String)

    fun loadAvatarData(): AvatarData?
    fun saveAvatarData(avatar: AvatarData)

    fun loadPosition(): Int
    fun savePosition(value: Int)

    fun loadServerScore(): Int
    fun saveServerScore(value: Int)

    fun loadLocalScore(): Int
    fun saveLocalScore(value: Int)

    fun loadNeedStart(): Boolean
    fun saveNeedStart(value: Boolean)

    fun loadIsSynced(): Boolean
    fun saveIsSynced(value: Boolean)

    fun loadIsPlayerDataModified(): Boolean
    @Throws(SettingsCommitException::class)
    fun saveIsPlayerDataModified(value: Boolean)

    /**
     * Adjusts the local score relative to its current value instead of replacing it.
     */
    fun addLocalScore(delta: Int)

    fun loadLeaderboardData(): LeaderboardData?
    fun saveLeaderboardData(leaderboardData: LeaderboardData?)

    fun loadSkipDate(): Long
    fun saveSkipDate(value: Long)

    fun loadIsStartShown(): Boolean
    fun saveIsStartShown(value: Boolean)
}
