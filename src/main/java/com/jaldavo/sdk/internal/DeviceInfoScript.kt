/*
 * Builds a javascript: URL that fills the first element whose name starts with
 * request[custom_fields] with a single line listing the device, app version, OS version, market ID
 * and XID values passed in.
 */
package com.jaldavo.sdk.internal

class DeviceInfoScript(
    private val deviceManufacturer: String,
    private val deviceModel: String,
    private val deviceVersion: String,
    private val appVersion: String,
    private val osVersion: Int,
    private val marketId: String,
    private val zaldarenId: String
) : ScriptSource {

    override fun buildScript(): String {
        return "javascript:(function(){" +
            "document.querySelector('[name^=\"request[custom_fields]\"]').value = " +
            "'Device model : $deviceManufacturer $deviceModel $deviceVersion; App version : $appVersion; OS version : $osVersion; Market ID : $marketId; XID : $zaldarenId';" +
            "})()"
    }

    companion object
}
