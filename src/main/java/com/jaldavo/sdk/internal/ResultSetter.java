/*
 * Stores the given RewardCallback3 as the fragment's presenter, replacing any earlier one.
 */
package com.jaldavo.sdk.internal;

public final class ResultSetter {
	public static void setResult(MissionRewardFragment2 instance, RewardCallback3 result) {
		instance.presenter = result;
	}
}
