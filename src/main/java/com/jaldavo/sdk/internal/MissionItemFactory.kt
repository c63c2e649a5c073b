/*
 * Turns a MissionProgress into a MissionHolder for display.
 */
package com.jaldavo.sdk.internal

interface MissionItemFactory {
    fun createMissionView(mission: MissionProgress): MissionHolder
}
