/*
 * Manages a per-user year review page: it decides availability from a remote config's enabled flag
 * and start/end dates checked against synced server time, fetches HTML templates from the API,
 * caches them per user, and tracks auto-show and slide progress in a user store. updatePage runs
 * under a mutex, sends the cached template version, and applies the response status: ready saves
 * the page, unavailable deletes it, pending keeps it. Auto-show and news reads need a cached page,
 * so they yield nothing until updatePage has stored one. Two in-memory flags allow at most one
 * auto show and one automatic news display per instance.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import android.graphics.Bitmap
import com.rentania.domain.yearreview.YearReviewServerException
import java.io.File
import java.io.IOException
import java.text.ParseException
import java.util.Calendar
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import timber.log.Timber

internal class YearReviewManagerImpl(
    private val evritoApi: ApiClient,
    private val gameConfigsManager: GameConfigsManager,
    private val dataStore: UserStore,
    private val pageStorage: PageStorage,
    private val vipAccountStorage: VipAccountStorage,
    private val subscribeManager: SubscriptionManager,
    private val loginData: DevicePreferences,
) : YearReviewManager {

    /**
     * Serializes updatePage, so overlapping calls cannot interleave their page writes, template
     * version writes and deletions.
     */
    private val mutex = Mutex()
    /**
     * Once set, getAutoShow returns null for the rest of this instance's life, even when a new day
     * would allow SECOND.
     */
    private val autoShowTaken = AtomicBoolean(false)
    /**
     * Lets only the first Show state produced by getNewsState carry showAutomatically = true.
     */
    private val firstInSessionTaken = AtomicBoolean(false)

    /**
     * Yields null when there is no user id, no cached page, or a reported failure.
     */
    override suspend fun getPage(): String? {
        val result: Result<String?> = try {
            val userId = currentUserId()
            Result.success(if (userId == null) null else pageStorage.getPage(userId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.exceptionOrNull()?.let(::reportError)
        return result.getOrNull()
    }

    /**
     * Passes false so this check never consumes the session flag; Show and Dismissed both count as
     * actual, and so does a failure, because it falls back to Dismissed.
     */
    override suspend fun isNewsActual(): Boolean {
        val actual = safeResolveNewsState(false) != NewsViewState.Loading
        Timber.tag(TAG).d("News actual: $actual")
        return actual
    }

    override suspend fun getAutoShow(): SequencePosition? {
        // Fast path that skips storage and config reads once the single auto show has been handed
        // out.
        if (autoShowTaken.get()) return null
        val result: Result<SequencePosition?> = try {
            Result.success(resolveAutoShow())
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.exceptionOrNull()?.let(::reportError)
        val resolved = result.getOrNull()
        // Only a non-null result claims the flag, so a null now leaves a later call free to return
        // FIRST or SECOND; compareAndSet lets only one of several concurrent callers receive it.
        val autoShow = if (resolved != null && autoShowTaken.compareAndSet(false, true)) resolved else null
        Timber.tag(TAG).d("Auto show: $autoShow")
        return autoShow
    }

    override suspend fun getNewsState(): NewsViewState {
        // Passes true, so the first Show returned in this instance is marked to display
        // automatically.
        val state = safeResolveNewsState(true)
        Timber.tag(TAG).d("News state: $state")
        return state
    }

    override suspend fun onAutoShown(autoShowType: SequencePosition) {
        val result: Result<Unit> = try {
            val userId = currentUserId()
            if (userId != null) {
                when (autoShowType) {
                    // The stored server-time millis become the reference that resolveAutoShow uses
                    // to allow SECOND only on a later calendar day.
                    SequencePosition.FIRST -> dataStore.setFirstAutoShowTime(userId, ServerTime.getServerTimeMillis())
                    SequencePosition.SECOND -> dataStore.setSecondAutoShowDone(userId)
                }
                Timber.tag(TAG).d("Auto show $autoShowType done")
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.exceptionOrNull()?.let(::reportError)
    }

    override suspend fun updatePage() {
        mutex.withLock {
            // Availability is checked inside the lock, so a request is never sent outside the
            // configured period or before server time is synced.
            if (!isAvailable()) {
                Timber.tag(TAG).d("Request year review skipped: not available")
                return
            }
            val result: Result<Unit> = try {
                val userId = currentUserId()
                if (userId != null) {
                    // Sends the cached version so the server can answer ready with empty HTML when
                    // nothing changed.
                    val templateVersion = getRequestTemplateVersion(userId)
                    Timber.tag(TAG).d("Request year review, templateVersion=$templateVersion")
                    val response = try {
                        evritoApi.getSettings().getTemplates(templateVersion)
                    } catch (e: IOException) {
                        Timber.tag(TAG).w(e, "Request year review network error")
                        null
                    }
                    if (response != null) {
                        // Anything thrown here, including a YearReviewServerException, goes
                        // through the same catch chain as the request itself.
                        handleResponse(userId, response)
                    }
                }
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                Result.failure(e)
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.exceptionOrNull()?.let(::reportError)
        }
    }

    override suspend fun onAllSlidesViewed() {
        val result: Result<Unit> = try {
            val userId = currentUserId()
            // The read before the write avoids rewriting the flag and repeating the log on every
            // later call.
            if (userId != null && !dataStore.isAllSlidesViewed(userId)) {
                dataStore.setAllSlidesViewed(userId)
                Timber.tag(TAG).d("All slides viewed, no more auto shows")
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.exceptionOrNull()?.let(::reportError)
    }

    override suspend fun saveSlideImage(bitmap: Bitmap): File? {
        val result: Result<File?> = try {
            // Needs no user id; a failure yields null rather than a file.
            Result.success(pageStorage.saveSlideShareImage(bitmap))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.exceptionOrNull()?.let(::reportError)
        return result.getOrNull()
    }

    override suspend fun getLastSlide(): String? {
        val result: Result<String?> = try {
            val userId = currentUserId()
            Result.success(if (userId == null) null else dataStore.getLastSlide(userId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.exceptionOrNull()?.let(::reportError)
        return result.getOrNull()
    }

    override suspend fun saveLastSlide(slide: String) {
        val result: Result<Unit?> = try {
            val userId = currentUserId()
            // Wraps setLastSlide's Unit, or null when there is no user; both results are
            // discarded.
            Result.success(if (userId == null) null else dataStore.setLastSlide(userId, slide))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.exceptionOrNull()?.let(::reportError)
    }

    /**
     * Not suspending and not wrapped, so exceptions from either check reach the caller;
     * isRenewalNeeded alone also grants access.
     */
    override fun hasPremiumAccess(): Boolean {
        return vipAccountStorage.isPremium() || subscribeManager.isRenewalNeeded()
    }

    override suspend fun isSubscriptionOfferDisabled(): Boolean {
        val result: Result<Boolean> = try {
            val userId = currentUserId()
            Result.success(if (userId == null) false else dataStore.isSubscriptionOfferDisabled(userId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.exceptionOrNull()?.let(::reportError)
        // On failure or with no user, the offer counts as enabled.
        return result.getOrDefault(false)
    }

    /**
     * Bounds are inclusive: a now equal to start or end passes, since only strictly earlier or
     * later times are rejected.
     */
    suspend fun isAvailable(): Boolean {
        val config = gameConfigsManager.getYearReviewConfig()
        return when {
            config == null -> {
                Timber.tag(TAG).d("Not available: no config")
                false
            }
            !config.isEnabled -> {
                Timber.tag(TAG).d("Not available: disabled in config")
                false
            }
            !ServerTime.hasServerTime() -> {
                Timber.tag(TAG).d("Not available: server time not synced")
                false
            }
            else -> {
                // An empty or unparseable date makes the review unavailable rather than unbounded.
                val start: Calendar = parseDate(config.startDate) ?: return false
                val end: Calendar = parseDate(config.endDate) ?: return false
                val now = ServerTime.getServerCalendar()
                if (now < start || now > end) {
                    Timber.tag(TAG).d("Not available: out of period ${config.startDate} - ${config.endDate}")
                    false
                } else {
                    true
                }
            }
        }
    }

    /**
     * Null or empty input is logged; a ParseException returns null silently.
     */
    private fun parseDate(date: String?): Calendar? {
        if (date.isNullOrEmpty()) {
            Timber.tag(TAG).i("Not available: config date is empty")
            return null
        }
        return try {
            DateUtils.parseServerCalendar(date)
        } catch (e: ParseException) {
            null
        }
    }

    private suspend fun resolveAutoShow(): SequencePosition? {
        if (!isAvailable()) return null
        val userId = currentUserId() ?: return null
        // A cached page is required, so nothing is auto-shown before the first successful
        // updatePage.
        if (pageStorage.getPage(userId) == null) {
            Timber.tag(TAG).d("No auto show: no cached page")
            return null
        }
        if (dataStore.isAllSlidesViewed(userId)) {
            Timber.tag(TAG).d("No auto show: all slides already viewed")
            return null
        }
        // No stored first-show time means the first auto show is still due.
        val firstShowTime = dataStore.getFirstAutoShowTime(userId) ?: return SequencePosition.FIRST
        if (dataStore.isSecondAutoShowDone(userId)) {
            Timber.tag(TAG).d("No auto show: all auto shows done")
            return null
        }
        val now = ServerTime.getServerCalendar()
        // If FIRST was recorded at 23:50 server time, a call at 00:10 the next day gets SECOND,
        // while a call at 23:59 the same day gets null; the millis comparison also rejects a
        // server clock that reads earlier than the stored time.
        if (now.timeInMillis > firstShowTime &&
            !CalendarUtils.isSameDay(DateUtils.getCalendar(firstShowTime), now)
        ) {
            return SequencePosition.SECOND
        }
        Timber.tag(TAG).d("No auto show: second auto show only on next day after first")
        return null
    }

    private suspend fun safeResolveNewsState(consumeFirstInSession: Boolean): NewsViewState {
        val result: Result<NewsViewState> = try {
            Result.success(resolveNewsState(consumeFirstInSession))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.exceptionOrNull()?.let(::reportError)
        // Failures map to Dismissed, which isNewsActual treats as still actual.
        return result.getOrDefault(NewsViewState.Dismissed)
    }

    /**
     * A missing or disabled config, a bad date, being out of period, or no cached page yields
     * Loading; no server time or no user yields Dismissed; otherwise Show.
     */
    private suspend fun resolveNewsState(consumeFirstInSession: Boolean): NewsViewState {
        val config = gameConfigsManager.getYearReviewConfig()
        if (config == null || !config.isEnabled) {
            Timber.tag(TAG).d("News remove: no config or disabled")
            return NewsViewState.Loading
        }
        if (!ServerTime.hasServerTime()) {
            Timber.tag(TAG).d("News unknown: server time not synced")
            return NewsViewState.Dismissed
        }
        val start = parseDate(config.startDate) ?: return NewsViewState.Loading
        val end = parseDate(config.endDate) ?: return NewsViewState.Loading
        val now = ServerTime.getServerCalendar()
        if (now < start || now > end) {
            Timber.tag(TAG).d("News remove: out of period ${config.startDate} - ${config.endDate}")
            return NewsViewState.Loading
        }
        val userId = currentUserId() ?: return NewsViewState.Dismissed
        if (!pageStorage.hasPage(userId)) {
            Timber.tag(TAG).d("News remove: no cached page")
            return NewsViewState.Loading
        }
        // The label is the start date's year, so a period that crosses New Year carries the
        // earlier year.
        val year = start.get(Calendar.YEAR)
        // Short-circuit: with consumeFirstInSession false the flag is never touched, which keeps
        // isNewsActual side-effect free.
        val showAutomatically = consumeFirstInSession &&
            firstInSessionTaken.compareAndSet(false, true)
        return NewsViewState.Show(
            NewsData(
                year = year.toString(),
                eventEndTimeMillis = end.timeInMillis,
                showAutomatically = showAutomatically,
            ),
        )
    }

    /**
     * A cached page with stored "v3" sends "v3"; a stored empty string or null sends "*"; with no
     * page, "*" is sent even if a version is stored, forcing a full template.
     */
    private suspend fun getRequestTemplateVersion(userId: String): String =
        if (pageStorage.hasPage(userId)) {
            dataStore.getTemplateVersion(userId)?.ifEmpty { null } ?: "*"
        } else {
            "*"
        }

    private suspend fun handleResponse(userId: String, response: YearReviewResponse) {
        // An error field wins over any status and is reported through updatePage's catch chain.
        if (response.error() != null) {
            throw YearReviewServerException("Request year review error", response.error())
        }
        when (response.status()) {
            // The offer flag is saved on every ready response, before the HTML check, so it
            // updates even when the page is unchanged.
            RESPONSE_STATUS_READY -> saveSubscriptionOfferDisabled(userId, response.mustBlock())
            RESPONSE_STATUS_UNAVAILABLE -> {
                deletePage(userId)
                return
            }
            RESPONSE_STATUS_PENDING -> {
                Timber.tag(TAG).d("Not ready yet, retryAfter=${response.retryAfter()}")
                return
            }
            else -> throw YearReviewServerException("Unknown year review state ${response.status()}", null)
        }
        val html = response.html()
        // Ready with no HTML means the cached template version is current; page and version stay
        // as they are.
        if (html.isNullOrEmpty()) {
            Timber.tag(TAG).d("Not modified")
            return
        }
        savePage(userId, html, response.templateVersion())
    }

    private suspend fun savePage(userId: String, html: String, templateVersion: String?) {
        pageStorage.savePage(userId, html)
        // Stores the version sent with this page so the next updatePage requests it.
        dataStore.setTemplateVersion(userId, templateVersion)
        Timber.tag(TAG).d("Page updated, templateVersion=$templateVersion")
    }

    private suspend fun deletePage(userId: String) {
        pageStorage.deletePage(userId)
        // Clearing the version alongside the page keeps the next request at "*".
        dataStore.setTemplateVersion(userId, null)
        Timber.tag(TAG).d("Unavailable, page deleted")
    }

    private suspend fun saveSubscriptionOfferDisabled(userId: String, disabled: Boolean?) {
        // A missing mustBlock value leaves the offer enabled.
        val isDisabled = disabled ?: false
        dataStore.setSubscriptionOfferDisabled(userId, isDisabled)
        Timber.tag(TAG).d("Subscription offer disabled: $isDisabled")
    }

    /**
     * An empty id is treated like a missing one, so every caller skips its per-user work.
     */
    private fun currentUserId(): String? =
        loginData.userId.takeIf { it.isNotEmpty() }
            ?: run {
                Timber.tag(TAG).d("No user id")
                null
            }

    // HTTP and checked errors end up here; cancellation and other runtime errors are rethrown by callers
    private fun reportError(e: Throwable) {
        Timber.tag(TAG).e(e)
        CrashReporter.recordError(e)
    }

    companion object {
        private const val TAG = "YearReview"
        private const val RESPONSE_STATUS_READY = "ready"
        private const val RESPONSE_STATUS_UNAVAILABLE = "unavailable"
        private const val RESPONSE_STATUS_PENDING = "pending"
    }
}
