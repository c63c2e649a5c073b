package sqlstatement

/**
 * Pairs SQL text with its argument count and a way to bind those arguments.
 */
interface SqlQuery {
    val sql: String
    val argCount: Int

    fun bindTo(bindableStatement: BindableStatement)

}
