/*
 * Events carried on the plans event channel; only DefaultEvent exists.
 */
package com.rentania.presentation.plans

sealed class SubscriptionEvent {
    object DefaultEvent : SubscriptionEvent()
}
