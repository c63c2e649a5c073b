/*
 * Identifies where in the app a login or share started; it is passed to logIn and the share calls.
 */
package com.rentania.mpuzzle.android.social.helpers

enum class SocialSource(
) {
    BONUS_MISSION,
    PROFILE,
    APP_START,
    SOCIAL,
    NEWS,
    SHARE,
    TOURNAMENT
}
