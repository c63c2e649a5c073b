/*
 * Shared chainable adders for paging bounds, a friend or user object and a filter name. Subclasses
 * inherit them, but each returns the base type, so a subclass adder cannot be chained after one
 * without a cast.
 */
package com.rentania.mpuzzle.android.api.builder.so;

import com.rentania.mpuzzle.android.api.builder.legacy.LegacyParamsBuilder;
import com.rentania.mpuzzle.android.social.objects.SoRequestFriend;

public class SoApiBaseParamsBuilder extends LegacyParamsBuilder {
	
	
	public SoApiBaseParamsBuilder addStart(Integer start) {
		addCustomParam("start", start);
		return this;
	}
	
	public SoApiBaseParamsBuilder addStop(Integer stop) {
		addCustomParam("stop", stop);
		return this;
	}
	
	/**
	 * The friend object is passed to addCustomParam as one value, not split into its fields.
	 */
	public SoApiBaseParamsBuilder addFriend(SoRequestFriend friend) {
		
		addCustomParam("friend", friend);
		return this;
	}
	
	public SoApiBaseParamsBuilder addUser(SoRequestFriend user) {
		
		addCustomParam("user", user);
		return this;
	}	
	
	public SoApiBaseParamsBuilder addFilter(String filterName) {
		addCustomParam("filter", filterName);
		return this;
	}
	
	
	
	
}
