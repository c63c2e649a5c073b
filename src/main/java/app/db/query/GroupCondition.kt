package app.db.query

class GroupCondition(
    val operator: LogicalOperator,
    val conditions: List<Condition>
) : Condition {

    constructor(operator: LogicalOperator, vararg conditions: Condition): this(operator, conditions.toList())

    override fun build(): String {
        // AND or OR is joined with a space on each side; the group is wrapped in
        // parentheses.
        return conditions.joinToString(" ${operator.value} ", " (", ") ") { formatCondition(it) }
    }

    private fun formatCondition(it: Condition): CharSequence {
        return it.build()
    }
}
