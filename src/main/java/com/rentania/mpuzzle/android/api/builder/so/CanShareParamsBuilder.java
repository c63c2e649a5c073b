/*
 * Builds legacy request parameters whose extra parameter is the sharing scope, chosen from a fixed
 * enum.
 */
package com.rentania.mpuzzle.android.api.builder.so;

import com.rentania.mpuzzle.android.api.builder.legacy.LegacyParamsBuilder;

public class CanShareParamsBuilder extends LegacyParamsBuilder {
	
	public enum CAN_SHARE_TYPE {
		WORLD("world"),
		FRIENDS("friends");
		
		private final String text;
		
		CAN_SHARE_TYPE(String text) {
			this.text = text;
		}
		
		/**
		 * Returns the lowercase text, not the constant name, so the constructor passes "world" or
		 * "friends" to setExtraParam.
		 */
		@Override
		public String toString() {
			return text;
		}
	};
	
	public CanShareParamsBuilder(CAN_SHARE_TYPE type) {
		super();
		setExtraParam(type.toString());
	}
}
