package com.jaldavo.sdk.internal

import androidx.room.RoomDatabase

/**
 * Inserts entities through a shared statement that subclasses bind to each entity.
 *
 * @param <T> The type of the entity that will be inserted by this adapter.
 */
@ApiMarker
abstract class EntityInsertionAdapter<T>
/**
 * Creates an InsertionAdapter that can insert the entity type T into the given database.
 *
 * @param database The database into which the entities will be inserted.
 */
    (database: RoomDatabase) : SharedSqlStatement(database) {
    /**
     * Inserts the entity into the database.
     *
     * @param entity The entity to insert
     */
    fun insert(entity: T) {
        // The statement is released in finally, so it goes back even when bind or executeInsert
        // throws.
        val stmt = acquire()
        try {
            bind(stmt, entity)
            stmt.executeInsert()
        } finally {
            release(stmt)
        }
    }

    /**
     * Must set every statement argument for this entity, because insert runs the statement
     * straight after.
     */
    protected abstract fun bind(statement: SqlStatement, entity: T)

    /**
     * Inserts the entity into the database and returns the inserted row ID.
     *
     * @param entity The entity object to insert into the database
     * @return The SQLite row id.
     */
    fun insertAndReturnId(entity: T): Long {
        val stmt: SqlStatement = acquire()
        try {
            bind(stmt, entity)
            // The value is the SQLite row id of the inserted row.
            return stmt.executeInsert()
        } finally {
            release(stmt)
        }
    }
}
