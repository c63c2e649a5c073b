/*
 * Keeps per-session settings: a session id, a consent status, an ad unit id, a region, a list of
 * tags and a JSON object of extras. These are exposed through one string-keyed entry point,
 * dispatch, and each operation name it matches reads or writes one piece of that state. Arguments
 * arrive untyped in an ArrayList and are taken out by position through ArgumentUtils.getArgument.
 * toJson turns the same fields into a JSON object, so whatever dispatch has set is what gets
 * serialized.
 */
package com.jaldavo.sdk.internal;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigStore extends ArgumentUtils implements Invokable {
    
    /**
     * The name constants below are the keys dispatch compares against; each is resolved once, when
     * the class is initialised.
     */
    public static final String TAG = StringFog.decrypt("", "");
    
    public static final String GET_SESSION_ID = StringFog.decrypt("", "");
    
    public static final String SET_SESSION_ID = StringFog.decrypt("", "");
    
    public static final String GET_GDPR_STATUS = StringFog.decrypt("", "");
    
    public static final String SET_GDPR_STATUS = StringFog.decrypt("", "");
    
    public static final String GET_AD_UNIT_ID = StringFog.decrypt("", "");
    
    public static final String SET_AD_UNIT_ID = StringFog.decrypt("", "");
    
    public static final String GET_REGION = StringFog.decrypt("", "");
    
    public static final String SET_REGION = StringFog.decrypt("", "");
    
    public static final String GET_TAGS = StringFog.decrypt("", "");
    
    public static final String ADD_TAG = StringFog.decrypt("", "");
    
    public static final String ADD_TAGS = StringFog.decrypt("", "");
    
    public static final String GET_SESSION_EXTRA = StringFog.decrypt("", "");
    
    public static final String SET_SESSION_EXTRA = StringFog.decrypt("", "");
    
    public static final String GET_AD_UNIT_EXTRA = StringFog.decrypt("", "");
    
    public static final String SET_AD_UNIT_EXTRA = StringFog.decrypt("", "");
    
    public static final String GET_REGION_EXTRA = StringFog.decrypt("", "");
    
    public static final String SET_REGION_EXTRA = StringFog.decrypt("", "");
    
    public static final String GET_TAGS_EXTRA = StringFog.decrypt("", "");
    
    public static final String SET_TAGS_EXTRA = StringFog.decrypt("", "");
    
    public static final String GET_EXTRAS = StringFog.decrypt("", "");
    
    public static final String IS_EMPTY = StringFog.decrypt("", "");
    
    public static final String TO_JSON = StringFog.decrypt("", "");

    public String sessionId;

    /**
     * Null both before any status is set and after an unrecognised code; while null, toJson leaves
     * out the session id as well.
     */
    public ConsentStatus gdprStatus;

    public String adUnitId;

    public String region;

    /**
     * Fed only by the *_EXTRA operations and independent of the fields with similar meanings;
     * setting the region extra does not change region.
     */
    public final JSONObject extras = new JSONObject();

    /**
     * Raw list that ADD_TAG and ADD_TAGS keep free of empty strings and duplicates, in insertion
     * order; GET_TAGS hands out this live list, so changes made through it skip those checks.
     */
    public final ArrayList tags = new ArrayList();

    // Runs the operation named by methodName; unmatched names are reported as unknown.
    @Override
    public final Object dispatch(LogContext logContext, String methodName, ArrayList args, Callback6 callback6, Callback2 callback2) {
        try {
            // Switching on hashCode first narrows the name to one case, and each case then
            // confirms it with equals. A different name that happens to share the hash breaks out
            // to the unmatched-name path.
            switch (methodName.hashCode()) {
                case -2118395364:
                    if (methodName.equals(GET_SESSION_ID)) {
                        return this.sessionId;
                    }
                    break;
                case -1836320845:
                    if (methodName.equals(ADD_TAG)) {
                        String tag = (String) ArgumentUtils.getArgument(args, 0, String.class);
                        // Null or empty tags are dropped and a tag already present is not added
                        // again; for example, adding "a", "" and "a" leaves just ["a"].
                        if (!TextUtils.isEmpty(tag) && !this.tags.contains(tag)) {
                            this.tags.add(tag);
                        }
                        return null;
                    }
                    break;
                case -1700761801:
                    if (methodName.equals(GET_AD_UNIT_ID)) {
                        return this.adUnitId;
                    }
                    break;
                case -1409157227:
                    if (methodName.equals(GET_TAGS)) {
                        return this.tags;
                    }
                    break;
                case -1296571754:
                    if (methodName.equals(SET_REGION_EXTRA)) {
                        String value = (String) ArgumentUtils.getArgument(args, 0, String.class);
                        try {
                            // JSONObject.put with a null value removes the key and does not store
                            // null. The exception path and the normal path both return null.
                            this.extras.put(JsonKeys.REGION, value);
                            return null;
                        } catch (JSONException ignored) {
                            return null;
                        }
                    }
                    break;
                case -1247838300:
                    if (methodName.equals(GET_EXTRAS)) {
                        return this.extras;
                    }
                    break;
                case -1207642840:
                    if (methodName.equals(SET_SESSION_ID)) {
                        this.sessionId = (String) ArgumentUtils.getArgument(args, 0, String.class);
                        return null;
                    }
                    break;
                case -1091371232:
                    if (methodName.equals(ADD_TAGS)) {
                        // Every element must be a String; any other element fails the cast, and
                        // the outer catch reports it, while tags added before that element stay
                        // added. A null list fails the same way.
                        Iterator iterator = ((List) ArgumentUtils.getArgument(args, 0, List.class)).iterator();
                        while (iterator.hasNext()) {
                            String tag = (String) iterator.next();
                            if (!TextUtils.isEmpty(tag) && !this.tags.contains(tag)) {
                                this.tags.add(tag);
                            }
                        }
                        return null;
                    }
                    break;
                case -869156349:
                    if (methodName.equals(TO_JSON)) {
                        return toJson();
                    }
                    break;
                case -772930430:
                    if (methodName.equals(SET_GDPR_STATUS)) {
                        // Codes -1 through 8 each map to one ConsentStatus constant. Any other
                        // code, e.g. 9, clears the status to null. A missing or null argument
                        // throws and is reported by the outer catch.
                        switch (((Integer) ArgumentUtils.getArgument(args, 0, Integer.class)).intValue()) {
                            case -1:
                                this.gdprStatus = ConsentStatus.VALUE_MINUS_1;
                                break;
                            case 0:
                                this.gdprStatus = ConsentStatus.VALUE_0;
                                break;
                            case 1:
                                this.gdprStatus = ConsentStatus.VALUE_1;
                                break;
                            case 2:
                                this.gdprStatus = ConsentStatus.VALUE_2;
                                break;
                            case 3:
                                this.gdprStatus = ConsentStatus.VALUE_3;
                                break;
                            case 4:
                                this.gdprStatus = ConsentStatus.VALUE_4;
                                break;
                            case 5:
                                this.gdprStatus = ConsentStatus.VALUE_5;
                                break;
                            case 6:
                                this.gdprStatus = ConsentStatus.VALUE_6;
                                break;
                            case 7:
                                this.gdprStatus = ConsentStatus.VALUE_7;
                                break;
                            case 8:
                                this.gdprStatus = ConsentStatus.VALUE_8;
                                break;
                            default:
                                this.gdprStatus = null;
                                break;
                        }
                        return null;
                    }
                    break;
                case -407028174:
                    if (methodName.equals(GET_AD_UNIT_EXTRA)) {
                        // optString returns an empty string and not null when the key was never
                        // set, so the three extra getters here do not return null, unlike the
                        // plain field getters.
                        return this.extras.optString(JsonKeys.AD_UNIT_ID);
                    }
                    break;
                case -356418934:
                    if (methodName.equals(GET_REGION_EXTRA)) {
                        return this.extras.optString(JsonKeys.REGION);
                    }
                    break;
                case -140869031:
                    if (methodName.equals(GET_TAGS_EXTRA)) {
                        return this.extras.optString(JsonKeys.TAGS);
                    }
                    break;
                case 205499235:
                    if (methodName.equals(SET_SESSION_EXTRA)) {
                        String value = (String) ArgumentUtils.getArgument(args, 0, String.class);
                        try {
                            this.extras.put(JsonKeys.SESSION_ID, value);
                            return null;
                        } catch (JSONException ignored) {
                            return null;
                        }
                    }
                    break;
                case 236043435:
                    if (methodName.equals(SET_AD_UNIT_ID)) {
                        this.adUnitId = (String) ArgumentUtils.getArgument(args, 0, String.class);
                        return null;
                    }
                    break;
                case 770797430:
                    if (methodName.equals(GET_GDPR_STATUS)) {
                        ConsentStatus consentStatus = this.gdprStatus;
                        if (consentStatus != null) {
                            // Returns the status's value field and not the enum itself; null when
                            // no status is set.
                            return consentStatus.value;
                        }
                        return null;
                    }
                    break;
                case 779164621:
                    if (methodName.equals(SET_TAGS_EXTRA)) {
                        String value = (String) ArgumentUtils.getArgument(args, 0, String.class);
                        try {
                            this.extras.put(JsonKeys.TAGS, value);
                            return null;
                        } catch (JSONException ignored) {
                            return null;
                        }
                    }
                    break;
                case 1308044955:
                    if (methodName.equals(SET_REGION)) {
                        this.region = (String) ArgumentUtils.getArgument(args, 0, String.class);
                        return null;
                    }
                    break;
                case 1396624783:
                    if (methodName.equals(GET_REGION)) {
                        return this.region;
                    }
                    break;
                case 1924460979:
                    if (methodName.equals(IS_EMPTY)) {
                        // Only the session id, ad unit id, region and tags count. A store holding
                        // nothing but a consent status or extras still reports empty.
                        return Boolean.valueOf((TextUtils.isEmpty(this.sessionId) && TextUtils.isEmpty(this.adUnitId) && TextUtils.isEmpty(this.region) && this.tags.size() <= 0) ? true : false);
                    }
                    break;
                case 1964255575:
                    if (methodName.equals(GET_SESSION_EXTRA)) {
                        return this.extras.optString(JsonKeys.SESSION_ID);
                    }
                    break;
                case 2056496294:
                    if (methodName.equals(SET_AD_UNIT_EXTRA)) {
                        String value = (String) ArgumentUtils.getArgument(args, 0, String.class);
                        try {
                            this.extras.put(JsonKeys.AD_UNIT_ID, value);
                            return null;
                        } catch (JSONException ignored) {
                            return null;
                        }
                    }
                    break;
            }
            // Reached when no case both matched the hash and compared equal. The result is null,
            // the same as a successful setter, so the return value does not tell the two apart.
            new com.ironsource.adqualitysdk.sdk.i.c0(logContext, callback2, TAG, methodName).d(logContext.getLogger());
            return null;
        } catch (Exception e) {
            // Catches failures inside any case, such as a missing argument or one of the wrong
            // type, and reports them with the operation name. The caller gets null, and any change
            // a case made before failing is kept.
            ErrorReporter.report(logContext.getLogger(),
                    TextJoiner.join("", "",
                    TextAppender.append("", "",
                    new StringBuilder(), methodName)), e, null);
            return null;
        }
    }

    /**
     * Builds a new object on each call. The session id and GDPR value are written only as a pair,
     * when both are set. putOpt skips the ad unit id or region when it is null. Tags are written
     * only when the list is not empty. Extras are embedded as their string form, not as a nested
     * object. For example, sessionId "s" with no status and region "eu" gives just the region key.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (this.sessionId != null && this.gdprStatus != null) {
                json.putOpt(JsonKeys.SESSION_ID, this.sessionId);
                json.putOpt(JsonKeys.GDPR_STATUS, this.gdprStatus.value);
            }
            json.putOpt(JsonKeys.AD_UNIT_ID, this.adUnitId);
            json.putOpt(JsonKeys.REGION, this.region);
            if (this.tags.size() > 0) {
                json.putOpt(JsonKeys.TAGS, new JSONArray(this.tags));
            }
            if (this.extras.length() > 0) {
                json.putOpt(JsonKeys.EXTRAS, this.extras.toString());
            }
        } catch (JSONException ignored) {
        }
        return json;
    }
}
