/*
 * Legacy response carrying a list of rewards parsed from JSON, each with an action, value, type,
 * date, transaction id and server id.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardListResponse extends LegacyResponse {

	@SerializedName("rewards")
	private List<Reward> mRewardList;

	public List<Reward> getRewards() {
		return mRewardList;
	}

	/**
	 * Non-static inner class, so each Reward belongs to an enclosing response instance.
	 */
	public class Reward {
		@SerializedName("action")
		private String mAction;

		@SerializedName("value")
		private String mValue;

		@SerializedName("type")
		private String mType;

		@SerializedName("date")
		private String mDate;

		@SerializedName("transaction_id")
		private String mTransactionId;

		@SerializedName("id")
		private String mServerId;

		public String getAction() {
			return mAction;
		}

		public int getValue() {
			// The value arrives as a string: null or empty gives 0, otherwise it is parsed, so
			// non-numeric text such as abc throws NumberFormatException.
			return (mValue == null || mValue.isEmpty()) ? 0 : Integer.parseInt(mValue);
		}

		/**
		 * Returns the date field.
		 */
		public String getData() {
			return mDate;
		}

		public String getTransactionId() {
			return mTransactionId;
		}

		public String getServerId() {
			return mServerId;
		}
	}
}
