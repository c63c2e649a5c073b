/*
 * Builds the parameters of a friend request: network set to facebook at construction, a list of
 * friend objects and a free-form map of extra arguments, plus the inherited paging and filter
 * adders.
 */
package com.rentania.mpuzzle.android.api.builder.so;

import com.rentania.mpuzzle.android.social.objects.SoUserFriend;

import java.util.List;
import java.util.Map;

public class SoFriendParamsBuilder extends SoApiBaseParamsBuilder{

	public static String FRIENDS = "friends";
	public static String OTHER_ARG = "other_arg";
	
	public SoFriendParamsBuilder() {
		SoFriendParamsBuilder.this.addCustomParam(
				"network", 
				"facebook");
	}
	
	
	public SoFriendParamsBuilder addFriends(List<SoUserFriend> friends) {
		SoFriendParamsBuilder.this.addCustomParam(FRIENDS, friends);
		return this;
	}
	
	/**
	 * The map is added as one value under other_arg, not merged into the parameters key by key.
	 */
	public SoFriendParamsBuilder setOtherArg(Map<String, Object> map) {
		SoFriendParamsBuilder.this.addCustomParam(OTHER_ARG, map);
		return this;
	}
	
	
}
