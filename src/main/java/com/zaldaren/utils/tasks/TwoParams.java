/*
 * A fixed pair of two values, letting two typed arguments travel through a single AsyncTask
 * parameter.
 */
package com.zaldaren.utils.tasks;

public class TwoParams<TypeFirst, TypeSecond> {
	private final TypeFirst mFirst;
	private final TypeSecond mSecond;
	public TwoParams(TypeFirst pFirst, TypeSecond pSecond) {
		mFirst = pFirst;
		mSecond = pSecond;
	}
	public TypeFirst getFirst() {
		return mFirst;
	}
	public TypeSecond getSecond() {
		return mSecond;
	}
	

}
