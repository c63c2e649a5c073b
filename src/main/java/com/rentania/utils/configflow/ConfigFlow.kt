/*
 * Names a config flow by its string id alone, so equality compares only the id.
 */
package com.rentania.utils.configflow

data class ConfigFlow(
    val id: String
) {
    companion object {

    }
}
