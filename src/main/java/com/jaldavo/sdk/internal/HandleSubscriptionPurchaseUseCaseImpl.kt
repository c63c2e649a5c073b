/*
 * Processes one completed purchase. It may show a gratitude dialog for a first subscription, marks
 * the subscription active at once and closes the offers session. It then checks the receipt with
 * the backend only when the subscription manager reports it stale. A successful active
 * verification is stored, the receipt registered, an app-wide event posted and the purchase
 * acknowledged, while a receipt that is not stale is only acknowledged. The active state is set
 * before the network call, so a failed or skipped verification leaves it as set here.
 */
package com.jaldavo.sdk.internal

import com.appsflyer.AppsFlyerLib
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.android.user.SubscribeManager

/**
 * Handles subscription purchases by validating receipts
 * with the server and updating subscription state.
 *
 * Responsibilities:
 * - Detect and display subscription dialog
 * - Validate receipts server-side
 * - Apply sync results to subscription state
 * - Emit subscription update event
 * - End offers session
 * - Acknowledge purchase when needed
 */
class HandleSubscriptionPurchaseUseCaseImpl(
    private val subscribeManager: SubscribeManager,
    private val billingSystem: BillingSystem2,
    private val evritoApi: BackendApi,
    private val offersManager: PurchaseState,
    private val navigationEventsProvider: EventStream,
) : PurchaseHandler3 {

    override suspend fun invoke(purchase: PurchaseItem) {
        // Access is read before the optimistic update below, so the dialog only fires when the
        // user had no access before this purchase.
        val hasAccess = subscribeManager.hasAccess()

        val purchaseInfo = purchase.purchaseInfo
        val param = purchase.subscribeInfo

        var subscriptionType: SubscriptionType? = null

        // Display congratulation dialog for new subscriptions
        if (purchase.isSubscriptionItem && !hasAccess && param != null) {
            subscriptionType = param.subscriptionType
            val email = ""
            navigationEventsProvider.send(DialogEvent.GratitudeSubscribeDialogEvent(email, subscriptionType))
        }

        // Apply subscription state optimistically before validation
        subscribeManager.updateSubscription(
            active = true,
            subscriptionType = subscriptionType ?: SubscriptionType.DEFAULT
        )
        offersManager.endSession()

        // Validate receipt on server
        val skipProductId = purchaseInfo.inAppId
        val skipReceipt = purchaseInfo.receipt
        // A stale receipt triggers server verification; otherwise the receipt counts as already
        // handled and is only acknowledged if required.
        if (subscribeManager.isReceiptStale(skipProductId, skipReceipt)) {
            val productName = param?.details?.text
            // The purchase token is only sent when the subscribe info is a SubscribeOfferInfo; any
            // other or null param gives null.
            val purchaseToken = (param as? SubscribeOfferInfo)?.purchaseToken()
            val validation = try {
                val uid = AppsFlyerLib.getInstance().getAppsFlyerUID(AppContextHolder.getInstance().getContext())!!
                evritoApi.settings.verifyProductPurchase(
                    productId = skipProductId,
                    signature = purchaseInfo.signature,
                    receipt = skipReceipt,
                    legacyClientInstanceId = uid,
                    productName = productName,
                    purchaseToken = purchaseToken,
                    sandbox = Offers.isSandbox(),
                )
            } catch (cause: CancellationException) {
                // CancellationException is rethrown so coroutine cancellation propagates instead
                // of becoming a missing result.
                throw cause
            } catch (exc: HttpException) {
                // HTTP errors yield null, so the method ends without applying anything or
                // acknowledging.
                null
            } catch (exc: RuntimeException) {
                // Other runtime exceptions propagate to the caller; HttpException is caught above,
                // so only non-HTTP ones reach this branch, while checked exceptions and errors
                // fall through to null.
                throw exc
            } catch (cause: Throwable) {
                null
            }

            // Apply validation result
            if (validation != null) {
                if (validation.success) {
                    // The server sends the expiry in seconds, so for example 1000 becomes 1000000
                    // ms.
                    val expiresAtMs = validation.expiresAt * 1000
                    val type = SubscriptionType.fromValue(validation.typeValue)

                    // The sync result is applied for any successful response, including an
                    // inactive one, which is the only path here that can overwrite the optimistic
                    // active state.
                    subscribeManager.applySyncResult(
                        isActive = validation.active,
                        expiryTime = expiresAtMs,
                        internalId = validation.internalId,
                        type = type,
                        duration = validation.duration
                    )

                    if (validation.active) {
                        subscribeManager.onSubscribe(expiryTime = expiresAtMs, type = type)
                        subscribeManager.registerReceipt(skipProductId, skipReceipt)

                        AppEventBus.getInstance().post(SubscribeUpdatedEvent())

                        // Acknowledgement only follows an active verification, so an inactive or
                        // failed result leaves the purchase unacknowledged.
                        if (purchase.needAcknowledge) {
                            billingSystem.acknowledge(purchaseInfo)
                        }
                    }
                } else {
                    CrashReporter.recordError(Exception("Subscription update failed: ${validation.message}"))
                }
            }
        } else {
            // Receipt already processed
            if (purchase.needAcknowledge) {
                billingSystem.acknowledge(purchaseInfo)
            }
        }
    }
}
