package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.utils.TimeUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.reflect.TypeToken
import retrofit2.HttpException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import kotlinx.coroutines.withContext
import io.reactivex.Completable
import kotlinx.coroutines.Dispatchers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import com.rentania.mpuzzle.database.SocialPuzzleStore

class GameNotificationManager(
    lifecycleOwner: LifecycleOwner,
    private var notificationsProvider: NotificationsProvider,
    private val packagesRepository: SocialPuzzleStore,
    private val lanviTecProvider: ActionProgressStore,
    private val backendApi: BackendApi,
    private val appSettings: GameSettings,
    private val startConditionsInteractor: StartConditionsInteractor,
    private val feedManager: Activatable
) : NotificationController {

    private var isSyncStarted: Boolean = false
    private var currentPopup: PopupType? = null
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
    private val notificationsSubject: PublishSubject<List<NotificationModel>> = PublishSubject.create()
    private var unreadSubject: PublishSubject<NotificationsStatus> = PublishSubject.create()

    private fun getNotificationsProviderPredicate(isStartConditionsMet: Boolean): Boolean {
        // Because isPaused() is always true, this equals isStartConditionsMet.
        return isPaused() && isStartConditionsMet
    }

    override fun getCurrent(): PopupType? = currentPopup

    override fun setCurrent(popup: PopupType?) {
        currentPopup = popup
    }

    override fun checkUnreadNotificationsAsync() {
        disposables.add(
            Single.fromCallable { checkUnreadNotifications() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )
    }

    override fun getNotificationsFlow(): PublishSubject<List<NotificationModel>> = notificationsSubject

    override fun getResultsFlow(): PublishSubject<NotificationsStatus> = unreadSubject

    override fun getRunningFlow(): BehaviorSubject<Boolean> = startConditionsSubject

    override fun getProjectsFlow(): Single<List<LanviTecProject>> {
        return Single.fromCallable { notificationsProvider.getLanviTecProjects() }
    }

    /**
     * This always returns true, so every check on isPaused() passes and only the other condition
     * decides.
     */
    override fun isPaused(): Boolean = true

    override fun isActive(): Boolean {
        return appSettings.isStartConditionsMet()
    }

    override suspend fun enqueue(notification: NotificationModel) {
        notificationsProvider.handleNotification(notification)
    }

    override suspend fun removeNotificationAndCheckUnread(notification: NotificationModel): NotificationsStatus {
        // Removal hides the notification, then the unread counts are recomputed and published.
        removeOne(notification)
        return checkUnreadNotifications()
    }

    private suspend fun checkUnreadNotifications(): NotificationsStatus {
        val videoResultsCount = notificationsProvider.countVideoResults()
        val notificationsCount = if (isPaused()) {
            notificationsProvider.countUnreadNotifications()
        } else {
            0
        }

        val updatedState = NotificationsStatus(videoResultsCount, notificationsCount)
        // This pushes the new counts to results-flow observers as well as returning them.
        getResultsFlow().onNext(updatedState)
        return updatedState
    }

    /**
     * Schedules the year-review notification for [key] that expires at [endTimeMillis] (epoch ms).
     * A hidden one is shown again only when [restoreHidden] is set.
     */
    override suspend fun updateYearReviewNotification(key: String, endTimeMillis: Long, restoreHidden: Boolean) {
        val notificationTag = "LN_year_review_" + key
        // This truncates to whole seconds, so 90_500 ms becomes 90.
        val expirationInSeconds = TimeUnit.MILLISECONDS.toSeconds(endTimeMillis)

        val existingNotification = notificationsProvider.getNotificationById(notificationTag)

        if (existingNotification != null) {
            // A hidden notification is revived only on request. When it is hidden and
            // restoreHidden is false, the branch below may still update its end time but leaves it
            // hidden and does not emit it.
            if (existingNotification.isHidden() && restoreHidden) {
                existingNotification.setHidden(false)
                existingNotification.setScheduled(true)
                existingNotification.setEndTime(expirationInSeconds)
                notificationsProvider.saveNotification(existingNotification)
                getNotificationsFlow().onNext(listOf(existingNotification))
            } else if (existingNotification.getEndTime() != expirationInSeconds) {
                existingNotification.setEndTime(expirationInSeconds)
                notificationsProvider.saveNotification(existingNotification)
            }
        } else {
            val reviewNotification = NotificationFactory.create(NotificationModel.NotificationType.YEAR_REVIEW)
            reviewNotification.setId(notificationTag)
            reviewNotification.setTime(Clock2.now())
            reviewNotification.setEndTime(expirationInSeconds)

            notificationsProvider.saveNotification(reviewNotification)
            getNotificationsFlow().onNext(listOf(reviewNotification))
        }

        // Counts are refreshed on every path, even when nothing was saved.
        checkUnreadNotifications()
    }

    override suspend fun removeAllNotificationsAndCheckUnread(): NotificationsStatus {
        removeAllNotifications()
        return checkUnreadNotifications()
    }

    suspend fun removeAllNotifications(): List<NotificationModel> {
        val allNotifications = getNotifications()
        val removedNotifications = ArrayList<NotificationModel>()

        for (notification in allNotifications) {
            // The login prompt survives "remove all". Other notifications are hidden rather than
            // deleted.
            if (notification.getType() != NotificationModel.NotificationType.SO_LOGIN_FB) {
                removedNotifications.add(removeOne(notification))
            }
        }

        return removedNotifications
    }

    suspend fun removeOne(notification: NotificationModel): NotificationModel {
        return notificationsProvider.hideNotification(notification)
    }

    override fun setProjects(projects: List<LanviTecProject>) {
        disposables.add(
            Completable.create { emitter ->
                notificationsProvider.setLanviTecProjects(projects)
                emitter.onComplete()
            }
                .doOnComplete {
                    checkUnreadNotificationsAsync()
                }
                .subscribeOn(Schedulers.io())
                .subscribe()
        )
    }

    override fun getStartConditionsFlow(): Single<Boolean> {
        return startConditionsInteractor.observeStartConditions()
            .map { this.getNotificationsProviderPredicate(it) }
    }

    override suspend fun syncAllNotifications() {
        // This guard stops overlapping syncs. The flag is set before the first suspension point,
        // so a second call during a suspended sync returns at once. If any step below throws,
        // resetSyncState is skipped and later calls keep returning here.
        if (isSyncStarted) {
            return
        }
        isSyncStarted = true

        val currentNotifications = notificationsProvider.getStoredNotifications()
        if (currentNotifications.isNotEmpty()) {
            notificationsProvider.updateNotifications(currentNotifications)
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
            getNotificationsFlow().onNext(currentNotifications)
        }

        checkUnreadNotifications()
        resetSyncState()
    }

    private fun resetSyncState() {
        isRunning = false
        isSyncStarted = false
    }

    private suspend fun addLoginFbNotification() {
        val loginNotification = notificationsProvider.getLoginFbNotification()
        // While Facebook is connected, a visible login prompt is hidden and no new one is created.
        if (FeatureFlags2.getInstance().isFacebookConnected()) {
            if (loginNotification != null && !loginNotification.isHidden()) {
                notificationsProvider.hideNotification(loginNotification)
            }
            return
        }
        if (loginNotification != null) {
            // The stored time is in seconds, so 1_000 becomes 1_000_000 ms.
            val shownTimeMillis = loginNotification.getTime() * 1000
            // A prompt younger than the repeat period is kept as is. An older one is deleted and
            // replaced with a fresh id.
            if (!TimeUtils.isMoreMsThan(shownTimeMillis, NotificationBuilder.getRepeatPeriod())) {
                return
            }
            notificationsProvider.deleteNotification(loginNotification)
        }
        val notification = NotificationBuilder()
            .setId("LN_" + System.currentTimeMillis())
            .setType(NotificationModel.NotificationType.SO_LOGIN_FB)
            .build()
        notificationsProvider.saveNotification(notification)
    }

    override suspend fun addBestWeekNotification() {
        val lastShownTime = notificationsProvider.getLastBestWeekTime()
        if (!TimeUtils.isMoreMsThan(lastShownTime, NotificationBuilder.getRepeatPeriod())) {
            return
        }

        // CancellationException and retrofit's HttpException both extend RuntimeException, so they
        // must be caught before the RuntimeException branch. Cancellation and other runtime errors
        // propagate. HTTP errors and checked throwables become null, and the method returns
        // quietly.
        val response: ApiResponse? = try {
            backendApi.getPuzzlesApi().getBestWeekPuzzles(PageRequest(1, 41))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (throwable: Throwable) {
            null
        }
        if (response == null || !response.isSuccessful()) {
            return
        }

        // This assumes a successful response carries PuzzleListData. A null result or data, or
        // another data type, throws here.
        val puzzles = (response.getResult()!!.getData()!! as PuzzleListData).getPuzzles()
        // Puzzles the mapper rejects are dropped. If none remain, no notification is saved.
        val entries = puzzles.mapNotNull { dto ->
            val puzzle = PuzzleDtoMapper.map(dto)
            if (puzzle != null) {
                BestWeekEntry(NorsaTiaConverter.convert(puzzle), puzzle.getName())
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
        if (!notificationsProvider.hasNotification(notificationId)) {
            val notification = NotificationBuilder()
                .setId(notificationId)
                .setBestWeekItems(entries)
                .build()
            notificationsProvider.saveBestWeekNotification(notification)
        }
    }

    private suspend fun updateSocialNotifications() {
        // Social notifications are only handled when Facebook is connected and the feed is active.
        if (!FeatureFlags2.getInstance().isFacebookConnected() || !feedManager.isActive) return

        notificationsProvider.refreshSocialNotifications()
        // Existing notifications are grouped before new messages are fetched, so messages added in
        // this pass are not merged until a later sync.
        groupSocialNotifications()
        val socialMessages = notificationsProvider.getNewSocialMessages()
        if (socialMessages != null) {
            addSocialNotifications(socialMessages)
        }
    }

    private suspend fun getNotifications(): MutableList<NotificationModel> {
        notificationsProvider.removeExpiredNotifications()
        return notificationsProvider.getAllNotifications()
    }

    override suspend fun getSortedNotifications(): List<NotificationModel> {
        val notifications = getNotifications()
        notifications.sortWith { notification, compareNotification ->
            comparePriority(notification, compareNotification)
        }
        return notifications
    }

    override fun getDispatcher(): Completable {
        // When start conditions are already stored as met, this completes at once. Otherwise it
        // checks them and persists the result.
        return if (isActive()) {
            Completable.complete()
        } else {
            startConditionsInteractor.checkStartConditions()
                .doOnSuccess { isStartConditionsMet ->
                    persistStartConditionMet(isStartConditionsMet)
                }
                .ignoreElement()
        }
    }

    private fun persistStartConditionMet(isStartConditionsMet: Boolean) {
        appSettings.setStartConditionsMet(isStartConditionsMet)
    }

    /**
     * Merges stored social notifications that target the same puzzle into a single card.
     */
    private suspend fun groupSocialNotifications() {
        notificationsProvider.removeExpiredNotifications()
        // Active and inactive notifications are grouped separately, so the two sets are never
        // merged together.
        groupNotificationsByPuzzle(notificationsProvider.getActiveSocialNotifications())
        groupNotificationsByPuzzle(notificationsProvider.getInactiveSocialNotifications())
    }

    private suspend fun groupNotificationsByPuzzle(notifications: List<NotificationModel>) {
        withContext(Dispatchers.Default) {
            val gson = GsonFactory.createGson()
            val notificationsMap = HashMap<String, MutableList<NotificationModel>>()

            notifications.forEach { notification ->
                val notificationTypeToken = object : TypeToken<List<SocialNotification>>() {}.type
                val socialNotifications: List<SocialNotification>? = gson.fromJson(
                    notification.getData(),
                    notificationTypeToken
                )

                // Unparsable or empty data, or a missing puzzle id, leaves a notification
                // ungrouped. The first message's puzzle decides the group.
                if (!socialNotifications.isNullOrEmpty()) {
                    val puzzleId = socialNotifications[0].puzzle.getPuzzleId()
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
        notification: NotificationModel,
        compareNotification: NotificationModel
    ): Int {
        // This sorts newest first. For times 100 and 200, compare(a@100, b@200) is
        // 200.compareTo(100) = 1, so b sorts first.
        return compareNotification.getTime().compareTo(notification.getTime())
    }

    // Unread notifications first, then newest first
    private fun comparePriority(
        notification: NotificationModel,
        compareNotification: NotificationModel
    ): Int {
        if (notification.isRead() == compareNotification.isRead()) {
            return compareByTimestampChecked(notification, compareNotification)
        }
        // Booleans order false before true, so unread (false) sorts ahead of read.
        return notification.isRead().compareTo(compareNotification.isRead())
    }

    private suspend fun updateGroupedNotifications(notificationsMap: Map<String, MutableList<NotificationModel>>) {
        withContext(Dispatchers.Default) {
            val gson = GsonFactory.createGson()

            for (puzzleId in notificationsMap.keys) {
                val notificationsList = notificationsMap[puzzleId]!!

                // A single notification for a puzzle has nothing to merge with.
                if (notificationsList.size < 2) {
                    continue
                }

                val notificationTypeToken = object : TypeToken<List<SocialNotification>>() {}.type
                notificationsList.sortWith { n1, n2 ->
                    compareByTimestampChecked(n1, n2)
                }

                // The newest notification keeps the merged messages, the older ones are hidden
                val firstNotification = notificationsList[0]
                val firstSocialNotifications: List<SocialNotification>? = gson.fromJson(
                    firstNotification.getData(),
                    notificationTypeToken
                )

                val newSocialNotifications = ArrayList<SocialNotification>()

                for (i in 1 until notificationsList.size) {
                    val notification = notificationsList[i]
                    // Older entries in the group are hidden and their messages are folded into the
                    // newest one. The whole list, hidden ones included, is saved below.
                    notification.setHidden(true)

                    val socialNotifications: List<SocialNotification>? = gson.fromJson(
                        notification.getData(),
                        notificationTypeToken
                    )
                    // Every notification in a group was parsed to a non-empty list when it was
                    // grouped, so this is not null.
                    newSocialNotifications.addAll(socialNotifications!!)
                }

                val mergedSocialNotifications = mergeMessages(firstSocialNotifications!!, newSocialNotifications)
                val mergedNotificationJson = gson.toJson(mergedSocialNotifications)

                firstNotification.setData(mergedNotificationJson)
                notificationsProvider.updateNotifications(notificationsList)
            }
        }
    }

    private fun mergeMessages(
        mergedArgs: List<SocialNotification>,
        newArgs: List<SocialNotification>
    ): List<SocialNotification> {
        // The HashMap does not keep the input order, so merged messages come out in no set order.
        val map = HashMap<String, SocialNotification>()

        for (socialNotification in mergedArgs) {
            map[socialNotification.mMsgId] = socialNotification
        }

        // Messages with the same id from newArgs replace the earlier ones
        for (socialNotification in newArgs) {
            map[socialNotification.mMsgId] = socialNotification
        }

        return map.values.toList()
    }

    private suspend fun addSocialNotifications(newMessages: List<SocialMessage>) {
        val addedNotifications = newMessages.map { socialMessage ->
            NotificationBuilder()
                .setId("SO_" + socialMessage.id)
                .setSocialMessage(socialMessage)
        }.filter { notificationBuilder ->
            !notificationsProvider.hasNotification(notificationBuilder.getId()) &&
            notificationBuilder.isValid()
        }.map { notificationBuilder ->
            val notification = notificationBuilder.build()
            notificationsProvider.saveNotification(notification)
            notification
        }

        if (addedNotifications.isNotEmpty()) {
            val sortedNotifications = addedNotifications.sortedWith { n1, n2 ->
                compareByTimestampChecked(n1, n2)
            }
            getNotificationsFlow().onNext(sortedNotifications)
        }
    }

    private suspend fun updateLanviTecNotifications() {
        // Cross-promo notifications are saved at most once per manager. When the fetch yields
        // null, the flag stays set and the next sync retries.
        if (!isLanviTecPending || !isPaused()) {
            return
        }

        val projects = getLanviTecStaticProjects()

        if (projects != null) {
            notificationsProvider.saveLanviTecNotifications(projects)
            isLanviTecPending = false
            // This tells running-flow observers whether any cross-promo notification now exists.
            getRunningFlow().onNext(notificationsProvider.hasLanviTecNotifications())
        }
    }

    private suspend fun getLanviTecStaticProjects(): List<LanviTecProject>? {
        return withContext(Dispatchers.IO) {
            try {
                lanviTecProvider.getStaticProjects()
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

    override fun getNorsaTia(notification: NotificationModel): NorsaTia {
        val notificationTypeToken = object : TypeToken<List<SocialNotification>>() {}.type
        val data = notification.getData()
        val puzzle = GsonFactory.createGson()
            .fromJson<ArrayList<SocialNotification>>(data, notificationTypeToken)[0].puzzle
        puzzle.setPackage(packagesRepository.getPackageInfo(puzzle.getPackageId()))
        return puzzle
    }

    override suspend fun removeYearReviewNotifications() {
        val reviewNotifications = notificationsProvider.getNotificationsByType(NotificationModel.NotificationType.YEAR_REVIEW)
        // With nothing deleted, the unread counts are left unchanged.
        if (reviewNotifications.isEmpty()) return

        for (notification in reviewNotifications) {
            notificationsProvider.deleteNotification(notification)
        }

        checkUnreadNotifications()
    }

    companion object
}
