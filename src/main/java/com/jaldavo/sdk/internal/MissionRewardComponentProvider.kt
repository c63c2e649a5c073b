/*
 * Declares how an attach listener is built from a MissionRewardModule.
 */
package com.jaldavo.sdk.internal

import missionreward.MissionRewardModule

internal interface MissionRewardComponentProvider {
    fun createAttachListener(module: MissionRewardModule): FragmentAttachListener8
}
