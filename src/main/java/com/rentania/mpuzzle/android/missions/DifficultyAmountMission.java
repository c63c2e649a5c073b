/*
 * A mission bound to one Difficulty that counts toward a target amount, sorts by that difficulty's
 * value and can carry the id of an assigned puzzle.
 */
package com.rentania.mpuzzle.android.missions;

import androidx.annotation.NonNull;

public class DifficultyAmountMission extends Mission {
	private final Difficulty missionDifficulty;
	/**
	 * The value -1 marks no puzzle, and isPuzzleAssigned accepts only positive ids, so 0 also
	 * reads as unassigned.
	 */
	private long puzzleId = -1;

	public DifficultyAmountMission(Difficulty difficulty, MissionAction action, int targetAmount) {
		super(action, MissionType.AMOUNT, targetAmount);
		missionDifficulty = difficulty;
	}

	@NonNull
	public Difficulty getMissionDifficulty() {
		return missionDifficulty;
	}

	@Override
	public int getOrder() {
		return missionDifficulty.getValue();
	}

	public long getPuzzleId() {
		return puzzleId;
	}

	public boolean isPuzzleAssigned() {
		return puzzleId > 0;
	}

	public void resetPuzzleId() {
		setPuzzleId(-1);
	}

	public void setPuzzleId(long puzzleId) {
		this.puzzleId = puzzleId;
	}
}
