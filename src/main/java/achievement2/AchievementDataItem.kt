/*
 * Holds one achievement's display data plus a swappable state object; the UI reads the state's
 * flags to decide which widgets to show.
 */
package achievement2

import java.io.File

class AchievementDataItem(
    val achievementId: Int,
    val title: String,
    val description: String,
    val icon: File,
    val iconComplete: File,
    val level: Int,
    val levelMax: Int,
    val progressMax: Int,
    val difficulty: Int,
    val isUnique: Boolean,
    val endDate: Long?
) {
    /**
     * Starts as progress with zero done; replace it with another State to change which widgets are
     * required.
     */
    var state: State =
        ProgressState(0)

    /**
     * Every flag defaults to false, so each subclass turns on only the widgets it needs.
     */
    abstract class State {
        open val progressRequired: Boolean = false
        open val completeTextRequired: Boolean = false
        open val claimButtonRequired: Boolean = false
        open val difficultyRequired: Boolean = false
        open val timerRequired: Boolean = false
    }

    class ProgressState(
        val progress: Int
    ) : State() {
        override val progressRequired: Boolean
            get() = true
        override val difficultyRequired: Boolean
            get() = true
        override val timerRequired: Boolean
            get() = true
    }

    class ClaimButtonState : State() {
        override val claimButtonRequired: Boolean
            get() = true
    }

    class CompleteTextState : State() {
        override val completeTextRequired: Boolean
            get() = true
    }
}
