/*
 * Expression node that reads a named field from whatever its target evaluates to. A LogContext
 * result is looked up by name in its scope, while any other object is read by reflection on its
 * declared fields; reflection failures are rethrown as ufee7 carrying the context, the type
 * argument and this node's text. Equality and hashing cover both the target and the field name.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.ufee7;

public final class FieldReferenceExpression extends Expression {
    public final Expression target;
    public final String fieldName;

    public FieldReferenceExpression(Expression target, String fieldName) {
        this.target = target;
        this.fieldName = fieldName;
    }

    @Override
    public final EvalResult evaluate(Callback2 type, LogContext vector) {
        // The target is executed with the same arguments; a null value reaches the reflection step
        // and throws NullPointerException there.
        Object obj = this.target.execute(type, vector).value;
        if (obj instanceof LogContext) {
            LogContext vector2 = (LogContext) obj;
            String str = this.fieldName;
            ScriptValue value = null;
            // A null field name yields an EvalResult holding null instead of a scope lookup.
            if (str != null) {
                ValueScope group = vector2.scope;
                value = group.get(str);
            } else {
                vector2.getClass();
            }
            return new EvalResult(value);
        }
        // Plain objects are read through reflection
        try {
            // getDeclaredField finds only fields declared on the runtime class itself, not
            // inherited ones, and without setAccessible a field that is not accessible here throws
            // IllegalAccessException.
            return new EvalResult(obj.getClass().getDeclaredField(this.fieldName).get(obj));
        } catch (IllegalAccessException | NoSuchFieldException e) {
            throw new ufee7(vector, type, DecryptingAppender.build("", "", new StringBuilder(StringFog.decrypt("", "")).append(this)), e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The cast below relies on super.equals having already turned away objects of other types.
        if (!super.equals(obj)) {
            return false;
        }
        FieldReferenceExpression zx = (FieldReferenceExpression) obj;
        Expression expression = this.target;
        if (expression == null ? zx.target != null : !expression.equals(zx.target)) {
            return false;
        }
        String str = this.fieldName;
        String str2 = zx.fieldName;
        if (str != null) {
            return str.equals(str2);
        }
        if (str2 == null) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Expression expression = this.target;
        int i = 0;
        // Combines as 31 * hash(target) + hash(fieldName), using 0 for a null part.
        int hashCode = (expression != null ? expression.hashCode() : 0) * 31;
        String str = this.fieldName;
        if (str != null) {
            i = str.hashCode();
        }
        return i + hashCode;
    }

    @Override
    public final String toString() {
        // Needs a non-null target, unlike equals and hashCode.
        return this.target.toString() + StringFog.decrypt("", "") + this.fieldName;
    }
}
