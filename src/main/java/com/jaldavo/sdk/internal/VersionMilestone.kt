/*
 * Immutable record of a version with its session count, session timestamps and session durations.
 */
package com.jaldavo.sdk.internal

data class VersionMilestone(
    val version: Version,
    val sessionCount: Int,
    val firstSessionTime: Long,
    val lastSessionTime: Long,
    val currentSessionDuration: Long,
    val lastSessionDuration: Long
)
