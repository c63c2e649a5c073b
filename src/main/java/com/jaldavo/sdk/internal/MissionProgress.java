/*
 * Holds the mutable state of one mission: goal, progress, timing, tier, reward data and flags,
 * with subclasses supplying getKind(). Progress comes in through addProgress() or setProgress(),
 * and only addProgress() can set completed. Time queries derive a deadline from startTime and
 * durationDays and compare it with the system clock. state, completed and claimed are stored
 * separately, and no setter updates another field.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;
import com.rentania.mpuzzle.android.missions.MissionRefreshReason;

/**
 * Represents the progress of one active mission.
 */
public abstract class MissionProgress {
    protected long startTime;
    protected MissionRefreshReason reward;
    private RewardValue rewardInfo;
    private RewardVisual criteria;

    private RewardType2 owner;
    private int tier;
    private int goal;
    private int durationDays;
    private int progress;
    private MissionState state;
    private boolean completed;
    private boolean claimed;
    /**
     * Stays at -1 until setLastUpdated() is called; the constructor leaves it alone.
     */
    private long lastUpdated = -1;

    public abstract int getKind();

    public MissionProgress(RewardType2 owner, int goal){
        this.owner = owner;
        this.goal = goal;
        this.state = MissionState.IN_PROGRESS;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setClaimed(boolean claimed) {
        this.claimed = claimed;
    }

    public void setTier(int tier){
        this.tier = tier;
    }

    public void setCriteria(RewardVisual rewardVisual) {
        this.criteria = rewardVisual;
    }

    public void setRewardInfo(RewardValue rewardValue) {
        this.rewardInfo = rewardValue;
    }

    public void setState(MissionState state) {
        this.state = state;
    }

    public void setGoal(int goal){
        this.goal = goal;
    }

    public boolean isInProgress(){
        return getState() == MissionState.IN_PROGRESS;
    }

    public long getStartTime() {
        return startTime;
    }

    public MissionRefreshReason getReward() {
        return reward;
    }

    public int getProgress() {
        return progress;
    }

    public int getDurationDays() {
        return durationDays;
    }

    /**
     * With startTime 1,000 and durationDays 2, the deadline is 1,000 + 172,800,000 = 172,801,000
     * ms. While the clock reads earlier than startTime, the current time is returned instead.
     */
    public long getDeadline(){
        long currentTime = System.currentTimeMillis();
        if (currentTime < startTime){
            return currentTime;
        }
        return startTime + TimeUnit.DAYS.toMillis(durationDays);
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public int getTier() {
        return tier;
    }

    /**
     * Clamped at zero, so after the deadline this returns 0 rather than a negative value;
     * isExpired() tests against that floor.
     */
    public long getRemainingTime(){
        return Math.max(getDeadline() - System.currentTimeMillis(), 0);
    }

    public @NonNull
    RewardType2 getOwner() {
        return owner;
    }

    /**
     * Uses float division: progress 3 of goal 4 gives 0.75. A goal of 0 gives Infinity for
     * positive progress and NaN for zero progress.
     */
    public float getProgressFraction() {
        return (float)progress / (float)goal;
    }

    /**
     * Returns the fraction itself, so progress 3 of goal 4 gives 0.75, not 75.
     */
    public float getCompletionPercent() {
        return getProgressFraction();
    }

    public RewardVisual getCriteria() {
        return criteria;
    }

    public RewardValue getRewardInfo() {
        return rewardInfo;
    }

    public MissionState getState() {
        return state;
    }

    public int getGoal() {
        return goal;
    }

    /**
     * This method only ever sets completed to true. Lowering progress afterwards leaves it set
     * until setCompleted(false), and setProgress() never runs this check.
     */
    public void addProgress(int value) {
        progress += value;

        if (progress >= goal) {
            completed = true;
        }
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * Mission expiry is deadline-based.
     */
    public boolean isExpired(){
        return getRemainingTime() <= 0;
    }

    public boolean isClaimed() {
        return claimed;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setReward(MissionRefreshReason reward) {
        this.reward = reward;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setDurationDays(int durationDays) {
        this.durationDays = durationDays;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
