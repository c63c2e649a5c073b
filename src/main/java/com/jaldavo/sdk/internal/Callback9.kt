/*
 * Receives the result of an HttpCall: either an IOException failure or a Response.
 */
package com.jaldavo.sdk.internal

import java.io.IOException

interface Callback9 {
    fun onFailure(call: HttpCall, e: IOException)

    @Throws(IOException::class)
    fun onResponse(call: HttpCall, response: Response)
}
