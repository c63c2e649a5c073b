/*
 * Template for SQL inserts, where subclasses supply the insert SQL and how one entity binds to a
 * prepared statement. insert and insertAll prepare that SQL on the given DatabaseScope, bind each
 * entity, execute, and close the statement through use. A null argument returns before anything is
 * prepared.
 */
package com.jaldavo.sdk.internal

internal abstract class InsertStatement<T> {
    protected abstract fun getInsertSql(): String

    protected abstract fun bindEntity(statement: DbStatement, entity: T)

    fun insert(connection: DatabaseScope, entity: T?) {
        if (entity == null) return
        connection.prepare(getInsertSql()).use { statement ->
            bindEntity(statement, entity)
            statement.execute()
        }
    }

    fun insertAll(connection: DatabaseScope, entities: Iterable<T>?) {
        if (entities == null) return
        connection.prepare(getInsertSql()).use { statement ->
            for (entity in entities) {
                val noNullItem = entity ?: continue
                bindEntity(statement, noNullItem)
                statement.execute()
                // reset lets the same prepared statement be bound and executed again for the next
                // non-null entity.
                statement.reset()
            }
        }
    }
}
