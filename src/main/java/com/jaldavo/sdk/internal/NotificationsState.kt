/*
 * Serializable state holding unread news and game counts plus the selected tab, compared by value
 * over all three fields.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

/**
 * Fields are mutable and feed hashCode, so changing one after storing the object in a hash set or
 * map key breaks lookup.
 */
internal class NotificationsState(
    var unreadNewsCount: Int,
    var unreadGamesCount: Int,
    var currentTab: TabType
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationsState) return false

        if (unreadNewsCount != other.unreadNewsCount) return false
        if (unreadGamesCount != other.unreadGamesCount) return false
        if (currentTab != other.currentTab) return false

        return true
    }

    override fun hashCode(): Int {
        // With counts 2 and 3 the hash is (2*31+3)*31 = 2015 plus the tab's hash.
        return (unreadNewsCount.hashCode() * 31 + unreadGamesCount.hashCode()) * 31 +
                currentTab.hashCode()
    }

    override fun toString(): String {
        return "NotificationsPresenterState(unreadNewsCount=$unreadNewsCount, " +
                "unreadGamesCount=$unreadGamesCount, currentTab=$currentTab)"
    }
}
