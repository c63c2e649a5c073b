/*
 * Turns string-named calls into edits of one ReflectionFilter, so a caller can build the filter
 * one call at a time and then take it. dispatchCall resolves the method name to an action number
 * and applies the first argument to a field of config. Setter actions return this so more calls
 * can follow, one action runs config.prepare(), and another hands back config itself. Unmatched
 * names go to the onError path, and any exception while matching or updating is reported and makes
 * the result null.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

public final class FieldSetterDispatcher extends ConstantsBase implements CallHandler {

    /**
     * Accepted call names; dispatchCall compares a name with equals only after its hash has
     * matched a case, so a name must appear both here and in the hash switch.
     */
    public static final String ADD_CLASS_NAME
            = StringFog.decrypt("", "");
    public static final String SET_ENABLED_NAME
            = StringFog.decrypt("", "");
    public static final String SET_PRIORITY_NAME
            = StringFog.decrypt("", "");
    public static final String SET_TARGET_CLASS_NAME
            = StringFog.decrypt("", "");
    public static final String SET_VALUE_LIST_NAME
            = StringFog.decrypt("", "");
    public static final String SET_INDEX_NAME
            = StringFog.decrypt("", "");

    /**
     * Each setter action mutates this one instance in place, and the final action returns it, so
     * every earlier call shows up in what the caller receives.
     */
    public final ReflectionFilter config = new ReflectionFilter();

    @Override
    public Object dispatchCall(LogContext logCtx, String method, ArrayList parameters,
            Callback6 callback, Callback2 onError) {
        try {
            // Match the method name by hash first, then confirm it with equals
            int action = -1;
            // The hash picks a case and equals rules out another name with the same hash; if
            // either fails, action stays -1 and reaches the default branch.
            switch (method.hashCode()) {
                case -2020212392:
                    if (method.equals(ADD_CLASS_NAME)) {
                        action = 8;
                    }
                    break;
                case -600792781:
                    if (method.equals(SET_PRIORITY_NAME)) {
                        action = 3;
                    }
                    break;
                case 94094958:
                    if (method.equals(StringFog.decrypt("", ""))) {
                        action = 10;
                    }
                    break;
                case 108404047:
                    if (method.equals(StringFog.decrypt("", ""))) {
                        action = 9;
                    }
                    break;
                case 132643084:
                    if (method.equals(SET_INDEX_NAME)) {
                        action = 2;
                    }
                    break;
                case 200590504:
                    if (method.equals(SET_ENABLED_NAME)) {
                        action = 4;
                    }
                    break;
                case 387034026:
                    if (method.equals(StringFog.decrypt("", ""))) {
                        action = 7;
                    }
                    break;
                case 391966482:
                    if (method.equals(StringFog.decrypt("", ""))) {
                        action = 5;
                    }
                    break;
                case 393987200:
                    if (method.equals(SET_TARGET_CLASS_NAME)) {
                        action = 0;
                    }
                    break;
                case 1423210564:
                    if (method.equals(StringFog.decrypt("", ""))) {
                        action = 6;
                    }
                    break;
                case 1773646829:
                    if (method.equals(SET_VALUE_LIST_NAME)) {
                        action = 1;
                    }
                    break;
                default:
                    break;
            }
            // The casts and unboxing below throw on a null or mismatched argument, and the catch
            // at the end reports it.
            switch (action) {
                case 0: {
                    Class clazz = (Class) ArgumentUtils.getArgument(parameters, 0, Class.class);
                    config.targetClass = clazz;
                    return this;
                }

                case 1: {
                    List value = (List) ArgumentUtils.getArgument(parameters, 0, List.class);
                    config.values = value;
                    return this;
                }

                case 2: {
                    int index = (Integer) ArgumentUtils.getArgument(parameters, 0, Integer.class);
                    config.index = index;
                    return this;
                }

                case 3: {
                    int priority = (Integer) ArgumentUtils.getArgument(parameters, 0, Integer.class);
                    config.priority = priority;
                    return this;
                }

                case 4: {
                    boolean enabled = (Boolean) ArgumentUtils.getArgument(parameters, 0, Boolean.class);
                    config.enabled = enabled;
                    return this;
                }

                case 5: {
                    int mask = (Integer) ArgumentUtils.getArgument(parameters, 0, Integer.class);
                    // Bits are OR-ed in, never replaced, so calls accumulate: from a mask of 0,
                    // passing 1 then 4 leaves 5.
                    config.mask |= mask;
                    return this;
                }

                case 6: {
                    int mode = (Integer) ArgumentUtils.getArgument(parameters, 0, Integer.class);
                    // Same accumulation as mask: mode only gains bits, and repeating a value
                    // changes nothing.
                    config.mode |= mode;
                    return this;
                }

                case 7: {
                    boolean fs = (Boolean) ArgumentUtils.getArgument(parameters, 0, Boolean.class);
                    // The second argument is optional; with a single parameter optionValue becomes
                    // -1.
                    int accessFlags = (parameters.size() > 1)
                            ? ((Integer) ArgumentUtils.getArgument(parameters, 1, Integer.class)).intValue()
                            : -1;
                    config.option = fs;
                    config.optionValue = accessFlags;
                    return this;
                }

                case 8: {
                    Class clz = (Class) ArgumentUtils.getArgument(parameters, 0, Class.class);
                    // Appends rather than replaces, so each call adds one more class.
                    config.classes.add(clz);
                    return this;
                }

                case 9: {
                    // Returns this rather than config, so prepare can be followed by more calls.
                    config.prepare();
                    return this;
                }

                case 10: {
                    return config;
                }
                default:
                    // Reached when no name matched; the reporter gets onError and the method name,
                    // and the call then returns null.
                    new com.ironsource.adqualitysdk.sdk.i.c0(logCtx, onError, StringFog.decrypt("", ""),
                            method).d(logCtx.getLogger());
                    break;
            }
        } catch (Exception ex) {
            // The log message is built from the method name together with the exception.
            ErrorReporter.report(
                    logCtx.getLogger(),
                    DecryptingAppender.appendDecrypted("", "",
                            KeyBuilder.build("", "", new StringBuilder(), method)),
                    ex,
                    null);
        }
        return null;
    }
}
