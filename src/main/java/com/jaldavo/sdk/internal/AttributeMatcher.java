/*
 * Comparison over two Expressions handed to ComparatorBase; this subclass decides how text,
 * indexes and objects count as equal.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class AttributeMatcher extends ComparatorBase {

    @Override
    public final boolean isEqualText(String str, String str2) {
        // Case-sensitive String.equals; a null str throws NullPointerException, while a null str2
        // just gives false.
        return str.equals(str2);
    }

    @Override
    public final boolean isFirstIndex(int i) {
        return i == 0;
    }

    @Override
    public final boolean isSameObject(Object obj, Object obj2) {
        // Reference identity, not equals(), so two equal but distinct objects do not match.
        return obj == obj2;
    }

    @Override
    public final String getTypeName() {
        return StringFog.decrypt("", "");
    }

    public AttributeMatcher(Expression expression1, Expression expression2) {
        super(expression1, expression2);
    }
}
