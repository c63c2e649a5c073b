/*
 * Plays each goals sound cue by handing one fixed raw resource to MusicManager2.playSound. Each
 * method maps to exactly one resource and keeps no state, so cues may be called in any order.
 */
package goals.sound

import audio.MusicManager2
import com.rentania.mpuzzle.android.RawResources

/**
 * musicManager is a public property, so callers can reach the same manager these cues play
 * through.
 */
class GoalsSoundPlayerImpl(
    val musicManager: MusicManager2
) : GoalsSoundPlayer {
    override fun playNewMissionAppear() {
        musicManager.playSound(RawResources.goals_new_mission_appear)
    }

    override fun playCardAppear() {
        musicManager.playSound(RawResources.goals_content_appear)
    }

    override fun playCardDisappear() {
        musicManager.playSound(RawResources.goals_content_disappear)
    }

    override fun playRewardCardAppear() {
        musicManager.playSound(RawResources.goals_reward_card_appear)
    }

    override fun playProgress() {
        musicManager.playSound(RawResources.goals_progress)
    }
}
