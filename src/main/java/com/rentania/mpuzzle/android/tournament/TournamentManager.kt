package com.rentania.mpuzzle.android.tournament

import android.net.Uri
import app.leaderboard.AvatarData
import app.leaderboard.League
import app.leaderboard.Player
import app.leaderboard.TournamentProfileType
import app.leaderboard.TournamentResultType
import app.leaderboard.TournamentReward
import app.leaderboard.TournamentScoreData
import app.pattern.Difficulty
import com.rentania.utils.ScreenDensity
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.subjects.Subject
import tournament.LocalizedStrings
import tournament.TournamentResources

/**
 * The Subjects let any holder emit as well as subscribe; the Unit ones carry no data, so
 * subscribers re-read the manager's properties.
 */
interface TournamentManager {
    /**
     * Whether tournament feature is activated.
     */
    val isActivated: Boolean

    /**
     * Whether tournament is active.
     */
    val isActive: Boolean

    /**
     * Whether the tournament has finished.
     */
    val isFinished: Boolean

    /**
     * Whether the tournament is in cooldown period.
     */
    val isCoolDown: Boolean

    /**
     * Whether tournament is in skip period.
     */
    val isSkip: Boolean

    val needStart: Boolean

    /**
     * Whether player is joined to current tournament.
     */
    val isJoined: Boolean

    val isReady: Boolean

    val isStarted: Boolean

    val isStartShown: Boolean

    val onSkipFinished: Subject<Unit>

    /**
     * Called when tournament active time finishes.
     */
    val onActiveTimeFinished: Subject<Unit>

    val onRefreshUI: Subject<Unit>

    /**
     * Called when the tournament finishes.
     */
    val onFinished: Subject<Unit>

    /**
     * Called when player name is changed.
     */
    val onNameChanged: Subject<String>

    /**
     * Called when player avatar is changed.
     */
    val onAvatarChanged: Subject<AvatarData>

    val activeTime: Long

    val activeTo: Long

    val coolDownTo: Long

    val skipTo: Long

    val position: Int

    /**
     * Player, player list and count are nullable; callers must handle their absence.
     */
    val currentPlayer: Player?

    val players: List<Player>?

    val upPlayersCount: Int?

    val name: String
    /**
     * Both Uris are nullable, so callers must handle a missing avatar or frame.
     */
    val avatar: Uri?
    val frame: Uri?

    val avatarData: AvatarData

    /**
     * List of tournament leagues.
     */
    val leagues: List<League>?

    /**
     * Current tournament league.
     */
    val league: League?

    val localization: LocalizedStrings?

    val resources: TournamentResources?

    /**
     * Directory name where tournament resources are stored.
     */
    val dirName: String

    val coolDownTime: Long

    val botAvatarIds: List<Int>

    val botFrameIds: List<Int>

    val defaultAvatarId: Int
    val defaultFrameId: Int

    /**
     * Avatar ids are grouped into free, charity, VIP, Int-keyed league and hidden lists.
     */
    val avatarsFree: List<Int>
    val avatarsCharity: List<Int>
    val avatarsVip: List<Int>
    val avatarsLeagues: Map<Int, List<Int>>
    val avatarsHidden: List<Int>

    /**
     * Frame ids use the same grouping as the avatar ids above.
     */
    val framesFree: List<Int>
    val framesCharity: List<Int>
    val framesVip: List<Int>
    val framesLeagues: Map<Int, List<Int>>
    val framesHidden: List<Int>

    /**
     * Suspending; must be called from a coroutine.
     */
    suspend fun getPersonalAvatars(): List<String>
    suspend fun getPersonalFrames(): List<String>

    fun init(resourcesScale: ScreenDensity)

    /**
     * Called when player logged in.
     */
    fun initAfterLogin()

    fun checkActivation(): Completable

    /**
     * Called after puzzle solved in the tournament mode.
     */
    fun addPointsAfterPuzzleSolve(points: Int, difficulty: Difficulty): Maybe<TournamentScoreData>

    /**
     * Called when player clicks the join tournament button.
     */
    fun handleStartClick(): Completable

    fun handleStartClose()

    fun handleStartShow()

    fun handleResult()

    /**
     * Called on leaderboard screen show.
     */
    fun handleLeaderboardShow()

    /**
     * Updates leaderboard data.
     */
    fun updateLeaderboard(): Completable

    /**
     * Updates player data.
     */
    fun updatePlayerData(name: String, avatarData: AvatarData, type: TournamentProfileType?): Completable

    /**
     * Nullable result: a league and position pair may yield no reward.
     */
    fun getReward(league: League, position: Int): TournamentReward?

    fun getReward(position: Int): TournamentReward?

    /**
     * Returns avatar uri for the given avatar data.
     */
    fun getAvatarUri(avatarData: AvatarData): Uri?

    /**
     * Returns frame uri for the given avatar data.
     */
    fun getFrameUri(avatarData: AvatarData): Uri?

    /**
     * Returns avatar uri by id.
     */
    fun getAvatarUri(avatarId: Int): Uri?

    /**
     * Returns frame uri by id.
     */
    fun getFrameUri(frameId: Int): Uri?

    fun getLeagueByLevel(level: Int): League?

    fun getResult(position: Int): TournamentResultType?

    fun getNewLeague(league: League, resultType: TournamentResultType): League?

    /**
     * Returns calculated position in leaderboard
     */
    fun getPositionWithExtraPoints(extraPoints: Int): Int

    fun getBrineTixPoints(difficulty: Difficulty): Int

    /**
     * Suspending, like the personal avatar and frame getters.
     */
    suspend fun syncAvatars()
}
