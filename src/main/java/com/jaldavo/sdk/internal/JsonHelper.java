package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

import org.json.JSONObject;

public final class JsonHelper extends ArgumentUtils {

    /**
     * <p>Parse JSON.</p>
     *
     * @param args parse arguments
     * @return parsed JSON
     */
    public static JSONObject parseJson(final ArrayList args) {
        final JSONObject input = (JSONObject) getArgument(args, 0, JSONObject.class);
        final boolean clone = args.size() > 1 ? (Boolean) getArgument(args, 1, Boolean.class) : true;
        return DeviceInfoBuilder.copy(input, clone);
    }

    /**
     * <p>Get JSON.</p>
     *
     * @param context log context
     * @return json from context
     */
    public static JSONObject getJson(final LogContext context) {
        return context.json;
    }

    /**
     * <p>Set JSON.</p>
     *
     * @param context log context
     * @param args set arguments
     */
    public static void setJson(final LogContext context, final ArrayList args) {
        final JSONObject input = (JSONObject) getArgument(args, 0, JSONObject.class);
        context.json = DeviceInfoBuilder.copy(input, true);
    }

    /**
     * <p>Merge two JSONs.</p>
     *
     * @param args merge arguments
     */
    public static void mergeJson(final ArrayList args) {
        final JSONObject json1 = (JSONObject) getArgument(args, 0, JSONObject.class);
        final JSONObject json2 = (JSONObject) getArgument(args, 1, JSONObject.class);
        final boolean clone = args.size() > 2 ? (Boolean) getArgument(args, 2, Boolean.class) : true;
        DeviceInfoBuilder.merge(json1, json2, clone);
    }

    static {
    	// String decrypt
    	StringFog.decrypt("","");
    	StringFog.decrypt("", "");
        StringFog.decrypt("","");
    	StringFog.decrypt("", "");
    }
}
