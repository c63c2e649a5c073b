/*
 * Post-increment expression: it reads a numeric variable, stores its value plus one back under the
 * same name, and yields the value from before the increment.
 */
package com.jaldavo.sdk.internal;

public final class KeyIncrementAction extends Expression {

    public final NumberValue key;

    public KeyIncrementAction(NumberValue key2) {
        this.key = key2;
    }

    @Override
    public final ResultValue resolveType(Callback2 context, LogContext expressionContext) {
        // The old value is kept and returned; for a variable holding 4, the context is set to 5
        // and the result still carries 4.
        ResultValue resultType = this.key.evaluate(context, expressionContext);
        Number number = (Number) resultType.getValue();
        NumberValue numberValue = this.key;
        // intValue() drops any fraction first, so 2.7 is stored back as 3 and a long beyond int
        // range wraps.
        context.set(numberValue.name, number.intValue() + 1);
        return resultType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!super.equals(o)) {
            return false;
        }
        NumberValue numberValue2 = this.key;
        NumberValue numberValue3 = ((KeyIncrementAction) o).key;
        if (numberValue2 != null) {
            return numberValue2.equals(numberValue3);
        }
        return numberValue3 == null;
    }

    @Override
    public final int hashCode() {
        // Mixes the class hash with the key's hash, so two different expression types over the
        // same key are unlikely to collide.
        int hashCode = getClass().hashCode() * 31;
        NumberValue numberValue = this.key;
        return hashCode + (numberValue != null ? numberValue.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return DecryptingAppender.appendDecrypted("", "", new StringBuilder().append(this.key.name));
    }
}
