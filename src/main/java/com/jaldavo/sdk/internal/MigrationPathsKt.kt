/*
 * Extensions that look up migrations between schema versions and decide whether a missing
 * migration must count as required.
 */
package com.jaldavo.sdk.internal

import androidx.room.RoomDatabase

/**
 * True only when a migration is registered directly from from to to; multi-step chains are not
 * considered.
 */
internal fun RoomDatabase.MigrationContainer.hasMigrationPath(from: Int, to: Int): Boolean =
    migrations[from]?.containsKey(to) == true

internal fun RoomDatabase.MigrationContainer.findMigrationPath(from: Int, to: Int): List<Migration>? {
    // Equal versions give an empty list, meaning nothing to run, whereas null means no path
    // exists.
    if (from == to) return emptyList()
    val isItUpgrade = to > from

    val data = mutableListOf<Migration>()

    return walkMigrationPath(data, isItUpgrade, from, to)
}

private fun RoomDatabase.MigrationContainer.walkMigrationPath(
    upgrades: MutableList<Migration>,
    isItUpgrade: Boolean,
    from: Int,
    to: Int
): List<Migration>? {
    var currentVersion = from

    // Greedy walk: at each version take the first listed target lying past the current version but
    // not beyond to, then continue from it; e.g. from 1 to 4 with targets 3,2 listed from 1 and 4
    // from 3 yields 1→3 then 3→4.
    while (if (isItUpgrade) currentVersion < to else currentVersion > to) {
        // Get the migrations that start from the current version.
        val migrationsByStart =
            if (isItUpgrade) upgradesFrom(currentVersion)
            else downgradesFrom(currentVersion)

        // No migrations start at this version, so the chain is broken.
        if (migrationsByStart == null) return null

        var nextVersion: Int? = null
        // Pair of (migrations by target version, ordered target versions)
        for (targetVersion in migrationsByStart.second) {

            // For upgrades, target must be within [currentVersion+1, to]
            val inUpgradeRange = isItUpgrade &&
                    (currentVersion + 1 <= targetVersion) && (targetVersion <= to)

            // For downgrades, target must be in [to, currentVersion-1]
            val inDowngradeRange = !isItUpgrade &&
                    (to <= targetVersion) && (targetVersion < currentVersion)

            if (!inUpgradeRange && !inDowngradeRange) continue // skip out-of-range

            upgrades.add(migrationsByStart.first[targetVersion]!!)
            nextVersion = targetVersion
            break
        }

        // Every target overshot to or pointed the wrong way.
        if (nextVersion == null) return null
        currentVersion = nextVersion
    }

    return upgrades
}

internal fun DatabaseConfig.needsMigration(from: Int, to: Int): Boolean {
    if (from > to && allowDestructiveMigrationOnDowngrade) {
        return false
    }
    val notRequiredVersions = migrationNotRequiredFrom
    return requireMigration && (notRequiredVersions == null || !notRequiredVersions.contains(from))
}
