/*
 * Collects the parameters of a comment request: target identifier, user id, src, network, comment
 * text, a local hash and a user info object, on top of the paging and filter adders inherited from
 * SoApiBaseParamsBuilder. Each adder records its value under the matching public key constant and
 * returns this builder for chaining.
 */
package com.rentania.mpuzzle.android.api.builder.so;

import com.rentania.mpuzzle.android.social.objects.SoUserInfo;

public class SoCommentParamsBuilder extends SoApiBaseParamsBuilder{
	
	public static String ID = "identifier";
	public static String USER_ID = "user_id";
	public static String SRC = "src";
	public static String NETWORK = "network";
	public static String COMMENT = "comment";
	public static String LOCAL_HASH = "local_hash";		
	public static String USER_INFO = "userinfo";
	
	/**
	 * Network starts as facebook; addNetwork later passes another value to addCustomParam under
	 * the same key.
	 */
	public SoCommentParamsBuilder() {
		addCustomParam(SoCommentParamsBuilder.NETWORK, "facebook");
	}
	
	public SoCommentParamsBuilder addIdentifier(String identifier) {
		addCustomParam(SoCommentParamsBuilder.ID, identifier);
		return this;
	}
	
	public SoCommentParamsBuilder addUserId(String userId) {
		addCustomParam(SoCommentParamsBuilder.USER_ID, userId);
		return this;
	}
	
	public SoCommentParamsBuilder addSrc(String src) {
		addCustomParam(SoCommentParamsBuilder.SRC, src);
		return this;
	}
	
	public SoCommentParamsBuilder addNetwork(String network) {
		addCustomParam(SoCommentParamsBuilder.NETWORK, network);
		return this;
	}	
	
	public SoCommentParamsBuilder addComment(String comment) {
		addCustomParam(SoCommentParamsBuilder.COMMENT, comment);
		return this;
	}
	
	public SoCommentParamsBuilder addLocalHash(String local_hash) {
		addCustomParam(SoCommentParamsBuilder.LOCAL_HASH, local_hash);
		return this;
	}	
	
	/**
	 * The user info object goes in whole under userinfo, not split into separate fields.
	 */
	public SoCommentParamsBuilder addUserInfo(SoUserInfo userinfo) {
		addCustomParam(SoCommentParamsBuilder.USER_INFO, userinfo);
		return this;
	}
}
