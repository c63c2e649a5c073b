/*
 * Declares one argument-free sound cue per goals event.
 */
package goals.sound

interface GoalsSoundPlayer {
    fun playNewMissionAppear()
    fun playCardAppear()
    fun playCardDisappear()
    fun playRewardCardAppear()
    fun playProgress()
}
