/*
 * Tracks, for one puzzle, the progress, completion flag and save file of each difficulty level in
 * both rotation modes, together with the last difficulty played. Each variant is an Item in a map
 * keyed by the integer that DifficultyLevel.getDifficulty(rotation) returns, and every accessor
 * reads or writes through that key. The last difficulty is packed as the star count shifted left
 * by one bit with the rotation flag in the low bit. setLastDifficulty writes that packed value,
 * and the getters and getLastProgressInfo unpack it.
 */
package com.rentania.mpuzzle.android.puzzle;

import com.rentania.mpuzzle.android.game.DifficultyLevel;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Completeness information about puzzle,
 * kept for every difficulty level with and without rotation.
 */
public class PuzzleCompleteness implements Serializable {
	public static int MAX = 100;
	public static int MIN = 0;
    /**
     * Progress value for a variant never started; new Items begin with it and isWasStarted
     * compares against it.
     */
    public static int NOT_STARTED = -1;

	/**
	 * Last game level where the user play.
	 */
	private int mLastDifficulty;
	private HashMap<Integer, Item> mCompletenessInfo;
	private long idNorsaTia;

	public PuzzleCompleteness(long idNorsaTia, int lastDifficulty,
			Item kidNormal, Item kidRotated,
			Item simpleNormal, Item simpleRotated,
			Item mediumNormal, Item mediumRotated,
			Item hardNormal, Item hardRotated,
			Item expertNormal, Item expertRotated,
			Item master1Normal, Item master1Rotated,
			Item master2Normal, Item master2Rotated) {
		this.idNorsaTia = idNorsaTia;
		mLastDifficulty = lastDifficulty;
		mCompletenessInfo = new HashMap<>();
		mCompletenessInfo.put(DifficultyLevel.KID.getDifficulty(false), kidNormal);
		mCompletenessInfo.put(DifficultyLevel.KID.getDifficulty(true), kidRotated);
		mCompletenessInfo.put(DifficultyLevel.BEGINNER.getDifficulty(false), mediumNormal);
		mCompletenessInfo.put(DifficultyLevel.BEGINNER.getDifficulty(true), mediumRotated);
		mCompletenessInfo.put(DifficultyLevel.ADVANCED.getDifficulty(false), hardNormal);
		mCompletenessInfo.put(DifficultyLevel.ADVANCED.getDifficulty(true), hardRotated);
		mCompletenessInfo.put(DifficultyLevel.PROFESSIONAL.getDifficulty(false), expertNormal);
		mCompletenessInfo.put(DifficultyLevel.PROFESSIONAL.getDifficulty(true), expertRotated);
		mCompletenessInfo.put(DifficultyLevel.MASTER.getDifficulty(false), master1Normal);
		mCompletenessInfo.put(DifficultyLevel.MASTER.getDifficulty(true), master1Rotated);
		mCompletenessInfo.put(DifficultyLevel.GRANDMASTER.getDifficulty(false), master2Normal);
		mCompletenessInfo.put(DifficultyLevel.GRANDMASTER.getDifficulty(true), master2Rotated);
	}
	
	/**
	 * Creates an entry for every level and both rotation flags, each not completed, NOT_STARTED
	 * and without a save file; the last difficulty is left at 0.
	 */
	public PuzzleCompleteness(long idNorsaTia) {
		this.idNorsaTia = idNorsaTia;
		mCompletenessInfo = new HashMap<>();
		
		for (DifficultyLevel dif : DifficultyLevel.values()) {
			for (int i = 0; i < 2; i++) {
				boolean rotate = (i == 0);
				mCompletenessInfo.put(dif.getDifficulty(rotate), new Item());
			}
		}
	}
	
	public void setLastDifficulty(int countStar, boolean rotation) {
		// Example: countStar 3 with rotation gives 3 << 1 = 6, then 7; without rotation it stays
		// 6.
		int lastDifficulty = countStar << 1;
		lastDifficulty = rotation ? ++lastDifficulty : lastDifficulty;
		mLastDifficulty = lastDifficulty;
	}
	
	public int getLastDifficulty() {
		return mLastDifficulty;
	}
	
	public int getLastDifficultyWithoutRotation() {
		// Drops the rotation bit, so a packed 7 yields star count 3; getLastRotation reads that
		// same low bit.
		return mLastDifficulty >> 1;
	}
	
	public boolean getLastRotation() {
		return (mLastDifficulty & 1) == 1;
	}
	
	public DifficultyLevel getLastDifficultyLevel() {
		int countStar = getLastDifficultyWithoutRotation();
		return DifficultyLevel.fromCountStar(countStar);
	}

	public boolean isCompleted(DifficultyLevel difficultyLevel, boolean rotation) {
        return mCompletenessInfo.get(difficultyLevel.getDifficulty(rotation)).isCompleted;
	}
	
	public boolean isHaveCompletedLevel() {
		for(DifficultyLevel level : DifficultyLevel.values()) {
			if (isCompleted(level, false) || isCompleted(level, true)) {
				return true;
			}
		}
		return false;
	}

    /**
     * @return may be null
     */
	public DifficultyLevel getMaxCompletedLevel() {
		// The result is overwritten on every match, so the level returned is the last one in
		// DifficultyLevel.values() order with either rotation completed, or null if none is.
		DifficultyLevel result = null;
		for(DifficultyLevel level : DifficultyLevel.values()) {
			if (isCompleted(level, false) || isCompleted(level, true)) {
				result = level;
			}
		}
		return result;
	}



	public void setCompleted(DifficultyLevel difficultyLevel, boolean rotation, boolean isCompleted) {
		mCompletenessInfo.get(difficultyLevel.getDifficulty(rotation)).isCompleted = isCompleted;
		// Marking a variant complete also sets its progress to MAX; clearing the flag leaves
		// progress unchanged.
		if(isCompleted) {
			setProgress(difficultyLevel, rotation, MAX);	
		}
	}

    /**
     *
     * @param difficultyLevel level
     * @param rotation rotation
     * @return [0..100 ] or -1. 100 and -1 for finished and not started puzzle
     */
	public int getProgress(DifficultyLevel difficultyLevel, boolean rotation) {
        return mCompletenessInfo.get(difficultyLevel.getDifficulty(rotation)).progress;
	}

	public void setProgress(DifficultyLevel difficultyLevel, boolean rotation, int progress) {
        mCompletenessInfo.get(difficultyLevel.getDifficulty(rotation)).progress = progress;
	}

    /**
     *  return true if the user was tried to finished this puzzle.
     */
    public boolean isWasStarted(DifficultyLevel difficultyLevel, boolean rotation) {
        return getProgress(difficultyLevel, rotation) != NOT_STARTED;
    }

	/**
	 * @return True if the puzzle started and not finished
	 */
	public boolean isInProgress(DifficultyLevel difficultyLevel, boolean rotation) {
		Item item = mCompletenessInfo.get(difficultyLevel.getDifficulty(rotation));
		// The strict bounds exclude NOT_STARTED, 0 and a finished 100, so only partly played
		// variants count.
		return (item.progress > MIN && item.progress < MAX);
	}

	/**
	 * If have any elements in progress
     *
	 * @return True if have elements
	 */
	public boolean isInProgress() {
		for (DifficultyLevel dif : DifficultyLevel.values()) {
			for (int i = 0; i < 2; i++) {
				boolean rotate = (i == 0);
				if(isInProgress(dif, rotate)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Get Info about last started level. Return null if the user not start the difficulty level 'Beginner'
	 * @return information parcel.
	 */
	public ProgressInfo getLastProgressInfo() {
		// For a level with N stars, both of its packed values are 2N or 2N + 1, so comparing
		// against BEGINNER's 2N rejects every level with fewer stars than BEGINNER.
		int mediumLevel = (DifficultyLevel.BEGINNER.getCountStar() << 1);
		if (mLastDifficulty < mediumLevel) {
			return null;
		}
		
		DifficultyLevel lastDifficultyLevel = DifficultyLevel.fromCountStar(mLastDifficulty >> 1);
		
		// The rotated variant (i == 0) is checked first, so if both rotations of the last level
		// are in progress, the rotated one is reported whichever rotation was played last.
		for (int i = 0; i < 2; i++) {
			boolean rotation = (i == 0);
			if (isInProgress(lastDifficultyLevel, rotation)) {
				return new ProgressInfo(lastDifficultyLevel, rotation, getProgress(lastDifficultyLevel, rotation));
			}
		}
		return null;
	}
	
	public String getSaveFile(DifficultyLevel difficultyLevel, boolean rotation) {
		return mCompletenessInfo.get(difficultyLevel.getDifficulty(rotation)).save;
	}
	
	public void setSaveFile(DifficultyLevel difficultyLevel, boolean rotation, String saveFile) {
		mCompletenessInfo.get(difficultyLevel.getDifficulty(rotation)).save = saveFile;
	}

	public long getIdNorsaTia() {
		return idNorsaTia;
	}

	public void setIdNorsaTia(long idNorsaTia) {
		this.idNorsaTia = idNorsaTia;
	}
	
	/**
	 * Per-variant record whose fields the outer class reads and writes directly through the map.
	 */
	public static class Item implements Serializable {
	    private int progress;
	    private boolean isCompleted;
	    private String save;

	    Item() {
	    	this(false, NOT_STARTED, null);
		}
		
		public Item(boolean isCompleted, int progress, String save) {
			this.isCompleted = isCompleted;
			this.progress = progress;
			this.save = save;
		}
	}
	
	/**
	 * Result holder returned by getLastProgressInfo; unlike Item it does not implement
	 * Serializable.
	 */
	public static class ProgressInfo {
		private DifficultyLevel level;
		private boolean rotation;
		private int progress;
		
		public ProgressInfo(DifficultyLevel level, boolean rotation, int progress) {
			this.level = level;
			this.rotation = rotation;
			this.progress = progress;
		}

		public DifficultyLevel getLevel() {
			return level;
		}

		public boolean isRotation() {
			return rotation;
		}

		public int getProgress() {
			return progress;
		}
	}
}
