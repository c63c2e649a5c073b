/*
 * Enumerates seven named notification sections, in declaration order.
 */
package com.jaldavo.sdk.internal

enum class NotificationSection {
    BONUS_MISSION, PROFILE, APP_START, SOCIAL, NEWS, SHARE, TOURNAMENT
}
