/*
 * Static helpers that each assemble a whole request string: create a RequestBuilder, add one or
 * more commands with keyed arguments, then call build, which stamps a salt and serializes to JSON.
 * Login is the most involved, combining an optional facebook login, a device login and a profile
 * update in one request.
 */
package com.rentania.mpuzzle.android.api.builder.xjopp.command;

import android.os.Build;

import com.rentania.mpuzzle.android.api.CommandType;
import com.rentania.mpuzzle.android.api.model.xjopp.ClientInfo;
import com.rentania.mpuzzle.android.constansts.GlobalConstants;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class RequestFactory {

    public static final String FRIENDS = "friends";
    public static final String CLIENT_INFO = "client_info";
    public static final String FIRST_NAME = "first_name";
    public static final String NAME = "name";
    public static final String LAST_NAME = "last_name";
    public static final String TOKEN_KEY = "fbToken";
    public static final String FB_ID_KEY = "fbID";
    public static final String MAIN_KEY = "main";
    public static final String NETWORK_KEY = "network";
    public static final String DEVICE_KEY = "key";
    public static final String LOGIN_SOURCE = "source";
    public static final String FILTER = "filter";
    public static final String START = "start";
    public static final String STOP = "stop";
    public static final String USER = "user";
    public static final String FRIEND = "friend";
    public static final String TYPE = "type";

    /**
     * Sends one CAN_USER_SHARE command whose type argument is passed through unchanged.
     */
    public static String canShare(String type) {
        RequestBuilder requestBuilder = new RequestBuilder();

        requestBuilder.createCommand(CommandType.CAN_USER_SHARE)
                .addArgs(TYPE, type);
        return requestBuilder.build();
    }

    /**
     * Adds one command per puzzle, all of the given type and sharing one salt; an empty list gives
     * a request with no commands.
     */
    public static String createGetPuzzleRequest(CommandType commandType, ArrayList<SoPuzzle> puzzles) {
        RequestBuilder requestBuilder = new RequestBuilder();
        for (SoPuzzle puzzle : puzzles) {
            Command command = requestBuilder.createCommand(commandType);
            command.addArgs("identifier", puzzle.getIdentifier());
            command.addArgs("user_id", puzzle.getUserNetworkId());
            command.addArgs("network", puzzle.getNetwork());
        }
        return requestBuilder.build();
    }

    /**
     * Arguments are copied in the HashMap's iteration order, which the LinkedHashMap inside
     * Command then preserves in the JSON.
     */
    public static String createBaseRequest(CommandType commandType, HashMap<String, Object> args) {
        RequestBuilder requestBuilder = new RequestBuilder();
        Command command = requestBuilder.createCommand(commandType);
        for (String key : args.keySet())
            command.addArgs(key, args.get(key));
        return requestBuilder.build();
    }

    public static String login(String fbToken, String fbId, String deviceKey, Profile profile, String loginSource) {

        // One ClientInfo object is shared by every login command; its source appends a new random
        // UUID on each call, so no two calls carry the same source.
        ClientInfo clientInfo = new ClientInfo();
        clientInfo.platform = GlobalConstants.DEVICE;
        clientInfo.buildVersion = GlobalConstants.VERSION_NAME;
        clientInfo.device = Build.MANUFACTURER + " " + Build.MODEL;
        clientInfo.osVersion = Build.VERSION.RELEASE;
        clientInfo.source = String.format("%s, %s", loginSource, UUID.randomUUID());

        // Trace: with token and id both set, a facebook login with main true comes first, then the
        // device login with main false; if either is null, only the device login is added, with
        // main true.
        boolean isMainFb = fbToken == null || fbId == null;
        RequestBuilder requestBuilder = new RequestBuilder();
        if (fbToken != null && fbId != null) {
            requestBuilder.createCommand(CommandType.LOGIN)
                    .addArgs(TOKEN_KEY, fbToken)
                    .addArgs(NETWORK_KEY, "facebook")
                    .addArgs(FB_ID_KEY, fbId)
                    .addArgs(MAIN_KEY, true)
                    .addArgs(CLIENT_INFO, clientInfo);
        }

        // A null device key is sent as an empty string rather than left out.
        deviceKey = deviceKey == null ? "" : deviceKey;
        requestBuilder.createCommand(CommandType.LOGIN)
                .addArgs(NETWORK_KEY, "device")
                .addArgs(DEVICE_KEY, deviceKey)
                .addArgs(MAIN_KEY, isMainFb)
                .addArgs(CLIENT_INFO, clientInfo);

        // Only fbId is checked, so an id without a token still adds the profile update after a
        // device-only login; profile must be non-null whenever fbId is nonempty.
        if (fbId != null && fbId.length() > 0) {
            requestBuilder.createCommand(CommandType.UPDATE_USER_INFO)
                    .addArgs(FIRST_NAME, profile.getFirstName())
                    .addArgs(LAST_NAME, profile.getLastName())
                    .addArgs(NAME, profile.getName());
        }

        return requestBuilder.build();
    }


    public static String keepAlive() {

        RequestBuilder requestBuilder = new RequestBuilder();
        // The keep-alive command carries no arguments; only the salt varies between calls.
        requestBuilder.createCommand(CommandType.KEEP_ALIVE);
        return requestBuilder.build();
    }

    public static String changeSessionState(boolean isStart) {
        RequestBuilder requestBuilder = new RequestBuilder();
        // Chooses SESSION_START or SESSION_END from the flag; the command carries no arguments.
        requestBuilder.createCommand(isStart ? CommandType.SESSION_START : CommandType.SESSION_END);
        return requestBuilder.build();
    }
}
