/*
 * Leading-space SQL fragment that holds when no extra-info row matches the puzzle.
 */
package app.model.unlock

class NotExistsCondition : SqlCondition {

    override val request: String
        get() = " NOT EXISTS " + ExtraInfoSubquery.subquery()
}
