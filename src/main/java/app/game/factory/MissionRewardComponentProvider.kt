package app.game.factory

import missionreward.MissionRewardComponent
import missionreward.MissionRewardModule

/**
 * Implemented by the application. The mission reward dialog casts the application context to this
 * interface and builds its component from the module passed in.
 */
interface MissionRewardComponentProvider {
    fun createMissionRewardComponent(module: MissionRewardModule): MissionRewardComponent
}
