/*
 * Daily mission for solving a puzzle, built on a PuzzleSpec for PuzzleAction.SOLVE_PUZZLE. It
 * reports kind 1 and carries a nullable puzzle id and a reward amount, both changeable through
 * setters.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

public class SolvePuzzleRequest extends ActionMission {

    private long reward2;
    @Nullable
    private String puzzleId;

    public SolvePuzzleRequest(@Nullable String puzzleId) {
        super(new PuzzleSpec(PuzzleAction.SOLVE_PUZZLE), RewardType2.DAILY, 2);
        this.puzzleId = puzzleId;
    }

    @Override
    public int getKind() {
        return 1;
    }

    public long getReward2() {
        return reward2;
    }

    @Nullable
    public String getPuzzleId() {
        return puzzleId;
    }

    public boolean hasReward() {
        // Only a strictly positive amount counts: the default 0 and any negative value report no
        // reward.
        return reward2 > 0;
    }

    public void setReward(long reward2) {
        this.reward2 = reward2;
    }

    public void setPuzzleId(@Nullable String puzzleId) {
        this.puzzleId = puzzleId;
    }
}
