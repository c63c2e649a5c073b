/*
 * Single-method callback told about a new SubscriptionTrialOfferDialog target, and it can be
 * written as a lambda.
 */
package com.jaldavo.sdk.internal

internal fun interface TargetListener {

    fun onTargetChanged(target: SubscriptionTrialOfferDialog)
}
