/*
 * Keeps game notifications in the local repository, the Room store of static cross-promo projects
 * and the settings store, and syncs social mailbox state with the server. Viewing or hiding a
 * social notification queues its server id in a JSON list in settings. updateServerMboxMessages
 * later sends the queued read and delete requests and drops only the ids that were sent. Ad and
 * mailbox messages are fetched from the server APIs; network failures become an empty list or
 * null, while cancellation and other runtime errors are rethrown.
 */
package com.rentania.utils.notifications

import api.response.Response
import app.social.SoPuzzleDto
import app.social.SoMessageDto
import app.json.GsonProvider
import app.puzzle.model.Notification2
import app.puzzle.model.Notification2.NotificationType
import social2.SocialItemArgs
import api.response2.GetPuzzleResponse
import api.response2.MessageBoxGetResponse
import com.rentania.mpuzzle.android.constansts.Settings
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecStaticProjectData
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialMapper
import com.rentania.mpuzzle.android.market.notification.NotificationRepository
import com.rentania.mpuzzle.android.social.objects.SoPayload
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.mpuzzle.android.social.objects.SoResponse
import com.rentania.mpuzzle.database.room.LanviTecStaticDao
import com.rentania.utils.CrashLogger
import com.rentania.utils.configflow.ConfigFlowRepository
import com.google.gson.reflect.TypeToken
import com.evrito.api.ApiServers
import retrofit2.HttpException
import java.util.concurrent.CancellationException

/**
 * Implements NotificationsDataSource over five collaborators. The class holds no in-memory state:
 * pending id lists and flags live in settings, and notifications live in the repository or Room.
 */
class GameNotificationsProviderImpl(
    private val settings: Settings,
    private val repository: NotificationRepository,
    private val evritoApi: ApiServers,
    private val configFlowManager: ConfigFlowRepository,
    private val roomDBController: LanviTecStaticDao
) : NotificationsDataSource {

    /**
     * Settings keys for the two pending-id JSON lists (viewed and removed) and for the boolean
     * cross-promo "list updated" flag.
     */
    companion object {
        private const val KEY_NOTIFY_WAS_VIEWED = "notify_was_viewed"
        private const val KEY_NOTIFY_WAS_REMOVED = "notify_was_removed"
        private const val KEY_NOTIFY_LAST_CP_STATIC_LIST_UPDATE = "static_cross_promo_games_list_updated"
    }

    /**
     * Queues server-side deletion for a social notification. Only ids with the "SO_" prefix count,
     * and the prefix is stripped, so "SO_42" queues "42". replace removes every "SO_" in the id,
     * not just the leading one.
     */
    private fun removeSocialIdsFromNotification(notification: Notification2) {
        val id = notification.id
        if (id.isNotEmpty() && id.startsWith("SO_")) {
            addNotificationIdToRemoveList(id.replace("SO_", ""))
            val data = notification.data
            // Comment and like notifications bundle several server messages, so their data is
            // parsed as a JSON array of SoPayload and each mMsgId is queued as well. Other social
            // types queue only their own id.
            if (data != null && (notification.notificationType == NotificationType.SO_COMMENT_WAS_ADDED || notification.notificationType == NotificationType.SO_LIKE_WAS_ADDED)) {
                val ids = GsonProvider.gson.fromJson<ArrayList<SoPayload>>(data, SocialMessageListTypeToken().type)
                for (payload in ids) {
                    addNotificationIdToRemoveList(payload.mMsgId)
                }
            }
        }
    }

    /**
     * Read, append and rewrite the whole list each time. Duplicates are kept, and the list grows
     * until a successful server request removes the sent ids.
     */
    private fun addIdToList(notificationId: String, key: String) {
        val ids = loadIdList(key)
        ids.add(notificationId)
        val notificationsListJson = GsonProvider.gson.toJson(ids)
        settings.save(key, notificationsListJson)
    }

    /**
     * A missing value or an empty string (which clearList writes) both give a new empty list.
     * Otherwise the stored JSON is parsed into a mutable list that callers may change and save
     * back.
     */
    private fun loadIdList(key: String): MutableList<String> {
        val idList = settings.load(key, "")
        if (idList?.isNotEmpty() == true) {
            val type = StringListTypeToken().type
            return GsonProvider.gson.fromJson<MutableList<String>>(idList, type) as MutableList<String>
        }
        return mutableListOf()
    }

    private fun clearList(listKey: String) {
        settings.save(listKey, "")
    }

    /**
     * Reloads the list rather than saving the list the caller sent, so ids queued while the
     * request was in flight are kept. MutableList.remove drops only the first match, so a
     * duplicate queued meanwhile keeps one copy. An empty result is stored as "" to match
     * clearList.
     */
    private fun removeSentIds(key: String, sentIds: List<String>) {
        val remaining = loadIdList(key)
        sentIds.forEach { remaining.remove(it) }
        if (remaining.isEmpty()) {
            clearList(key)
        } else {
            settings.save(key, GsonProvider.gson.toJson(remaining))
        }
    }

    override fun addNotificationIdToRemoveList(notificationId: String) = addIdToList(notificationId, KEY_NOTIFY_WAS_REMOVED)

    override fun addNotificationIdToViewList(notificationId: String) = addIdToList(notificationId, KEY_NOTIFY_WAS_VIEWED)

    /**
     * Int.MAX_VALUE is used as the limit to fetch every unread UNKNOWN notification, and each one
     * is deleted from the repository one at a time.
     */
    override suspend fun clearUnknownNotifications() {
        val notifications = repository.getUnreadNotifications(NotificationType.UNKNOWN, Int.MAX_VALUE)
        notifications.forEach { notification ->
            removeDBNotification(notification)
        }
    }

    /**
     * Returns 0 until updateBestWeekNotification has saved a timestamp in epoch milliseconds.
     */
    override fun getBestWeekNotificationUpdateTime(): Long = settings.load("week_best_added_time", 0L)

    override suspend fun getCommentNotifications(): List<Notification2> = repository.getUnreadNotifications(NotificationType.SO_COMMENT_WAS_ADDED, Int.MAX_VALUE)

    override fun getLanviTecStaticForShown(): List<LanviTecStaticProjectData> = roomDBController.getLanviTecStaticForShown()

    override suspend fun getLanviTecStaticUnreadCount(): Int = roomDBController.getLanviTecStaticActiveNotShownCount()

    override suspend fun getLikeNotifications(): List<Notification2> = repository.getUnreadNotifications(NotificationType.SO_LIKE_WAS_ADDED, Int.MAX_VALUE)

    override suspend fun getLoginFbNotification(): Notification2? {
        // this is one to one
        return repository.getUnreadNotifications(NotificationType.SO_LOGIN_FB, 1).firstOrNull()
    }

    /**
     * Loads all unread notifications of every type just to count them.
     */
    override suspend fun getUnreadNewsCount(): Int {
        return repository.getUnreadNotifications(Int.MAX_VALUE).size
    }

    override suspend fun getVisibleNotifications(): List<Notification2> {
        return repository.getVisibleNotifications(Int.MAX_VALUE)
    }

    /**
     * Order: the hidden flag is set first so the repository stores it, then social ids are queued
     * for server deletion. The same object is returned, now changed.
     */
    override suspend fun hideNotification(notification: Notification2): Notification2 {
        notification.setHide(true)
        updateDBNotification(notification)
        removeSocialIdsFromNotification(notification)
        return notification
    }

    override suspend fun isNotificationInDB(id: String): Boolean = repository.getNotification(id) != null

    override fun isStaticLanviTecGamesListUpdated(): Boolean = settings.load(KEY_NOTIFY_LAST_CP_STATIC_LIST_UPDATE, false)

    /**
     * Builds Notification2 objects from the shop server's messages without storing them. Any
     * message whose id already has a repository row is skipped, so callers get only new ads.
     */
    override suspend fun loadAdMessages(): List<Notification2> {
        // The current config flow id may be null and is passed to the request as is.
        val configFlow = configFlowManager.getCurrentFlow()?.id
        // Cancellation and unexpected runtime errors propagate; network failures yield an empty list
        val response = try {
            // retrofit2.HttpException is a RuntimeException, so its catch must come before the
            // RuntimeException one or HTTP errors would be rethrown. The final Throwable catch
            // takes checked exceptions such as IOException.
            evritoApi.shopServer.messages(null, configFlow)
        } catch (error: CancellationException) {
            throw error
        } catch (error: HttpException) {
            null
        } catch (error: RuntimeException) {
            throw error
        } catch (error: Throwable) {
            null
        }
        val notifications = mutableListOf<Notification2>()
        // An unsuccessful or missing response, or one with no data, gives an empty list, so a
        // server failure looks the same as having no new ads.
        if (response == null || !response.isSuccess()) {
            return notifications
        }
        val data = response.data ?: return notifications
        data.forEach {
            if (!isNotificationInDB(it.id.toString())) {
                notifications.add(Notification2(it.id.toString(), it.endDate, it.type,
                        it.link, it.imageUrl, it.text, it.title, it.buttonText,
                        it.createdAt, it.previewUrl, it.productCode))
            }
        }
        return notifications
    }

    /**
     * Returns null when the messages request fails or is unsuccessful, or when a needed puzzle
     * request fails. Otherwise it returns the mapped messages with full puzzle data filled in
     * where the server sent it.
     */
    override suspend fun loadMboxMessages(): List<SoResponse>? {
        val messagesResponse = try {
            evritoApi.socialServer.messagesGet()
        } catch (error: CancellationException) {
            throw error
        } catch (error: HttpException) {
            null
        } catch (error: RuntimeException) {
            throw error
        } catch (error: Throwable) {
            null
        }
        val messages = messagesResponse?.let { response ->
            if (response.isSuccess()) {
                (response.responseCommand!!.body!! as MessageBoxGetResponse).messages
            } else {
                val errorReason = response.getErrorReason()
                val msg = if (errorReason != null) {
                    "request messagesGet fail code: ${errorReason.code}, msg: ${errorReason.msg}"
                } else {
                    "request messagesGet fail errorReason is null"
                }
                // Unsuccessful responses are reported through CrashLogger, while thrown network
                // failures above are dropped without logging.
                CrashLogger.logException(Exception(msg))
                null
            }
        }
        val messagesWithPuzzles = messages?.let {
            val fullPuzzleRequired = toMessageRequests(it)
            // The puzzle request is skipped when no comment or like messages need puzzle data.
            if (fullPuzzleRequired.isEmpty()) {
                Pair(it, emptyList<SoPuzzleDto>())
            } else {
                val puzzlesResponse = try {
                    evritoApi.socialServer.getPuzzle(fullPuzzleRequired)
                } catch (error: CancellationException) {
                    throw error
                } catch (error: HttpException) {
                    null
                } catch (error: RuntimeException) {
                    throw error
                } catch (error: Throwable) {
                    null
                }
                // A failed puzzle request discards the messages too, so the whole call returns
                // null.
                puzzlesResponse?.let { response -> Pair(it, getPuzzles(response)) }
            }
        }
        return messagesWithPuzzles?.let { mapMboxMessagesWithPuzzles(it) }
    }

    override suspend fun removeDBNotification(notification: Notification2) {
        repository.removeNotification(notification)
    }

    /**
     * The timestamp is saved after the repository write, so a failed write leaves the previous
     * time in place.
     */
    override suspend fun updateBestWeekNotification(notification: Notification2) {
        updateDBNotification(notification)
        settings.save("week_best_added_time", System.currentTimeMillis())
    }

    /**
     * Rewrites the whole static project table. Every local project is marked inactive, then
     * reactivated if the server list has the same appId, and server projects with no local match
     * are added. Example: local A,B and server B,C saves C (new), A inactive, B active. An empty
     * server list leaves all local projects inactive.
     */
    override suspend fun updateLanviTec(lanviTecProjects: List<LanviTecStaticProjectData>) {
        val updateLanviTecProjects = mutableListOf<LanviTecStaticProjectData>()
        val localDBProjects = roomDBController.getAllLanviTecStaticProjects()
        localDBProjects.forEach { it.isActive = false }

        if (lanviTecProjects.isNotEmpty()) {
            for (serverProj in lanviTecProjects) {
                var isContain = false
                for (localDbProject in localDBProjects) {
                    if (serverProj.appId == localDbProject.appId) {
                        localDbProject.isActive = true
                        isContain = true
                        break
                    }
                }
                if (!isContain) {
                    updateLanviTecProjects.add(serverProj)
                }
            }
        }

        // Local rows are saved even when unchanged, so their isActive flags, changed in place
        // above, are written back.
        updateLanviTecProjects.addAll(localDBProjects)
        roomDBController.updateLanviTecStaticProjects(updateLanviTecProjects)


        // The flag is only ever set true here, never cleared. Once raised, it stays raised until
        // setStaticLanviTecGamesListUpdated(false) is called.
        if (isStaticLanviTecGamesListUpdated() || hasProjectsChanged(localDBProjects, updateLanviTecProjects)) {
            setStaticLanviTecGamesListUpdated(true)
        }
    }

    /**
     * Compares sizes first, then the sets of each project's fifth data-class component. Because
     * the new list holds every local object plus the added ones, equal sizes mean it holds the
     * same objects as the old list.
     */
    private fun hasProjectsChanged(oldProjects: List<LanviTecStaticProjectData>, newProjects: List<LanviTecStaticProjectData>): Boolean {
        if (oldProjects.size != newProjects.size) {
            return true
        }
        val oldMap = mutableSetOf<Any?>()
        for (app in oldProjects) {
            oldMap.add(app.component5())
        }
        val newMap = mutableSetOf<Any?>()
        for (app in newProjects) {
            newMap.add(app.component5())
        }

        return oldMap != newMap
    }

    override fun setStaticLanviTecGamesListUpdated(isUpdated: Boolean) {
        settings.save(KEY_NOTIFY_LAST_CP_STATIC_LIST_UPDATE, isUpdated)
    }

    /**
     * Notifications with a null or empty id are skipped and never reach the repository.
     */
    override suspend fun updateDBNotification(notification: Notification2) {
        val id = notification.id
        if (!id.isNullOrEmpty()) {
            repository.updateNotification(notification)
        }
    }

    override suspend fun updateDBNotifications(notifications: List<Notification2>) {
        repository.updateNotifications(notifications)
    }

    override suspend fun updateServerMboxMessages() {
        // Sent ids leave each list only after its own request succeeds. A failed call keeps the queued
        // ids for the next run. Reads are sent before deletes.
        readServerMboxMessages()
        // Runs after readServerMboxMessages, so the delete request is sent only once the read step
        // has finished or failed quietly.
        deleteServerMboxMessages()
    }

    override fun updateShownLanviTec(projects: List<LanviTecStaticProjectData>) {
        roomDBController.updateShownLanviTec(projects)
    }

    /**
     * Mirrors hideNotification, but queues only the notification's own stripped id for marking as
     * read and ignores bundled payload ids. The viewed flag is set before the repository update so
     * it is stored.
     */
    override suspend fun viewNotification(notification: Notification2) {
        notification.setViewed(true)
        val id = notification.id
        if (id.isNotEmpty() && id.startsWith("SO_")) {
            addNotificationIdToViewList(id.replace("SO_", ""))
        }
        updateDBNotification(notification)
    }


    /**
     * Sends every queued removal id in one request. The queue is trimmed only on a successful
     * response, so failures leave every id for a later run.
     */
    private suspend fun deleteServerMboxMessages() {
        val messageIds = loadIdList(KEY_NOTIFY_WAS_REMOVED)
        if (messageIds.isEmpty()) {
            return
        }
        val response = try {
            evritoApi.socialServer.messagesDelete(messageIds)
        } catch (error: CancellationException) {
            throw error
        } catch (error: HttpException) {
            null
        } catch (error: RuntimeException) {
            throw error
        } catch (error: Throwable) {
            null
        }
        if (response != null && response.isSuccess()) {
            removeSentIds(KEY_NOTIFY_WAS_REMOVED, messageIds)
        }
    }

    /**
     * Same pattern as deleteServerMboxMessages, applied to the viewed-id queue and the
     * messagesRead request.
     */
    private suspend fun readServerMboxMessages() {
        val messageIds = loadIdList(KEY_NOTIFY_WAS_VIEWED)
        if (messageIds.isEmpty()) {
            return
        }
        val response = try {
            evritoApi.socialServer.messagesRead(messageIds)
        } catch (error: CancellationException) {
            throw error
        } catch (error: HttpException) {
            null
        } catch (error: RuntimeException) {
            throw error
        } catch (error: Throwable) {
            null
        }
        if (response != null && response.isSuccess()) {
            removeSentIds(KEY_NOTIFY_WAS_VIEWED, messageIds)
        }
    }

    /**
     * Collects puzzles only from a response that succeeded overall, and only from commands that
     * also succeeded and carry a GetPuzzleResponse body. Other commands are skipped without error.
     */
    private fun getPuzzles(response: Response): List<SoPuzzleDto> {
        val puzzles = mutableListOf<SoPuzzleDto>()
        if (response.isSuccess) {
            for (responseCommand in response.returns) {
                if (responseCommand.isSuccess && responseCommand.body is GetPuzzleResponse) {
                    val body = (responseCommand.body as GetPuzzleResponse?)!!
                    puzzles.add(body.puzzle)
                }
            }
        }
        return puzzles
    }

    private fun toMessageRequests(messageDtos: List<SoMessageDto>): List<SocialItemArgs> {
        val puzzleRequests = mutableListOf<SocialItemArgs>()
        // Destructuring takes the third component of each message DTO as its object. Only comment
        // and like commands need puzzle data.
        for ((_, _, objectDto) in messageDtos) {
            val command = objectDto.command
            if (command != NotificationType.SO_COMMENT_WAS_ADDED.toString()
                    && command != NotificationType.SO_LIKE_WAS_ADDED.toString()) {
                continue
            }
            // Comment and like messages are expected to carry a puzzle; one without a puzzle
            // throws here.
            val puzzle = objectDto.args.puzzle!!
            puzzleRequests.add(SocialItemArgs(puzzle.identifier, puzzle.user, puzzle.network))
        }
        return puzzleRequests
    }

    /**
     * Replaces each message's puzzle with the full puzzle fetched for the same identifier. If
     * several fetched puzzles share an identifier, the last one wins. Messages whose puzzle was
     * not returned keep the puzzle they came with.
     */
    private fun mapMboxMessagesWithPuzzles(messagesWithPuzzles: Pair<List<SoMessageDto>, List<SoPuzzleDto>>): List<SoResponse> {
        val responses = SocialMapper.mapMessages(messagesWithPuzzles.first)
        val soPuzzles = SocialMapper.mapSoPuzzles(messagesWithPuzzles.second)
        val puzzleMap = mutableMapOf<String, SoPuzzle>()
        for (puzzle in soPuzzles) {
            puzzleMap[puzzle.identifier] = puzzle
        }
        responses.forEach { response ->
            val args = response.mObject.mArgs

            args.mPuzzle?.let {
                puzzleMap[it.identifier]?.let { sp ->
                    args.mPuzzle = sp
                }
            }
        }
        return responses
    }

    /**
     * Subclasses of TypeToken keep the generic list type at runtime, which Gson needs to parse
     * JSON arrays into typed lists.
     */
    class StringListTypeToken : TypeToken<List<String>>()
    class SocialMessageListTypeToken : TypeToken<List<SoPayload>>()

}
