/*
 * Accumulates commands and serializes them into one JSON request with Gson, stamping a fresh salt
 * each time.
 */
package com.rentania.mpuzzle.android.api.builder.xjopp.command;

import com.rentania.mpuzzle.android.api.CommandType;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RequestBuilder {
    @SerializedName("salt")
    String mSalt;

    @SerializedName("commands")
    List<Command> mCommandList;

    public RequestBuilder() {
        mCommandList = new ArrayList<>();
    }

    public void addCommand(Command command) {
        mCommandList.add(command);
    }

    /**
     * The command is listed before any args are added; since the list holds that same object, args
     * added afterward still appear at build.
     */
    public Command createCommand(CommandType commandType) {
        Command command = new Command(commandType);
        mCommandList.add(command);
        return command;
    }

    /**
     * Each call draws a new salt, so building twice yields differing JSON.
     */
    public String build() {
        mSalt = SaltGenerator.getInstance().nextSalt();
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
