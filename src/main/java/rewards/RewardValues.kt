/*
 * Holds four immutable reward amounts, one per pattern-kind and rotation combination.
 */
package rewards

class RewardValues(
    val default: Int,
    val defaultRotated: Int,
    val figured: Int,
    val figuredRotated: Int
)
