/*
 * Clears the cached in-app and subscription purchase records for the app's package. It clears them
 * both in BillingCacheDb and in the in-memory lists of the billing cache that matches the client
 * version. initialize picks a client wrapper by version and queues work on it through
 * runInBackground; that work ends in clearCaches, reached through either the subscription step or
 * the in-app step. Every method checks CrashShield first and hands any Throwable to it instead of
 * rethrowing.
 */
package com.jaldavo.sdk.internal

import android.content.Context

import com.jaldavo.sdk.internal.BillingUtils.ClientVersion
import com.jaldavo.sdk.internal.BillingUtils.ProductType
import com.facebook.internal.FeatureManager

import java.util.concurrent.atomic.AtomicBoolean

object BillingCacheCleaner {
    /**
     * Read at the start of initialize and set only when no wrapper exists for the client version,
     * so only that case makes later calls return early.
     */
    private val initialized = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun initialize(
        context: Context,
        billingClientVersion: ClientVersion
    ) {
        // Returns without work while CrashShield marks this object as crashing; the same guard
        // opens each method below.
        if (CrashShield.isObjectCrashing(BillingCacheCleaner::class.java)) {
            return
        }
        try {
            if (initialized.get()) {
                return
            }

            val wrapper = when (billingClientVersion) {
                ClientVersion.V2_V4 -> BillingCacheV2.instance.createWrapper(context)
                ClientVersion.V5_V7 -> BillingCacheV5.instance.createWrapper(context)
                else -> null
            }

            if (wrapper == null) {
                initialized.set(true)
                return
            }

            // The subscription path needs the subscription auto-logging feature on, and either
            // auto-logging off or a V2_V4 client. For example, a V5_V7 client with auto-logging on
            // takes the in-app path instead.
            if (FeatureManager.isEnabled(FeatureManager.Feature.AndroidIAPSubscriptionAutoLogging)
                && (!SdkUtils.isAutoLoggingEnabled() || billingClientVersion == ClientVersion.V2_V4)
            ) {
                wrapper.runInBackground(ProductType.INAPP) {
                    runSubscriptionsStep(wrapper, billingClientVersion, context)
                }
            } else {
                wrapper.runInBackground(ProductType.INAPP) {
                    clearInAppCaches(billingClientVersion, context)
                }
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, BillingCacheCleaner::class.java)
        }
    }

    /**
     * Runs inside the INAPP task queued by initialize and queues a second background task, under
     * ProductType.SUBS, on the same wrapper.
     */
    private fun runSubscriptionsStep(
        wrapper: BillingClientWrapper,
        billingClientVersion: ClientVersion,
        context: Context
    ) {
        if (CrashShield.isObjectCrashing(BillingCacheCleaner::class.java)) {
            return
        }
        try {
            wrapper.runInBackground(ProductType.SUBS) {
                clearSubscriptionCaches(billingClientVersion, context)
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, BillingCacheCleaner::class.java)
        }
    }

    /**
     * Reads the package name and hands off to clearCaches, the same as clearInAppCaches; the two
     * differ only in which background task calls them.
     */
    private fun clearSubscriptionCaches(
        billingClientVersion: ClientVersion,
        context: Context
    ) {
        if (CrashShield.isObjectCrashing(BillingCacheCleaner::class.java)) {
            return
        }
        try {
            val packageName = context.packageName
            clearCaches(billingClientVersion, packageName)
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, BillingCacheCleaner::class.java)
        }
    }

    private fun clearInAppCaches(
        billingClientVersion: ClientVersion,
        context: Context
    ) {
        if (CrashShield.isObjectCrashing(BillingCacheCleaner::class.java)) {
            return
        }
        try {
            val packageName = context.packageName
            clearCaches(billingClientVersion, packageName)
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, BillingCacheCleaner::class.java)
        }
    }

    /**
     * Deletes the in-app rows (subscriptionType false), then the subscription rows (true), from
     * BillingCacheDb, passing the shared productDetails to both calls. After that it empties both
     * in-memory purchase lists of the chosen cache.
     */
    private fun clearCaches(billingClientVersion: ClientVersion, packageName: String) {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            // This one reading of the transaction state is passed to both deleteCache calls and
            // also decides whether endTransaction runs at the end.
            val isInTransaction = BillingCacheDb.isInTransaction()
            if (isInTransaction) {
                BillingCacheDb.beginTransaction()
            }
            if (billingClientVersion == ClientVersion.V2_V4) {
                val billingCache = BillingCacheV2.instance
                BillingCacheDb.deleteCache(
                    billingCache.inAppPurchases,
                    billingCache.productDetails,
                    subscriptionType = false,
                    packageName,
                    billingClientVersion,
                    isInTransaction
                )
                BillingCacheDb.deleteCache(
                    billingCache.subscriptionPurchases,
                    billingCache.productDetails,
                    subscriptionType = true,
                    packageName,
                    billingClientVersion,
                    isInTransaction
                )
                // The lists are emptied only after both database deletes return, so a throw from
                // deleteCache leaves them as they were.
                billingCache.inAppPurchases.clear()
                billingCache.subscriptionPurchases.clear()
            } else {
                val billingCache = BillingCacheV5.instance
                BillingCacheDb.deleteCache(
                    billingCache.inAppPurchases,
                    billingCache.productDetails,
                    subscriptionType = false,
                    packageName,
                    billingClientVersion,
                    isInTransaction
                )
                BillingCacheDb.deleteCache(
                    billingCache.subscriptionPurchases,
                    billingCache.productDetails,
                    subscriptionType = true,
                    packageName,
                    billingClientVersion,
                    isInTransaction
                )
                billingCache.inAppPurchases.clear()
                billingCache.subscriptionPurchases.clear()
            }
            if (isInTransaction) {
                BillingCacheDb.endTransaction()
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
        }
    }
}
