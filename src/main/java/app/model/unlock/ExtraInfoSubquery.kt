/*
 * Correlated subquery on puzzle_extra_info, so it only works inside a query over puzzle_info.
 */
package app.model.unlock

object ExtraInfoSubquery {

    fun subquery(): String {
        return "( SELECT 1 FROM puzzle_extra_info WHERE puzzle_info.id=puzzle_extra_info.puzzle_id)"
    }
}
