/*
 * Declares the shared contract: every achievement exposes an integer identifier.
 */
package app.achievements2

interface Achievement {
    val achievementId: Int
}
