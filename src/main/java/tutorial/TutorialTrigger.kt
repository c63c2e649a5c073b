/*
 * Step triggers; ClickOrTimeout is the only one, and it takes its duration from Timed.
 */
package tutorial

sealed interface TutorialTrigger {
    data class ClickOrTimeout(override val durationMs: Long) : TutorialTrigger, Timed
}
