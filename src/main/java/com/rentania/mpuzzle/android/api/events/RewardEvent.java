/*
 * Carries reward entries for a ticket; the payload is read through getRewards, while getData
 * always returns an empty string.
 */
package com.rentania.mpuzzle.android.api.events;

import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.api.model.legacy.RewardListResponse;

import java.util.List;

public class RewardEvent extends BaseEvent<String> {
	List<RewardListResponse.Reward> mReward = null;
	public static final String REWARD_COINS = "offerwall_coins_reward";

	public RewardEvent(RequestTicket ticket, List<RewardListResponse.Reward> reward) {
		super(ticket);
		mReward = reward;
	}
	
	public List<RewardListResponse.Reward> getRewards()
	{
		return mReward;
	}

	@Override
	public String getData()
	{
		return "";
	}
}
