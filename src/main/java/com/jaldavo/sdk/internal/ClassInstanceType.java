/*
 * Expression that resolves to a Class object loaded by the current component, taken from a
 * normalized name with a fixed suffix cut off.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ClassInstanceType extends Expression {

    public final String className;

    public ClassInstanceType(String className2) {
        // Normalized once at construction, so equals, hashCode and toString all work on the
        // normalized form.
        this.className = NameNormalizer.normalize(className2);
    }

    @Override
    public final ResultValue resolveType(Callback2 context, LogContext expressionContext) {
        ComponentInstance componentInstance = expressionContext.component;
        String str = this.className;
        String decrypt = StringFog.decrypt("", "");
        // Strip the suffix before loading the class
        return new ResultValue(componentInstance.loadClass(str.substring(0, str.length() - decrypt.length()), true));
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only after super.equals accepts o is it cast and its className compared; two null names
        // count as equal.
        if (!super.equals(o)) {
            return false;
        }
        String str = this.className;
        String str2 = ((ClassInstanceType) o).className;
        if (str != null) {
            return str.equals(str2);
        }
        return str2 == null;
    }

    @Override
    public final int hashCode() {
        // Depends only on className, matching the field compared in equals; a null name hashes to
        // 0.
        String str = this.className;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return this.className;
    }
}
