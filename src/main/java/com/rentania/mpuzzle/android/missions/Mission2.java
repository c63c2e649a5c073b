/*
 * Holds the state of a timed, counted mission: a current and a target amount, a creation time plus
 * a duration in days that together give its expiration, reward fields, and a MissionStatus that
 * starts as IN_PROGRESS. Progress comes in through increaseCurrentAmount, which raises the
 * readyForComplete flag once the target is met. Callers read isTimeOver and getLifeTimeMs to
 * decide expiry. Subclasses supply only the sort order.
 */
package com.rentania.mpuzzle.android.missions;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.user.RewardValue;

import java.util.concurrent.TimeUnit;

public abstract class Mission2 {
	private boolean readyForComplete;
	private boolean waitingForRestart;
	private MissionType missionType;

	private long id = -1;
	protected long creationTime;
	protected MissionRefreshReason creationType;
	/**
	 * The mission length is in days, and getExpirationTime converts it with TimeUnit.DAYS.
	 */
	private int duration;
	private int currentAmount;
	private int targetAmount;
	private RewardType rewardType;
	private RewardValue rewardValue;
	private int keysReward;
	private MissionStatus state;

	public Mission2(MissionType missionType, int targetAmount) {
		this.missionType = missionType;
		this.targetAmount = targetAmount;
		this.state = MissionStatus.IN_PROGRESS;
	}

	public boolean canIncreaseProgress() {
		return getState() == MissionStatus.IN_PROGRESS;
	}

	public long getCreationTime() {
		return creationTime;
	}

	public MissionRefreshReason getCreationType() {
		return creationType;
	}

	public int getCurrentAmount() {
		return currentAmount;
	}

	public int getDuration() {
		return duration;
	}

	/**
	 * With creationTime T and duration 2, the result is T + 172,800,000 ms. A creation time later
	 * than the current clock returns the clock itself, so getLifeTimeMs gives 0 and isTimeOver is
	 * true.
	 */
	public long getExpirationTime() {
		long now = System.currentTimeMillis();
		if (now < creationTime)
			return now;
		return creationTime + TimeUnit.DAYS.toMillis(duration);
	}

	public long getId() {
		return id;
	}

	public int getKeysReward() {
		return keysReward;
	}

	public abstract int getOrder();

	public long getLifeTimeMs() {
		return Math.max(getExpirationTime() - System.currentTimeMillis(), 0);
	}

	@NonNull
	public MissionType getMissionType() {
		return missionType;
	}

	/**
	 * This uses float division, so 3 of 5 gives 0.6. A target of 0 yields Infinity, or NaN when
	 * the current amount is also 0.
	 */
	public float getProgress() {
		return currentAmount / (float) targetAmount;
	}

	public float getProgressWithoutChange() {
		return getProgress();
	}

	public RewardType getRewardType() {
		return rewardType;
	}

	public RewardValue getRewardValue() {
		return rewardValue;
	}

	public MissionStatus getState() {
		return state;
	}

	public int getTargetAmount() {
		return targetAmount;
	}

	/**
	 * This method only sets the flag and never clears it, so a later negative delta leaves it
	 * true. setCurrentAmount does not touch the flag at all.
	 */
	public void increaseCurrentAmount(int delta) {
		currentAmount += delta;
		if (currentAmount >= targetAmount)
			readyForComplete = true;
	}

	public boolean isReadyForComplete() {
		return readyForComplete;
	}

	/**
	 * Because getLifeTimeMs is clamped at 0, this is true from the expiration moment onward.
	 */
	public boolean isTimeOver() {
		return getLifeTimeMs() <= 0;
	}

	public boolean isWaitingForRestart() {
		return waitingForRestart;
	}

	public void setCreationTime(long creationTime) {
		this.creationTime = creationTime;
	}

	public void setCreationType(MissionRefreshReason creationType) {
		this.creationType = creationType;
	}

	public void setCurrentAmount(int currentAmount) {
		this.currentAmount = currentAmount;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIsReadyForComplete(boolean isReadyForComplete) {
		this.readyForComplete = isReadyForComplete;
	}

	public void setIsWaitingForRestart(boolean isWaitingForRestart) {
		this.waitingForRestart = isWaitingForRestart;
	}

	public void setKeysReward(int keysReward) {
		this.keysReward = keysReward;
	}

	public void setRewardType(RewardType rewardType) {
		this.rewardType = rewardType;
	}

	public void setRewardValue(RewardValue rewardValue) {
		this.rewardValue = rewardValue;
	}

	public void setState(MissionStatus state) {
		this.state = state;
	}

	public void setTargetAmount(int targetAmount) {
		this.targetAmount = targetAmount;
	}
}
