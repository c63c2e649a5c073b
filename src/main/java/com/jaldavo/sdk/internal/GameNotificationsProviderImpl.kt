/*
 * Implements the notifications provider by combining a local notification repository, a Room
 * controller for cross-promo projects, a preference store and backend API calls. Server mailbox
 * state is synced lazily: marking a notification viewed or hidden only appends message ids to JSON
 * lists in preferences, and updateServerMboxMessages later sends those lists and prunes what was
 * accepted. Every network call uses the same catch chain: cancellation and other runtime errors
 * propagate, while HTTP errors and checked throwables become a null result. Loaders return empty
 * lists or null rather than throwing on those failures.
 */
package com.jaldavo.sdk.internal

import com.google.gson.reflect.TypeToken
import java.util.concurrent.CancellationException
import retrofit2.HttpException

class GameNotificationsProviderImpl(
    private val settings: PreferenceStore,
    private val repository: NotificationRepository,
    private val evritoApi: BackendApi,
    private val configFlowManager: EventRepository,
    private val roomDBController: RoomDbController
) : NotificationsProvider {

    override suspend fun getNotificationById(id: String): Notification2? {
        return repository.getById(id)
    }

    override fun getLanviTecProjects(): List<LanviTecProject> {
        return roomDBController.getLanviTecProjects()
    }



    override fun setLanviTecProjects(projects: List<LanviTecProject>) {
        roomDBController.setLanviTecProjects(projects)
    }

    override suspend fun loadAllNotifications(): List<Notification2> {
        return repository.getAllNotifications(Int.MAX_VALUE)
    }

    override suspend fun deleteNotification(notification: Notification2) {
        repository.deleteNotification(notification)
    }

    /**
     * Builds notifications only for backend messages whose id is not already stored, and does not
     * save them; the caller must persist them. It returns an empty list on a failed request, a
     * response without data, or null messages.
     */
    override suspend fun loadAdMessages(): List<Notification2> {
        val notifications = mutableListOf<Notification2>()
        val eventId = configFlowManager.loadEvents()?.id

        val response = try {
            // The catch order matters: CancellationException and retrofit's HttpException are both
            // RuntimeException subclasses, so they must be caught before the RuntimeException
            // clause.
            evritoApi.getSettings().fetchChangesSince(pageLoadCount = null, eventId = eventId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        } ?: return notifications

        if (!response.hasData) return notifications

        val messages = response.messages ?: return notifications

        for (dto in messages) {
            // Stored ids are strings, so the numeric dto id is converted before the repository
            // lookup.
            val id = dto.id.toString()
            if (!isNotificationInDB(id)) {
                val notification = Notification2(
                    id,
                    dto.endDate,
                    dto.type,
                    dto.link,
                    dto.imageUrl,
                    dto.text,
                    dto.title,
                    dto.buttonText,
                    dto.createdAt,
                    dto.previewUrl,
                    dto.productCode
                )
                notifications.add(notification)
            }
        }
        return notifications
    }

    override suspend fun loadCommentNotifications(): List<Notification2> {
        return repository.getNotificationsByType(Notification2.NotificationType.SO_COMMENT_WAS_ADDED, Int.MAX_VALUE)
    }

    /**
     * Viewed ids are sent before removed ids. Sent ids are removed from each stored list only after
     * the server reports success, so failed ids are retried on the next call.
     */
    override suspend fun updateServerMboxMessages() {
        readServerMboxMessages()
        deleteServerMboxMessages()
    }

    /**
     * Makes two requests: the mailbox list, then details for any comment or like messages in it.
     * It returns null if either request fails or the first reports an error, so partial data is
     * never returned once details were needed.
     */
    override suspend fun loadMboxMessages(): List<Achievement>? {
        val listResult: ApiResult? = try {
            evritoApi.getRoutes().getMessages()
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        val messages = listResult?.let { apiResult ->
            if (apiResult.isSuccess) {
                (apiResult.data!!.data!! as MessageBoxResponse).messages
            } else {
                val errorMsg = apiResult.error?.let {
                    "request messagesGet fail code: ${it.errorCode}, msg: ${it.errorMessage}"
                } ?: "request messagesGet fail errorReason is null"
                CrashReporter.recordError(Exception(errorMsg))
                null
            }
        } ?: return null

        val identities = filterCommentAndLikeMessages(messages)
        // With no comment or like messages there is nothing to enrich, so the second request is
        // skipped and achievements are built from the list alone.
        if (identities.isEmpty()) {
            return attachProjectInfo(Pair(messages, emptyList()))
        }

        val detailsResult: ApiResponse? = try {
            evritoApi.getRoutes().getMessageDetails(identities)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        if (detailsResult == null) {
            return null
        }

        val extractedMessages = extractMessages(detailsResult)
        val achievements = attachProjectInfo(Pair(messages, extractedMessages))

        return achievements
    }

    /**
     * Keeps only valid items whose payload is a MessageDataHolder and ignores everything else; a
     * response without data yields an empty list.
     */
    private fun extractMessages(response: ApiResponse): List<PuzzleDto> {
        val commentDetailsList = mutableListOf<PuzzleDto>()
        if (response.hasData) {
            response.items.forEach { item ->
                if (item.isValid && item.data is MessageDataHolder) {
                    val message = item.data as MessageDataHolder
                    commentDetailsList.add(message.content)

                }
            }
        }
        return commentDetailsList
    }

    override suspend fun getStoredCount(): Int {
        return roomDBController.getStoredCount()
    }

    override suspend fun removeNotifications(notifications: List<Notification2>) {
        repository.deleteNotifications(notifications)
    }


    override suspend fun loadNotificationsByType(type: Notification2.NotificationType): List<Notification2> {
        return repository.getNotificationsByType(type, Int.MAX_VALUE)
    }

    /**
     * Message types arrive as strings and are compared with the enum's toString form; only comment
     * and like messages carry a puzzle reference worth resolving.
     */
    private fun filterCommentAndLikeMessages(messageDtos: List<SoMessageDto>): List<PuzzleIdentity> {
        return messageDtos.filter {
            it.msg.type == Notification2.NotificationType.SO_COMMENT_WAS_ADDED.toString() ||
                    it.msg.type == Notification2.NotificationType.SO_LIKE_WAS_ADDED.toString()
        }.map {
            val puzzleDto = it.msg.payload.content!!
            PuzzleIdentity(
                identifier = puzzleDto.identifier,
                user = puzzleDto.user,
                network = puzzleDto.network
            )
        }
    }

    override suspend fun getLoginFbNotification(): Notification2? {
        // A limit of 1 is enough because only the first match is used; null when none is stored.
        return repository.getNotificationsByType(Notification2.NotificationType.SO_LOGIN_FB, 1)
            .firstOrNull()
    }

    /**
     * Merges the incoming project list into the stored one, matching on appIdAlias. Each stored
     * project is first marked inactive and is reactivated only if it appears in the incoming list;
     * unmatched incoming projects are prepended. Example: stored [A, B] and incoming [B, C] are
     * saved as [C, A inactive, B active].
     */
    override suspend fun updateLanviTec(lanviTecProjects: List<LanviTecProject>) {
        // Этап 1: Подготовка данных
        val projectsToAdd = mutableListOf<LanviTecProject>()
        // Stored projects are modified in place, so their active flags are already changed when
        // they are written back below.
        val oldProjects = roomDBController.loadLanviTecProjects()
        // Деактивируем все старые проекты
        oldProjects.forEach { it.active = false }

        // Этап 2: Обработка активных проектов
        if (lanviTecProjects.isNotEmpty()) {
            for (project in lanviTecProjects) {
                var isFound = false
                // Поиск совпадения в старых проектах
                for (oldProject in oldProjects) {
                    if (project.appIdAlias == oldProject.appIdAlias) {
                        oldProject.active = true
                        isFound = true
                        break
                    }
                }
                // Если проект новый, добавляем к списку для сохранения
                if (!isFound) {
                    projectsToAdd.add(project)
                }
            }
        }

        // The full set, new ones first then all old ones, replaces the stored table, so old
        // projects are kept even when inactive.
        projectsToAdd.addAll(oldProjects)
        roomDBController.replaceLanviTecProjects(projectsToAdd)
        // The sizes differ exactly when a new project was added, so a deactivation alone does not
        // raise the flag. The flag is never cleared here; once true it stays true until
        // setLanviTecUpdated(false) is called.
        val hasChanges = isLanviTecUpdated() || hasProjectsChanged(oldProjects, projectsToAdd)
        if (hasChanges) {
            setLanviTecUpdated(true)
        }
    }

    override suspend fun getUnreadNewsCount(): Int {
        // Returns the size of whatever repository.getNotifications yields, with no limit applied.
        return repository.getNotifications(Int.MAX_VALUE).size
    }

    override suspend fun updateBestWeekNotification(notification: Notification2) {
        saveNotification(notification)
        // The timestamp is written even when saveNotification skips a notification with an empty
        // id.
        settings.putLong(KEY_BEST_WEEK_ADDED, System.currentTimeMillis())
    }

    override fun getBestWeekAddedTime(): Long {
        return settings.getLong(KEY_BEST_WEEK_ADDED,0)
    }

    override suspend fun loadLikeNotifications(): List<Notification2> {
        return repository.getNotificationsByType(Notification2.NotificationType.SO_LIKE_WAS_ADDED, Int.MAX_VALUE)
    }

    override fun isLanviTecUpdated(): Boolean {
        return settings.getBoolean(CROSS_PROMO_IS_NEW_APP_KEY, false)
    }

    /**
     * Reads a JSON array of strings stored under the key; a missing or empty value yields a new
     * empty list, so callers can always add to the result.
     */
    private fun loadIdList(key: String): MutableList<String> {
        val jsonString = settings.getString(key,"")
        return if (!jsonString.isNullOrEmpty()) {
            GsonFactory.createGson().fromJson(jsonString, object : TypeToken<List<String>>() {}.type)
        } else {
            mutableListOf()
        }
    }

    private suspend fun readServerMboxMessages() {
        val messageIdsList = loadIdList(KEY_NOTIFY_WAS_VIEWED)
        if (messageIdsList.isNotEmpty()) {
            val response: ApiResult? = try {
                evritoApi.getRoutes().markMessagesRead(messageIdsList)
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                null
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Throwable) {
                null
            }
            // A null response (failed request) or an unsuccessful one leaves the stored list
            // untouched.
            if (response?.isSuccess == true) {
                removeSentIds(KEY_NOTIFY_WAS_VIEWED, messageIdsList)
            }
        }
    }

    private suspend fun deleteServerMboxMessages() {
        val messageIdsList = loadIdList(KEY_NOTIFY_WAS_REMOVED)
        if (messageIdsList.isNotEmpty()) {
            val response: ApiResult? = try {
                evritoApi.getRoutes().deleteMessages(messageIdsList)
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                null
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Throwable) {
                null
            }
            if (response?.isSuccess == true) {
                removeSentIds(KEY_NOTIFY_WAS_REMOVED, messageIdsList)
            }
        }
    }

    override suspend fun isNotificationInDB(id: String): Boolean {
        return repository.getById(id) != null
    }

    /**
     * Compares by appId, not by the appIdAlias used for matching in updateLanviTec. A size
     * difference alone counts as a change.
     */
    private fun hasProjectsChanged(
        oldProjects: List<LanviTecProject>,
        newProjects: List<LanviTecProject>
    ): Boolean {
        if (oldProjects.size != newProjects.size) return true

        val oldIds = oldProjects.map { it.appId }.toHashSet()
        val newIds = newProjects.map { it.appId }.toHashSet()

        return oldIds != newIds
    }

    fun setLanviTecUpdated(isUpdated: Boolean) {
        settings.putBoolean(CROSS_PROMO_IS_NEW_APP_KEY, isUpdated)
    }

    /**
     * Notifications with a null or empty id are ignored silently.
     */
    override suspend fun saveNotification(notification: Notification2) {
        if (!notification.id.isNullOrEmpty()) {
            repository.saveNotification(notification)
        }
    }

    /**
     * Deletes the notifications one by one through deleteNotification rather than in a batch.
     */
    override suspend fun clearUnknownNotifications() {
        repository.getNotificationsByType(Notification2.NotificationType.UNKNOWN, Int.MAX_VALUE).let { notifications ->
            notifications.forEach {
                deleteNotification(it)
            }
        }
    }

    override suspend fun markNotificationViewed(notification: Notification2) {
        notification.viewed = true
        // Only ids with the "SO_" prefix belong to the server mailbox; "SO_42" queues "42" for the
        // next markMessagesRead call, while other ids are only saved locally.
        if (notification.id.startsWith(ID_PREFIX_SO_)) {
            val id = notification.id.replace(ID_PREFIX_SO_, "")
            markAsViewed(id)
        }
        saveNotification(notification)
    }

    /**
     * Mutates and returns the same instance passed in after saving it and queuing its server
     * removal.
     */
    override suspend fun hideNotification(notification: Notification2): Notification2 {
        notification.hidden = true
        saveNotification(notification)
        markRelatedAsRemoved(notification)
        return notification
    }

    private fun markRelatedAsRemoved(notification: Notification2) {
        if (notification.id.startsWith(ID_PREFIX_SO_)) {
            markAsRemoved(notification.id.replace(ID_PREFIX_SO_, ""))

            // For comment and like notifications the link field holds a JSON list of grouped
            // social notifications, and each grouped message id is queued for removal as well as
            // the notification's own id.
            val link = notification.link
            if (link != null && (notification.type == Notification2.NotificationType.SO_COMMENT_WAS_ADDED ||
                        notification.type == Notification2.NotificationType.SO_LIKE_WAS_ADDED)
            ) {
                val gson = GsonFactory.createGson()

                val items = gson.fromJson<java.util.ArrayList<SocialNotification>>(
                    link,
                    object : TypeToken<List<SocialNotification>>() {}.type
                )
                for (item in items) {
                    markAsRemoved(item.mMsgId)
                }
            }
        }
    }

    /**
     * Read-modify-write of the stored list; no duplicate check, so marking the same id twice sends
     * it twice.
     */
    private fun addNotificationId(notificationId: String, key: String) {
        val existingIds = loadIdList(key)
        existingIds.add(notificationId)
        val internalNotifyString = GsonFactory.createGson().toJson(existingIds)
        settings.putString(key, internalNotifyString)
    }

    private fun clearList(key: String) {
        // The empty string is what loadIdList treats as an empty list.
        settings.putString(key, "")
    }

    /**
     * Reloads the list instead of overwriting it with the pre-request copy, so ids queued while
     * the request was running survive. Example: [1, 2] sent, 3 added meanwhile, success stores
     * [3].
     */
    private fun removeSentIds(key: String, sentIds: List<String>) {
        val remaining = loadIdList(key)
        sentIds.forEach { remaining.remove(it) }
        if (remaining.isEmpty()) {
            clearList(key)
        } else {
            settings.putString(key, GsonFactory.createGson().toJson(remaining))
        }
    }

    fun markAsViewed(notificationId: String) {
        addNotificationId(notificationId, KEY_NOTIFY_WAS_VIEWED)
    }

    fun markAsRemoved(notificationId: String) {
        addNotificationId(notificationId, KEY_NOTIFY_WAS_REMOVED)
    }

    /**
     * Maps the mailbox messages to achievements and replaces each achievement's puzzle reference
     * with the full puzzle from the details, matched by identifier. Achievements without a match
     * keep their original puzzle; if identifiers repeat, associateBy keeps the last puzzle.
     */
    private fun attachProjectInfo(pair: Pair<List<SoMessageDto>, List<PuzzleDto>>): List<Achievement> {
        val achievements = DtoMapper2.toAchievements(pair.first)
        val puzzles = DtoMapper2.toPuzzles(pair.second)
        val puzzleLookup = puzzles.associateBy { it.identifier }

        for (achievement in achievements) {
            val socialNotification = achievement.payload.socialNotification
            // Проверяем, что puzzle задан
            val puzzleFromSocial = socialNotification.puzzle
            if (puzzleFromSocial != null) {

                // Ищем полный puzzle по идентификатору
                val matchedPuzzle = puzzleLookup[puzzleFromSocial.identifier]
                if (matchedPuzzle != null) {
                    socialNotification.puzzle = matchedPuzzle
                }
            }
        }
        return achievements
    }


    companion object {
        /**
         * Preference keys for the two pending id lists, drained by updateServerMboxMessages.
         */
        private const val KEY_NOTIFY_WAS_VIEWED = "notify_was_viewed"
        private const val KEY_NOTIFY_WAS_REMOVED = "notify_was_removed"
        private const val KEY_BEST_WEEK_ADDED = "week_best_added_time"
        /**
         * Preference key for the flag raised by updateLanviTec when new projects arrive.
         */
        private const val CROSS_PROMO_IS_NEW_APP_KEY = "static_cross_promo_games_list_updated"
        /**
         * Prefix marking notification ids that originate from the server mailbox.
         */
        private const val ID_PREFIX_SO_ = "SO_"
    }

}
