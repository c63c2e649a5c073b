/*
 * Three singleton events carrying no data: dismiss, claim and retry.
 */
package com.evrito.feature.britevel.presentation

sealed interface BriteVelEvent {
    object Dismiss : BriteVelEvent
    object Claim : BriteVelEvent
    object Retry : BriteVelEvent
}
