package com.rentania.utils.analytics

import app.leaderboard.TournamentProfileType
import app.pattern.PatternType
import com.rentania.mpuzzle.android.social.helpers.SocialSource

/**
 * The fixed English names that analytics events carry for game settings and sources.
 */
object PackageFilter {

    /**
     * Days after install that get a retention event.
     */
    @JvmField
    val RETENTION_DAYS = longArrayOf(1, 3, 5, 7)

    @JvmStatic
    fun getGameRotation(rotation: Boolean): String = if (rotation) "On" else "Off"

    @JvmStatic
    fun getGameStatus(newGame: Boolean): String = if (newGame) "New" else "Continue"

    @JvmStatic
    fun getPatternTypeAnalyticsName(patternType: PatternType): String = when (patternType) {
        PatternType.DEFAULT -> "Standart"
        PatternType.RADIAL -> "Radial"
        PatternType.FLORAL -> "Plants"
        PatternType.ANIMAL -> "Animals"
        PatternType.MANDALA -> "Figured"
        PatternType.CIRCLE -> "Circle"
    }

    @JvmStatic
    fun getLoginLocationName(location: SocialSource): String = when (location) {
        SocialSource.BONUS_MISSION -> "BonusMission"
        SocialSource.PROFILE -> "Profile"
        SocialSource.APP_START -> "AppStart"
        SocialSource.SOCIAL -> "Social"
        SocialSource.NEWS -> "News"
        SocialSource.SHARE -> "Share"
        SocialSource.TOURNAMENT -> "Championship"
    }

    /**
     * A profile edited by the player is "User"; one filled in by the game is "Auto".
     */
    @JvmStatic
    fun getProfileEditTypeName(type: TournamentProfileType): String =
        if (type == TournamentProfileType.USER) "User" else "Auto"
}
