/*
 * Collects the identifier, user id and src parameters for a puzzle like request through chained
 * adders, with network fixed to facebook from construction.
 */
package com.rentania.mpuzzle.android.api.builder.so;

import com.rentania.mpuzzle.android.api.builder.legacy.LegacyParamsBuilder;

public class PuzzleLikeParamsBuilder extends LegacyParamsBuilder{
	
	public static String ID = "identifier";
	public static String USER_ID = "user_id";
	public static String SRC = "src";
	
	/**
	 * Network is recorded here, and unlike SoCommentParamsBuilder this class has no adder for
	 * changing it.
	 */
	public PuzzleLikeParamsBuilder() {
		addCustomParam("network", "facebook");
	}
	
	public PuzzleLikeParamsBuilder addIdentifier(String identifier) {
		addCustomParam(PuzzleLikeParamsBuilder.ID, identifier);
		return this;
	}
	
	public PuzzleLikeParamsBuilder addUserId(String userId) {
		addCustomParam(PuzzleLikeParamsBuilder.USER_ID, userId);
		return this;
	}
	
	public PuzzleLikeParamsBuilder addSrc(String src) {
		addCustomParam(PuzzleLikeParamsBuilder.SRC, src);
		return this;
	}
	
}
