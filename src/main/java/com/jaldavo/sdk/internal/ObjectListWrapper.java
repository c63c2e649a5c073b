/*
 * Puts one object into a one-element array and returns ListHelper.asList of it.
 */
package com.jaldavo.sdk.internal;

import java.util.List;

public final class ObjectListWrapper {
    public static List wrap(final Object o) {
        return ListHelper.asList(new Object[]{o});
    }
}
