/*
 * Runs strings through a chain of StringProcessors, each given the same Bundle, for single strings
 * or for whole lists.
 */
package com.jaldavo.sdk.internal;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class PlaceholderUtils {
    /**
     * A static, mutable chain that starts with a single DefaultStringProcessor; every process call
     * runs the processors in list order.
     */
    static List processors = new ArrayList(){{
        this.add(new DefaultStringProcessor());
    }};

    @Nullable
    public static String process(@Nullable String str, @Nullable Bundle bundle) {
        if (str == null) {
            return null;
        }
        String s = str;
        // The output of each processor becomes the input of the next, so order matters: with
        // processors A then B, the result is B(A(str)).
        for (StringProcessor processor : (List<StringProcessor>) processors) {
            s = processor.process(s, bundle);
        }
        return s;
    }

    public static void processAll(@Nullable List<String> list, @Nullable Bundle bundle, @Nullable ResultCallback callback) {
        // Nothing is reported for a null or empty list or a missing callback. Otherwise the
        // callback fires once per element in list order, and a null element yields a null result.
        if (list == null || list.isEmpty() || callback == null) {
            return;
        }

        for (String elem : list) {
            callback.onResult(process(elem, bundle));
        }
    }

    public interface ResultCallback {
        void onResult(@Nullable String str);
    }
}
