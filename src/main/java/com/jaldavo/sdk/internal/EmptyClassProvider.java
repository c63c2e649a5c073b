/*
 * Supplies an empty, immutable class list from Collections.emptyList, for callers that need no
 * classes.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public final class EmptyClassProvider implements ClassProvider {
    @NonNull
    public static List<Class<?>> getEmptyClassList() {
        return Collections.emptyList();
    }
}
