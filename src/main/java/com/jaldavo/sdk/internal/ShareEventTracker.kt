/*
 * Reports share events by name, optionally with a TaskStatus reason or a ShareTarget.
 */
package com.jaldavo.sdk.internal

interface ShareEventTracker {
    fun reportEvent(eventName: String)
    fun reportEventWithReason(eventName: String, reason: TaskStatus)
    fun reportEventWithSharingType(eventName: String, sharingType: ShareTarget)
}
