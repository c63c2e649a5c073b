/*
 * Builds a script that fills a form field on the page with a one-line summary of device and app
 * details plus marketId and zaldarenId. Each string is escaped for a single-quoted JavaScript
 * literal before String.format places it.
 */
package profile

class DeviceInfo(
    private val deviceManufacturer: String,
    private val deviceModel: String,
    private val deviceVersion: String,
    private val appVersion: String,
    private val osVersion: Int,
    private val marketId: String,
    private val zaldarenId: String
) : JsFunction {

    companion object {
        /**
         * Targets the first element whose name starts with request[custom_fields]; the seven %s
         * slots take the constructor values in order.
         */
        private const val INJECT_DEVICE_INFO =
            "javascript:(function(){document.querySelector('[name^=\"request[custom_fields]\"]').value = 'Device model : %s %s %s; App version : %s; OS version : %s; Market ID : %s; XID : %s';})()"
    }

    override fun getJSString(): String = String.format(
        INJECT_DEVICE_INFO,
        deviceManufacturer.escapeJs(),
        deviceModel.escapeJs(),
        deviceVersion.escapeJs(),
        appVersion.escapeJs(),
        osVersion,
        marketId.escapeJs(),
        zaldarenId.escapeJs()
    )

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private fun String.escapeJs(): String =
        replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
}
