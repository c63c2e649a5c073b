/*
 * Holds a SQL string and optional bind arguments, and binds them to a statement when execute runs.
 * The companion's bindAll walks the arguments in order and picks a binder call per Kotlin type.
 * Whole numbers and booleans are bound as long, floats as double, and strings, byte arrays and
 * null go to their own calls.
 */
package com.jaldavo.sdk.internal

internal class SimpleSqliteQuery(
    private val query: String,
    private val bindArgs: Array<Any?>?
) : StatementExecutor {

    /**
     * A query with no bind arguments; size is then 0 and execute binds nothing.
     */
    constructor(query: String) : this(query, null)

    override val name: String
        get() = query

    /**
     * Counts bind arguments, giving 0 when the array is null.
     */
    override val size: Int
        get() = bindArgs?.size ?: 0

    override fun execute(statement: StatementBinder) {
        bindAll(statement, bindArgs)
    }

    companion object {

        private fun bindArgument(statement: StatementBinder, index: Int, arg: Any?) {
            // Float widens to double, and Int, Short and Byte widen to long, so no value loses
            // precision. Booleans are bound as 1 or 0.
            when (arg) {
                null -> statement.putNull(index)
                is ByteArray -> statement.putBlob(index, arg)
                is Float -> statement.putDouble(index, arg.toDouble())
                is Double -> statement.putDouble(index, arg)
                is Long -> statement.putLong(index, arg)
                is Int -> statement.putLong(index, arg.toLong())
                is Short -> statement.putLong(index, arg.toLong())
                is Byte -> statement.putLong(index, arg.toLong())
                is String -> statement.putString(index, arg)
                is Boolean -> statement.putLong(index, if (arg) 1L else 0L)
                else -> {
                    // Any other type, such as Char, throws; the message includes the argument and
                    // its 1-based index.
                    throw IllegalArgumentException(
                        "Cannot bind $arg at index $index" +
                                " Supported types: Null, ByteArray, Float, Double," +
                                " Long, Int, Short, Byte, String"
                    )
                }
            }
        }

        fun bindAll(statement: StatementBinder, bindArgs: Array<Any?>?) {
            // A null array binds nothing and does not throw.
            bindArgs?.let {
                for ((idx, arg) in it.withIndex()) {
                    // Binder indexes are 1-based. For example, arguments ["a", 5] bind "a" at
                    // index 1 and 5L at index 2.
                    bindArgument(statement, idx + 1, arg)
                }
            }
        }
    }
}
