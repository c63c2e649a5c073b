/*
 * Counter check that treats zero or any negative count as non-positive, handing both expressions
 * unchanged to BaseCounter.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ZeroCountChecker extends BaseCounter {
    public ZeroCountChecker(Expression validationTrigger, Expression condition) {

        super(validationTrigger, condition);
    }

    @Override
    public final boolean isNonPositive(int count) {
        return count <= 0;
    }

    @Override
    public final String getLabel() {
        return StringFog.decrypt("", "");
    }
}
