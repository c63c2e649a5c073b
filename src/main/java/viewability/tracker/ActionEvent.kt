/*
 * Holds an action code and billable flag, with a readable toString.
 */
package viewability.tracker

class ActionEvent(val actionCode: Int, val isBillable: Boolean) {
    override fun toString(): String {
        return "action code - $actionCode, is billable - $isBillable"
    }
}
