/*
 * Thin wrappers: the two RoomDatabase extensions run a suspending function through withTransaction
 * and withTransactionContext respectively and return its result, while the other three forward
 * their arguments unchanged to ChannelHelpers.
 */
package com.jaldavo.sdk.internal

import androidx.room.RoomDatabase

internal suspend fun <R> RoomDatabase.collectWith(function: suspend () -> R): R {
    return withTransaction(function)
}

internal suspend fun <R> RoomDatabase.collectLatestWith(function: suspend () -> R): R {
    return withTransactionContext(function)
}

internal fun installHandler(database: RoomDatabase, handler: DatabaseConfig) {
    ChannelHelpers.installHandler(database, handler)
}

internal fun removeHandler(db: RoomDatabase, handler: DatabaseConfig) {
    ChannelHelpers.removeHandler(db, handler)
}

internal fun unionInto(set: MutableSet<Int>, other: Set<Int>) {
    ChannelHelpers.unionInto(set, other)
}
