/*
 * Enumerates two profile fields, avatar and name.
 */
package leaderboard2

enum class ProfileField {
    AVATAR,
    NAME,
}
