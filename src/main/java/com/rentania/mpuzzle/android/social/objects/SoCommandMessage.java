/*
 * Gson-mapped command envelope that pairs a command name under "command" with its SoPayload
 * arguments under "args".
 */
package com.rentania.mpuzzle.android.social.objects;

import com.google.gson.annotations.SerializedName;

public class SoCommandMessage {
    @SerializedName("command")
    public String mCommand;
    @SerializedName("args")
    public SoPayload mArgs;

    public SoCommandMessage(String command, SoPayload args) {
        this.mCommand = command;
        this.mArgs = args;
    }
}
