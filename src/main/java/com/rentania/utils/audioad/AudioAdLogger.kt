/*
 * Logging contract for audio ads: formatted debug messages and throwable errors.
 */
package com.rentania.utils.audioad

interface AudioAdLogger {

    fun log(message: String, vararg args: Any)

    fun logE(t: Throwable)
}
