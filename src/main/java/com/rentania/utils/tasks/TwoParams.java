package com.rentania.utils.tasks;

/**
 * Holds two values, fixed at construction, so two arguments can travel as one AsyncTask parameter.
 */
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
