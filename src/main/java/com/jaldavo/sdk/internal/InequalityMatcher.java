/*
 * Passes a key and a value expression to ComparatorBase and answers its three tests as inequality:
 * a nonzero int, distinct object references, or strings with different contents.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class InequalityMatcher extends ComparatorBase {

    public InequalityMatcher(Expression key, Expression value) {
        super(key, value);
    }

    @Override
    public final String describe() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final boolean isNonZero(int n) {
        return n != 0;
    }

    @Override
    public final boolean isNotSame(Object x, Object y) {
        return x != y;
    }

    @Override
    public final boolean isNotEqual(String x, String y) {
        return !x.equals(y);
    }
}
