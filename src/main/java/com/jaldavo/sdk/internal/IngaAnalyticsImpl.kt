/*
 * Signs ad-revenue impression events and sends them to a remote store in batches, together with
 * events held in a local buffer. configure must be called first; until then reportAdRevenue drops
 * every event. Each report sends the new event with up to 50 buffered ones and then updates the
 * buffer from the send result. If the chain fails, only the new event is buffered for a later
 * batch. getGeoIp fetches geo information and maps expected failures to null.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import com.evrito.api.ingaserver.IngaEventsPacket

internal class IngaAnalyticsImpl(
    private val context: Context,
    private val secretKey: String,
    private val remoteStore: RemoteStore,
    private val localIngaEventsStore: AnalyticsEventBuffer
) : AdAnalyticsService {

    /**
     * Set only by configure; each report reads it once at its start.
     */
    private var configurations: AdAnalyticsService.Configurations? = null

    /**
     * CancellationException is rethrown so coroutine cancellation propagates, and other
     * RuntimeExceptions also reach the caller. HttpException and any Throwable outside
     * RuntimeException yield null; HttpException must be caught first because it is a
     * RuntimeException.
     */
    override suspend fun getGeoIp(): GeoIpInfo? {
        val result: Result<GeoIpInfo> = try {
            Result.success(remoteStore.resources.flush())
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        return result.getOrNull()
    }

    override fun reportAdRevenue(
        adunitName: String?,
        adunitType: String?,
        networkName: String?,
        currency: String?,
        publisherRevenue: Double?,
        precision: String?,
        encryptedCpm: String?
    ) {
        val configurations = this.configurations ?: return
        // The random id is both the event's inga_id and part of its signature.
        val uuid = UUID.randomUUID().toString()
        val eventTime = Calendar.getInstance().timeInMillis
        val eventType = "mopub_ilrd_impression"
        val signature = computeSignature(configurations, uuid, eventType, eventTime, secretKey)
        val event = Event(
            event = eventType,
            timestamp = eventTime,
            inga_id = uuid,
            ad_unit_name = adunitName,
            ad_unit_type = adunitType,
            ad_network = networkName,
            currency = currency,
            publisher_revenue = publisherRevenue,
            precision = precision,
            signature = signature,
            encrypted_cpm = encryptedCpm,
            deviceLocale = getOrientationName(context)
        )

        // The new event leads the list, ahead of the buffered events from takeEvents(50). The
        // packet is sent, and its event list is paired with the send result for the two
        // doOnSuccess steps.
        Single.zip(
            Single.fromCallable { event },
            localIngaEventsStore.takeEvents(50),
            ::prependEvent
        ).map { eventsListHead ->
            buildPacket(configurations, eventsListHead)
        }.flatMap { packet ->
            Single.zip(
                remoteStore.resources.sendPacket(packet),
                Single.fromCallable { extractEvents(packet) },
                ::toPair
            )
        }.doOnSuccess(
            ::persistEvents
        ).doOnSuccess(
            ::trimEvents
        ).subscribeOn(
            Schedulers.io()
        ).withRetry(
        ).subscribe({ }, {
            // Any error in the chain buffers the new event for a later batch; failures of add
            // itself are swallowed.
            runCatching { localIngaEventsStore.add(event) }
        })
    }

    override fun configure(configurations: AdAnalyticsService.Configurations) {
        this.configurations = configurations
    }

    private fun computeSignature(
        configurations: AdAnalyticsService.Configurations,
        iid: String,
        eventType: String,
        eventTimestamp: Long,
        secretKey: String
    ): String {
        // Null configuration fields appear as the text null in this string.
        val unsignedSegments = "${configurations.appId}${configurations.platform}${configurations.version}" +
            "${configurations.appsflyerId}${configurations.deviceId}$iid$eventType$eventTimestamp"
        val requiredSegments = unsignedSegments + secretKey

        // the secret key is left out of the log
        Logger3.log("raw signature $unsignedSegments")

        val digest = MessageDigest.getInstance("MD5")
        // Signum 1 keeps the digest positive. toString(16) drops leading zeros, so padStart
        // restores 32 hex digits; a digest starting with byte 0x0a gives 31 digits before padding.
        val bigInteger = BigInteger(1, digest.digest(requiredSegments.toByteArray()))
        return bigInteger.toString(16).padStart(32, '0').also {
            Logger3.log("MD5 signature $it")
        }
    }

    /**
     * Null configuration fields are sent as empty strings, and the test flag as 1 or 0.
     */
    private fun buildPacket(
        configurations: AdAnalyticsService.Configurations,
        events: List<Event>
    ) = IngaEventsPacket(
        isTest = if (configurations.isTestUser) 1 else 0,
        appId = configurations.appId ?: "",
        platform = configurations.platform ?: "",
        version = configurations.version ?: "",
        appsflyerId = configurations.appsflyerId ?: "",
        deviceId = configurations.deviceId ?: "",
        userId = configurations.userId ?: "",
        globalId = configurations.globalId ?: "",
        sendTime = Calendar.getInstance().timeInMillis,
        events = events
    )

    private fun extractEvents(packet: IngaEventsPacket) = packet.events

    private fun toPair(
        result: Boolean,
        events: List<Event>
    ) = Pair(result, events)

    private fun prependEvent(
        single: Event,
        list: List<Event>
    ) = mutableListOf(single).also {
        it.addAll(list)
    }

    private fun persistEvents(
        pair: Pair<Boolean, List<Event>>
    ) {
        // A true result removes every sent event from the buffer by passing a copy marked for
        // deletion. A false result re-adds each event with repeatCount raised by one.
        if (pair.first) {
            pair.second.forEach { event ->
                event.copy(
                    markedForDeletion = true
                ).let(
                    localIngaEventsStore::remove
                )
            }
        } else {
            pair.second.forEach { event ->
                event.copy(
                    repeatCount = event.repeatCount + 1
                ).let(
                    localIngaEventsStore::add
                )
            }
        }
    }

    private fun trimEvents(
        pair: Pair<Boolean, List<Event>>
    ) {
        // Runs after persistEvents on each successful send, passing 10 to remainingCapacity.
        localIngaEventsStore.remainingCapacity(10)
    }
}
