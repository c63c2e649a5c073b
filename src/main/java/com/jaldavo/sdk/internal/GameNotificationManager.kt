package com.jaldavo.sdk.internal

import app.json.GsonProvider
import app.puzzle.model.Notification2
import com.evrito.api.ApiServers
import com.rentania.mpuzzle.android.api.UserSession
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecLocation
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecStaticProjectData
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialMapper
import com.rentania.mpuzzle.android.social.objects.SoPayload
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.mpuzzle.android.social.objects.SoResponse
import com.rentania.mpuzzle.android.social.objects.image
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.TimeUtils
import com.rentania.utils.lanvitec.LanviTecRepository
import com.rentania.utils.notifications.NotificationBuilder
import com.rentania.utils.notifications.NotificationManager2
import com.rentania.utils.notifications.NotificationsDataSource
import com.rentania.utils.notifications.notification.BestWeekPuzzle
import com.rentania.utils.notifications.notification.NotificationsStatus
import feed.activation.ActivationGate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.reflect.TypeToken
import retrofit2.HttpException
import java.util.concurrent.CancellationException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import io.reactivex.Completable
import kotlinx.coroutines.Dispatchers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import social2.GetMyAllPuzzlesArgs
import kotlin.collections.toMutableList

class GameNotificationManager(
    lifecycleOwner: LifecycleOwner,
    private var notificationsProvider: NotificationsDataSource,
    private val packagesRepository: SocialPuzzleStore,
    private val lanviTecProvider: LanviTecRepository,
    private val backendApi: ApiServers,
    private val appSettings: GameSettings,
    private val startConditionsInteractor: StartConditionsChecker,
    private val feedManager: ActivationGate
) : NotificationManager2 {

    private var isSyncStarted: Boolean = false
    override var notificationPopupStartFromLocation: LanviTecLocation? = null
    private var isLanviTecPending: Boolean = true
    private val disposables = CompositeDisposable()

    init {
        // Drops pending subscriptions when the owner stops
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop() {
                disposables.clear()
            }
        })
    }

    private var isRunning: Boolean = true
    private val startConditionsSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val notificationsSubject: PublishSubject<List<Notification2>> = PublishSubject.create()
    private var unreadSubject: PublishSubject<NotificationsStatus> = PublishSubject.create()

    private fun getNotificationsProviderPredicate(isStartConditionsMet: Boolean): Boolean {
        // Because isLanviTecNotificationsEnabled is always true, this equals isStartConditionsMet.
        return isLanviTecNotificationsEnabled && isStartConditionsMet
    }

    override fun checkUnreadNotificationsAsync() {
        disposables.add(
            rxSingle { checkUnreadNotifications() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )
    }

    override val newNotificationsPublisher: PublishSubject<List<Notification2>> get() = notificationsSubject

    override val notificationsUpdatePublisher: PublishSubject<NotificationsStatus> get() = unreadSubject

    override val staticLanviTecIconAttentionSubject: BehaviorSubject<Boolean> get() = startConditionsSubject

    override val lanviTecStaticForShown: Single<List<LanviTecStaticProjectData>>
        get() = Single.fromCallable { notificationsProvider.getLanviTecStaticForShown() }

    /**
     * This always returns true, so every check on isLanviTecNotificationsEnabled passes and only the
     * other condition decides.
     */
    override val isLanviTecNotificationsEnabled: Boolean get() = true

    override val isActive: Boolean
        get() = appSettings.isGameNotificationsActive()

    override suspend fun readNotification(notification: Notification2) {
        notificationsProvider.viewNotification(notification)
    }

    override suspend fun removeNotificationAndCheckUnread(notification: Notification2): NotificationsStatus {
        // Removal hides the notification, then the unread counts are recomputed and published.
        removeNotification(notification)
        return checkUnreadNotifications()
    }

    private suspend fun checkUnreadNotifications(): NotificationsStatus {
        val videoResultsCount = notificationsProvider.getUnreadNewsCount()
        val notificationsCount = if (isLanviTecNotificationsEnabled) {
            notificationsProvider.getLanviTecStaticUnreadCount()
        } else {
            0
        }

        val updatedState = NotificationsStatus(videoResultsCount, notificationsCount)
        // This pushes the new counts to results-flow observers as well as returning them.
        notificationsUpdatePublisher.onNext(updatedState)
        return updatedState
    }

    override suspend fun removeAllNotificationsAndCheckUnread(): NotificationsStatus {
        removeAllNotifications()
        return checkUnreadNotifications()
    }

    override suspend fun removeAllNotifications(): List<Notification2> {
        val allNotifications = getNotifications()
        val removedNotifications = ArrayList<Notification2>()

        for (notification in allNotifications) {
            // The login prompt survives "remove all". Other notifications are hidden rather than
            // deleted.
            if (notification.notificationType != Notification2.NotificationType.SO_LOGIN_FB) {
                removedNotifications.add(removeNotification(notification))
            }
        }

        return removedNotifications
    }

    override suspend fun removeNotification(notification: Notification2): Notification2 {
        return notificationsProvider.hideNotification(notification) ?: notification
    }

    override fun notifyLanviTecShown(projects: List<LanviTecStaticProjectData>) {
        disposables.add(
            Completable.create { emitter ->
                notificationsProvider.updateShownLanviTec(projects)
                emitter.onComplete()
            }
                .doOnComplete {
                    checkUnreadNotificationsAsync()
                }
                .subscribeOn(Schedulers.io())
                .subscribe()
        )
    }

    override val staticLanviTecIconAvailable: Single<Boolean>
        get() = startConditionsInteractor.isStaticLanviTecIconStartConditionsMet()
            .map { this.getNotificationsProviderPredicate(it) }

    override suspend fun syncAllNotifications() {
        // This guard stops overlapping syncs. The flag is set before the first suspension point,
        // so a second call during a suspended sync returns at once. If any step below throws,
        // resetSyncState still runs, so later calls can sync again.
        if (isSyncStarted) {
            return
        }
        isSyncStarted = true
        try {

        val currentNotifications = notificationsProvider.loadAdMessages().toMutableList()
        if (currentNotifications.isNotEmpty()) {
            notificationsProvider.updateDBNotifications(currentNotifications)
        }

        addLoginFbNotification()
        updateSocialNotifications()
        updateLanviTecNotifications()

        // This sorts only the notifications read before the steps above, newest first. Entries
        // those steps saved are not in this list.
        currentNotifications.sortWith { notification1, notification2 ->
            compareByTimestampChecked(notification1, notification2)
        }

        if (currentNotifications.isNotEmpty()) {
            newNotificationsPublisher.onNext(currentNotifications)
        }

        checkUnreadNotifications()
        } finally {
            resetSyncState()
        }
    }

    private fun resetSyncState() {
        isRunning = false
        isSyncStarted = false
    }

    private suspend fun addLoginFbNotification() {
        val loginNotification = notificationsProvider.getLoginFbNotification()
        // While Facebook is connected, a visible login prompt is hidden and no new one is created.
        if (UserSession.getInstance().isLogged()) {
            if (loginNotification != null && !loginNotification.hide) {
                notificationsProvider.hideNotification(loginNotification)
            }
            return
        }
        if (loginNotification != null) {
            // The stored time is in seconds, so 1_000 becomes 1_000_000 ms.
            val shownTimeMillis = loginNotification.createTimestamp * 1000
            // A prompt younger than the repeat period is kept as is. An older one is deleted and
            // replaced with a fresh id.
            if (!TimeUtils.isMoreMsThan(shownTimeMillis, NotificationBuilder.getWeekNotificationValidMs())) {
                return
            }
            notificationsProvider.removeDBNotification(loginNotification)
        }
        val notification = NotificationBuilder()
            .setId("LN_" + System.currentTimeMillis())
            .setNotificationType(Notification2.NotificationType.SO_LOGIN_FB)
            .build()
        notificationsProvider.updateDBNotification(notification)
    }

    override suspend fun addBestWeekNotification() {
        val lastShownTime = notificationsProvider.getBestWeekNotificationUpdateTime()
        if (!TimeUtils.isMoreMsThan(lastShownTime, NotificationBuilder.getWeekNotificationValidMs())) {
            return
        }

        // CancellationException and retrofit's HttpException both extend RuntimeException, so they
        // must be caught before the RuntimeException branch. Cancellation and other runtime errors
        // propagate. HTTP errors and checked throwables become null, and the method returns
        // quietly.
        val response = try {
            backendApi.socialServer.getWorldWeekPuzzles(GetMyAllPuzzlesArgs(1, 41))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (throwable: Throwable) {
            null
        }
        if (response == null || !response.isSuccess()) {
            return
        }

        // This assumes a successful response carries its command body. A null command or body
        // throws here.
        val puzzles = response.responseCommand!!.body!!.puzzles
        // Puzzles the mapper rejects are dropped. If none remain, no notification is saved.
        val entries = puzzles.mapNotNull { dto ->
            val puzzle = SocialMapper.map(dto)
            if (puzzle != null) {
                BestWeekPuzzle(puzzle.image, puzzle.userAvatar)
            } else {
                null
            }
        }
        if (entries.isEmpty()) {
            return
        }

        // The id comes from the current millisecond, so the existence check skips a save when the
        // same id already exists.
        val notificationId = "LN_" + System.currentTimeMillis()
        if (!notificationsProvider.isNotificationInDB(notificationId)) {
            val notification = NotificationBuilder()
                .setId(notificationId)
                .setBestWeekPuzzles(entries)
                .build()
            notificationsProvider.updateBestWeekNotification(notification)
        }
    }

    override suspend fun addTextNotification(message: String, serverId: String?) {
        // A server message gets a stable id from its server id, so a repeated one is found in
        // storage and dropped. A local one gets a fresh millisecond id each time.
        val notificationId = if (serverId != null) "SE_" + serverId else "LN_" + System.currentTimeMillis()
        if (notificationsProvider.isNotificationInDB(notificationId)) {
            return
        }
        val notification = NotificationBuilder()
            .setId(notificationId)
            .setNotificationType(Notification2.NotificationType.TEXT)
            .setText(message)
            .build()
        notificationsProvider.updateDBNotification(notification)
        newNotificationsPublisher.onNext(listOf(notification))
        checkUnreadNotifications()
    }

    private suspend fun updateSocialNotifications() {
        // Social notifications are only handled when Facebook is connected and the feed is active.
        if (!UserSession.getInstance().isLogged() || !feedManager.isActive()) return

        notificationsProvider.updateServerMboxMessages()
        // Existing notifications are grouped before new messages are fetched, so messages added in
        // this pass are not merged until a later sync.
        groupSocialNotifications()
        val socialMessages = notificationsProvider.loadMboxMessages()
        if (socialMessages != null) {
            addSocialNotifications(socialMessages)
        }
    }

    private suspend fun getNotifications(): MutableList<Notification2> {
        notificationsProvider.clearUnknownNotifications()
        return notificationsProvider.getVisibleNotifications().toMutableList()
    }

    override suspend fun getSortedNotifications(): List<Notification2> {
        val notifications = getNotifications()
        notifications.sortWith { notification, compareNotification ->
            comparePriority(notification, compareNotification)
        }
        return notifications
    }

    override fun checkActivation(): Completable {
        // When start conditions are already stored as met, this completes at once. Otherwise it
        // checks them and persists the result.
        return if (isActive) {
            Completable.complete()
        } else {
            startConditionsInteractor.isGameNotificationsStartConditionsMet()
                .doOnSuccess { isStartConditionsMet ->
                    persistStartConditionMet(isStartConditionsMet)
                }
                .ignoreElement()
        }
    }

    private fun persistStartConditionMet(isStartConditionsMet: Boolean) {
        appSettings.setGameNotificationsActive(isStartConditionsMet)
    }

    /**
     * Merges stored social notifications that target the same puzzle into a single card.
     */
    private suspend fun groupSocialNotifications() {
        notificationsProvider.clearUnknownNotifications()
        // Comment and like notifications are grouped separately, so the two sets are never
        // merged together.
        groupNotificationsByPuzzle(notificationsProvider.getCommentNotifications())
        groupNotificationsByPuzzle(notificationsProvider.getLikeNotifications())
    }

    private suspend fun groupNotificationsByPuzzle(notifications: List<Notification2>) {
        withContext(Dispatchers.Default) {
            val gson = GsonProvider.gson
            val notificationsMap = HashMap<String, MutableList<Notification2>>()

            notifications.forEach { notification ->
                val notificationTypeToken = object : TypeToken<List<SoPayload>>() {}.type
                val socialNotifications: List<SoPayload>? = gson.fromJson(
                    notification.data,
                    notificationTypeToken
                )

                // Unparsable or empty data, or a missing puzzle id, leaves a notification
                // ungrouped. The first message's puzzle decides the group.
                if (!socialNotifications.isNullOrEmpty()) {
                    val puzzleId = socialNotifications[0].mPuzzle.identifier
                    if (puzzleId != null) {
                        val existingNotifications = notificationsMap[puzzleId] ?: ArrayList()
                        existingNotifications.add(notification)
                        notificationsMap[puzzleId] = existingNotifications
                    }
                }
            }

            updateGroupedNotifications(notificationsMap)
        }
    }

    private fun compareByTimestampChecked(
        notification: Notification2,
        compareNotification: Notification2
    ): Int {
        // This sorts newest first. For times 100 and 200, compare(a@100, b@200) is
        // 200.compareTo(100) = 1, so b sorts first.
        return compareNotification.createTimestamp.compareTo(notification.createTimestamp)
    }

    // Unread notifications first, then newest first
    private fun comparePriority(
        notification: Notification2,
        compareNotification: Notification2
    ): Int {
        if (notification.viewed == compareNotification.viewed) {
            return compareByTimestampChecked(notification, compareNotification)
        }
        // Booleans order false before true, so unread (false) sorts ahead of read.
        return notification.viewed.compareTo(compareNotification.viewed)
    }

    private suspend fun updateGroupedNotifications(notificationsMap: Map<String, MutableList<Notification2>>) {
        withContext(Dispatchers.Default) {
            val gson = GsonProvider.gson

            for (puzzleId in notificationsMap.keys) {
                val notificationsList = notificationsMap[puzzleId]!!

                // A single notification for a puzzle has nothing to merge with.
                if (notificationsList.size < 2) {
                    continue
                }

                val notificationTypeToken = object : TypeToken<List<SoPayload>>() {}.type
                notificationsList.sortWith { n1, n2 ->
                    compareByTimestampChecked(n1, n2)
                }

                // The newest notification keeps the merged messages, the older ones are hidden
                val firstNotification = notificationsList[0]
                val firstSocialNotifications: List<SoPayload>? = gson.fromJson(
                    firstNotification.data,
                    notificationTypeToken
                )

                val newSocialNotifications = ArrayList<SoPayload>()

                for (i in 1 until notificationsList.size) {
                    val notification = notificationsList[i]
                    // Older entries in the group are hidden and their messages are folded into the
                    // newest one. The whole list, hidden ones included, is saved below.
                    notification.setHide(true)

                    val socialNotifications: List<SoPayload>? = gson.fromJson(
                        notification.data,
                        notificationTypeToken
                    )
                    // Every notification in a group was parsed to a non-empty list when it was
                    // grouped, so this is not null.
                    newSocialNotifications.addAll(socialNotifications!!)
                }

                val mergedSocialNotifications = mergeMessages(firstSocialNotifications!!, newSocialNotifications)
                val mergedNotificationJson = gson.toJson(mergedSocialNotifications)

                firstNotification.setData(mergedNotificationJson)
                notificationsProvider.updateDBNotifications(notificationsList)
            }
        }
    }

    private fun mergeMessages(
        mergedArgs: List<SoPayload>,
        newArgs: List<SoPayload>
    ): List<SoPayload> {
        // The HashMap does not keep the input order, so merged messages come out in no set order.
        val map = HashMap<String, SoPayload>()

        for (socialNotification in mergedArgs) {
            map[socialNotification.mMsgId] = socialNotification
        }

        // Messages with the same id from newArgs replace the earlier ones
        for (socialNotification in newArgs) {
            map[socialNotification.mMsgId] = socialNotification
        }

        return map.values.toList()
    }

    private suspend fun addSocialNotifications(newMessages: List<SoResponse>) {
        val addedNotifications = newMessages.map { socialMessage ->
            NotificationBuilder()
                .setId("SO_" + socialMessage.mMsgId)
                .setSoMessage(socialMessage)
        }.filter { notificationBuilder ->
            !notificationsProvider.isNotificationInDB(notificationBuilder.getId()) &&
            notificationBuilder.isValidType()
        }.map { notificationBuilder ->
            val notification = notificationBuilder.build()
            notificationsProvider.updateDBNotification(notification)
            notification
        }

        if (addedNotifications.isNotEmpty()) {
            val sortedNotifications = addedNotifications.sortedWith { n1, n2 ->
                compareByTimestampChecked(n1, n2)
            }
            newNotificationsPublisher.onNext(sortedNotifications)
        }
    }

    private suspend fun updateLanviTecNotifications() {
        // Cross-promo notifications are saved at most once per manager. When the fetch yields
        // null, the flag stays set and the next sync retries.
        if (!isLanviTecPending || !isLanviTecNotificationsEnabled) {
            return
        }

        val projects = getLanviTecStaticProjects()

        if (projects != null) {
            notificationsProvider.updateLanviTec(projects)
            isLanviTecPending = false
            // This tells attention observers whether the cross-promo games list has been updated.
            staticLanviTecIconAttentionSubject.onNext(notificationsProvider.isStaticLanviTecGamesListUpdated())
        }
    }

    private suspend fun getLanviTecStaticProjects(): List<LanviTecStaticProjectData>? {
        return withContext(Dispatchers.IO) {
            try {
                lanviTecProvider.getStaticProjects().await()
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                null
            } catch (e: RuntimeException) {
                throw e
            } catch (throwable: Throwable) {
                null
            }
        }
    }

    override fun getSocialNotificationPuzzle(notification: Notification2): SoPuzzle {
        val notificationTypeToken = object : TypeToken<List<SoPayload>>() {}.type
        val data = notification.data
        val puzzle = GsonProvider.gson
            .fromJson<ArrayList<SoPayload>>(data, notificationTypeToken)[0].mPuzzle
        // Community puzzles are matched by the puzzle's local identifier within the community package.
        puzzle.bind(packagesRepository.getNorsaTia(packagesRepository.getCommunityPackageInfo().packageId, puzzle.puzzleLocalIdentifier))
        return puzzle
    }

    companion object
}
