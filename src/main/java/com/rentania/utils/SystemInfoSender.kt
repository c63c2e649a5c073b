/*
 * Abstraction for a suspending call that sends system information.
 */
package com.rentania.utils

interface SystemInfoSender {
    suspend fun sendSystemInfo()
}
