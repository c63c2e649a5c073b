/*
 * A step names its targets by key; TutorialModel resolves the keys through allTargets.
 */
package tutorial

data class TutorialStep(
    val id: String,
    val description: String = "",
    val bubbleSide: BubbleSide,
    val targetKeys: List<String>,
    val trigger: TutorialTrigger,
    val scrollIndex: Int? = null
)
