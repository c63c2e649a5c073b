/*
 * Wraps a PackageInfo2 as an AchievementEvent whose status is always PACK_COMPLETE.
 */
package com.jaldavo.sdk.internal

import app.localization.PackageInfo2

internal class AchievementPackCompleteEvent(val packageInfo: PackageInfo2) : AchievementEvent {
    override val status = AchievementType2.PACK_COMPLETE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two events are equal exactly when their packageInfo values are equal, and hashCode uses
        // only that field to match.
        if (other !is AchievementPackCompleteEvent) return false

        if (packageInfo != other.packageInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return packageInfo.hashCode()
    }

    override fun toString(): String {
        return "AchievementPackCompleteEvent(packageInfo=$packageInfo)"
    }
}
