/*
 * Holds twelve optional string values and exposes them through a call interface dispatched by
 * method name. A caller passes a method name to call. A setter constant stores the first argument
 * in its field and returns null, a getter constant returns the stored field, and TO_JSON returns a
 * JSONObject built from all twelve fields. The fields are plain instance state with no
 * synchronization, so later getter and toJson calls on the same instance see whatever the last
 * setter stored.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdQualityPayload extends ArgumentHelper implements CallHandler {

    /**
     * Passed, together with the unmatched method name, to the fallback branch of call.
     */
    public static final String CALL_TAG = StringFog.decrypt("", "");
    /**
     * Each SET/GET pair names the setter and getter that call matches for one field; names are
     * compared with String.equals, so matching is exact and case-sensitive.
     */
    public static final String FIRST_SET = StringFog.decrypt("", "");
    public static final String FIRST_GET = StringFog.decrypt("", "");
    public static final String SECOND_SET = StringFog.decrypt("", "");
    public static final String SECOND_GET = StringFog.decrypt("", "");
    public static final String THIRD_SET = StringFog.decrypt("", "");
    public static final String THIRD_GET = StringFog.decrypt("", "");
    public static final String FOURTH_SET = StringFog.decrypt("", "");
    public static final String FOURTH_GET = StringFog.decrypt("", "");
    public static final String FIFTH_SET = StringFog.decrypt("", "");
    public static final String FIFTH_GET = StringFog.decrypt("", "");
    public static final String SIXTH_SET = StringFog.decrypt("", "");
    public static final String SIXTH_GET = StringFog.decrypt("", "");
    public static final String SEVENTH_SET = StringFog.decrypt("", "");
    public static final String SEVENTH_GET = StringFog.decrypt("", "");
    public static final String EIGHTH_SET = StringFog.decrypt("", "");
    public static final String EIGHTH_GET = StringFog.decrypt("", "");
    public static final String NINTH_SET = StringFog.decrypt("", "");
    public static final String NINTH_GET = StringFog.decrypt("", "");
    public static final String TENTH_SET = StringFog.decrypt("", "");
    public static final String TENTH_GET = StringFog.decrypt("", "");
    public static final String ELEVENTH_SET = StringFog.decrypt("", "");
    public static final String ELEVENTH_GET = StringFog.decrypt("", "");
    public static final String TWELFTH_SET = StringFog.decrypt("", "");
    public static final String TWELFTH_GET = StringFog.decrypt("", "");
    /**
     * Method name for which call returns a toJson snapshot instead of a single field.
     */
    public static final String TO_JSON = StringFog.decrypt("", "");

    /**
     * Each field starts as null and stays null until its setter runs; toJson leaves null fields
     * out.
     */
    public String firstValue;
    public String thirdValue;
    public String fourthValue;
    public String secondValue;
    public String sixthValue;
    public String fifthValue;
    public String seventhValue;
    public String eighthValue;
    public String ninthValue;
    public String tenthValue;
    public String eleventhValue;
    public String twelfthValue;

    /**
     * Compares method against the constants in the order written and stops at the first match. A
     * setter returns null after storing the argument from getArgument, and a getter returns the
     * current field, which may be null. Setters, unset getters and caught failures all yield null,
     * so a null result alone does not tell the caller which of these happened.
     */
    @Override
    public final Object call(LogContext context, String method, ArrayList args, Callback6 bridge, Callback2 callback) {
        try {
            if (method.equals(FIRST_SET)) {
                // The cast is applied to whatever getArgument returns, so a non-String value
                // throws ClassCastException, which the catch below handles.
                this.firstValue = (String) getArgument(args, 0, String.class);
                return null;
            } else if (method.equals(FIRST_GET)) {
                return this.firstValue;

            } else if (method.equals(THIRD_SET)) {
                this.thirdValue = (String) getArgument(args, 0, String.class);
                return null;
            } else if (method.equals(THIRD_GET)) {
                return this.thirdValue;

            } else if (method.equals(FOURTH_SET)) {
                this.fourthValue = (String) getArgument(args, 0, String.class);
                return null;
            } else if (method.equals(FOURTH_GET)) {
                return this.fourthValue;

            } else if (method.equals(SECOND_SET)) {
                this.secondValue = (String) getArgument(args, 0, String.class);
                return null;
            } else if (method.equals(SECOND_GET)) {
                return this.secondValue;

            } else if (method.equals(SIXTH_SET)) {
                this.sixthValue = (String) getArgument(args, 0, String.class);
                return null;
            } else if (method.equals(SIXTH_GET)) {
                return this.sixthValue;

            } else if (method.equals(FIFTH_SET)) {
                this.fifthValue = (String) getArgument(args, 0, String.class);
                return null;
            } else if (method.equals(FIFTH_GET)) {
                return this.fifthValue;

            } else if (method.equals(SEVENTH_SET)) {
                this.seventhValue = (String) getArgument(args, 0, String.class);
                return null;
            } else if (method.equals(SEVENTH_GET)) {
                return this.seventhValue;

            } else if (method.equals(EIGHTH_SET)) {
                this.eighthValue    = (String) getArgument(args, 0, String.class);
                return null;
            } else if (method.equals(EIGHTH_GET)) {
                return this.eighthValue;

            } else if (method.equals(NINTH_SET)) {
                this.ninthValue = (String) getArgument(args, 0, String.class);
                return null;
            } else if (method.equals(NINTH_GET)) {
                return this.ninthValue;

            } else if (method.equals(TENTH_SET)) {
                this.tenthValue = (String) getArgument(args, 0, String.class);
                return null;
            } else if (method.equals(TENTH_GET)) {
                return this.tenthValue;

            } else if (method.equals(ELEVENTH_SET)) {
                this.eleventhValue = (String) getArgument(args, 0, String.class);
                return null;
            } else if (method.equals(ELEVENTH_GET)) {
                return this.eleventhValue;

            } else if (method.equals(TWELFTH_SET)) {
                this.twelfthValue = (String) getArgument(args, 0, String.class);
                return null;
            } else if (method.equals(TWELFTH_GET)) {
                return this.twelfthValue;

            } else if (method.equals(TO_JSON)) {
                // Builds a new JSONObject on every call, so changes the caller makes to it do not
                // write back into these fields.
                return toJson();

            } else {
                // Reached for any name that matches no constant; this branch returns nothing
                // itself, so call still ends with null.
                new com.ironsource.adqualitysdk.sdk.i.c0(context, callback, CALL_TAG, method).d(context.getTag());
            }
        } catch (Exception e) {
            // Any Exception thrown above, including a failed cast, is reported under the context's
            // tag with a message built from the method name, and call then returns null instead of
            // propagating it.
            ErrorReporter.report(context.getTag(),
                    TextFinisher.finish("", "",
                    TextAppender.append("", "",
                    new StringBuilder(), method)), e, null);
        }
        return null;
    }

    /**
     * Uses putOpt, which skips a pair whose value is null, so only fields that have been set are
     * added; with only firstValue and fifthValue set, only those two go in. If a JSONException
     * occurs, it is swallowed and the object is returned with the keys added so far.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt(JsonKeys.FIRST_VALUE, firstValue);
            json.putOpt(JsonKeys.SECOND_VALUE, secondValue);
            json.putOpt(JsonKeys.THIRD_VALUE, thirdValue);
            json.putOpt(JsonKeys.FOURTH_VALUE, fourthValue);
            json.putOpt(JsonKeys.FIFTH_VALUE, fifthValue);
            json.putOpt(JsonKeys.SIXTH_VALUE, sixthValue);
            json.putOpt(JsonKeys.SEVENTH_VALUE, seventhValue);
            json.putOpt(JsonKeys.EIGHTH_VALUE, eighthValue);
            json.putOpt(JsonKeys.NINTH_VALUE, ninthValue);
            json.putOpt(JsonKeys.TENTH_VALUE, tenthValue);
            json.putOpt(JsonKeys.ELEVENTH_VALUE, eleventhValue);
            json.putOpt(JsonKeys.TWELFTH_VALUE, twelfthValue);
        } catch (JSONException e) {
        }
        return json;
    }
}
