/*
 * Declares suspending calls that report an analytics event, either with a NoInterEventReason or
 * without one.
 */
package analytics

interface NoInterEventSender {
    suspend fun sendNoInterEvent(reason: NoInterEventReason, dateForAnalytics: String? = "", needForceSend: Boolean = false)
    suspend fun sendNoInterEvent()
    suspend fun sendNoInterOnPurchasedEvent(reason: NoInterEventReason)
}
