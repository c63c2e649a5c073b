/*
 * Leading-space SQL fragment that holds when the extra-info subquery matches a row.
 */
package app.model.unlock

class ExistsCondition : SqlCondition {
    override val request: String
        get() = " EXISTS " + ExtraInfoSubquery.subquery()
}
