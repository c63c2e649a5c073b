/*
 * Holds a flow name with value equality, so two configs naming the same flow can stand in for each
 * other as map keys or set members.
 */
package com.jaldavo.sdk.internal

internal class WithoutPopupsConfig(
    val flowName: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WithoutPopupsConfig) return false

        if (flowName != other.flowName) return false

        return true
    }

    override fun hashCode(): Int {
        return flowName.hashCode()
    }

    override fun toString(): String {
        return "WithoutPopupsConfig(flowName=$flowName)"
    }

}
