/*
 * Like the six-argument helper, but for three arguments, kept in order.
 */
package com.vallania.sdk.base.common;

import java.util.List;

public final class TripleArgList {

    public static List ofThree(Object v0, Object v1, Object v2) {
        return lists.ListFactory.of(new Object[]{v0, v1, v2});
    }

}
