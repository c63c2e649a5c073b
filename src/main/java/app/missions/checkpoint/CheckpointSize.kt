/*
 * Three sizes that select which dimension set a checkpoint view applies.
 */
package app.missions.checkpoint

enum class CheckpointSize {
    SMALL, MEDIUM, BIG
}
