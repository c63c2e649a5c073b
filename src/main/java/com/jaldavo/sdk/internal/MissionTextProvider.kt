/*
 * Supplies a title string and a description string for a MissionProgress.
 */
package com.jaldavo.sdk.internal

interface MissionTextProvider {
    fun getMissionTitle(mission: MissionProgress): String
    fun getMissionDescription(mission: MissionProgress): String
}
