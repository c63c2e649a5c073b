/*
 * Subscription info tied to one package, always using the DEFAULT subscribe source.
 */
package com.rentania.utils.analytics

class PackageAnalyticsLocation(
    subscribeFromLocation: PaywallSource, val packageId: String
) : SubscriptionInfo(subscribeFromLocation, SubscribeSource.DEFAULT)
