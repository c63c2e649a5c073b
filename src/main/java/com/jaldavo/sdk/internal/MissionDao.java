/*
 * Maps mission objects to rows of the SQLite table mission and back, and uses the row id as the
 * mission's lastUpdated value. Writes go through missionToValues, which stores the columns shared
 * by all missions and then the columns for the concrete kind. Reads go through queryMissions and
 * missionFromCursor, which decode every column and choose the class from mission_type and, for
 * AMOUNT rows, from the action type. Each enum is stored as a fixed integer by a pair of to/from
 * functions whose numbers must stay in step, and an unknown number makes the read throw. SUPER
 * missions keep their checkpoints in rows handled by SubMissionDao, linked by mission id.
 */
package com.jaldavo.sdk.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * All members are static and keep no state; the caller passes an open database to each call, and
 * no method here opens a transaction, so grouping several calls atomically is left to the caller.
 */
public class MissionDao {
    /**
     * A row with waiting_restart 1 is left out by getMissions(db, false, calc) but returned by
     * getMissions(db, true, calc); the calculator is used for every row to rebuild its reward
     * info.
     */
    public static List<MissionProgress> getMissions(SQLiteDatabase database, boolean includeWaitingRestart, RewardCalculator rewardCalculator) {
        String query = "SELECT * FROM mission";
        if (!includeWaitingRestart) {
            StringBuilder builder = new StringBuilder();
            builder.append("SELECT * FROM mission");
            builder.append(" WHERE waiting_restart=0");
            query = builder.toString();
        }

        return queryMissions(database, query, rewardCalculator);
    }

    /**
     * Accepts only a mission that has not been stored yet, marked by getLastUpdated() <= 0. It
     * throws IllegalStateException if the mission already has an id or if the insert reports -1.
     * On success the new row id becomes lastUpdated, which updateMission, deleteMission and
     * clearPuzzleId later use as their key.
     */
    public static void insertMission(SQLiteDatabase database, MissionProgress mission) {
        if (mission.getLastUpdated() <= 0L) {
            // missionToValues never puts an id, so SQLite assigns one and insertOrThrow returns
            // it; insertOrThrow throws SQLException on its own failures.
            long id = database.insertOrThrow("mission", (String)null, missionToValues(mission));
            if (id != -1L) {
                mission.setLastUpdated(id);
                // The parent id exists only after the insert above, so every checkpoint is tagged
                // with it before SubMissionDao writes the checkpoint rows.
                if (mission instanceof CheckpointTimeline) {
                    List<Checkpoint2> checkpoints = ((CheckpointTimeline)mission).getCheckpoints();
                    Iterator iterator = checkpoints.iterator();

                    while(iterator.hasNext()) {
                        Checkpoint2 checkpoint = (Checkpoint2)iterator.next();
                        checkpoint.setMissionId(id);
                    }

                    SubMissionDao.insertSubMissions(database, checkpoints);
                }

            } else {
                throw new IllegalStateException();
            }
        } else {
            throw new IllegalStateException();
        }
    }

    /**
     * Returns the number of rows removed, 0 when no row has that id; only the mission table is
     * touched here.
     */
    public static int deleteMission(SQLiteDatabase database, long id) {
        return database.delete("mission", "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * updateMission cannot clear id_puzzle, because putAmountValues puts it only when the id is
     * above 0 and an update changes only the columns present in the ContentValues. This method
     * therefore writes SQL NULL directly and then clears the in-memory value to match.
     */
    public static void clearPuzzleId(SQLiteDatabase database, AmountMission mission) {
        ContentValues values = new ContentValues();
        values.putNull("id_puzzle");
        database.update("mission", values, "id = ?", new String[]{String.valueOf(mission.getLastUpdated())});
        mission.clearPuzzleId();
    }

    /**
     * The row is keyed by getLastUpdated. Columns that missionToValues leaves out keep their
     * stored values, for example id_puzzle when the puzzle id is 0, or fill_percentage for a plain
     * AmountMission.
     */
    public static void updateMission(SQLiteDatabase database, MissionProgress mission) {
        database.update("mission", missionToValues(mission), "id = ?", new String[]{String.valueOf(mission.getLastUpdated())});
    }

    /**
     * The null where clause and arguments update every row, so the stored accumulated value of all
     * missions becomes 0.
     */
    public static void resetProgressChange(SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        values.put("game_progress_change", 0);
        database.update("mission", values, (String)null, (String[])null);
    }

    /**
     * The numbers 0 to 7 must match actionTypeToId, for example 2 is SECRET_PUZZLE in both
     * directions; renumbering either side would misread rows that are already stored.
     */
    private static PuzzleAction actionTypeFromId(int id) {
        switch (id) {
            case 0:
                return PuzzleAction.SOLVE_PUZZLE;
            case 1:
                return PuzzleAction.CONNECT_PIECES;
            case 2:
                return PuzzleAction.SECRET_PUZZLE;
            case 3:
                return PuzzleAction.INVITE_FRIEND;
            case 4:
                return PuzzleAction.REGISTER_FB;
            case 5:
                return PuzzleAction.COMPLETE_CROSS_PROMO;
            case 6:
                return PuzzleAction.BUY_PACK;
            case 7:
                return PuzzleAction.REGISTER_EMAIL;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * An action without a case throws IllegalArgumentException, so a new PuzzleAction needs a new
     * number both here and in actionTypeFromId.
     */
    private static int actionTypeToId(PuzzleAction action) {
        switch(action) {
            case SOLVE_PUZZLE:
                return 0;
            case CONNECT_PIECES:
                return 1;
            case SECRET_PUZZLE:
                return 2;
            case INVITE_FRIEND:
                return 3;
            case REGISTER_FB:
                return 4;
            case COMPLETE_CROSS_PROMO:
                return 5;
            case BUY_PACK:
                return 6;
            case REGISTER_EMAIL:
                return 7;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * 0 stands for no level and decodes to null, which matches difficultyToId(null); the levels
     * themselves use 1 to 6.
     */
    @Nullable
    private static DifficultyLevel difficultyFromId(int id) {
        switch(id) {
            case 0:
                return null;
            case 1:
                return DifficultyLevel.BEGINNER;
            case 2:
                return DifficultyLevel.ADVANCED;
            case 3:
                return DifficultyLevel.PROFESSIONAL;
            case 4:
                return DifficultyLevel.MASTER;
            case 5:
                return DifficultyLevel.GRANDMASTER;
            case 6:
                return DifficultyLevel.KIDS;
            default:
                throw new IllegalArgumentException();
        }
    }

    private static int difficultyToId(@Nullable DifficultyLevel level) {
        if (level == null) {
            return 0;
        } else {
            switch(level) {
                case BEGINNER:
                    return 1;
                case ADVANCED:
                    return 2;
                case PROFESSIONAL:
                    return 3;
                case MASTER:
                    return 4;
                case GRANDMASTER:
                    return 5;
                case KIDS:
                    return 6;
                default:
                    throw new IllegalArgumentException();
            }
        }
    }

    /**
     * Kept in step with creationTypeToId, so that a stored creation_type of 1 reads back as
     * TIME_OVER.
     */
    public static CreationType creationTypeFromId(int id) {
        switch(id) {
            case 0:
                return CreationType.INIT;
            case 1:
                return CreationType.TIME_OVER;
            case 2:
                return CreationType.AD_REWARD;
            default:
                throw new IllegalArgumentException();
        }
    }

    public static int creationTypeToId(CreationType creationType) {
        switch(creationType) {
            case INIT:
                return 0;
            case TIME_OVER:
                return 1;
            case AD_REWARD:
                return 2;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Only 0 and 1 are valid; any other number in the state column makes the whole getMissions
     * call throw.
     */
    private static MissionState stateFromId(int id) {
        switch(id) {
            case 0:
                return MissionState.IN_PROGRESS;
            case 1:
                return MissionState.COMPLETED;
            default:
                throw new IllegalArgumentException();
        }
    }

    private static int stateToId(MissionState state) {
        switch(state) {
            case IN_PROGRESS:
                return 0;
            case COMPLETED:
                return 1;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * This number decides which class missionFromCursor builds, so it must agree with
     * missionTypeToId, which missionToValues applies to getOwner().
     */
    public static RewardType2 missionTypeFromId(int id) {
        switch(id) {
            case 0:
                return RewardType2.SUPER;
            case 1:
                return RewardType2.AMOUNT;
            case 2:
                return RewardType2.DAILY;
            case 3:
                return RewardType2.BONUS;
            default:
                throw new IllegalArgumentException();
        }
    }

    private static int missionTypeToId(RewardType2 missionType) {
        switch(missionType) {
            case SUPER:
                return 0;
            case AMOUNT:
                return 1;
            case DAILY:
                return 2;
            case BONUS:
                return 3;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * -1 rather than 0 marks a missing pattern, because 0 is already DEFAULT; patternToId writes
     * -1 for null, so the round trip gives null back.
     */
    @Nullable
    private static PatternType patternFromId(int id) {
        switch(id) {
            case -1:
                return null;
            case 0:
                return PatternType.DEFAULT;
            case 1:
                return PatternType.RADIAL;
            case 2:
                return PatternType.FLORAL;
            case 3:
                return PatternType.ANIMAL;
            case 4:
                return PatternType.MANDALA;
            default:
                throw new IllegalArgumentException();
        }
    }

    private static int patternToId(@Nullable PatternType pattern) {
        if (pattern == null) {
            return -1;
        } else {
            switch(pattern) {
                case DEFAULT:
                    return 0;
                case RADIAL:
                    return 1;
                case FLORAL:
                    return 2;
                case ANIMAL:
                    return 3;
                case MANDALA:
                    return 4;
                default:
                    throw new IllegalArgumentException();
            }
        }
    }

    /**
     * Difficulty is stored as its getValue() number, and missionFromCursor reads it back with
     * Difficulty.fromValue.
     */
    private static void putAmountValues(ContentValues values, AmountMission mission) {
        putProgressValues(values, mission);
        values.put("difficulty_type", mission.getDifficulty().getValue());
        long puzzleId = mission.getPuzzleId();
        // A puzzle id of 0 or less is not put, so an insert writes nothing to id_puzzle and an
        // update keeps whatever value is already stored.
        if (puzzleId > 0L) {
            values.put("id_puzzle", puzzleId);
        }

        // fill_percentage is written only for a FillPercentageMission; on reading, that class is
        // chosen from the action type SECRET_PUZZLE rather than from a stored flag.
        if (mission instanceof FillPercentageMission) {
            FillPercentageMission fillMission = (FillPercentageMission)mission;
            values.put("fill_percentage", fillMission.getFillPercentage());
        }

    }

    /**
     * Bonus missions add no columns of their own beyond the shared action columns.
     */
    private static void putBonusValues(ContentValues values, BonusGoal mission) {
        putProgressValues(values, mission);
    }

    /**
     * The product_code column receives getPuzzleId(), and missionFromCursor passes that column as
     * a string to the SolvePuzzleRequest constructor. The value from getReward2 is put into
     * id_package only when above 0 and is read back through setPackageId.
     */
    private static void putDailyValues(ContentValues values, SolvePuzzleRequest mission) {
        putProgressValues(values, mission);
        values.put("product_code", mission.getPuzzleId());
        long packageId = mission.getReward2();
        if (packageId > 0L) {
            values.put("id_package", packageId);
        }

    }

    /**
     * Shared by amount, daily and bonus missions: accumulated goes to game_progress_change and
     * baseline to progress_change_amount, which match setAccumulated and setBaseline on read. The
     * PuzzleSpec is split over four columns. SUPER missions never reach this method, so these
     * columns are not written for them.
     */
    private static void putProgressValues(ContentValues values, ActionMission mission) {
        values.put("game_progress_change", mission.getAccumulated());
        values.put("progress_change_amount", mission.getBaseline());
        PuzzleSpec spec = mission.getAction();
        values.put("action_type", actionTypeToId(spec.getType()));
        values.put("pattern_type", patternToId(spec.getPatternType()));
        values.put("diff_level", difficultyToId(spec.getDifficultyLevel()));
        // Read back as true only when the stored integer equals 1.
        values.put("rotation", spec.isRotation());
    }

    /**
     * Unlike most decoders here, this one puts the bad value in the message, so an id of 7 throws
     * with "Reward type id is 7".
     */
    public static RewardVisual rewardTypeFromId(int id) {
        switch(id) {
            case 0:
                return RewardVisual.FEW_COINS;
            case 1:
                return RewardVisual.COINS_COLUMN;
            case 2:
                return RewardVisual.COINS_BAG;
            case 3:
                return RewardVisual.TWO_BAGS;
            case 4:
                return RewardVisual.MAGNETS;
            default:
                throw new IllegalArgumentException("Reward type id is " + id);
        }
    }

    public static int rewardTypeToId(RewardVisual rewardType) {

        switch(rewardType) {
            case FEW_COINS:
                return 0;
            case COINS_COLUMN:
                return 1;
            case COINS_BAG:
                return 2;
            case TWO_BAGS:
                return 3;
            case MAGNETS:
                return 4;
            default:
                throw new IllegalArgumentException("Reward type is " + rewardType);
        }
    }

    /**
     * Runs the SQL with no bind arguments and builds one mission per row; an empty result gives an
     * empty list. The catch and finally blocks act like try-with-resources: the cursor is closed
     * in every case, and if closing fails after an earlier error, the close error is added as
     * suppressed so the first error is the one that propagates.
     */
    @NotNull
    private static List<MissionProgress> queryMissions(SQLiteDatabase database, String query, RewardCalculator rewardCalculator) {
        List<MissionProgress> missions = new ArrayList();
        Cursor cursor = database.rawQuery(query, (String[])null);
        Throwable failure = null;

        try {
            if (cursor.moveToFirst()) {
                while(!cursor.isAfterLast()) {
                    // For a SUPER row this runs a further query through SubMissionDao while this
                    // cursor is still open.
                    missions.add(missionFromCursor(database, cursor, rewardCalculator));
                    cursor.moveToNext();
                }
            }
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            if (cursor != null) {
                if (failure != null) {
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        failure.addSuppressed(closeError);
                    }
                } else {
                    cursor.close();
                }
            }

        }

        return missions;
    }

    @NotNull
    private static MissionProgress missionFromCursor(SQLiteDatabase database, Cursor cursor, RewardCalculator rewardCalculator) {
        MissionProgress mission = null;
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        int missionTypeId = cursor.getInt(cursor.getColumnIndexOrThrow("mission_type"));
        RewardType2 missionType = missionTypeFromId(missionTypeId);
        long creationTime = cursor.getLong(cursor.getColumnIndexOrThrow("creation_time"));
        int creationTypeId = cursor.getInt(cursor.getColumnIndexOrThrow("creation_type"));
        CreationType creationType = creationTypeFromId(creationTypeId);
        int duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
        int stateId = cursor.getInt(cursor.getColumnIndexOrThrow("state"));
        MissionState state = stateFromId(stateId);
        int rewardTypeId = cursor.getInt(cursor.getColumnIndexOrThrow("reward_type"));
        RewardVisual rewardType = rewardTypeFromId(rewardTypeId);
        int rewardValue = cursor.getInt(cursor.getColumnIndexOrThrow("reward_value"));
        int keysReward = cursor.getInt(cursor.getColumnIndexOrThrow("keys_reward"));
        int difficultyId = cursor.getInt(cursor.getColumnIndexOrThrow("difficulty_type"));
        Difficulty difficulty = Difficulty.fromValue(difficultyId);
        int targetAmount = cursor.getInt(cursor.getColumnIndexOrThrow("target_amount"));
        int currentAmount = cursor.getInt(cursor.getColumnIndexOrThrow("current_amount"));
        int progressChange = cursor.getInt(cursor.getColumnIndexOrThrow("game_progress_change"));
        int progressChangeAmount = cursor.getInt(cursor.getColumnIndexOrThrow("progress_change_amount"));
        int actionTypeId = cursor.getInt(cursor.getColumnIndexOrThrow("action_type"));
        PuzzleAction actionType = actionTypeFromId(actionTypeId);
        int patternId = cursor.getInt(cursor.getColumnIndexOrThrow("pattern_type"));
        PatternType pattern = patternFromId(patternId);
        int diffLevelId = cursor.getInt(cursor.getColumnIndexOrThrow("diff_level"));
        DifficultyLevel diffLevel = difficultyFromId(diffLevelId);
        int rotation = cursor.getInt(cursor.getColumnIndexOrThrow("rotation"));
        // Built for every row, but only the AMOUNT and BONUS missions use it.
        PuzzleSpec spec = new PuzzleSpec(actionType, pattern, diffLevel, rotation == 1);
        String productCode = cursor.getString(cursor.getColumnIndexOrThrow("product_code"));
        long puzzleId = cursor.getLong(cursor.getColumnIndexOrThrow("id_puzzle"));
        long packageId = cursor.getLong(cursor.getColumnIndexOrThrow("id_package"));
        int readyValue = cursor.getInt(cursor.getColumnIndexOrThrow("is_ready_for_complete"));
        boolean readyForComplete = readyValue == 1;
        int waitingValue = cursor.getInt(cursor.getColumnIndexOrThrow("waiting_restart"));
        boolean waitingRestart = waitingValue == 1;
        int fillPercentage = cursor.getInt(cursor.getColumnIndexOrThrow("fill_percentage"));
        MissionProgress result;
        boolean restartFlag;
        // An AMOUNT row with action_type 2 and fill_percentage 40 becomes a FillPercentageMission
        // with fill 40; the same row with action_type 0 becomes a plain AmountMission, and its
        // fill_percentage is ignored.
        switch(missionType) {
            case SUPER:
                List checkpoints = SubMissionDao.getSubMissions(database, id, rewardCalculator);
                mission = new CheckpointTimeline(checkpoints);
                restartFlag = waitingRestart;
                result = mission;
                break;
            case AMOUNT:
                AmountMission amountMission;
                if (spec.getType() == PuzzleAction.SECRET_PUZZLE) {
                    amountMission = new FillPercentageMission(difficulty, spec, targetAmount, fillPercentage);
                    mission = amountMission;
                } else {
                    amountMission = new AmountMission(difficulty, spec, targetAmount);
                    mission = amountMission;
                }

                amountMission.setAccumulated(progressChange);
                amountMission.setBaseline(progressChangeAmount);
                amountMission.setPuzzleId(puzzleId);
                restartFlag = waitingRestart;
                result = mission;
                break;
            case DAILY:
                SolvePuzzleRequest dailyMission = new SolvePuzzleRequest(productCode);
                mission = dailyMission;
                dailyMission.setAccumulated(progressChange);
                dailyMission.setBaseline(progressChangeAmount);
                dailyMission.setPackageId(packageId);
                restartFlag = waitingRestart;
                result = mission;
                break;
            case BONUS:
                BonusGoal bonusMission = new BonusGoal(spec, targetAmount);
                mission = bonusMission;
                bonusMission.setAccumulated(progressChange);
                bonusMission.setBaseline(progressChangeAmount);
                restartFlag = waitingRestart;
                result = mission;
                break;
            default:
                result = null;
                restartFlag = waitingRestart;
        }

        // These setters reverse missionToValues column by column: id goes to lastUpdated,
        // creation_type to setReward, reward_type to setCriteria, keys_reward to setTier,
        // is_ready_for_complete to setCompleted, waiting_restart to setClaimed and current_amount
        // to setProgress.
        result.setLastUpdated(id);
        result.setStartTime(creationTime);
        result.setReward(creationType);
        result.setDurationDays(duration);
        result.setState(state);
        result.setCriteria(rewardType);
        // Only the number from getRewardInfo().getValue() is stored, so the full reward info is
        // rebuilt from it by the supplied calculator.
        result.setRewardInfo(rewardCalculator.createRewardInfo(rewardValue));
        result.setTier(keysReward);
        result.setCompleted(readyForComplete);
        result.setClaimed(restartFlag);
        result.setProgress(currentAmount);
        return result;
    }

    /**
     * Puts the shared columns first and then adds the ones for the concrete kind. SUPER has no
     * case, so its row holds only the shared columns, and its checkpoints are kept in
     * SubMissionDao's rows. The id column is never put, so the same values serve both insert and
     * update.
     */
    private static ContentValues missionToValues(MissionProgress mission) {
        ContentValues values = new ContentValues();
        values.put("mission_type", missionTypeToId(mission.getOwner()));
        values.put("creation_time", mission.getStartTime());
        values.put("creation_type", creationTypeToId(mission.getReward()));
        values.put("duration", mission.getDurationDays());
        values.put("state", stateToId(mission.getState()));
        values.put("reward_type", rewardTypeToId(mission.getCriteria()));
        values.put("reward_value", mission.getRewardInfo().getValue());
        values.put("keys_reward", mission.getTier());
        values.put("is_ready_for_complete", mission.isCompleted() ? 1 : 0);
        values.put("waiting_restart", mission.isClaimed() ? 1 : 0);
        // Written for every kind from getGoal(), but on reading it is passed only to the AMOUNT
        // and BONUS constructors.
        values.put("target_amount", mission.getGoal());
        values.put("current_amount", mission.getProgress());
        switch(mission.getOwner()) {
            case AMOUNT:
                putAmountValues(values, (AmountMission)mission);
                break;
            case DAILY:
                putDailyValues(values, (SolvePuzzleRequest)mission);
                break;
            case BONUS:
                putBonusValues(values, (BonusGoal)mission);
        }

        return values;
    }
}
