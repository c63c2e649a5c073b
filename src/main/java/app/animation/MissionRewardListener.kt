/*
 * Contract the reward dialog's parent fragment must implement; onCreate casts parentFragment to
 * it.
 */
package app.animation

interface MissionRewardListener {
    fun onMissionRewardFirstKeyIconFlyEnd(keysRewardValue: Int)
}
