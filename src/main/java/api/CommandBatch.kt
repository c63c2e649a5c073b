/*
 * Groups commands for a single Gson payload and attaches a salt.
 */
package api

import api2.TokenUtils
import com.google.gson.annotations.SerializedName

class CommandBatch(@SerializedName("commands") val commands: List<Command>) {

    /**
     * TokenUtils.nextSalt() is called once, when each batch is constructed.
     */
    @SerializedName("salt")
    val salt = TokenUtils.nextSalt()

    /**
     * Wraps one command in a one-element list.
     */
    constructor(command: Command) : this(commands = mutableListOf(command))

}
