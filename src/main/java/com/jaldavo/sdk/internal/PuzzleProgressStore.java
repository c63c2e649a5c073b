/*
 * Keeps per-difficulty puzzle progress for one puzzle id in a HashMap from Difficulty2 to
 * DifficultyStats, and answers queries over it. Per-difficulty setters go through
 * getOrCreateStats, which adds a default entry on first touch. Getters read the map directly and
 * fall back to NO_PROGRESS, null or 0 without adding anything. Queries scan every entry to find
 * the latest completed or played difficulty, the highest completed one, or whether any entry is
 * completed or in progress. getOrCreateStats and getLastPlayedEntry return the stored stats
 * objects themselves, so changes made through them show in later queries.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import app.pattern.DifficultyLevel;
import java.util.Collection;
import java.util.HashMap;

public class PuzzleProgressStore implements Serializable
{
    /**
     * Progress value for a difficulty that was never started; hasProgress treats any other value,
     * including 0, as started.
     */
    static public int NO_PROGRESS = -1;
    /**
     * Progress runs from minProgress to maxProgress: setCompleted(true) sets progress to
     * maxProgress, and isInProgress counts only values strictly between the two bounds.
     */
    static public int maxProgress = 100;
    static public int minProgress = 0;

    /**
     * One stats object per difficulty key; entries come only from getOrCreateStats or from a map
     * passed to the constructor.
     */
    private HashMap<Difficulty2, DifficultyStats> mCompletenessInfo;
    private long idNorsaTia;

    /**
     * Mutable record of one difficulty's state: completion flag and time, progress, save string,
     * last-played time, and the edge and magnet use counts.
     */
    public static class DifficultyStats implements Serializable
    {
        private boolean isCompleted;
        private int progress;
        private String save;
        private int usedEdges;
        private int usedMagnets;

        long timeCompleted;
        long timeLastPlayed;
        final private Difficulty2 difficulty;

        public DifficultyStats(Difficulty2 difficulty, boolean isCompleted, int progress, String save,
                    long timeCompleted, long timeLastPlayed, int usedMagnets, int usedEdges)
        {
            this.difficulty = difficulty;
            this.isCompleted = isCompleted;
            this.progress = progress;
            this.save = save;
            this.timeCompleted = timeCompleted;
            this.timeLastPlayed = timeLastPlayed;
            this.usedMagnets = usedMagnets;
            this.usedEdges = usedEdges;
        }

        /**
         * Starting state: not completed, progress NO_PROGRESS, no save, and all times and counts
         * zero.
         */
        DifficultyStats(Difficulty2 difficulty)
        {
            this(difficulty, false, NO_PROGRESS, null, 0, 0, 0, 0);
        }

        static Difficulty2 getDifficulty(DifficultyStats ds) {return ds.difficulty;}
        static boolean isCompleted(DifficultyStats ds) {return ds.isCompleted;}
        static int getProgress(DifficultyStats ds) {return ds.progress;}
        static String getSave(DifficultyStats ds) {return ds.save;}
        static void setProgress(DifficultyStats ds, int progress) {ds.progress = progress;}
        static void setSave(DifficultyStats ds,  String save) {ds.save = save;}

        public Difficulty2 getDifficulty() {return difficulty;}
        public int getProgress() {return progress;}
        public String getSave() {return save;}
        public long getTimeCompleted() {return timeCompleted;}
        public long getTimeLastPlayed() {return timeLastPlayed;}
        public int getUsedEdges() {return usedEdges;}
        public int getUsedMagnets() {return usedMagnets;}
        public boolean isCompleted() {return isCompleted;}
        /**
         * Example: progress 50 gives true, while 0, 100 and NO_PROGRESS (-1) all give false.
         */
        public boolean isInProgress() {return (progress > minProgress && progress < maxProgress);}

        /**
         * Marking completed forces progress to maxProgress. Marking not completed leaves progress
         * unchanged but still overwrites timeCompleted.
         */
        public void setCompleted(boolean completed, long timeCompleted)
        {
            isCompleted = completed;
            this.timeCompleted = timeCompleted;
            if (isCompleted)
                progress = maxProgress;
        }
        public void setProgress(int progress) {this.progress = progress;}
        public void setSave(String save) {this.save = save;}
        public void setTimeLastPlayed(long timePlayed) {this.timeLastPlayed = timePlayed;}
        public void setUsedEdges(int usedEdges) {this.usedEdges = usedEdges;}
        public void setUsedMagnets(int usedMagnets) {this.usedMagnets = usedMagnets;}
    }

    /**
     * Pairs a difficulty with its stats object for callers; getLastPlayedEntry fills it with the
     * stored stats, not a copy.
     */
    public static class DifficultyEntry
    {
        private DifficultyStats stats;
        private Difficulty2 difficulty;

        public DifficultyEntry(@NonNull Difficulty2 difficulty, @NonNull DifficultyStats stats)
        {
            this.difficulty = difficulty;
            this.stats = stats;
        }

        public DifficultyStats getStats() {return stats;}
        public Difficulty2 getDifficulty() {return difficulty;}
    }

    /**
     * Uses -1 as the puzzle id.
     */
    public PuzzleProgressStore()
    {
        this(-1);
    }

    public PuzzleProgressStore(long idNorsaTia)
    {
        this(idNorsaTia, new HashMap<Difficulty2, DifficultyStats>());
    }

    /**
     * Keeps a reference to the given map rather than a copy, so later changes made through either
     * one show in both.
     */
    public PuzzleProgressStore(long idNorsaTia, HashMap<Difficulty2, DifficultyStats> completenessInfo)
    {
        this.idNorsaTia = idNorsaTia;
        mCompletenessInfo = completenessInfo;
    }

    /////////////////
    // Setters
    /////////////////
    public void setCompleted(Difficulty2 difficulty, boolean isCompleted, long timeCompleted) {getOrCreateStats(difficulty).setCompleted(isCompleted, timeCompleted);}
    public void setIdNorsaTia(long value) {idNorsaTia = value;}
    /**
     * Each per-difficulty setter creates a default entry first if the difficulty has none, so
     * setting a value on a new key does not fail.
     */
    public void setTimeLastPlayed(Difficulty2 difficulty, long value) {getOrCreateStats(difficulty).setTimeLastPlayed(value);}
    public void setProgress(Difficulty2 difficulty, int value) {DifficultyStats.setProgress(getOrCreateStats(difficulty), value);}
    public void setSave(Difficulty2 difficulty, String value) {DifficultyStats.setSave(getOrCreateStats(difficulty), value); }
    public void setUsedEdges(Difficulty2 difficulty, int value) {getOrCreateStats(difficulty).setUsedEdges(value);}
    public void setUsedMagnets(Difficulty2 difficulty, int value) {getOrCreateStats(difficulty).setUsedMagnets(value);}

    /**
     * Returns the map's live values view, so it reflects entries added later.
     */
    public Collection<DifficultyStats> getAllStats()
    {
        return mCompletenessInfo.values();
    }

    /**
     * Returns the stored entry, or creates a default one, stores it and returns it. Either way the
     * result is the live object, so changes to it update this store.
     */
    @NonNull
    public DifficultyStats getOrCreateStats(Difficulty2 difficulty)
    {
        DifficultyStats stats = mCompletenessInfo.get(difficulty);

        if (stats == null)
        {
            stats = new DifficultyStats(difficulty);
            mCompletenessInfo.put(difficulty, stats);
        }

        return stats;
    }

    /////////////////
    // Getters
    /////////////////
    public Collection<Difficulty2> getDifficulties() {return mCompletenessInfo.keySet();}
    public long getIdNorsaTia() {return idNorsaTia;}

    /**
     * Keeps the entry with the largest timeCompleted. The bar starts at 0, so an entry with time 0
     * is never chosen, and the method returns null if no entry is above 0. On a tie the first
     * entry in HashMap iteration order wins, and that order is not fixed. Example: times 0, 5 and
     * 9 give the difficulty with 9.
     */
    @Nullable
    public Difficulty2 getLastCompletedDifficulty()
    {
        Difficulty2 difResult = null;
        long timeBy = 0;

        for (Difficulty2 difficulty : getDifficulties())
        {
            DifficultyStats entry = mCompletenessInfo.get(difficulty);

            if (entry.timeCompleted > timeBy)
            {
                difResult = difficulty;
                timeBy = entry.timeCompleted;
            }
        }

        return difResult;
    }

    /**
     * Returns the timeCompleted of the latest completed difficulty, or 0 when no entry has a time
     * above 0.
     */
    public long getLastCompletedTime()
    {
        Difficulty2 difficulty = getLastCompletedDifficulty();

        DifficultyStats completeness;

        if (difficulty != null && (completeness = mCompletenessInfo.get(difficulty)) != null)
            return completeness.timeCompleted;

        return 0;
    }

    /**
     * Does the same scan as getLastCompletedDifficulty over timeLastPlayed, with the same zero
     * floor and the same tie behaviour.
     */
    @Nullable
    public Difficulty2 getLastPlayedDifficulty()
    {
        Difficulty2 difResult = null;

        long timeBy = 0;

        for (Difficulty2 difficulty : getDifficulties())
        {
            DifficultyStats entry = mCompletenessInfo.get(difficulty);

            if (entry.timeLastPlayed > timeBy)
            {
                difResult = difficulty;
                timeBy = entry.timeLastPlayed;
            }
        }

        return difResult;
    }

    /**
     * Wraps the last played difficulty with its live stats, or returns null when no entry has a
     * last-played time above 0.
     */
    @Nullable
    public DifficultyEntry getLastPlayedEntry()
    {
        Difficulty2 difficulty = getLastPlayedDifficulty();

        DifficultyStats completeness;

        if (difficulty != null && (completeness = mCompletenessInfo.get(difficulty)) != null)
            return new DifficultyEntry(difficulty, completeness);

        return null;
    }

    /**
     * Among completed entries, picks the highest DifficultyLevel by enum ordinal. At an equal
     * level, a candidate whose getRotation() is true replaces the current pick, so a rotated entry
     * beats a non-rotated one whichever is seen first. Example: completed (ordinal 1, no rotation)
     * and (ordinal 1, rotation) give the rotated one; adding (ordinal 2, no rotation) gives that
     * one instead. Returns null if none is completed.
     */
    @Nullable
    public Difficulty2 getHighestCompletedDifficulty()
    {
        Difficulty2 dif = null;
        Difficulty2 difResult = null;

        for (Difficulty2 difficulty : getDifficulties())
        {
            DifficultyStats entry = mCompletenessInfo.get(difficulty);
            // Uses the difficulty stored inside the stats, not the map key.
            dif = DifficultyStats.getDifficulty(entry);
            if (DifficultyStats.isCompleted(entry))
            {
                if (difResult == null || dif.getDifficultyLevel().ordinal() > difResult.getDifficultyLevel().ordinal() ||
                        (dif.getDifficultyLevel().ordinal() == difResult.getDifficultyLevel().ordinal() &&
                                dif.getRotation() ))
                    difResult = dif;
            }
        }

        return difResult;
    }

    /**
     * Returns null when no difficulty is completed.
     */
    public DifficultyLevel getHighestDifficultyLevel()
    {
        Difficulty2 difficulty = getHighestCompletedDifficulty();
        return difficulty != null ? difficulty.getDifficultyLevel() : null;
    }

    /**
     * A missing difficulty gives NO_PROGRESS, and no entry is added.
     */
    public int getProgress(Difficulty2 difficulty)
    {
        DifficultyStats stats = mCompletenessInfo.get(difficulty);

        if (stats != null)
            return DifficultyStats.getProgress(stats);

        return NO_PROGRESS;
    }

    @Nullable
    public String getSave(Difficulty2 difficulty)
    {
        DifficultyStats stats = mCompletenessInfo.get(difficulty);

        if (stats != null)
            return DifficultyStats.getSave(stats);

        return null;
    }

    /**
     * A difficulty with no entry counts as 0 uses, and no entry is added.
     */
    public int getUsedEdges(Difficulty2 difficulty)
    {
        DifficultyStats stats = mCompletenessInfo.get(difficulty);

        if (stats != null)
            return stats.getUsedEdges();

        return 0;
    }

    public int getUsedMagnets(Difficulty2 difficulty)
    {
        DifficultyStats stats = mCompletenessInfo.get(difficulty);

        if (stats != null)
            return stats.getUsedMagnets();

        return 0;
    }

    /**
     * Creates the entry if needed, so the first call on a new difficulty leaves the count at 1.
     */
    public void incrementUsedEdges(Difficulty2 difficulty)
    {
        DifficultyStats stats = getOrCreateStats(difficulty);
        stats.setUsedEdges(stats.getUsedEdges() + 1);
    }

    public void incrementUsedMagnets(Difficulty2 difficulty)
    {
        DifficultyStats stats = getOrCreateStats(difficulty);
        stats.setUsedMagnets(stats.getUsedMagnets() + 1);
    }

    /////////////////
    // Queries
    /////////////////

    public boolean hasAnyProgress()
    {
        // Returns true at the first entry whose progress is anything other than NO_PROGRESS, so an
        // entry at progress 0 counts.
        for (Difficulty2 difficulty : getDifficulties())
        {
            if (hasProgress(difficulty))
                return true;
        }

        return false;
    }

    /**
     * Returns false for a difficulty with no entry; otherwise true only when progress is strictly
     * between minProgress and maxProgress.
     */
    public boolean isInProgress(Difficulty2 difficulty)
    {
        DifficultyStats stats = mCompletenessInfo.get(difficulty);

        if (stats != null)
            return stats.isInProgress();

        return false;
    }

    /**
     * Unlike isInProgress, this is also true at progress 0 and for a completed entry at
     * maxProgress.
     */
    public boolean hasProgress(Difficulty2 difficulty)
    {
        return getProgress(difficulty) != NO_PROGRESS;
    }

    public boolean isCompleted(Difficulty2 difficulty)
    {
        DifficultyStats stats = mCompletenessInfo.get(difficulty);

        if (stats != null)
            return DifficultyStats.isCompleted(stats);

        return false;
    }

    /**
     * Stops at the first completed entry, and returns false for an empty store.
     */
    public boolean hasAnyCompleted()
    {
        for (Difficulty2 difficulty : getDifficulties())
        {
            DifficultyStats stats = mCompletenessInfo.get(difficulty);

            if (DifficultyStats.isCompleted(stats))
                return true;
        }

        return false;
    }

    /**
     * Iterates the stats values directly, and an empty store gives false.
     */
    public boolean hasAnyInProgress()
    {
        for (DifficultyStats stats : getAllStats())
        {
            if (stats.isInProgress())
                return true;
        }

        return false;
    }

}
