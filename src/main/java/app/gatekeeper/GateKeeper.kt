/*
 * Names one boolean flag; the data class supplies value equality and copy.
 */
package app.gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)
