/*
 * Loads a class by name at run time and calls a static method on it with a Context, returning that
 * method's result; the class and method names both come from StringFog.decrypt.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public abstract class ReflectionUtils {
    public static final int VERSION;

    static {
        VERSION = 0;
        StringFog.decrypt("", "");
    }

    public static Object createInstance(Context context) {
        try {
            String className = StringFog.decrypt("",
                    "");
            String tag = ReflectionHelper.TAG;
            Class cls = null;
            // If the class cannot be loaded, cls stays null and is still handed to
            // ReflectionHelper.findMethod.
            try {
                cls = Class.forName(className);
            } catch (Throwable e) {
                // class not available, continue with null
            }
            // invoke gets null as its receiver, so the found method runs statically; access and
            // invocation failures return null, while other exceptions propagate.
            return ReflectionHelper.findMethod(cls, StringFog.decrypt("", ""),
                    Arrays.asList(new Object[]{context})).invoke(null, context);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return null;
        }
    }
}
