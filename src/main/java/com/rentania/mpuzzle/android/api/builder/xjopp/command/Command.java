/*
 * One command with its arguments, shaped for Gson so that it serializes as command and args
 * fields.
 */
package com.rentania.mpuzzle.android.api.builder.xjopp.command;

import com.rentania.mpuzzle.android.api.CommandType;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

public class Command {

    @SerializedName("command")
    private CommandType mType;

    @SerializedName("args")
    private Map<String, Object> mArgs;

    /**
     * LinkedHashMap keeps the args in insertion order in the JSON; adding an existing key again
     * replaces its value but keeps its position.
     */
    public Command(CommandType type) {
        mArgs = new LinkedHashMap<>();
        mType = type;
    }

    public Command addArgs(String key, Object value) {
        mArgs.put(key, value);
        return  this;
    }
}
