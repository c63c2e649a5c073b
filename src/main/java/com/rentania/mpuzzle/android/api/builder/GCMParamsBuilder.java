/*
 * Adds a fixed `api` version of "3.0" to the post parameters of whatever builder the superclass's
 * `genBase` returns.
 */
package com.rentania.mpuzzle.android.api.builder;

import com.rentania.mpuzzle.android.api.builder.xjopp.XJOPParamsBuilder;

public class GCMParamsBuilder extends XJOPParamsBuilder {
	@Override
	public XJOPParamsBuilder genBase() {
		XJOPParamsBuilder builder = super.genBase();
		builder.addPostParam("api", "3.0");
		return builder;
	}
}
