/*
 * Holds one flow name; toString labels it MoreFreeContentNewGroupBConfig.
 */
package com.jaldavo.sdk.internal

data class FlowConfig2(
    val flowName: String
) {
    override fun toString(): String {
        return "MoreFreeContentNewGroupBConfig(flowName=$flowName)"
    }
}
