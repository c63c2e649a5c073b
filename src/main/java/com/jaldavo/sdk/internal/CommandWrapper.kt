/*
 * Holds a RequestType that Gson writes under the "command" key, settable only from inside the
 * class.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

open class CommandWrapper(
    command: RequestType
) {
    @SerializedName("command")
    var command: RequestType = command
        private set
}
