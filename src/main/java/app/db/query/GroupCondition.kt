package app.db.query

class GroupCondition(
    val operator: LogicalOperator,
    val conditions: List<Condition>
) : Condition {

    constructor(operator: LogicalOperator, vararg conditions: Condition): this(operator, conditions.toList())

    override fun build(): String {
        // Spaces around AND or OR come only from each child's own padding; the group is wrapped in
        // parentheses.
        val sqledConditions = conditions.joinToString(operator.value, " (", ") ") { formatCondition(it) }
        return sqledConditions
    }

    private fun formatCondition(it: Condition): CharSequence {
        return it.build()
    }
}
