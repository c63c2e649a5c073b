package app.db.query

// Turns a primitive value into an SQL literal; booleans become 1 or 0.
object ValueFormatter {

    fun format(value: Any): String {
        when (value) {
            is String -> return "'${value.replace("'", "''")}'"
            is Int, is Long, is Float, is Double -> return value.toString()
            is Boolean -> return if (value) "1" else "0"
        }

        // Any other type, such as Short, Char or a date, throws here.
        throw RuntimeException("only primitive types allowed")
    }
}
