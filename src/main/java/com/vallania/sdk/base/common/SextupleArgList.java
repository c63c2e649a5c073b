/*
 * Packs six arguments, in order, into a new Object array and returns the list that
 * lists.ListFactory.of builds from it.
 */
package com.vallania.sdk.base.common;

import java.util.List;

public final class SextupleArgList {

    public static List ofSix(Object v0, Object v1, Object v2, Object v3, Object v4, Object v5) {
        return lists.ListFactory.of(new Object[]{v0, v1, v2, v3, v4, v5});
    }
}
