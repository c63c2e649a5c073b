/*
 * Gson-serialized request pairing a command string with a SocialNotification argument under the
 * JSON keys command and args.
 */
package com.jaldavo.sdk.internal;

import com.google.gson.annotations.SerializedName;

public class CommandRequest {

    @SerializedName("command")
    public String command;
    @SerializedName("args")
    public SocialNotification args;

    public CommandRequest(String command, SocialNotification args) {
        this.command = command;
        this.args = args;
    }

}
