/*
 * Bundles every setting needed to open a Room database: name, open-helper factory or driver,
 * migrations and their policy, callbacks, threading, journal mode, prepackaged copy sources, type
 * converters and auto-migration specs. The settings are read-only; copy makes a new instance with
 * selected values replaced and the rest taken from this one. isMigrationRequired delegates to
 * needsMigration in MigrationPathsKt, which combines requireMigration,
 * allowDestructiveMigrationOnDowngrade and migrationNotRequiredFrom into one answer.
 */
package com.jaldavo.sdk.internal

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import java.io.File
import java.io.InputStream
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec

/**
 * Only ready can change after construction. prepackagedDatabaseCallback is taken as a plain
 * constructor parameter and is not kept as a property, so it cannot be read back from an instance.
 */
open class DatabaseConfig @SuppressLint("LambdaLast") constructor(
    /**
     * app context
     */
    val context: Context,
    /**
     * db name
     */
    val name: String?,
    /**
     * db helper factory
     */
    val sqliteOpenHelperFactory: OpenHelper.Factory?,
    /**
     * migration strategy
     */
    val migrationContainer: RoomDatabase.MigrationContainer,
    /**
     * list of db callback
     */
    val callbacks: List<RoomDatabase.Callback>?,
    /**
     * allow db operation on main thread
     */
    val allowMainThreadQueries: Boolean,
    /**
     * journal mode
     */
    val journalMode: RoomDatabase.JournalMode,
    /**
     * executor for queries
     */
    val queryExecutor: Executor,
    /**
     * executor for transactionExecutor
     */
    val transactionExecutor: Executor,
    /**
     * use multiple instances of db
     */
    val multiInstanceInvalidationServiceIntent: Intent?,
    /**
     * require migration
     */
    val requireMigration: Boolean,
    /**
     * allow db destruction on downgrade
     */
    val allowDestructiveMigrationOnDowngrade: Boolean,
    /**
     * migration not required from
     */
    val migrationNotRequiredFrom: Set<Int>?,
    /**
     * copy db from assets
     */
    val copyFromAssetPath: String?,
    /**
     * copy db from file
     */
    val copyFromFile: File?,
    /**
     * copy db from input stream
     */
    val copyFromInputStream: Callable<InputStream>?,
    /**
     * prepackaged db
     */
    prepackagedDatabaseCallback: RoomDatabase.PrepackagedDatabaseCallback?,
    /**
     * type converters
     */
    val typeConverters: List<Any>,
    /**
     * auto migration specifications
     */
    val autoMigrationSpecs: List<AutoMigrationSpec>,
    /**
     * allow destructive db recreation
     */
    val allowDestructiveMigrationForAllTables: Boolean,
    /**
     * sqlite driver
     */
    val sqliteDriver: FileOpener?,
    /**
     * query coroutine context
     */
    val queryCoroutineContext: CoroutineContext?
) {
    /**
     * db instance state
     */
    var ready: Boolean = true

    /**
     * Computed once at construction: true exactly when a multi-instance invalidation intent was
     * supplied. copy recomputes it from whatever intent it passes on.
     */
    val multiInstanceEnabled: Boolean = multiInstanceInvalidationServiceIntent != null

    /**
     * Every parameter defaults to this instance's value except prepackagedDatabaseCallback, which
     * defaults to null because the instance keeps no such value; pass it explicitly to have it in
     * the new config.
     */
    fun copy(
        context: Context = this.context,
        name: String? = this.name,
        sqliteOpenHelperFactory: OpenHelper.Factory? = this.sqliteOpenHelperFactory,
        migrationContainer: RoomDatabase.MigrationContainer = this.migrationContainer,
        callbacks: List<RoomDatabase.Callback>? = this.callbacks,
        allowMainThreadQueries: Boolean = this.allowMainThreadQueries,
        journalMode: RoomDatabase.JournalMode = this.journalMode,
        queryExecutor: Executor = this.queryExecutor,
        transactionExecutor: Executor = this.transactionExecutor,
        multiInstanceInvalidationServiceIntent: Intent? = this.multiInstanceInvalidationServiceIntent,
        requireMigration: Boolean = this.requireMigration,
        allowDestructiveMigrationOnDowngrade: Boolean = this.allowDestructiveMigrationOnDowngrade,
        migrationNotRequiredFrom: Set<Int>? = this.migrationNotRequiredFrom,
        copyFromAssetPath: String? = this.copyFromAssetPath,
        copyFromFile: File? = this.copyFromFile,
        copyFromInputStream: Callable<InputStream>? = this.copyFromInputStream,
        prepackagedDatabaseCallback: RoomDatabase.PrepackagedDatabaseCallback? = null,
        typeConverters: List<Any> = this.typeConverters,
        autoMigrationSpecs: List<AutoMigrationSpec> = this.autoMigrationSpecs,
        allowDestructiveMigrationForAllTables: Boolean = this.allowDestructiveMigrationForAllTables,
        sqliteDriver: FileOpener? = this.sqliteDriver,
        queryCoroutineContext: CoroutineContext? = this.queryCoroutineContext
    ): DatabaseConfig {
        // Arguments go to the constructor by position, in the same order as its parameters;
        // swapping two same-typed neighbours such as queryExecutor and transactionExecutor would
        // still compile.
        return DatabaseConfig(
            context,
            name,
            sqliteOpenHelperFactory,
            migrationContainer,
            callbacks,
            allowMainThreadQueries,
            journalMode,
            queryExecutor,
            transactionExecutor,
            multiInstanceInvalidationServiceIntent,
            requireMigration,
            allowDestructiveMigrationOnDowngrade,
            migrationNotRequiredFrom,
            copyFromAssetPath,
            copyFromFile,
            copyFromInputStream,
            prepackagedDatabaseCallback,
            typeConverters,
            autoMigrationSpecs,
            allowDestructiveMigrationForAllTables,
            sqliteDriver,
            queryCoroutineContext
        )
    }

    /**
     * check if migration is required
     */
    open fun isMigrationRequired(from: Int, to: Int): Boolean {
        // With requireMigration and allowDestructiveMigrationOnDowngrade both true, from 5 to 3
        // gives false; from 2 to 3 gives false when migrationNotRequiredFrom contains 2, and true
        // otherwise. With requireMigration false every call gives false.
        return needsMigration(from, to)
    }
}
