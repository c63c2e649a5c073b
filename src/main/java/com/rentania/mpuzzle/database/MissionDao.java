/*
 * Persists missions in the mission SQLite table and rebuilds them as the matching Mission2
 * subclass. Writes go through missionToValues, which fills the shared columns and then adds
 * per-type columns through the put helpers. Reads go through queryMissions and readMission, which
 * turn each cursor row back into an object. Enums are stored as small integers through paired
 * to-value and from-value switch methods, and checkpoint missions keep their checkpoints in a
 * separate table handled by MissionCheckpointDao. Reward values are stored as their original
 * integer and rebuilt by the caller's RewardCalculator on every read.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import app.pattern.DifficultyLevel;
import app.pattern.PatternType;
import com.rentania.mpuzzle.android.missions.ActionType;
import com.rentania.mpuzzle.android.missions.BonusMission;
import com.rentania.mpuzzle.android.missions.Checkpoint;
import com.rentania.mpuzzle.android.missions.CheckpointMission;
import com.rentania.mpuzzle.android.missions.DifficultyAmountMission;
import com.rentania.mpuzzle.android.missions.Difficulty;
import com.rentania.mpuzzle.android.missions.FillMission;
import com.rentania.mpuzzle.android.missions.Mission;
import com.rentania.mpuzzle.android.missions.Mission2;
import com.rentania.mpuzzle.android.missions.MissionAction;
import com.rentania.mpuzzle.android.missions.MissionRefreshReason;
import com.rentania.mpuzzle.android.missions.MissionStatus;
import com.rentania.mpuzzle.android.missions.MissionType;
import com.rentania.mpuzzle.android.missions.PackageMission;
import com.rentania.mpuzzle.android.missions.RewardType;
import com.rentania.mpuzzle.android.user.RewardCalculator;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MissionDao {

    /**
     * Removes the mission row with this id and returns the number of rows deleted, which is 0 when
     * no row had that id.
     */
    public static int delete(SQLiteDatabase db, long missionId) {
        return db.delete("mission", "id = ?", new String[]{String.valueOf(missionId)});
    }

    /**
     * Empties the mission table in one statement; unlike delete it reports no count.
     */
    public static void deleteAll(SQLiteDatabase db) {
        db.execSQL("delete from mission");
    }

    public static Mission2 getMission(SQLiteDatabase db, MissionType missionType, RewardCalculator rewardCalculator) {
        String selectQuery;
        // The type is stored as its integer code, so DAILY selects rows with mission_type 2.
        selectQuery = "SELECT * FROM mission WHERE mission_type=" + getMissionTypeValue(missionType);
        List<Mission2> missions = queryMissions(db, selectQuery, rewardCalculator);
        // There is no ORDER BY, so which of several matching rows comes first is left to SQLite.
        // When no row has the type the result is null, so callers must check for it.
        if (missions.size() > 0) {
            return missions.get(0);
        } else {
            return null;
        }
    }

    public static List<Mission2> getMissions(SQLiteDatabase db, boolean includeWaitingRestart, RewardCalculator rewardCalculator) {
        String selectQuery = "SELECT * FROM mission";
        if (!includeWaitingRestart) {
            // Without this filter, missions waiting for a restart are returned with the rest; with
            // it, only rows whose flag is 0 are kept.
            selectQuery += " WHERE waiting_restart=0";
        }
        return queryMissions(db, selectQuery, rewardCalculator);
    }

    public static List<Mission2> getMissionsWaitingRestart(SQLiteDatabase db, RewardCalculator rewardCalculator) {
        String selectQuery = "SELECT * FROM mission WHERE waiting_restart=1";
        return queryMissions(db, selectQuery, rewardCalculator);
    }

    public static void insert(SQLiteDatabase db, Mission2 mission) {
        // Only unsaved missions may be inserted; an id above 0 means the object already has a row.
        if (mission.getId() > 0) {
            throw new IllegalStateException();
        }
        ContentValues values = missionToValues(mission);

        // insertOrThrow raises SQLException when the insert fails.
        long id = db.insertOrThrow("mission", null, values);

        if (id == -1) {
            throw new IllegalStateException();
        }
        // The new row ID must be set before the checkpoints are written, because each checkpoint
        // is linked to its mission through this id.
        mission.setId(id);

        if (mission instanceof CheckpointMission) {
            List<Checkpoint> checkpoints = ((CheckpointMission) mission).getCheckpoints();
            for (Checkpoint checkpoint : checkpoints) {
                checkpoint.setMissionId(id);
            }
            MissionCheckpointDao.insert(db, checkpoints);
        }
    }

    /**
     * Rewrites the row matching the mission's id with the values from missionToValues. Columns
     * that missionToValues leaves out keep their stored values, such as id_puzzle when the puzzle
     * id is 0 or less.
     */
    public static void update(SQLiteDatabase db, Mission2 mission) {
        ContentValues values = missionToValues(mission);

        db.update(
                "mission",
                values,
                "id = ?",
                new String[]{String.valueOf(mission.getId())});
    }

    /**
     * Runs the given SELECT and converts each row with readMission. db is passed along so SUPER
     * rows can load their checkpoints with a second query while this cursor is still open. An
     * empty result gives an empty list.
     */
    @NotNull
    private static List<Mission2> queryMissions(SQLiteDatabase db, String selectQuery, RewardCalculator rewardCalculator) {
        List<Mission2> missions = new ArrayList<>();

        try (Cursor cursor = db.rawQuery(selectQuery, null)) {
            if (cursor.moveToFirst()) {
                while (cursor.isAfterLast() == false) {
                    Mission2 mission = readMission(db, cursor, rewardCalculator);
                    missions.add(mission);
                    cursor.moveToNext();
                }
            }
        }

        return missions;
    }

    public static void resetPuzzle(SQLiteDatabase db, DifficultyAmountMission mission) {
        ContentValues values = new ContentValues();
        // NULL has to be written explicitly, because putAmountMissionValues leaves id_puzzle out
        // when the id is 0 or less, so an ordinary update would keep the old puzzle id.
        values.putNull("id_puzzle");

        db.update(
                "mission",
                values,
                "id = ?",
                new String[]{String.valueOf(mission.getId())});

        // The object is reset after the row so that the row and the object agree.
        mission.resetPuzzleId();
    }

    public static void resetGameProgress(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        // There is no where clause, so every mission row gets game_progress_change 0. Mission
        // objects already loaded keep their old value.
        values.put("game_progress_change", 0);

        db.update(
                "mission",
                values,
                null,
                null);
    }

    /**
     * Builds the column values shared by every mission type, then adds type-specific columns.
     * SUPER has no case in the switch, so checkpoint missions store only the shared columns and
     * keep their checkpoints through MissionCheckpointDao. id is never written, so SQLite assigns
     * it on insert and update leaves it unchanged.
     */
    private static ContentValues missionToValues(Mission2 mission) {
        ContentValues values = new ContentValues();

        values.put("mission_type", getMissionTypeValue(mission.getMissionType()));
        values.put("creation_time", mission.getCreationTime());
        values.put("creation_type", getMissionCreationTypeValue(mission.getCreationType()));
        values.put("duration", mission.getDuration());
        values.put("state", getMissionStateValue(mission.getState()));
        values.put("reward_type", getRewardTypeId(mission.getRewardType()));
        // Only the original integer is stored; readMission rebuilds the reward value from it with
        // rewardCalculator.calcRewardValue.
        values.put("reward_value", mission.getRewardValue().getOriginalValue());
        values.put("keys_reward", mission.getKeysReward());
        values.put("is_ready_for_complete", mission.isReadyForComplete() ? 1 : 0);
        values.put("waiting_restart", mission.isWaitingForRestart() ? 1 : 0);
        values.put("target_amount", mission.getTargetAmount());
        values.put("current_amount", mission.getCurrentAmount());

        switch (mission.getMissionType()) {
            case DAILY:
                // The casts require each type to be carried by its class: DAILY by PackageMission,
                // AMOUNT by DifficultyAmountMission and BONUS by BonusMission. Any other pairing
                // throws ClassCastException.
                PackageMission downloadPackageMission = (PackageMission) mission;
                putDailyMissionValues(values, downloadPackageMission);
                break;
            case AMOUNT:
                DifficultyAmountMission amountMission = (DifficultyAmountMission) mission;
                putAmountMissionValues(values, amountMission);
                break;
            case BONUS:
                BonusMission bonusMission = (BonusMission) mission;
                putBonusMissionValues(values, bonusMission);
                break;
        }
        return values;
    }

    private static void putBonusMissionValues(ContentValues values, BonusMission bonusMission) {
        putBaseMissionValues(values, bonusMission);
    }

    private static void putDailyMissionValues(ContentValues values, PackageMission downloadPackageMission) {
        putBaseMissionValues(values, downloadPackageMission);

        values.put("product_code", downloadPackageMission.getProductCode());

        long packageId = downloadPackageMission.getPackageId();
        // A package id of 0 or less leaves id_package out of the values. An insert then uses the
        // column default, and an update keeps the stored id.
        if (packageId > 0) {
            values.put("id_package", packageId);
        }
    }

    private static void putAmountMissionValues(ContentValues values, DifficultyAmountMission amountMission) {
        putBaseMissionValues(values, amountMission);

        values.put("difficulty_type", amountMission.getMissionDifficulty().getValue());

        long puzzleId = amountMission.getPuzzleId();
        if (puzzleId > 0) {
            values.put("id_puzzle", puzzleId);
        }

        // Only FillMission has a fill percentage; readMission recreates a FillMission when the
        // stored action type is SECRET_PUZZLE.
        if (amountMission instanceof FillMission) {
            FillMission fillMission = (FillMission) amountMission;
            values.put("fill_percentage", fillMission.getFillPercentage());
        }
    }

    private static void putBaseMissionValues(ContentValues values, Mission mission) {
        values.put("game_progress_change", mission.getGameProgressChange());
        values.put("progress_change_amount", mission.getProgressChangeAmount());

        // The action is used without a null check, so every mission passed here must have one.
        MissionAction action = mission.getAction();

        // Each enum goes through its code table below; for example, SECRET_PUZZLE is stored as 2
        // and a null pattern type as -1.
        values.put("action_type", getActionTypeValue(action.getType()));
        values.put("pattern_type", getPatternTypeValue(action.getPatternType()));
        values.put("diff_level", getDifficultyLevelValue(action.getDifficultyLevel()));
        values.put("rotation", action.getRotation());
    }

    /**
     * Reads every column up front whatever the type, and getColumnIndexOrThrow throws
     * IllegalArgumentException if the table lacks one. It then builds the subclass chosen by
     * mission_type and applies the shared fields. Columns that a type does not use are read but
     * ignored.
     */
    @NotNull
    private static Mission2 readMission(SQLiteDatabase db, Cursor cursor, RewardCalculator rewardCalculator) {
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));

        MissionType missionType = getMissionType(cursor.getInt(cursor.getColumnIndexOrThrow("mission_type")));
        long creationTime = cursor.getLong(cursor.getColumnIndexOrThrow("creation_time"));
        MissionRefreshReason creationType = getMissionCreationType(cursor.getInt(cursor.getColumnIndexOrThrow("creation_type")));
        int duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
        MissionStatus state = getMissionState(cursor.getInt(cursor.getColumnIndexOrThrow("state")));
        RewardType rewardType = getRewardType(cursor.getInt(cursor.getColumnIndexOrThrow("reward_type")));
        int rewardValueInt = cursor.getInt(cursor.getColumnIndexOrThrow("reward_value"));
        int keysReward = cursor.getInt(cursor.getColumnIndexOrThrow("keys_reward"));
        // difficulty_type is read for every row, but only AMOUNT missions use it.
        Difficulty difficulty = Difficulty.getByValue(cursor.getInt(cursor.getColumnIndexOrThrow("difficulty_type")));

        int targetAmount = cursor.getInt(cursor.getColumnIndexOrThrow("target_amount"));
        int currentAmount = cursor.getInt(cursor.getColumnIndexOrThrow("current_amount"));

        int gameProgressChange = cursor.getInt(cursor.getColumnIndexOrThrow("game_progress_change"));
        int progressChangeAmount = cursor.getInt(cursor.getColumnIndexOrThrow("progress_change_amount"));

        ActionType actionType = getActionType(cursor.getInt(cursor.getColumnIndexOrThrow("action_type")));
        PatternType patternType = getPatternType(cursor.getInt(cursor.getColumnIndexOrThrow("pattern_type")));
        DifficultyLevel difficultyLevel = getDifficultyLevel(cursor.getInt(cursor.getColumnIndexOrThrow("diff_level")));
        boolean isRotation = cursor.getInt(cursor.getColumnIndexOrThrow("rotation")) == 1;
        MissionAction action = new MissionAction(actionType, patternType, difficultyLevel, isRotation);

        String productCode = cursor.getString(cursor.getColumnIndexOrThrow("product_code"));
        long puzzleId = cursor.getLong(cursor.getColumnIndexOrThrow("id_puzzle"));
        long packageId = cursor.getLong(cursor.getColumnIndexOrThrow("id_package"));

        boolean isReadyForComplete = cursor.getInt(cursor.getColumnIndexOrThrow("is_ready_for_complete")) == 1;
        boolean isWaitingForRestart = cursor.getInt(cursor.getColumnIndexOrThrow("waiting_restart")) == 1;

        int fillPercentage = cursor.getInt(cursor.getColumnIndexOrThrow("fill_percentage"));

        Mission2 mission = null;

        switch (missionType) {
            case DAILY:
                PackageMission downloadPackageMission = new PackageMission(productCode);

                downloadPackageMission.setGameProgressChange(gameProgressChange);
                downloadPackageMission.setProgressChangeAmount(progressChangeAmount);
                downloadPackageMission.setPackageId(packageId);
                mission = downloadPackageMission;
                break;
            case AMOUNT:
                DifficultyAmountMission amountMission;
                // The stored action type decides the subclass. A SECRET_PUZZLE action rebuilds a
                // FillMission with its fill_percentage; any other action gives a plain
                // DifficultyAmountMission.
                if (action.getType() == ActionType.SECRET_PUZZLE) {

                    amountMission = new FillMission(
                            difficulty,
                            action,
                            targetAmount,
                            fillPercentage);
                } else {
                    amountMission = new DifficultyAmountMission(
                            difficulty,
                            action,
                            targetAmount);
                }

                amountMission.setGameProgressChange(gameProgressChange);
                amountMission.setProgressChangeAmount(progressChangeAmount);

                amountMission.setPuzzleId(puzzleId);
                mission = amountMission;
                break;
            case SUPER:
                // SUPER missions get no progress fields here; their checkpoints come from a second
                // query keyed on this mission's id.
                List<Checkpoint> checkpoints = MissionCheckpointDao.getCheckpoints(db, id, rewardCalculator);
                mission = new CheckpointMission(checkpoints);
                break;
            case BONUS:
                BonusMission bonusMission = new BonusMission(
                        action,
                        targetAmount);
                bonusMission.setGameProgressChange(gameProgressChange);
                bonusMission.setProgressChangeAmount(progressChangeAmount);
                mission = bonusMission;
                break;
        }

        // getMissionType already threw for any code outside 0 to 3, and each of its four results
        // has a case above, so mission is set by this point.
        mission.setId(id);
        mission.setCreationTime(creationTime);
        mission.setCreationType(creationType);
        mission.setDuration(duration);
        mission.setState(state);
        mission.setRewardType(rewardType);
        // The stored integer is turned back into a reward value by the calculator passed in, so
        // the result depends on that calculator.
        mission.setRewardValue(rewardCalculator.calcRewardValue(rewardValueInt));
        mission.setKeysReward(keysReward);
        mission.setIsReadyForComplete(isReadyForComplete);
        mission.setIsWaitingForRestart(isWaitingForRestart);

        // Target amount goes through the constructors, while current amount is set here, after
        // construction, for every type.
        mission.setCurrentAmount(currentAmount);

        return mission;
    }

    /**
     * Integer codes for the mission_type column. They are persisted in rows, so changing a number
     * would misread existing data, and getMissionType must stay the exact inverse.
     */
    private static int getMissionTypeValue(MissionType missionType) {
        switch (missionType) {
            case DAILY:
                return 2;
            case AMOUNT:
                return 1;
            case SUPER:
                return 0;
            case BONUS:
                return 3;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Inverse of getMissionTypeValue; for example, 2 gives DAILY. Any other code throws
     * IllegalArgumentException.
     */
    public static MissionType getMissionType(int missionType) {
        switch (missionType) {
            case 0:
                return MissionType.SUPER;

            case 1:
                return MissionType.AMOUNT;

            case 2:
                return MissionType.DAILY;

            case 3:
                return MissionType.BONUS;

            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Only IN_PROGRESS and COMPLETED can be stored as 0 and 1; any other status throws.
     */
    private static int getMissionStateValue(MissionStatus state) {
        switch (state) {
            case IN_PROGRESS:
                return 0;
            case COMPLETED:
                return 1;
            default:
                throw new IllegalArgumentException();
        }
    }

    private static MissionStatus getMissionState(int state) {
        switch (state) {
            case 0:
                return MissionStatus.IN_PROGRESS;

            case 1:
                return MissionStatus.COMPLETED;

            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Codes 0 to 7 are persisted in action_type, and getActionType mirrors this table entry by
     * entry.
     */
    private static int getActionTypeValue(ActionType actionType) {
        switch (actionType) {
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

    private static ActionType getActionType(int actionType) {
        switch (actionType) {
            case 0:
                return ActionType.SOLVE_PUZZLE;

            case 1:
                return ActionType.CONNECT_PIECES;

            case 2:
                return ActionType.SECRET_PUZZLE;

            case 3:
                return ActionType.INVITE_FRIEND;

            case 4:
                return ActionType.REGISTER_FB;

            case 5:
                return ActionType.COMPLETE_CROSS_PROMO;

            case 6:
                return ActionType.BUY_PACK;

            case 7:
                return ActionType.REGISTER_EMAIL;

            default:
                throw new IllegalArgumentException();
        }
    }

    // A missing pattern type is stored as -1
    private static int getPatternTypeValue(@Nullable PatternType patternType) {
        // The null check comes before the switch because switching on a null enum throws
        // NullPointerException.
        if (patternType == null) {
            return -1;
        }
        switch (patternType) {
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

    /**
     * Inverse of getPatternTypeValue. -1 turns back into null, so a null pattern type survives a
     * write and read.
     */
    @Nullable
    private static PatternType getPatternType(int patternType) {
        switch (patternType) {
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

            case -1:
                return null;

            default:
                throw new IllegalArgumentException();
        }
    }

    // A missing difficulty level is stored as 0
    private static int getDifficultyLevelValue(@Nullable DifficultyLevel difficultyLevel) {
        // The null check comes before the switch because switching on null throws. 0 is free for
        // null because real levels start at 1.
        if (difficultyLevel == null) {
            return 0;
        }
        switch (difficultyLevel) {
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

    /**
     * Mirrors getDifficultyLevelValue, with 0 turned back into null; codes outside 0 to 6 throw.
     */
    @Nullable
    private static DifficultyLevel getDifficultyLevel(int difficultyLevel) {
        switch (difficultyLevel) {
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
            case 0:
                return null;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Decodes creation_type: 0 is INIT, 1 is TIME_OVER and 2 is AD_REWARD.
     * getMissionCreationTypeValue is the inverse.
     */
    public static MissionRefreshReason getMissionCreationType(int missionCreationType) {
        switch (missionCreationType) {
            case 0:
                return MissionRefreshReason.INIT;
            case 1:
                return MissionRefreshReason.TIME_OVER;
            case 2:
                return MissionRefreshReason.AD_REWARD;
            default:
                throw new IllegalArgumentException();
        }
    }

    public static int getMissionCreationTypeValue(MissionRefreshReason missionCreationType) {
        switch (missionCreationType) {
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
     * Codes for reward_type. Unlike the other tables, the exception message names the rejected
     * value, and getRewardType is the inverse.
     */
    public static int getRewardTypeId(RewardType rewardType) {
        switch (rewardType) {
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

    public static RewardType getRewardType(int rewardId) {
        switch (rewardId) {
            case 0:
                return RewardType.FEW_COINS;
            case 1:
                return RewardType.COINS_COLUMN;
            case 2:
                return RewardType.COINS_BAG;
            case 3:
                return RewardType.TWO_BAGS;
            case 4:
                return RewardType.MAGNETS;
            default:
                throw new IllegalArgumentException("Reward type id is " + rewardId);
        }
    }
}
