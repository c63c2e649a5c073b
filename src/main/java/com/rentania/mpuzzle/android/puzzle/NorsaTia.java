/*
 * Tracks per-difficulty play state for one item identified by a long id. A HashMap from Difficulty
 * to Completeness holds progress, save file, completion and last-played times, and counts of used
 * magnets and edges. Writing methods go through getCompletenessCreateIfNull, so writing any field
 * for a new difficulty first creates a record with progress -1. Reading methods return defaults
 * (-1, 0, null, false) without inserting anything. Scans over the map find the most recently
 * completed or played difficulty and the highest completed one.
 */
package com.rentania.mpuzzle.android.puzzle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.pattern.Difficulty;
import app.pattern.DifficultyLevel;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;

public class NorsaTia implements Serializable {
	/**
	 * The value -1 means not started. New Completeness records begin with it, getProgress returns
	 * it for a difficulty without a record, and isWasStarted compares against it.
	 */
	public static int emptyProgress = -1;
	public static int minProgress = 0;
	public static int maxProgress = 100;

	private long idNorsaTia;
	private HashMap<Difficulty, Completeness> mCompletenessInfo;

	public NorsaTia() {
		this(-1);
	}

	public NorsaTia(long idNorsaTia) {
		this(idNorsaTia, new HashMap<Difficulty, Completeness>());
	}

	/**
	 * The given map is stored, not copied, so the caller and this object share later changes.
	 */
	public NorsaTia(long idNorsaTia, HashMap<Difficulty, Completeness> completenessInfo) {
		this.idNorsaTia = idNorsaTia;
		mCompletenessInfo = completenessInfo;
	}

	/**
	 * HashMap.values() is a live view, so it reflects records added later and iterates in no fixed
	 * order.
	 */
	public Collection<Completeness> getCompleteness() {
		return mCompletenessInfo.values();
	}

	@NonNull
	public Completeness getCompletenessCreateIfNull(Difficulty mMode) {
		Completeness completeness = mCompletenessInfo.get(mMode);
		if (completeness == null) {
			completeness = new Completeness(mMode);
			mCompletenessInfo.put(mMode, completeness);
		}
		return completeness;
	}

	public Collection<Difficulty> getDifficulties() {
		return mCompletenessInfo.keySet();
	}

	public long getIdNorsaTia() {
		return idNorsaTia;
	}

	@Nullable
	public Difficulty getLastCompleteDifficulty() {
		long maxTimeCompleted = 0;
		Difficulty lastModeInfo = null;

		for (Difficulty currentModeInfo : mCompletenessInfo.keySet()) {
			Completeness currentCompleteness = mCompletenessInfo.get(currentModeInfo);
			final long timeCompleted = currentCompleteness.getTimeCompleted();
			if (timeCompleted > maxTimeCompleted) {
				lastModeInfo = currentModeInfo;
				maxTimeCompleted = timeCompleted;
			}
		}
		return lastModeInfo;
	}

	/**
	 * Returns 0 when no record has a positive completion time.
	 */
	public long getLastCompleteTime() {
		Difficulty lastCompleteDifficulty = getLastCompleteDifficulty();
		if (lastCompleteDifficulty != null) {
			Completeness completeness = mCompletenessInfo.get(lastCompleteDifficulty);
			if (completeness != null) {
				return completeness.getTimeCompleted();
			}
		}
		return 0;
	}

	@Nullable
	public Difficulty getLastPlayedDifficulty() {
		long maxTimeLastPlayed = 0;
		Difficulty lastModeInfo = null;

		for (Difficulty currentModeInfo : mCompletenessInfo.keySet()) {
			Completeness currentCompleteness = mCompletenessInfo.get(currentModeInfo);
			final long timeLastPlayed = currentCompleteness.getTimeLastPlayed();
			if (timeLastPlayed > maxTimeLastPlayed) {
				lastModeInfo = currentModeInfo;
				maxTimeLastPlayed = timeLastPlayed;
			}
		}
		return lastModeInfo;
	}

	@Nullable
	public DifficultyCompleteness getLastProgressInfo() {
		Difficulty lastDifficulty = getLastPlayedDifficulty();
		if (lastDifficulty != null) {
			Completeness completeness = mCompletenessInfo.get(lastDifficulty);
			if (completeness != null) {
				return new DifficultyCompleteness(lastDifficulty, completeness);
			}
		}
		return null;
	}

	@Nullable
	public Difficulty getMaxCompletedDifficulty() {
		Difficulty difficulty = null;
		for (Difficulty d : mCompletenessInfo.keySet()) {
			Completeness completeness = mCompletenessInfo.get(d);
			Difficulty curDifficulty = Completeness.difficultyOf(completeness);
			if (Completeness.isCompletedOf(completeness) && (difficulty == null || curDifficulty.getDifficultyLevel().ordinal() > difficulty.getDifficultyLevel().ordinal() || (curDifficulty.getDifficultyLevel().ordinal() == difficulty.getDifficultyLevel().ordinal() && curDifficulty.getRotation()))) {
				difficulty = curDifficulty;
			}
		}
		return difficulty;
	}

	@Nullable
	public Difficulty getMaxCompletedDifficultyWithRotation() {
		Difficulty difficulty = null;
		for (Difficulty d : mCompletenessInfo.keySet()) {
			Completeness completeness = mCompletenessInfo.get(d);
			Difficulty curDifficulty = Completeness.difficultyOf(completeness);
			DifficultyLevel curLevel = curDifficulty.getDifficultyLevel();
			if (Completeness.isCompletedOf(completeness) && (difficulty == null || curLevel.ordinal() > difficulty.getDifficultyLevel().ordinal() || (curLevel.ordinal() == difficulty.getDifficultyLevel().ordinal() && curDifficulty.getRotation()))) {
				difficulty = curDifficulty;
			}
		}
		return difficulty;
	}

	/**
	 * Returns null when nothing is completed.
	 */
	public DifficultyLevel getMaxCompletedLevel() {
		Difficulty maxCompletedDifficulty = getMaxCompletedDifficulty();
		return maxCompletedDifficulty != null ? maxCompletedDifficulty.getDifficultyLevel() : null;
	}

	/**
	 * Returns -1 both when no record exists and when a record still holds its initial progress.
	 */
	public int getProgress(Difficulty modeInfo) {
		Completeness completeness = mCompletenessInfo.get(modeInfo);
		if (completeness != null) {
			return Completeness.progressOf(completeness);
		} else {
			return emptyProgress;
		}
	}

	@Nullable
	public String getSaveFile(Difficulty mode) {
		Completeness completeness = mCompletenessInfo.get(mode);
		if (completeness != null) {
			return Completeness.saveOf(completeness);
		}
		return null;
	}

	/**
	 * A missing record counts as 0. The incrementing methods below create the record first, so the
	 * count goes from 0 to 1 on first use.
	 */
	public int getUsedEdges(Difficulty mode) {
		Completeness completeness = mCompletenessInfo.get(mode);
		if (completeness != null) {
			return completeness.getUsedEdges();
		} else {
			return 0;
		}
	}

	public int getUsedMagnets(Difficulty difficulty) {
		Completeness completeness = mCompletenessInfo.get(difficulty);
		if (completeness != null) {
			return completeness.getUsedMagnets();
		} else {
			return 0;
		}
	}

	public void incUsedEdges(Difficulty mode) {
		Completeness completeness = getCompletenessCreateIfNull(mode);
		int usedEdges = completeness.getUsedEdges();
		completeness.setUsedEdges(usedEdges + 1);
	}

	public void incUsedMagnets(Difficulty difficulty) {
		Completeness completeness = getCompletenessCreateIfNull(difficulty);
		int usedMagnets = completeness.getUsedMagnets();
		completeness.setUsedMagnets(usedMagnets + 1);
	}

	/**
	 * True when any record's progress differs from -1. A record created only by, say,
	 * incUsedMagnets still has progress -1 and does not count.
	 */
	public boolean isAnyStarted() {
		for (Difficulty difficulty : mCompletenessInfo.keySet()) {
			if (isWasStarted(difficulty)) {
				return true;
			}
		}
		return false;
	}

	public boolean isCompleted(Difficulty mode) {
		Completeness completeness = mCompletenessInfo.get(mode);
		if (completeness != null) {
			return Completeness.isCompletedOf(completeness);
		} else {
			return false;
		}
	}

	public boolean isHaveCompletedLevel() {
		boolean isHaveCompletedLevel = false;
		for (Difficulty difficulty : mCompletenessInfo.keySet()) {
			Completeness completeness = mCompletenessInfo.get(difficulty);
			if (Completeness.isCompletedOf(completeness)) {
				isHaveCompletedLevel = true;
				break;
			}
		}
		return isHaveCompletedLevel;
	}

	/**
	 * True when any record has progress strictly between 0 and 100.
	 */
	public boolean isInProgress() {
		for (Completeness completeness : getCompleteness()) {
			if (completeness.isInProgress()) {
				return true;
			}
		}
		return false;
	}

	public boolean isInProgress(Difficulty mode) {
		Completeness completeness = mCompletenessInfo.get(mode);
		if (completeness != null) {
			return completeness.isInProgress();
		} else {
			return false;
		}
	}

	/**
	 * Also false for a difficulty without a record, since getProgress then returns -1.
	 */
	public boolean isWasStarted(Difficulty mode) {
		return getProgress(mode) != emptyProgress;
	}

	/**
	 * Passing true also forces progress to 100. Passing false keeps the stored progress but still
	 * overwrites the completion time.
	 */
	public void setCompleted(Difficulty mode, boolean isCompleted, long timeCompleted) {
		Completeness completeness = getCompletenessCreateIfNull(mode);
		completeness.setCompleted(isCompleted, timeCompleted);
	}

	public void setIdNorsaTia(long idNorsaTia) {
		this.idNorsaTia = idNorsaTia;
	}

	public void setLastPlayedTime(Difficulty mode, long timeLastPlayed) {
		Completeness completeness = getCompletenessCreateIfNull(mode);
		completeness.setTimeLastPlayed(timeLastPlayed);
	}

	public void setProgress(Difficulty mode, int progress) {
		Completeness completeness = getCompletenessCreateIfNull(mode);
		completeness.setProgress(progress);
	}

	public void setSaveFile(Difficulty mode, String saveFile) {
		Completeness completeness = getCompletenessCreateIfNull(mode);
		completeness.setSave(saveFile);
	}

	public void setUsedEdges(Difficulty mode, int usedEdges) {
		Completeness completeness = getCompletenessCreateIfNull(mode);
		completeness.setUsedEdges(usedEdges);
	}

	public void setUsedMagnets(Difficulty difficulty, int usedMagnets) {
		Completeness completeness = getCompletenessCreateIfNull(difficulty);
		completeness.setUsedMagnets(usedMagnets);
	}

	@Nullable
	public Completeness getCompleteness(Difficulty mode) {
		return mCompletenessInfo.get(mode);
	}

	/**
	 * A per-difficulty record. The static accessors such as progressOf and setSaveOf read or write
	 * the same fields as the instance methods and are visible only within the package.
	 */
	public static class Completeness implements Serializable {
		private final Difficulty difficulty;
		private boolean isCompleted;
		private int progress;
		private String save;
		/**
		 * Both times start at 0, and NorsaTia's latest-time scans never pick a record whose time
		 * is 0.
		 */
		long timeCompleted;
		long timeLastPlayed;
		private int usedMagnets;
		private int usedEdges;

		Completeness(Difficulty difficulty) {
			this(difficulty, false, NorsaTia.emptyProgress, null, 0, 0, 0, 0);
		}

		public Completeness(Difficulty difficulty, boolean isCompleted, int progress, String save, long timeCompleted, long timeLastPlayed, int usedMagnets, int usedEdges) {
			this.difficulty = difficulty;
			this.isCompleted = isCompleted;
			this.progress = progress;
			this.save = save;
			this.timeCompleted = timeCompleted;
			this.timeLastPlayed = timeLastPlayed;
			this.usedMagnets = usedMagnets;
			this.usedEdges = usedEdges;
		}

		static Difficulty difficultyOf(Completeness completeness) {
			return completeness.difficulty;
		}

		static boolean isCompletedOf(Completeness completeness) {
			return completeness.isCompleted;
		}

		static int progressOf(Completeness completeness) {
			return completeness.progress;
		}

		static String saveOf(Completeness completeness) {
			return completeness.save;
		}

		static void setProgressOf(Completeness completeness, int progress) {
			completeness.progress = progress;
		}

		static void setSaveOf(Completeness completeness, String save) {
			completeness.save = save;
		}

		public Difficulty getDifficulty() {
			return difficulty;
		}

		public int getProgress() {
			return progress;
		}

		public String getSave() {
			return save;
		}

		public long getTimeCompleted() {
			return timeCompleted;
		}

		public long getTimeLastPlayed() {
			return timeLastPlayed;
		}

		public int getUsedEdges() {
			return usedEdges;
		}

		public int getUsedMagnets() {
			return usedMagnets;
		}

		public boolean isCompleted() {
			return isCompleted;
		}

		/**
		 * The range is exclusive at both ends, so 0, 100 and the initial -1 all count as not in
		 * progress.
		 */
		public boolean isInProgress() {
			return progress > NorsaTia.minProgress && progress < NorsaTia.maxProgress;
		}

		public void setCompleted(boolean isCompleted, long timeCompleted) {
			this.isCompleted = isCompleted;
			this.timeCompleted = timeCompleted;
			if (isCompleted) {
				progress = NorsaTia.maxProgress;
			}
		}

		public void setProgress(int progress) {
			this.progress = progress;
		}

		public void setSave(String save) {
			this.save = save;
		}

		public void setTimeLastPlayed(long timeLastPlayed) {
			this.timeLastPlayed = timeLastPlayed;
		}

		public void setUsedEdges(int usedEdges) {
			this.usedEdges = usedEdges;
		}

		public void setUsedMagnets(int usedMagnet) {
			this.usedMagnets = usedMagnet;
		}
	}

	/**
	 * Returned by getLastProgressInfo. It refers to the live record, so changes made through it
	 * alter the state stored in NorsaTia.
	 */
	public static class DifficultyCompleteness {
		private Difficulty difficulty;
		private Completeness completeness;

		public DifficultyCompleteness(@NonNull Difficulty difficulty, @NonNull Completeness completeness) {
			this.difficulty = difficulty;
			this.completeness = completeness;
		}

		public Completeness getCompleteness() {
			return completeness;
		}

		public Difficulty getDifficulty() {
			return difficulty;
		}
	}
}
