/*
 * Holds one feature definition together with the player's progress. From the progress indices it
 * works out the current step, the end time, and whether the current step or the whole sequence is
 * finished.
 */
package com.evrito.feature.sollavex.data

import com.rentania.utils.CalendarUtils
import java.util.Calendar

data class SollaVexData(
    val name: String,
    val packageId: String,
    val startDate: Calendar,
    val duration: Long,
    val reward: SollaVexReward,
    val steps: List<SollaVexStep>,
    val initialItems: List<String>,
    val progress: SollaVexProgress?,
    val serverDataStatus: SollaVexStatus,
    val sounds: SollaVexSounds
) {
    val currentStep: SollaVexStep?
        get() {
            // Requires progress.step to be a valid index into steps. A null progress gives null
            // instead of a step.
            return progress?.let { steps[it.step] }
        }

    val endDate: Calendar
        get() {
            // Duration is added in milliseconds, so a start of 1000 with a duration of 500 ends at
            // 1500.
            return CalendarUtils.createCalendar(startDate.timeInMillis + duration)
        }

    fun getHaveCurrentStepItem(): Boolean {
        return progress?.let {
            // True when more items are held than the step index. For example, step 2 with 3 items
            // gives true.
            it.items.size > it.step
        } ?: false
    }

    fun isCurrentStepCompleted(): Boolean {
        return progress?.let {
            // Completed once the puzzle index reaches the step's last index. With 4 puzzles, that
            // is puzzle 3.
            it.puzzle == steps[it.step].puzzles.size - 1
        } ?: false
    }

    fun isLastStep(): Boolean {
        return progress?.let { it.step == steps.size - 1 } ?: false
    }

}
