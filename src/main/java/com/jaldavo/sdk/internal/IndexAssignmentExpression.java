/*
 * Script expression node for an indexed assignment, target[key] = value. It evaluates the key,
 * then the value, then the target, and writes the value into a JSON object or array, a Map, a List
 * or an object array according to the target's runtime type. The assigned value is the result.
 * Unsupported targets and JSONException failures are raised as ufee7 carrying the context and
 * callback. Equality and hashing extend the parent's with the value expression.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.ufee7;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IndexAssignmentExpression extends IndexAccessExpression {

    public final Expression value;

    public IndexAssignmentExpression(Expression leftHandSide, Expression index, Expression expression) {
        super(leftHandSide, index);
        this.value = expression;
    }

    @Override
    public final ScriptValue doEvaluate(Callback2 callback, CallContext2 context) {
        // The key and the value are evaluated before the target, so their side effects happen
        // first.
        ScriptValue index = this.key.evaluate(callback, context);
        ScriptValue value = this.value.evaluate(callback, context);
        try {
            Object target = this.target.evaluate(callback, context).value;
            if (target instanceof JSONObject) {
                ((JSONObject) target).put((String) index.value, value.value);
                return value;
            } else if (target instanceof JSONArray) {
                ((JSONArray) target).put(index.asNumber().intValue(), value.value);
                return value;
            } else if (target instanceof Map) {
                ((Map) target).put(index.value, value.value);
                return value;
            } else if (target instanceof List) {
                ((List) target).set(index.asNumber().intValue(), value.value);
                return value;
            } else if (target.getClass().isArray()) {
                ((Object[]) target)[index.asNumber().intValue()] = value.value;
                return value;
            } else {
                // Targets of any other type end here; the message joins decoded text with this
                // expression and the target.
                String errorText = StringFog.decrypt("", "") + this + StringFog.decrypt("", "") + target;
                throw new ufee7(context, callback, errorText, null);
            }
        } catch (JSONException e) {
            String errorText = DecryptingAppender.appendDecrypted("", "", new StringBuilder().append(StringFog.decrypt("", "")).append(this));
            throw new ufee7(context, callback, errorText, e);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!super.equals(o)) {
            return false;
        } else {
            IndexAssignmentExpression other = (IndexAssignmentExpression) o;
            Expression expression = this.value;
            Expression otherExpression = other.value;
            // Null-safe comparison of the value expressions, in which two nulls count as equal.
            if (expression != null) {
                return expression.equals(otherExpression);
            }
            return otherExpression == null;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the parent hash with the value expression's hash using the 31 multiplier; a
        // null value contributes 0.
        int result = super.hashCode() * 31;
        Expression expression = this.value;
        return result + (expression != null ? expression.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return super.toString() + StringFog.decrypt("", "") + this.value.toString();
    }

}
