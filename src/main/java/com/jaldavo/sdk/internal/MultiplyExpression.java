/*
 * Multiplication node of the expression tree, whose result type widens with its operands.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class MultiplyExpression extends BinaryArithmeticExpression {
	public MultiplyExpression(Expression expression, Expression expression2) {
		super(expression, expression2);
	}

	@Override
	public final String getSymbol() {
		return StringFog.decrypt("", "");
	}

	@Override
	public final Number multiply(Number number, Number number2) {
		// Double wins over Long, and Long over Integer. For example, Integer 3 times Long 4 gives
		// Long 12. Two Integers multiply in int arithmetic and wrap on overflow, and other types
		// such as Float go through intValue.
		return (!(number instanceof Double) && !(number2 instanceof Double)) ? (!(number instanceof Long) && !(number2 instanceof Long)) ? Integer.valueOf(number.intValue() * number2.intValue()) : Long.valueOf(number.longValue() * number2.longValue()) : Double.valueOf(number.doubleValue() * number2.doubleValue());
	}
}
