package com.jaldavo.sdk.internal

import android.net.NetworkRequest
import android.os.Build

object NetworkRequestCompat2 {

    // Коды capabilities: NOT_RESTRICTED, NOT_VPN, TRUSTED.
    @JvmStatic
    val capabilities: IntArray = intArrayOf(13, 15, 14)

    /**
     * @param request NetworkRequest object
     * @return IntArray of capability constants (NetworkCapabilities.NET_CAPABILITY_*)
     */
    @JvmStatic
    fun getCapabilityIds(request: NetworkRequest): IntArray {
        // Android 12 (API 31) reads the ids directly; older releases probe each id in the fixed
        // list one at a time.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // На Android 12+ используем встроенный метод API
            NetworkRequestApi31.capabilities(request)
        } else {
            // До Android 12 проверяем возможности через совместимый хелпер
            val supportedList = intArrayOf(
                17, 5, 2, 10, 29, 19, 3, 32, 7, 4, 12, 36, 23, 0, 33, 20, 11, 13, 18, 21, 15, 35, 34, 8, 1, 25, 14,
                16, 6, 9
            )

            // Result follows the list's order, not numeric order; ids outside the list are never
            // reported, and no match gives an empty array.
            supportedList.filter { NetworkRequestLegacyChecks.hasCapability(request, it) }.toIntArray()
        }
    }

    /**
     * Возвращает типы транспорта (TRANSPORT_*), которые есть в запросе.
     */
    @JvmStatic
    fun getTransportTypeIds(request: NetworkRequest): IntArray {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // На Android 12+ используем встроенный метод API
            NetworkRequestApi31.transportTypes(request)
        } else {
            // До Android 12 проверяем возможности через совместимый хелпер
            val supportedList = intArrayOf(2, 0, 3, 6, 10, 9, 8, 4, 1, 5)

            // Same probing as for capabilities, against the transport id list.
            supportedList.filter { NetworkRequestLegacyChecks.hasTransport(request, it) }.toIntArray()
        }
    }
}
