/*
 * Pairs a command string with its argument object, read from the JSON keys command and args.
 */
package app.social

import com.google.gson.annotations.SerializedName

data class SoMessageObjectDto(
        @SerializedName("command")
        val command: String,

        @SerializedName("args")
        val args: SoMessageArgsDto
)
