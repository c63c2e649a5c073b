/*
 * Runs a timed tournament for one player against a server leaderboard group, keeping progress as a
 * persisted state machine (INIT, PREPARE, READY, STARTED, FINISHED, COOL_DOWN, SKIP) in
 * TournamentStorage. init serializes startup behind a one-permit semaphore: it blocks until the
 * first config arrives, closes cool-down or skip periods that have run out, advances the state
 * through updateState, hooks the social profile listener, schedules timers and downloads the
 * current skin. Puzzle points are added to a local score and pushed to the server as a delta.
 * Every successful group fetch goes through applyLeaderboardData, which stores the group, copies
 * the player's position and score and re-evaluates the state. The cool-down, skip and refresh
 * timers re-run updateState and emit onRefreshUI, while the active timer triggers a leaderboard
 * fetch.
 */
package com.rentania.mpuzzle.android.tournament

import android.net.Uri
import com.rentania.mpuzzle.android.events.CompetitiveEventType
import com.rentania.mpuzzle.android.events.EventManager
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.social.helpers.SocialProfile
import com.rentania.mpuzzle.android.social.helpers.SocialStateListener
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.utils.AppContext
import com.rentania.utils.CrashLogger
import com.rentania.utils.FileUtils
import com.rentania.utils.ScreenDensity
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.api.ApiServers
import app.config.TournamentConfig
import app.errors.ErrorConsumer
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject
import io.reactivex.subjects.PublishSubject
import app.json.GsonProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.leaderboard.AvatarData
import app.leaderboard.AvatarFrameStore
import app.leaderboard.LeaderboardData
import app.leaderboard.LeaderboardMapperSource
import app.leaderboard.Player
import app.leaderboard.League
import app.leaderboard.RewardType
import app.leaderboard.TournamentProfileType
import app.leaderboard.TournamentResultType
import app.leaderboard.TournamentReward
import app.leaderboard.TournamentScoreData
import app.pattern.Difficulty
import app.pattern.DifficultyLevel
import app.pattern.PatternType
import leaderboard.dto.GetLeaderboardGroupResponse
import leaderboard.dto.JoinToLeaderboardResponse
import leaderboard.dto.SetLeaderboardDeltaScoreResponse
import xsf.auth.BaseResponse
import retrofit2.HttpException
import app.time.ServerTimeUtils
import tournament.IconResource
import tournament.LocalizedStrings
import tournament.SkinDownloader
import tournament.SkinHolder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.MINUTES
import java.util.concurrent.TimeUnit.SECONDS
import kotlin.math.ceil

/**
 * Collaborators are injected. State, scores, name, avatar, skip date and the leaderboard snapshot
 * are read back from store on each access rather than cached, so the getters below reflect the
 * latest saved value.
 */
class DefaultTournamentManager(
   private val configProvider: TournamentConfigSource,
   private val skinProvider: SkinHolder,
   private val skinDownloader: SkinDownloader,
   private val logger: TournamentLogger,
   private val store: TournamentStorage,
   private val socialHelper: SocialNetwork,
   private val evritoApi: ApiServers,
   private val leaderboardDataMapper: LeaderboardMapperSource,
   private val rewardCalculator: RewardCalculator,
   private val evritoAnalyticsManager: EvritoAnalyticsManager,
   private val startConditions: StartConditionsChecker,
   private val eventsManager: EventManager,
   private val appCoroutineScope: CoroutineScope,
   private val avatarsDataSource: AvatarFrameStore,
) : TournamentManager {

   companion object {}

   /**
    * PublishSubjects deliver only to current subscribers; a listener that subscribes after an
    * emission misses it.
    */
   override val onSkipFinished: Subject<Unit> = PublishSubject.create()
   override val onFinished: Subject<Unit> = PublishSubject.create()
   override val onActiveTimeFinished: Subject<Unit> = PublishSubject.create()
   /**
    * One permit: init and initAfterLogin each acquire it on an io thread and release it in
    * doFinally, so the two sequences never overlap; a second caller blocks its thread until the
    * first finishes.
    */
   private val initLock = Semaphore(1)
   /**
    * Monitor for changeState and updateState; JVM monitors are reentrant, so updateState may call
    * changeState while already holding it.
    */
   private val stateLock = Object()
   override val onNameChanged: Subject<String> = PublishSubject.create()
   override val onAvatarChanged: Subject<AvatarData> = PublishSubject.create()
   /**
    * Serializes applyLeaderboardData so two fetch results cannot interleave their store writes and
    * state updates.
    */
   private val leaderboardLock = Object()
   override val onRefreshUI: Subject<Unit> = PublishSubject.create()
   /**
    * Set on subscribe and cleared in doFinally by syncDeltaScore; it is checked when the Maybe is
    * built, so a sync requested while another is running yields an empty Maybe.
    */
   private var fetchInProgress = false
   /**
    * Guards handleStartClose so concurrent calls test isSkip and enter SKIP one at a time.
    */
   private val syncMutex = Mutex()

   /**
    * Milliseconds until the skip period ends, negative once it has passed; when skipTo is 0 the
    * value is negative, so the skip counts as already over.
    */
   private val skipTimeLeft: Long
      get() = skipTo - ServerTimeUtils.getServerTimeMillis()

   /**
    * Passes skipTo to the event manager as the finish time, notifies onSkipFinished subscribers
    * and moves to PREPARE, which changeState allows from SKIP.
    */
   private fun finishSkip() {
      eventsManager.onCompetitiveEventFinished(CompetitiveEventType.TOURNAMENT, skipTo)
      onSkipFinished.onNext(Unit)
      changeState(TournamentState.PREPARE)
   }

   /**
    * A missing stored state counts as INIT, so with nothing saved the state machine starts at its
    * beginning.
    */
   private val currentState: TournamentState
      get() = store.loadState() ?: TournamentState.INIT

   /**
    * Private app directory (mode 0 is Context.MODE_PRIVATE) where downloaded skins are placed;
    * Android creates it if absent.
    */
   private val tournamentDir: File
      get() = AppContext.instance.appContext.getDir("tournament", 0)

   /**
    * Single that fails with TournamentRequestException when the response is not successful, so
    * callers see server refusals as errors.
    */
   private fun fetchLeaderboardGroup() = evritoApi.xsfServer.getLeaderboardGroup()
      .doOnSuccess { checkLeaderboardGroupResponse(it) }

   /**
    * First non-null of first name, last name and full name; null only when all three are null,
    * which callers replace with a fallback.
    */
   private fun getProfileDisplayName(profile: SocialProfile) = profile.firstName
      ?: profile.lastName
      ?: profile.name

   private fun checkLeaderboardGroupResponse(response: GetLeaderboardGroupResponse) {
      if (!response.isSuccess)
         throw TournamentRequestException("getLeaderboardGroup failed", response)
   }

   /**
    * League levels are 1-based while the config list is 0-based, so league 1 reads levels[0]. Null
    * when no config is loaded.
    */
   private fun getUpPlayersCountForLeague(league: League): Int? {
      val config = tournamentConfig
         ?: return null

      return config.levels[league.level - 1].topPlayersCount
   }

   /**
    * Stops all timers, returns to INIT and drops the leaderboard snapshot, so isJoined becomes
    * false and the UI is asked to redraw.
    */
   private fun resetLocalData() {
      logger.log("Reset local data")
      disposeAllTimers()
      changeState(TournamentState.INIT)
      store.saveLeaderboardData(null)
      onRefreshUI.onNext(Unit)
   }

   /**
    * Earliest time a new tournament may be prepared after a skip: skipTo plus
    * waitNextLevelMinutes. Example: skip date T, waitingTimeMinutes 60 and waitNextLevelMinutes 30
    * give T + 90 min. Returns 0 without config or skip, which makes timeUntilNextLevel negative
    * and isNextLevelTimeReached true.
    */
   private val nextLevelTime: Long
      get() {
         val config = tournamentConfig
            ?: return 0

         val skipTo = skipTo
         if (skipTo <= 0) {
            return 0
         }

         return skipTo + MINUTES.toMillis(config.waitNextLevelMinutes.toLong())
      }

   private val timeUntilNextLevel: Long
      get() = nextLevelTime - ServerTimeUtils.getServerTimeMillis()

   /**
    * Analytics only; silently skipped until a group is stored and the player is found in it.
    */
   private fun sendLeaderboardShown() {
      val data = leaderboardData
      val player = currentPlayer
      if (data == null || player == null)
         return

      evritoAnalyticsManager.sendTournamentTableOpened(
         formatDate(data.group.created),
         data.group.id,
         player.score
      )
   }

   /**
    * If the cool-down window (finish time plus waitNextLevelMinutes) is still running, waits in
    * COOL_DOWN, whose entry schedules the cool-down timer; otherwise goes straight to PREPARE and
    * tries to advance further at once.
    */
   private fun onTournamentFinished() {
      eventsManager.onCompetitiveEventFinished(CompetitiveEventType.TOURNAMENT, finishedMillis)
      if (coolDownTime > 0) {
         changeState(TournamentState.COOL_DOWN)
      } else {
         changeState(TournamentState.PREPARE)
         updateState()
      }
   }

   private fun sendPlayerDataChanged(
      isNameChanged: Boolean,
      isAvatarChanged: Boolean,
      isFrameChanged: Boolean,
      type: TournamentProfileType,
   ) {
      val data = leaderboardData
         ?: return

      evritoAnalyticsManager.sendTournamentPlayerDataChanged(
         formatDate(data.group.created),
         isNameChanged,
         isAvatarChanged,
         isFrameChanged,
         type
      )
   }

   private fun trackPointsAdded(pointsAdded: Int, pointsAfter: Int, difficulty: Difficulty) {
      val data = leaderboardData
         ?: return
      evritoAnalyticsManager.sendTournamentPointsAdded(
         formatDate(data.group.created),
         pointsAdded,
         pointsAfter,
         difficulty
      )
   }

   /**
    * Fills in name and avatar only if none are stored yet, then flags that a start was requested.
    */
   private fun prepareStart() {
      initLocalProfile()
      store.saveNeedStart(true)
   }

   /**
    * The reported change is old minus new, so moving from 7th to 4th sends 3 and a drop gives a
    * negative value.
    */
   private fun trackPositionChanged(newPosition: Int, oldPosition: Int, score: Int) {
      val data = leaderboardData
         ?: return
      evritoAnalyticsManager.sendTournamentPositionChanged(
         formatDate(data.group.created),
         newPosition,
         oldPosition,
         oldPosition - newPosition,
         score,
         data.group.id
      )
   }

   private fun markStartShown() {
      store.saveIsStartShown(true)
   }

   /**
    * Sends nothing unless config, group data, the current league and the league after this result
    * are all known; the coin count is 0 when the position earns no reward.
    */
   private fun trackTournamentEnded() {
      val config = tournamentConfig
         ?: return
      val data = leaderboardData
         ?: return
      val league = league
         ?: return
      val newLeague = computeNewLeague()
         ?: return

      val playerPosition = position
      evritoAnalyticsManager.sendTournamentEnded(
         formatDate(data.group.created),
         league.level,
         newLeague.level,
         config.skinID,
         data.group.id,
         playerPosition,
         serverScore,
         getReward(playerPosition)?.coins?.count ?: 0
      )
   }

   /**
    * True only if the current skin ships an avatar with this id; with no skin every id is filtered
    * out.
    */
   private fun hasAvatarResource(id: Int) =
      resources?.avatars?.any { it.id == id } == true

   private fun trackTournamentStarted() {
      val config = tournamentConfig
         ?: return
      val data = leaderboardData
         ?: return
      val league = league
         ?: return

      // Duration is sent in whole hours, truncated: a 90-minute tournament reports 1.
      evritoAnalyticsManager.sendTournamentStarted(
         formatDate(data.group.created),
         MINUTES.toHours(config.durationMinutes.toLong()).toInt(),
         league.level,
         config.skinID,
         data.group.id
      )
   }

   private fun hasFrameResource(id: Int) =
      resources?.frames?.any { it.id == id } == true


   /**
    * Sends name and avatar to the server, the avatar as its Gson JSON; fails with
    * TournamentRequestException on an unsuccessful response.
    */
   private fun updateLeaderboardPlayer(
      name: String,
      avatarData: AvatarData,
   ): Completable {
      val data = GsonProvider.gson.toJson(avatarData)
      return evritoApi.xsfServer.setLeaderboardPlayerData(name, data)
         .doOnSuccess { checkPlayerDataResponse(it) }
         .toCompletable()
   }

   private fun acquireInitLock() {
      initLock.acquire()
      logger.log("Init")
      logger.log("Current state is $currentState")
   }

   private fun checkPlayerDataResponse(response: BaseResponse) {
      if (!response.isSuccess)
         throw TournamentRequestException("setLeaderboardPlayerData failed", response)
   }

   /**
    * Order matters: config is initialized before expired cool-down or skip periods are closed,
    * those are closed before updateState evaluates the state, and timers are scheduled only after
    * the state is settled so they match it. The skin download runs last and synchronously on this
    * io thread.
    */
   private fun runInitSteps(resourcesScale: ScreenDensity) {
      configProvider.init()
      finishCoolDownIfExpired()
      finishSkipIfExpired()
      updateState()
      registerProfileListener()
      subscribeActiveTimeFinished()
      scheduleAllTimers()
      downloadSkin(resourcesScale)
   }

   private fun releaseInitLock() {
      initLock.release()
   }

   /**
    * Used for a player who is already joined; mapStartResponse decides which replies count as
    * success.
    */
   private fun startLeaderboard() = evritoApi.xsfServer.startLeaderboardGroup()
      .flatMapCompletable { mapStartResponse(it) }
      .doOnComplete { logStartLeaderboard() }

   /**
    * Each active-timer expiry triggers a leaderboard fetch on an io thread, and that fetch moves
    * STARTED to FINISHED once the server marks the group finished.
    */
   private fun subscribeActiveTimeFinished() {
      onActiveTimeFinished.subscribe { updateLeaderboard().subscribeOn(Schedulers.io()).subscribe() }
   }

   /**
    * Success completes; status 4 is logged as a crash report but still completes, so the flow
    * continues as after a start; any other status fails the chain.
    */
   private fun mapStartResponse(response: BaseResponse) =
      when {
         response.isSuccess -> Completable.complete()
         response.status == 4 -> {
            CrashLogger.logException(TournamentRequestException("Tournament already started", response))
            Completable.complete()
         }
         else -> Completable.error(TournamentRequestException("startLeaderboardGroup failed", response))
      }

   private fun logStartLeaderboard() {
      logger.log("Start leaderboard")
   }

   /**
    * Only while active; any earlier timer is disposed first so rescheduling never leaves two
    * running. Uses Rx's default computation scheduler.
    */
   private fun startActiveTimer() {
      if (isActive) {
         disposeActiveTimer()
         activeTimer = Completable.timer(activeTime, MILLISECONDS)
            .subscribe { emitActiveTimeFinished() }
      }
   }

   private fun disposeActiveTimer() {
      activeTimer?.dispose()
   }

   private fun emitActiveTimeFinished() {
      onActiveTimeFinished.onNext(Unit)
   }

   private fun disposeCoolDownTimer() {
      coolDownTimer?.dispose()
   }

   private fun acquireInitLockAfterLogin() {
      initLock.acquire()
      logger.log("Init after login")
      logger.log("Current state is $currentState")
   }

   private fun disposeSkipTimer() {
      skipTimer?.dispose()
   }

   private fun releaseInitLockAfterLogin() {
      initLock.release()
   }

   /**
    * Called before resetting to INIT so no stale timer fires against the reset state.
    */
   private fun disposeAllTimers() {
      disposeActiveTimer()
      disposeCoolDownTimer()
      disposeSkipTimer()
      disposeRefreshTimer()
   }

   private fun doNothing() {

   }

   private fun disposeRefreshTimer() {
      refreshTimer?.dispose()
   }

   /**
    * Error consumer for initAfterLogin: a 404 status is logged as the player not having joined
    * yet; anything else is rethrown.
    */
   private fun handleJoinError(t: Throwable) {
      if (t is TournamentRequestException &&
         t.response.status == 404
      )
         logger.log("Not joined yet")
      else
         throw t
   }

   /**
    * Pushes the locally collected score: read the local score, send it only if positive and
    * active, subtract what was sent, then save the returned position and score. Empty when nothing
    * was sent or another sync was running when this was built.
    */
   private fun syncDeltaScore(): Maybe<TournamentScoreData> {
      if (fetchInProgress) {
         return Maybe.empty()
      }
      return Single.fromCallable { loadLocalScoreValue() }
         .flatMapMaybe { submitDeltaScore(it) }
         .doOnSuccess { applySyncResult(it) }
         .doOnSubscribe { markSyncing() }
         .doFinally { markSyncDone() }
   }

   private fun markSyncing() {
      fetchInProgress = true
   }

   private fun markSyncDone() {
      fetchInProgress = false
   }

   private fun loadLocalScoreValue(): Int {
      return store.loadLocalScore()
   }

   /**
    * Used at init to close a cool-down that ran out while nothing was tracking it.
    */
   private fun finishCoolDownIfExpired() {
      if (currentState == TournamentState.COOL_DOWN && coolDownTime <= 0) {
         resetToPrepare()
      }
   }

   /**
    * Subtracting the sent delta rather than zeroing keeps points added while the request was in
    * flight: 30 is sent, 10 more arrive, and after success 40 − 30 = 10 remain for the next sync.
    */
   private fun submitDeltaScore(deltaScore: Int): MaybeSource<TournamentScoreData> {
      return if (deltaScore > 0 && isActive) {
         sendDeltaScore(deltaScore)
            .doOnSuccess { revertLocalScore(deltaScore) }
            .map { toSyncResult(it) }
            .toMaybe()
      } else {
         Maybe.empty()
      }
   }

   private fun revertLocalScore(deltaScore: Int) {
      store.addLocalScore(-deltaScore)
   }

   /**
    * Only while in COOL_DOWN with time left; runs on the io scheduler and disposes any earlier
    * cool-down timer first.
    */
   private fun scheduleCoolDownTimer() {
      if (isCoolDown && coolDownTime > 0) {
         disposeCoolDownTimer()
         coolDownTimer = Completable.timer(coolDownTime, MILLISECONDS, Schedulers.io())
            .subscribe { onCoolDownTimerFired() }
      }
   }

   /**
    * Points are stored locally before syncing, so when no sync happens or it fails they stay in
    * the local score and go out with a later sync. Analytics fire only when the sync returns a
    * result, using the refreshed server score.
    */
   private fun addPointsAndSync(points: Int, difficulty: Difficulty): Maybe<TournamentScoreData> {
      return Completable.fromAction { addLocalPoints(points) }
         .andThen(syncDeltaScore())
         .doOnSuccess { trackPointsAdded(points, serverScore, difficulty) }
   }

   /**
    * COOL_DOWN to PREPARE, after which updateState may continue to READY or STARTED in the same
    * pass.
    */
   private fun onCoolDownTimerFired() {
      resetToPrepare()
      updateState()
      onRefreshUI.onNext(Unit)
   }

   private fun addLocalPoints(points: Int) {
      store.addLocalScore(points)
      logger.log("Add $points points")
   }

   /**
    * Registers at most one listener for the manager's lifetime even if init runs again.
    */
   private fun registerProfileListener() {
      if (profileListener == null) {
         profileListener = ProfileListener().also(socialHelper::addStateListener)
      }
   }

   private fun toSyncResult(response: SetLeaderboardDeltaScoreResponse) =
      TournamentScoreData(response.position, response.score)

   /**
    * Runs only when no name is stored; uses a generated name when there is no profile or the
    * profile has no name.
    */
   private fun initNameFromProfile() {
      if (store.loadName().isEmpty()) {
         val profile = socialHelper.profile

         if (profile != null) {
            store.saveName(getProfileDisplayName(profile) ?: PlayerNameGenerator.randomName)
         } else {
            store.saveName(PlayerNameGenerator.randomName)
         }
      }
   }

   /**
    * Runs only when no avatar is stored. With a social profile the profile picture URL is kept
    * alongside the default icon id; without one a random free skin avatar is chosen, or the
    * default id when config, skin or free list yields none.
    */
   private fun initAvatarData() {
      if (store.loadAvatarData() == null) {
         val profile = socialHelper.profile
         when {
            profile != null ->
               store.saveAvatarData(
                  AvatarData(
                     iconUrl = profile.avatar?.toString(),
                     iconId = defaultAvatarId,
                     frameId = defaultFrameId
                  )
               )

            else -> pickRandomFreeAvatar()?.let { avatar ->
               store.saveAvatarData(AvatarData(iconUrl = null, iconId = avatar.id, frameId = defaultFrameId))
            } ?: store.saveAvatarData(
               AvatarData(
                  iconUrl = null,
                  iconId = defaultAvatarId,
                  frameId = defaultFrameId
               )
            )
         }
      }
   }

   private fun initLocalProfile() {
      initNameFromProfile()
      initAvatarData()
   }

   /**
    * Nothing happens without config. A non-null download result is a new skin: it is installed
    * first and only then is the old skin's directory removed. A null result leaves the current
    * skin in place.
    */
   private fun downloadSkin(resourcesScale: ScreenDensity) {
      tournamentConfig?.let { config ->
         val curSkin = currentSkin
         skinDownloader.download(config.skinID, curSkin, tournamentDir, resourcesScale)
            ?.let { skin ->
               skinProvider.updateSkin(skin)
               logger.log("Skin ${skin.id} ${skin.lastModified} saved")
               curSkin?.let {
                  FileUtils.deleteDirectory(it.directory)
                  logger.log("Old skin ${it.id} ${it.lastModified} deleted")
               }
            }
      }
   }

   /**
    * Reads the old position before saving the new one so analytics can report the change.
    */
   private fun applySyncResult(result: TournamentScoreData) {
      val oldPosition = position
      store.savePosition(result.position)
      store.saveServerScore(result.score)
      trackPositionChanged(result.position, oldPosition, serverScore)
      logger.log("Local score synced")
   }

   /**
    * Validates the move against the transition table, persists it, then runs entry actions:
    * COOL_DOWN and SKIP schedule their timers, STARTED clears per-tournament local data, FINISHED
    * emits onFinished. A move not in the table throws TournamentStateException before anything is
    * saved. INIT may be entered from every state except INIT itself.
    */
   internal fun changeState(newState: TournamentState) {
      synchronized(stateLock) {
         when (currentState) {
            // From INIT the only moves are PREPARE, or STARTED directly when a running group is
            // already stored.
            TournamentState.INIT -> when (newState) {
               TournamentState.PREPARE, TournamentState.STARTED -> store.saveState(newState)
               else -> throw TournamentStateException(currentState, newState)
            }

            TournamentState.PREPARE -> when (newState) {
               TournamentState.READY, TournamentState.STARTED, TournamentState.INIT -> store.saveState(
                  newState
               )

               else -> throw TournamentStateException(currentState, newState)
            }

            // SKIP is reachable only from READY.
            TournamentState.READY -> when (newState) {
               TournamentState.STARTED, TournamentState.INIT, TournamentState.SKIP -> store.saveState(
                  newState
               )

               else -> throw TournamentStateException(currentState, newState)
            }

            // A started tournament can only finish or be reset.
            TournamentState.STARTED -> when (newState) {
               TournamentState.FINISHED, TournamentState.INIT -> store.saveState(newState)
               else -> throw TournamentStateException(currentState, newState)
            }

            TournamentState.FINISHED -> when (newState) {
               TournamentState.PREPARE, TournamentState.INIT, TournamentState.COOL_DOWN, TournamentState.STARTED -> store.saveState(
                  newState
               )

               else -> throw TournamentStateException(currentState, newState)
            }

            TournamentState.COOL_DOWN -> when (newState) {
               TournamentState.PREPARE, TournamentState.INIT, TournamentState.STARTED -> store.saveState(
                  newState
               )

               else -> throw TournamentStateException(currentState, newState)
            }

            TournamentState.SKIP -> when (newState) {
               TournamentState.PREPARE, TournamentState.INIT, TournamentState.STARTED -> store.saveState(
                  newState
               )

               else -> throw TournamentStateException(currentState, newState)
            }
         }
         logger.log("State changed to $newState")

         if (newState == TournamentState.COOL_DOWN) {
            onEnterCoolDown()
         }
         // Entering STARTED wipes leftover local score, the start request and the skip date so
         // they do not carry into the new tournament.
         if (newState == TournamentState.STARTED) {
            resetSavedState()
         }
         if (newState == TournamentState.FINISHED) {
            finishTournament()
         }
         if (newState == TournamentState.SKIP) {
            onEnterSkip()
         }
      }
   }

   private fun finishSkipIfExpired() {
      if (currentState == TournamentState.SKIP && skipTimeLeft <= 0) {
         finishSkip()
      }
   }

   /**
    * Only in SKIP with time left; runs on the io scheduler and disposes any earlier skip timer
    * first.
    */
   private fun scheduleSkipTimer() {
      if (isSkip && skipTimeLeft > 0) {
         disposeSkipTimer()
         skipTimer = Completable.timer(skipTimeLeft, MILLISECONDS, Schedulers.io())
            .subscribe { onSkipTimerFired() }
      }
   }

   private fun loadConfig() = Completable.fromAction { awaitConfig() }

   private fun onSkipTimerFired() {
      finishSkip()
      updateState()
      onRefreshUI.onNext(Unit)
   }

   /**
    * Blocks the subscribing thread until the config observable emits its first value; init relies
    * on this before runInitSteps.
    */
   private fun awaitConfig() {
      configProvider.configObservable.blockingFirst()
   }

   /**
    * Advances as far as current data allows in one pass, each check able to enable the next: INIT
    * to PREPARE when start conditions hold (blocking on their Single), PREPARE to READY when
    * isReadyToPrepare, then with a stored group a waiting state to STARTED while the group is
    * unfinished, and STARTED to FINISHED once it is finished. Does nothing until canSync is true.
    */
   private fun updateState() {
      synchronized(stateLock) {
         if (canSync()) {
            if (currentState == TournamentState.INIT) {
               if (startConditions.isTournamentMet().blockingGet()) {
                  changeState(TournamentState.PREPARE)
               } else {
                  logger.log("Start conditions not met")
               }
            }

            if (currentState == TournamentState.PREPARE) {
               if (isReadyToPrepare) {
                  changeState(TournamentState.READY)
               } else {
                  logger.log("Not prepared yet")
               }
            }

            // A stored group with finished == 0 counts as running, so PREPARE, READY, FINISHED,
            // COOL_DOWN or SKIP move to STARTED; the second check catches a STARTED group the
            // server has finished.
            leaderboardData?.let { data ->
               if ((currentState == TournamentState.PREPARE ||
                        currentState == TournamentState.READY ||
                        currentState == TournamentState.FINISHED ||
                        currentState == TournamentState.COOL_DOWN ||
                        currentState == TournamentState.SKIP) &&
                  isGroupStarted(data)
               ) changeState(TournamentState.STARTED)

               if (currentState == TournamentState.STARTED &&
                  isGroupFinished(data)
               )
                  changeState(TournamentState.FINISHED)
            }
         } else {
            logger.log("You don't have all data")
         }
      }
   }

   /**
    * Server timestamps are in seconds; formatted in US locale with the device's default time zone.
    */
   private fun formatDate(seconds: Long) =
      SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
         .format(Date(SECONDS.toMillis(seconds)))

   /**
    * Each scheduler checks its own condition, so calling this repeatedly re-arms only the timers
    * that apply to the current state.
    */
   private fun scheduleAllTimers() {
      startActiveTimer()
      scheduleCoolDownTimer()
      scheduleSkipTimer()
      scheduleRefreshTimer()
   }

   private fun sendDeltaScore(deltaScore: Int) = evritoApi.xsfServer
      .setLeaderboardDeltaScore(deltaScore)
      .doOnSuccess { checkDeltaScoreResponse(it) }

   /**
    * Piece count for circle patterns; each level maps to twice its number, and any other level
    * throws.
    */
   private fun getCirclePieceCount(difficultyLevel: DifficultyLevel) = when (difficultyLevel) {
      DifficultyLevel.DIFF_4 -> 8
      DifficultyLevel.DIFF_5 -> 10
      DifficultyLevel.DIFF_6 -> 12
      DifficultyLevel.DIFF_7 -> 14
      DifficultyLevel.DIFF_8 -> 16
      DifficultyLevel.DIFF_10 -> 20
      DifficultyLevel.DIFF_12 -> 24
      else -> throw IllegalArgumentException("Illegal difficulty level $difficultyLevel")
   }

   /**
    * Wakes the manager when the post-skip wait ends so updateState can move PREPARE to READY
    * without user action.
    */
   private fun scheduleRefreshTimer() {
      if (timeUntilNextLevel > 0) {
         disposeRefreshTimer()
         refreshTimer = Completable.timer(timeUntilNextLevel, MILLISECONDS, Schedulers.io())
            .subscribe { onRefreshTimerFired() }
      }
   }

   private fun checkDeltaScoreResponse(response: SetLeaderboardDeltaScoreResponse) {
      if (!response.isSuccess)
         throw TournamentRequestException("setLeaderboardDeltaScore failed", response)
   }

   private val tournamentConfig: TournamentConfig?
      get() = configProvider.config

   private fun onRefreshTimerFired() {
      updateState()
      onRefreshUI.onNext(Unit)
   }

   /**
    * The player's own entry is the one whose id matches the group's playerId; null if absent.
    */
   private fun findCurrentPlayer(data: LeaderboardData) =
      data.group.players.firstOrNull { it.id == data.playerId }

   private val isNextLevelTimeReached get() = timeUntilNextLevel <= 0

   private fun mapLeaderboardData(response: GetLeaderboardGroupResponse) =
      leaderboardDataMapper.mapToLeaderboardData(response)

   /**
    * labelPieces scaled by 1.5 with rotation and a further 0.2 for freeform, rounded up. Example:
    * 25 label pieces with rotation gives 37.5, rounded to 38; with neither flag it stays 25.
    */
   private fun getPiecesCount(difficulty: Difficulty): Int {
      var multiplier = if (difficulty.rotation) 1.5f else 1f
      if (difficulty.patternType.isFreeform)
         multiplier += 0.2f
      return ceil(difficulty.difficultyLevel.labelPieces * multiplier).toInt()
   }

   /**
    * finished holds the group's end time in seconds; 0 means still running.
    */
   private fun isGroupFinished(data: LeaderboardData) = data.group.finished > 0

   private fun getLosersCountForLeague(league: League): Int? {
      val config = tournamentConfig
         ?: return null

      return config.levels[league.level - 1].losersCount
   }

   /**
    * All three must hold: the tournament is the event manager's current competitive event,
    * eventsManager allows the next competitive event, and any post-skip wait is over.
    */
   private val isReadyToPrepare: Boolean
      get() {
         if (!isTournamentEventActive) {
            logger.log("Not tournament turn")
            return false
         }
         if (!eventsManager.isTimeForNextCompetitiveEvent()) {
            logger.log("Not time for next competitive event")
            return false
         }
         if (!isNextLevelTimeReached) {
            logger.log("Not enough time after skip")
            return false
         }

         return true
      }

   /**
    * Runs for every successful group fetch. The synced flag is saved before updateState because
    * canSync requires it. Server name and avatar replace local ones only when none are stored or
    * while started; otherwise local values are kept. Timers are re-armed afterwards since group
    * times may have changed.
    */
   private fun applyLeaderboardData(data: LeaderboardData) {
      synchronized(leaderboardLock) {
         store.saveLeaderboardData(data)
         store.saveIsSynced(true)
         updateState()
         findCurrentPlayer(data)?.let { player ->
            store.savePosition(player.position)
            store.saveServerScore(player.score)
            if (store.loadName().isEmpty() || isStarted) {
               player.name?.let(store::saveName)
            }
            if (store.loadAvatarData() == null || isStarted) {
               player.avatarData?.let(store::saveAvatarData)
            }
         }

         scheduleAllTimers()
         onRefreshUI.onNext(Unit)
      }
   }

   private val finishedMillis: Long
      get() = leaderboardData?.group?.finished
         ?.let(SECONDS::toMillis)
         ?: 0

   /**
    * Any group not finished counts as started; there is no separate start marker.
    */
   private fun isGroupStarted(data: LeaderboardData) = !isGroupFinished(data)

   private val isTournamentEventActive: Boolean
      get() = eventsManager.currentCompetitiveEvent == CompetitiveEventType.TOURNAMENT

   /**
    * Side effect on fetch errors; doOnError does not consume the error, which still reaches the
    * subscriber. On a 404 status a joined player is reset to INIT, and in every 404 case the
    * synced flag is set so updateState can proceed without a group.
    */
   private fun handleSyncError(t: Throwable) {
      if (t is TournamentRequestException &&
         t.response.status == 404
      ) {
         if (isJoined) {
            resetLocalData()
         }
         store.saveIsSynced(true)
      }
   }

   /**
    * Chooses among skin avatars whose ids are in the config's free list; null if config, skin or
    * any match is missing.
    */
   private fun pickRandomFreeAvatar(): IconResource? {
      val config = tournamentConfig ?: return null
      val resources = resources ?: return null
      return resources.avatars
         .filter { it.id in config.avatarsFree }
         .randomOrNull()
   }

   /**
    * Gate for updateState: config and skin loaded, the store's synced flag set
    * (applyLeaderboardData and handleSyncError set it) and server time synced.
    */
   private fun canSync() = tournamentConfig != null && currentSkin != null &&
      store.loadIsSynced() && ServerTimeUtils.isServerTimeSynced()

   /**
    * Joins a group with the given name and avatar JSON; success is logged inside
    * checkJoinResponse.
    */
   private fun joinLeaderboard(
      name: String,
      avatarData: AvatarData,
   ): Completable {
      val data = GsonProvider.gson.toJson(avatarData)
      return evritoApi.xsfServer.joinToLeaderboard(name, data)
         .doOnSuccess { checkJoinResponse(it) }
         .ignoreElement()
   }

   private val leaderboardData: LeaderboardData?
      get() = store.loadLeaderboardData()

   private fun checkJoinResponse(response: JoinToLeaderboardResponse) {
      if (!response.isSuccess)
         throw TournamentRequestException("joinToLeaderboard failed", response)
      logger.log("Join to leaderboard")
   }

   /**
    * Sets the modified flag, which ProfileListener checks before copying social-profile data over
    * name and avatar.
    */
   private fun saveNameAndAvatar(name: String, avatarData: AvatarData) {
      store.saveName(name)
      store.saveAvatarData(avatarData)
      store.saveIsPlayerDataModified(true)
   }

   /**
    * Null when the league or the result for the stored position is unknown.
    */
   private fun computeNewLeague(): League? {
      val currentLeague = league
      val result = getResult(position)
      return if (currentLeague == null || result == null)
         null
      else
         getNewLeague(currentLeague, result)
   }

   /**
    * The subjects always emit; analytics are sent only when a type is given, and ProfileListener
    * passes null.
    */
   private fun notifyPlayerDataChanged(
      name: String,
      avatarData: AvatarData,
      type: TournamentProfileType?,
      isNameChanged: Boolean,
      isAvatarChanged: Boolean,
      isFrameChanged: Boolean,
   ) {
      onNameChanged.onNext(name)
      onAvatarChanged.onNext(avatarData)
      if (type != null)
         sendPlayerDataChanged(
            isNameChanged,
            isAvatarChanged,
            isFrameChanged,
            type
         )
   }

   /**
    * The top upPlayersCount positions go up, the last losersCount go down, the rest stay; the UP
    * range is tested first, so it wins if the ranges overlap. Example: 20 players, 3 up, 5 losers
    * gives 1–3 UP, 16–20 DOWN, 4–15 SAME.
    */
   private fun computeResult(league: League, position: Int): TournamentResultType? {
      val data = leaderboardData
         ?: return null
      val upPlayersCount = getUpPlayersCountForLeague(league)
         ?: return null
      val losersCount = getLosersCountForLeague(league)
         ?: return null

      val count = data.group.players.size
      return when (position) {
         in 1..upPlayersCount -> TournamentResultType.UP
         in (count - losersCount + 1)..count -> TournamentResultType.DOWN
         else -> TournamentResultType.SAME
      }
   }

   private fun onEnterCoolDown() {
      scheduleCoolDownTimer()
   }

   /**
    * Maps the first five prize tiers to reward boxes; deeper tiers give no reward.
    */
   private fun getRewardBox(thresholdIndex: Int) = when (thresholdIndex) {
      0 -> RewardType.BOX_1
      1 -> RewardType.BOX_2
      2 -> RewardType.BOX_3
      3 -> RewardType.BOX_4
      4 -> RewardType.BOX_5
      else -> null
   }

   private fun resetToPrepare() {
      changeState(TournamentState.PREPARE)
   }

   /**
    * Disposing the skip timer matters: if it fired after leaving SKIP for STARTED, finishSkip
    * would request STARTED to PREPARE, which changeState rejects.
    */
   private fun resetSavedState() {
      store.saveLocalScore(0)
      store.saveNeedStart(false)
      store.saveSkipDate(0)
      disposeSkipTimer()
   }

   private val serverScore get() = store.loadServerScore()

   /**
    * Clearing the start-shown flag makes isStartShown false again for the next tournament.
    */
   private fun finishTournament() {
      store.saveIsStartShown(false)
      onFinished.onNext(Unit)
   }

   private val currentSkin get() = skinProvider.skin

   private fun onEnterSkip() {
      scheduleSkipTimer()
   }

   /**
    * While active, points are added and synced. In READY or SKIP the player first joins, or
    * restarts the group if already joined, refreshes the group so updateState can reach STARTED,
    * reports the start, then adds the points. In any other state the points are dropped and the
    * Maybe is empty.
    */
   override fun addPointsAfterPuzzleSolve(points: Int, difficulty: Difficulty): Maybe<TournamentScoreData> {
      return if (isActive) {
         addPointsAndSync(points, difficulty)
      } else if (isReady || isSkip) {
         val action =
            if (isJoined) startLeaderboard() else joinLeaderboard(name, avatarData)
         action.andThen(updateLeaderboard())
            .doOnComplete { trackTournamentStarted() }
            .andThen(addPointsAndSync(points, difficulty))
      } else {
         Maybe.empty()
      }
   }

   override fun checkActivation(): Completable = Completable.fromAction { updateState() }

   /**
    * Negative once the active window has ended; isActive requires it to be positive.
    */
   override val activeTime get() = activeTo - ServerTimeUtils.getServerTimeMillis()

   /**
    * End of the active window: group creation time plus durationMinutes. Example: created at 1 000
    * s with 60 minutes gives 1 000 000 + 3 600 000 = 4 600 000 ms. 0 without config or group.
    */
   override val activeTo: Long
      get() {
         val config = tournamentConfig
         val data = leaderboardData
         return if (config == null || data == null) {
            0
         } else
            MINUTES.toMillis(config.durationMinutes.toLong()) + SECONDS.toMillis(data.group.created)
      }

   override val avatar get() = getAvatarUri(avatarData)

   /**
    * Falls back to the default icon and frame when nothing is stored; the fallback is not saved.
    */
   override val avatarData
      get() = store.loadAvatarData() ?: AvatarData(
         iconUrl = null,
         iconId = defaultAvatarId,
         frameId = defaultFrameId
      )

   /**
    * Skin avatars resolve to a local file in the current skin; others use the stored icon URL.
    */
   override fun getAvatarUri(avatarData: AvatarData): Uri? {
      return if (avatarData.isSkin()) {
         getAvatarUri(avatarData.iconId)
      } else {
         Uri.parse(avatarData.iconUrl)
      }
   }

   override val avatarsCharity: List<Int>
      get() = tournamentConfig?.avatarsCharity?.filter(::hasAvatarResource).orEmpty()

   override val avatarsFree: List<Int>
      get() = tournamentConfig?.avatarsFree?.filter(::hasAvatarResource).orEmpty()

   override val avatarsHidden: List<Int>
      get() = tournamentConfig?.avatarsHidden?.filter(::hasAvatarResource).orEmpty()

   /**
    * Keyed by league level 2 to 10; each list keeps only ids the current skin provides and is
    * empty when config is missing.
    */
   override val avatarsLeagues: Map<Int, List<Int>>
      get() {
         val config = tournamentConfig
         return mapOf(
            2 to config?.avatarsLeague2?.filter(::hasAvatarResource).orEmpty(),
            3 to config?.avatarsLeague3?.filter(::hasAvatarResource).orEmpty(),
            4 to config?.avatarsLeague4?.filter(::hasAvatarResource).orEmpty(),
            5 to config?.avatarsLeague5?.filter(::hasAvatarResource).orEmpty(),
            6 to config?.avatarsLeague6?.filter(::hasAvatarResource).orEmpty(),
            7 to config?.avatarsLeague7?.filter(::hasAvatarResource).orEmpty(),
            8 to config?.avatarsLeague8?.filter(::hasAvatarResource).orEmpty(),
            9 to config?.avatarsLeague9?.filter(::hasAvatarResource).orEmpty(),
            10 to config?.avatarsLeague10?.filter(::hasAvatarResource).orEmpty()
         )
      }

   override val avatarsVip: List<Int>
      get() = tournamentConfig?.avatarsVip?.filter(::hasAvatarResource).orEmpty()

   /**
    * Every configured avatar id that exists in the skin, minus the default; ids listed in several
    * groups appear more than once.
    */
   override val botAvatarIds: List<Int>
      get() = listOf(
         avatarsFree,
         avatarsVip,
         avatarsCharity,
         avatarsLeagues.values.flatten(),
         avatarsHidden
      ).flatten().filter { it != defaultAvatarId }

   override val botFrameIds
      get() = listOf(
         framesFree,
         framesVip,
         framesCharity,
         framesLeagues.values.flatten(),
         framesHidden
      ).flatten().filter { it != defaultFrameId }

   /**
    * Positive while the cool-down is still running.
    */
   override val coolDownTime get() = coolDownTo - ServerTimeUtils.getServerTimeMillis()

   /**
    * Group finish time plus waitNextLevelMinutes; 0 without config or group, which makes
    * coolDownTime negative.
    */
   override val coolDownTo: Long
      get() {
         val config = tournamentConfig
         val data = leaderboardData
         return if (config == null || data == null) {
            0
         } else
            MINUTES.toMillis(config.waitNextLevelMinutes.toLong()) + SECONDS.toMillis(data.group.finished)
      }

   override val currentPlayer: Player?
      get() = leaderboardData?.let { data -> findCurrentPlayer(data) }

   override val defaultAvatarId: Int
      get() = 0

   override val defaultFrameId: Int
      get() = 0

   override val dirName: String
      get() = "tournament"

   override val frame: Uri? get() = getFrameUri(avatarData)

   override fun getFrameUri(avatarData: AvatarData) = getFrameUri(avatarData.frameId)

   override val framesCharity: List<Int>
      get() = tournamentConfig?.framesCharity?.filter(::hasFrameResource).orEmpty()

   override val framesFree: List<Int>
      get() = tournamentConfig?.framesFree?.filter(::hasFrameResource).orEmpty()

   override val framesHidden: List<Int>
      get() = tournamentConfig?.framesHidden?.filter(::hasFrameResource).orEmpty()

   override val framesLeagues: Map<Int, List<Int>>
      get() {
         val config = tournamentConfig
         return mapOf(
            2 to config?.framesLeague2?.filter(::hasFrameResource).orEmpty(),
            3 to config?.framesLeague3?.filter(::hasFrameResource).orEmpty(),
            4 to config?.framesLeague4?.filter(::hasFrameResource).orEmpty(),
            5 to config?.framesLeague5?.filter(::hasFrameResource).orEmpty(),
            6 to config?.framesLeague6?.filter(::hasFrameResource).orEmpty(),
            7 to config?.framesLeague7?.filter(::hasFrameResource).orEmpty(),
            8 to config?.framesLeague8?.filter(::hasFrameResource).orEmpty(),
            9 to config?.framesLeague9?.filter(::hasFrameResource).orEmpty(),
            10 to config?.framesLeague10?.filter(::hasFrameResource).orEmpty()
         )
      }

   override val framesVip: List<Int>
      get() = tournamentConfig?.framesVip?.filter(::hasFrameResource).orEmpty()

   /**
    * Circle patterns use the fixed table, all others the multiplier formula in getPiecesCount.
    */
   override fun getBrineTixPoints(difficulty: Difficulty) =
      if (difficulty.patternType === PatternType.CIRCLE)
         getCirclePieceCount(difficulty.difficultyLevel)
      else
         getPiecesCount(difficulty)

   /**
    * Outside READY and SKIP this is the stored group's league. In READY or SKIP it is the league
    * the player would end in from the stored position, via computeResult and getNewLeague, so it
    * may be one level off, and null past the top or bottom level.
    */
   override val league: League?
      get() = if (!isReady && !isSkip) {
         leaderboardData?.let { data -> getLeagueByLevel(data.group.level) }
      } else {
         leaderboardData?.let { data ->
            getLeagueByLevel(data.group.level)?.let { league ->
               computeResult(league, position)?.let { result ->
                  getNewLeague(league, result)
               }
            }
         }
      }

   override fun getLeagueByLevel(level: Int): League? {
      return leagues
         ?.firstOrNull { it.level == level }
   }

   /**
    * One League per configured level, numbered from 1 in list order.
    */
   override val leagues: List<League>?
      get() = tournamentConfig?.let {
         it.levels.mapIndexed { index, _ ->
            League(index + 1)
         }
      }

   override val localization
      get() = currentSkin
         ?.localization
         ?.let(::LocalizedStrings)

   override val name get() = store.loadName()

   override val needStart get() = store.loadNeedStart()

   /**
    * UP and DOWN give null when the next level is outside the configured range.
    */
   override fun getNewLeague(league: League, resultType: TournamentResultType) = when (resultType) {
      TournamentResultType.SAME -> league
      TournamentResultType.UP -> getLeagueByLevel(league.level + 1)
      TournamentResultType.DOWN -> getLeagueByLevel(league.level - 1)
   }

   override suspend fun getPersonalAvatars() = avatarsDataSource.getAvatars()

   override suspend fun getPersonalFrames() = avatarsDataSource.getFrames()

   override val players: List<Player>?
      get() = leaderboardData?.group?.players

   override val position get() = store.loadPosition()

   /**
    * Position after extraPoints more: one place after the last player whose score still beats the
    * new total. Example with scores 500, 400, 300 and serverScore 350: extra 0 gives index 1,
    * position 3; extra 100 (450) gives index 0, position 2; extra 200 gives 1. Returns 0 without a
    * group.
    */
   override fun getPositionWithExtraPoints(extraPoints: Int): Int {
      val data = leaderboardData ?: return 0
      val extraScore = serverScore + extraPoints
      val players = data.group.players
      val index = players.indexOfLast { it.score > extraScore }
      return if (index == -1) {
         1
      } else {
         index + 2
      }
   }

   override val resources get() = currentSkin?.resources

   override fun getResult(position: Int) =
      league?.let { computeResult(it, position) }

   override fun getReward(position: Int) =
      league?.let { getReward(it, position) }

   /**
    * The first threshold at or above the position picks the tier. Example: thresholds 1, 3, 10
    * give position 1 tier 0 (BOX_1), position 5 tier 2 (BOX_3), position 11 no reward. Coins and
    * magnets come from rewardCalculator applied to that tier's prize.
    */
   override fun getReward(league: League, position: Int): TournamentReward? {
      val config = tournamentConfig ?: return null
      val prizes = config.levels[league.level - 1]
      val index = prizes.prizeThresholds.indexOfFirst { it >= position }
      if (index == -1)
         return null

      val rewardBox = getRewardBox(index) ?: return null
      val prize = prizes.prizes[index]
      val coins = rewardCalculator.calcRewardValue(prize.coins)
      val magnets = rewardCalculator.calcRewardValue(prize.magnets)
      return TournamentReward(rewardBox, coins, magnets)
   }

   /**
    * End of the skip period: saved skip date plus waitingTimeMinutes; 0 when no skip date is
    * stored or config is missing.
    */
   override val skipTo: Long
      get() {
         val config = tournamentConfig
            ?: return 0
         val skipDate = store.loadSkipDate()
         if (skipDate <= 0) {
            return 0
         }
         return skipDate + MINUTES.toMillis(config.waitingTimeMinutes.toLong())
      }

   override val upPlayersCount get() = league?.let { getUpPlayersCountForLeague(it) }

   override fun handleLeaderboardShow() {
      sendLeaderboardShown()
   }

   /**
    * Analytics are sent first, on the caller's thread, while state and league still describe the
    * ended tournament; the transition then runs on an io thread.
    */
   override fun handleResult() {
      trackTournamentEnded()
      Completable.fromAction(::onTournamentFinished)
         .doOnComplete { onRefreshUI.onNext(Unit) }
         .subscribeOn(Schedulers.io())
         .subscribe()
   }

   override fun handleStartClick(): Completable = Completable.fromAction(::prepareStart)

   /**
    * Records the skip start and requests SKIP, which changeState accepts only from READY. The
    * mutex plus the isSkip check keep repeated calls from entering SKIP twice; store writes run on
    * Dispatchers.IO.
    */
   override fun handleStartClose() {
      appCoroutineScope.launch {
         syncMutex.withLock {
            if (!isSkip) {
               withContext(Dispatchers.IO) {
                  store.saveSkipDate(ServerTimeUtils.getServerTimeMillis())
                  changeState(TournamentState.SKIP)
               }
               onRefreshUI.onNext(Unit)
            }
         }
      }
   }

   override fun handleStartShow() {
      Completable.fromAction(::markStartShown)
         .subscribeOn(Schedulers.io())
         .subscribe()
   }

   /**
    * Fire-and-forget on an io thread: holds initLock for the whole sequence, which waits for
    * config, runs the init steps and then pushes any pending local score. The lock is released in
    * doFinally even when a step fails.
    */
   override fun init(resourcesScale: ScreenDensity) {
      Completable.fromAction(::acquireInitLock)
         .andThen(loadConfig())
         .andThen(Completable.fromAction { runInitSteps(resourcesScale) })
         .andThen(syncDeltaScore().ignoreElement())
         .doFinally(::releaseInitLock)
         .subscribeOn(Schedulers.io())
         .subscribe()
   }

   /**
    * Refreshes the group under the same lock as init, so it waits for a running init; failures go
    * to handleJoinError.
    */
   override fun initAfterLogin() {
      Completable.fromAction(::acquireInitLockAfterLogin)
         .andThen(updateLeaderboard())
         .doFinally(::releaseInitLockAfterLogin)
         .subscribeOn(Schedulers.io())
         .subscribe(
            { doNothing() },
            ErrorConsumer(::handleJoinError)
         )
   }

   override val isActivated get() = currentState != TournamentState.INIT

   /**
    * Started, joined and still inside the active window.
    */
   override val isActive get() = isStarted && activeTime > 0

   override val isCoolDown get() = currentState == TournamentState.COOL_DOWN

   override val isFinished get() = isJoined && currentState == TournamentState.FINISHED

   override val isJoined get() = leaderboardData != null

   override val isReady get() = currentState == TournamentState.READY

   override val isSkip get() = currentState == TournamentState.SKIP

   override val isStartShown get() = store.loadIsStartShown()

   override val isStarted get() = isJoined && currentState == TournamentState.STARTED

   override suspend fun syncAvatars() {
      // Failed requests are ignored; cancellation and other runtime errors propagate
      val response = try {
         evritoApi.shopServer.avatarsGet()
      } catch (e: CancellationException) {
         throw e
      } catch (e: HttpException) {
         null
      } catch (e: RuntimeException) {
         throw e
      } catch (e: Throwable) {
         null
      }
      // Nothing is stored on a failed or unsuccessful response, so existing local avatars and
      // frames stay.
      if (response == null || !response.isSuccess())
         return
      avatarsDataSource.insertAvatars(response.avatars)
      avatarsDataSource.insertFrames(response.frames)
   }

   /**
    * Fetch, map to LeaderboardData, apply; errors pass through handleSyncError and still fail the
    * returned Completable.
    */
   override fun updateLeaderboard() = fetchLeaderboardGroup()
      .map(::mapLeaderboardData)
      .doOnSuccess(::applyLeaderboardData)
      .doOnError(::handleSyncError)
      .ignoreElement()

   /**
    * Only a different name, icon id or frame id counts as a change; an icon URL change alone sends
    * nothing. When joined, the server update must succeed before anything is saved locally, so a
    * failed request leaves local data as it was.
    */
   override fun updatePlayerData(
      name: String,
      avatarData: AvatarData,
      type: TournamentProfileType?,
   ): Completable {
      val isNameChanged = this.name != name
      val isAvatarChanged = this.avatarData.iconId != avatarData.iconId
      val isFrameChanged = this.avatarData.frameId != avatarData.frameId
      return if (!isNameChanged && !isAvatarChanged && !isFrameChanged)
         Completable.complete()
      else {
         (
            if (isJoined)
               updateLeaderboardPlayer(
                  name,
                  avatarData
               )
            else
               Completable.complete()
            )
            .andThen(Completable.fromAction { saveNameAndAvatar(name, avatarData) })
            .doOnComplete {
               notifyPlayerDataChanged(
                  name,
                  avatarData,
                  type,
                  isNameChanged,
                  isAvatarChanged,
                  isFrameChanged
               )
            }
      }
   }

   override fun getAvatarUri(avatarId: Int) = resources
      ?.avatars
      ?.firstOrNull { it.id == avatarId }
      ?.icon
      ?.let(Uri::fromFile)

   override fun getFrameUri(frameId: Int) = resources
      ?.frames
      ?.firstOrNull { it.id == frameId }
      ?.icon
      ?.let(Uri::fromFile)

   /**
    * Copies social profile changes into the tournament profile unless the local modified flag is
    * set or the server reports modified player info; null profiles are ignored.
    */
   inner class ProfileListener : SocialStateListener {

      override fun profileChanged(profile: SocialProfile?) {
         profile?.let {
            val data = leaderboardData
            val playerInfoModified = if (data != null && data.playerInfoModified > 0) 1 else 0
            if (!store.loadIsPlayerDataModified() && playerInfoModified == 0) {
               // Keeps the current name if the profile has none; the icon becomes the profile
               // picture URL with the default icon id, and the null type skips analytics.
               updatePlayerData(
                  getProfileDisplayName(it) ?: name,
                  avatarData.copy(iconUrl = it.avatar?.toString(), iconId = defaultAvatarId),
                  null
               )
                  .subscribeOn(Schedulers.io())
                  .subscribe()
            }
         }
      }
   }

   /**
    * Timer handles kept so each schedule call and disposeAllTimers can cancel the previous timer.
    */
   private var skipTimer: Disposable? = null
   private var refreshTimer: Disposable? = null
   private var activeTimer: Disposable? = null
   private var coolDownTimer: Disposable? = null
   /**
    * Set once by registerProfileListener; a non-null value prevents a second registration.
    */
   private var profileListener: ProfileListener? = null

}
