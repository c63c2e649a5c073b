/*
 * Pairs a reward type with its value and has no setters. It is Serializable, and Gson maps it to
 * the JSON keys type and value.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import com.rentania.mpuzzle.android.user.RewardValue;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Reward implements Serializable {

	@SerializedName("type")
	private RewardType type;
	
	@SerializedName("value")
	private RewardValue value;
	
	public Reward(RewardType type, RewardValue value) {
		this.type = type;
		this.value = value;
	}

	public RewardType getType() {
		return type;
	}

	public RewardValue getValue() {
		return value;
	}
}
