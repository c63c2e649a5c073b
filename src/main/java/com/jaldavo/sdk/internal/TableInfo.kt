package com.jaldavo.sdk.internal

/**
 * A class to hold the table information.
 */
class TableInfo(
    @JvmField val name: String,
    @JvmField val columns: Map<String, Column?>,
    @JvmField val foreignKeys: Set<ForeignKey?>,
    @JvmField val indices: Set<Index?>?
) {
    /**
     * A class that holds the information about a column.
     */
    class Column(
        @JvmField val name: String,
        @JvmField val type: String,
        @JvmField val notNull: Boolean,
        @JvmField val primaryKeyPosition: Int,
        defaultValue: String?,
        createdFrom: Int
    ) {
        /**
         * Marker of where the column information was created from.
         */
        @JvmField
        val createdFrom: Int

        /**
         * The type affinity for the column, derived from its declared type.
         */
        @JvmField
        val affinity: Int

        /**
         * The default value of the column, if any.
         */
        @JvmField
        val defaultValue: String?

        /**
         * Returns whether this column is part of a primary key.
         */
        val isPrimaryKey: Boolean
            get() = primaryKeyPosition > 0

        override fun toString(): String {
            return TableInfoHelper.columnToString(this)
        }

        init {
            // Affinity is computed once from the declared type string at construction. It is never
            // recomputed afterwards.
            affinity = TableInfoReader.affinityOf(type)
            this.defaultValue = defaultValue
            this.createdFrom = createdFrom
        }

        /**
         * Equality is defined by TableInfoHelper, and hashCode delegates there too, so the two
         * must stay consistent.
         */
        override fun equals(other: Any?): Boolean {
            return TableInfoHelper.columnEquals(this, other)
        }

        override fun hashCode(): Int {
            return TableInfoHelper.columnHashCode(this)
        }

        companion object
    }

    /**
     * A class that holds the information about a foreign key.
     */
    class ForeignKey(
        @JvmField val referenceTable: String,
        @JvmField val onDelete: String,
        @JvmField val onUpdate: String,
        @JvmField val columnNames: List<String>,
        @JvmField val referenceColumnNames: List<String>
    ) {
        override fun toString(): String {
            return TableInfoHelper.foreignKeyToString(this)
        }

        override fun equals(other: Any?): Boolean {
            return TableInfoHelper.foreignKeyEquals(this, other)
        }

        override fun hashCode(): Int {
            return TableInfoHelper.foreignKeyHashCode(this)
        }
    }

    /**
     * A class to hold the information about an index.
     */
    class Index(
        @JvmField val name: String,
        @JvmField val unique: Boolean,
        @JvmField val columns: MutableList<String>,
        orders: MutableList<String>
    ) {
        /**
         * The initial value is replaced in init whenever orders is empty.
         */
        @JvmField
        var orders: MutableList<String> = orders

        /**
         * @param name    The index name
         * @param unique  True if it's a unique index
         * @param columns The list of column names in the index
         * @param orders  The list of column orders in the index
         */
        init {
            // Empty orders become one "ASC" per column, so three columns give ["ASC", "ASC",
            // "ASC"]. Non-empty orders are kept as given, without a length check against columns.
            val o: MutableList<String> =
                if (orders.isEmpty()) // without given orders every column is ascending
                    MutableList(columns.size) { "ASC" }
                else
                    orders
            this.orders = o
        }

        override fun toString(): String {
            return TableInfoHelper.indexToString(this)
        }

        override fun equals(other: Any?): Boolean {
            return TableInfoHelper.indexEquals(this, other)
        }

        override fun hashCode(): Int {
            return TableInfoHelper.indexHashCode(this)
        }

        companion object
    }

    /**
     * Table equality, hashing and text form all delegate to TableInfoHelper. Map values and set
     * elements may be null, and indices may be null itself.
     */
    override fun equals(other: Any?): Boolean {
        return TableInfoHelper.tableEquals(this, other)
    }

    override fun hashCode(): Int {
        return TableInfoHelper.tableHashCode(this)
    }

    override fun toString(): String {
        return TableInfoHelper.tableToString(this)
    }

    companion object {
        /**
         * Reads the table information from the given database.
         *
         * @param database   The database to read the information from.
         * @param tableName The table name.
         * @return A TableInfo containing the schema information.
         */
        @SupportDatabaseApi
        @JvmStatic
        fun readFromDatabase(database: SupportDatabase, tableName: String): TableInfo {
            // Wraps the support database so that both entry points read through
            // TableInfoReader.read.
            return readFromConnection(DatabaseWrapper(database), tableName)
        }

        /**
         * Reads the table information from the given database.
         *
         * @param connection The database to read the information from.
         * @param tableName The table name.
         * @return A TableInfo containing the schema information.
         */
        @JvmStatic
        fun readFromConnection(connection: SqlConnection, tableName: String): TableInfo {
            return TableInfoReader.read(connection, tableName)
        }
    }
}
