/*
 * Implements IngaAnalytics by building a signed impression event and sending it in one packet with
 * up to 50 unsynced events from the local store, then recording the outcome in that store.
 * configurations must be called before pushEvent, because until then pushes are dropped. pushEvent
 * returns at once, and the send and store updates run on the RxJava io scheduler. A true server
 * result marks the sent events synced, a false result raises each one's repeat count, and an error
 * stores only the new event.
 */
package com.rentania.utils.ad.inga

import android.content.Context
import com.jaldavo.sdk.internal.getOrientationName
import com.evrito.api.ApiServers
import com.evrito.api.ingaserver.IngaEvent
import com.evrito.api.ingaserver.IngaEventsPacket
import com.evrito.api.ingaserver.IngaGeoIP
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import timber.log.Timber
import app.rx.breadcrumbs.dropBreadcrumb
import retrofit2.HttpException
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.CancellationException

class IngaAnalyticsImpl(
        val context: Context,
        val secretKey: String,
        val remoteStore: ApiServers,
        val localIngaEventsStore: LocalIngaEventsStore
) : IngaAnalytics {

    /**
     * pushEvent reads this once per call, so a later configuration only affects later pushes.
     */
    private var configurations: IngaAnalytics.Configurations? = null

    override fun configurations(configurations: IngaAnalytics.Configurations) {
        this.configurations = configurations
    }

    // HTTP and non-runtime failures yield null; cancellation and other runtime errors propagate.
    override suspend fun getGeoIp(): IngaGeoIP? = try {
        remoteStore.ingaServer.getGeoIpAsync()
    } catch (e: CancellationException) {
        throw e
    } catch (e: HttpException) {
        null
    } catch (e: RuntimeException) {
        throw e
    } catch (e: Throwable) {
        null
    }

    override fun pushEvent(
            adunitName: String?,
            adunitType: String?,
            networkName: String?,
            currency: String?,
            publisherRevenue: Double?,
            precision: String?,
            encryptedCpm: String?
    ) {
        // With no configuration the event is neither sent nor stored.
        val configurations = configurations ?: return

        // The random id is both the event id and part of the signature input, so every event gets
        // a different signature.
        val adUnitId = UUID.randomUUID().toString()
        val publishTime = Calendar.getInstance().timeInMillis
        // The same id and time are placed in the event, so the signature matches the event's own
        // fields.
        val signature = computeSignature(configurations, adUnitId, EVENT_TYPE, publishTime, secretKey)

        val event = IngaEvent(
                type = EVENT_TYPE,
                time = publishTime,
                id = adUnitId,
                adunitName = adunitName,
                adunitType = adunitType,
                networkName = networkName,
                currency = currency,
                publisherRevenue = publisherRevenue,
                precision = precision,
                signature = signature,
                encryptedCpm = encryptedCpm,
                gameScreenOrientation = context.getOrientationName()
        )

        // The new event comes first, followed by at most 50 stored events, so a packet holds up to
        // 51 events.
        Single.zip(
                Single.fromCallable { event },
                localIngaEventsStore.unsyncedEvents(50)
        ) { singleEvent: IngaEvent, storeEvents: List<IngaEvent> ->
            val events = mutableListOf(singleEvent)
            events.addAll(storeEvents)
            events
        }
                .map { events -> buildPacket(configurations, events) }
                .flatMap { packet ->
                    Single.zip(
                            remoteStore.ingaServer.pushEventsPacket(packet),
                            Single.fromCallable { packet.events }
                    ) { result, events -> result to events }
                }
                .doAfterSuccess { (result, events) ->
                    if (result) {
                        events.forEach { event ->
                            localIngaEventsStore.updateEvent(event.copy(synced = true))
                        }
                    } else {
                        // insertOrUpdateEvent is used here, so the new event, which the store did
                        // not hold before, is saved with its repeat count increased by one.
                        events.forEach { event ->
                            localIngaEventsStore.insertOrUpdateEvent(event.copy(repeatCount = event.repeatCount + 1))
                        }
                    }
                }
                .doAfterSuccess { localIngaEventsStore.deleteSyncedEvents(10) }
                .subscribeOn(Schedulers.io())
                .dropBreadcrumb()
                .subscribe({ }, { error ->
                    Timber.w(error, "inga events push failed")
                    // On any error only the new event is saved, unchanged. A failure to save is
                    // logged and not rethrown.
                    try {
                        localIngaEventsStore.insertOrUpdateEvent(event)
                    } catch (e: Exception) {
                        Timber.w(e, "inga event not stored")
                    }
                })
    }

    private fun computeSignature(
            configurations: IngaAnalytics.Configurations,
            adUnitId: String,
            eventType: String,
            publishTime: Long,
            secretKey: String
    ): String {
        // A null field is concatenated as the text "null". userId and globalId are not part of the
        // input. publishTime is added as decimal digits.
        val signatureRaw = configurations.appId +
                configurations.platform +
                configurations.version +
                configurations.appsflyerId +
                configurations.deviceId +
                adUnitId +
                eventType +
                publishTime +
                secretKey
        // The log line shows the input with the trailing key removed.
        Timber.v("raw signature ${signatureRaw.removeSuffix(secretKey)}")
        val md = MessageDigest.getInstance("MD5")
        val digest = md.digest(signatureRaw.toByteArray())
        // Signum 1 treats the digest as positive, so the hex string has no minus sign.
        val bigInt = BigInteger(1, digest)
        var signature = bigInt.toString(16)
        // toString(16) drops leading zeros. A digest starting with byte 0x0a gives 31 hex digits,
        // and padding restores the full 32 for 16 bytes.
        signature = signature.padStart(32, '0')
        Timber.v("MD5 signature $signature")
        return signature
    }

    private fun buildPacket(
            configurations: IngaAnalytics.Configurations,
            events: List<IngaEvent>
    ): IngaEventsPacket {
        // Null fields become empty strings here, while the signature input uses "null" for them.
        // testUser is sent as 1 or 0.
        return IngaEventsPacket(
                testUser = if (configurations.testUser) 1 else 0,
                appId = configurations.appId ?: "",
                platform = configurations.platform ?: "",
                version = configurations.version ?: "",
                appsflyerId = configurations.appsflyerId ?: "",
                deviceId = configurations.deviceId ?: "",
                userId = configurations.userId ?: "",
                globaId = configurations.globalId ?: "",
                sendTime = Calendar.getInstance().timeInMillis,
                events = events
        )
    }

    companion object {
        /**
         * Each event is sent with this type, and it is also part of the signature input.
         */
        private const val EVENT_TYPE = "mopub_ilrd_impression"
    }
}
