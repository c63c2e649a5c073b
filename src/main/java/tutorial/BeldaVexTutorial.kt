/*
 * Enum pairing each BeldaVex tutorial constant with its string tutorialName.
 */
package tutorial

enum class BeldaVexTutorial(val tutorialName: String) {
    START("BeldaVexStart"),
    VIEW("BeldaVexView")
}
