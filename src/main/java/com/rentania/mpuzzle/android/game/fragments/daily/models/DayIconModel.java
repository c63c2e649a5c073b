/*
 * Builds the display model for one day of a monthly daily-puzzle pack from a free puzzle, an
 * optional bonus puzzle and its picture. The constructor reads completeness, progress, icon paths
 * and the available date, then derives one of the seven state constants. It also increments the
 * owning MonthIconModel's solved counters, so the month must reset those counters before it
 * creates its days. After construction, unlock() can move the state, and getHash() folds the
 * displayed fields into one long.
 */
package com.rentania.mpuzzle.android.game.fragments.daily.models;

import android.net.Uri;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.billing.ProductIds;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.puzzle.PuzzleCompleteness;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.android.puzzle.preference.PictureInfo;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.utils.DateUtils;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.xml.PListSettings;

import java.io.Serializable;
import java.util.Date;

public class DayIconModel implements Serializable {

	/**
	 * Day states; mState holds one of these, chosen at the end of the constructor and changed
	 * afterwards only by unlock() or by writes to the public field.
	 */
	public static final int UNAVAILABLE = 0;
	public static final int AVAILABLE_FREE = 1;
	public static final int AVAILABLE_BOTH = 2;
	public static final int SOLVED_FREE_LOCKED_BONUS = 3;
	public static final int SOLVED_FREE_UNLOCKED_BONUS = 4;
	public static final int SOLVED_BONUS = 5;
	public static final int SOLVED_BOTH = 6;

	public static final float LEFT_CARD_ROTATION = 5f;
	public static final float RIGHT_CARD_ROTATION = -5f;
    /**
     * Returned by getProgress when neither the last progress info nor any difficulty level reports
     * progress.
     */
    public static final int NO_PROGRESS = -1;

	public int mState;
	public boolean mIsDialogReverted;
	public boolean mIsRecyclerReverted;
	public int mFreeProgress;
	public int mBonusProgress;
	public boolean mIsFreeCompleted;
	public boolean mIsBonusCompleted;

	public final long mFreePuzzleId;
	public long mBonusPuzzleId;
	public long mPictureId;
	public final long mPackageDbId;

	public String mBonusUri;
	public String mBonusLockedUri;
	public String mBonusName;
	public final String mFreeName;
	public final String mFreeUri;
	public final String mFreeLockedUri;
	public final String mPackageId;

	public final String mDayString;
	public final String mDayMonthString;
	public String mBonusUrl;

	public final boolean mHasExtra;

	public final String mPath;

	private boolean mIsUnlocked;
	private Date mDate;

	/**
	 * Transient, so it is skipped when the model is serialized and is null after deserialization.
	 */
	public final transient PictureInfo mPictureInfo;

	DayIconModel(MonthIconModel month, @NonNull NorsaTia freePuzzle, @Nullable NorsaTia bonusPuzzle, @Nullable PictureInfo pictureInfo, boolean unlockForse) {
		PuzzleCompleteness completeness = freePuzzle.getCompleteness();
		mIsFreeCompleted = completeness.isHaveCompletedLevel();
		mFreeProgress = getProgress(completeness, mIsFreeCompleted);
		mIsBonusCompleted = false;
		if (mIsFreeCompleted) {
			month.mSolvedFree++;
		}
		mPictureInfo = pictureInfo;
		PackageInfo packageInfo = freePuzzle.getParent();

		mPackageDbId = packageInfo.getId();
		mPackageId = packageInfo.getPackageId();

		mFreePuzzleId = freePuzzle.getId();
		mFreeUri = freePuzzle.getPath();

		mPath = packageInfo.getPath().getPath();
		// Locked icons are fixed file names under the package directory, kept as the URI path
		// only.
		mFreeLockedUri = uri2String(Uri.parse(mPath + "/item_icon_locked.png"));

		PListSettings listSettings = freePuzzle.getPuzzleSettings();
		if (listSettings != null) {
			mDate = listSettings.getAvailableDate();
		} else {
			// Without settings the day is dated now, so below it counts as already available, and
			// the missing settings are reported.
			mDate = new Date();
			FabricUtils.logException(new Exception("Package without settings: " + freePuzzle.getParent().getPackageId() + " " + freePuzzle.getPuzzleId()));
		}

		mDayString = (String) DateFormat.format("d", mDate);
		mDayMonthString = DateUtils.getDayMonthString(mDate);

		// The bonus side exists only when both a picture and a bonus puzzle are given; otherwise
		// the bonus fields and mIsUnlocked keep their defaults (null, 0, false).
		mHasExtra = pictureInfo != null & bonusPuzzle != null;

		mFreeName = freePuzzle.getName();

		if (mHasExtra) {
			mBonusName = bonusPuzzle.getName();
			mBonusPuzzleId = bonusPuzzle.getId();
			mBonusUri = uri2String(bonusPuzzle.getIcon());
			mPictureId = pictureInfo.getId();
			mIsUnlocked = pictureInfo.isUnlocked();
			mBonusUrl = pictureInfo.getImageUrl();
			mBonusLockedUri = uri2String(Uri.parse(mPath + "/item_preview_locked.png"));
			PuzzleCompleteness bonusCompleteness = bonusPuzzle.getCompleteness();
			mIsBonusCompleted = bonusPuzzle.getCompleteness().isHaveCompletedLevel();
			if (mIsBonusCompleted)
				month.mSolvedBonus++;
			mBonusProgress = getProgress(bonusCompleteness, mIsBonusCompleted);
		}

		// An unlocked picture or the force flag opens both puzzles, so only completion decides the
		// state; for example, free solved and bonus unsolved gives SOLVED_FREE_UNLOCKED_BONUS.
		if (mIsUnlocked || unlockForse) {
			if (mIsFreeCompleted) {
				if (mIsBonusCompleted) {
					mState = SOLVED_BOTH;
				} else {
					mState = SOLVED_FREE_UNLOCKED_BONUS;
				}
			} else {
				if (mIsBonusCompleted) {
					mState = SOLVED_BONUS;
				} else {
					mState = AVAILABLE_BOTH;
				}
			}
		} else {
			if (mIsFreeCompleted) {
				if (mIsBonusCompleted) {
					mState = SOLVED_BOTH;
				} else {
					mState = SOLVED_FREE_LOCKED_BONUS;
				}
			} else {
				// A locked, unsolved day is UNAVAILABLE until its available date passes, then
				// AVAILABLE_FREE; a day dated tomorrow reads UNAVAILABLE today.
				if (new Date().before(mDate)) {
					mState = UNAVAILABLE;
				} else {
					mState = AVAILABLE_FREE;
				}
			}
		}
		// True only when the bonus puzzle was played more recently than the free one, and both
		// last dates must be known.
		mIsRecyclerReverted =
				mHasExtra &&
						bonusPuzzle.getLastDate() != null &&
						freePuzzle.getLastDate() != null &&
						bonusPuzzle.getLastDate().after(freePuzzle.getLastDate());

		// The dialog is also reversed when the free puzzle is solved and the bonus is still
		// locked.
		mIsDialogReverted = mIsRecyclerReverted || mState == SOLVED_FREE_LOCKED_BONUS;
	}

	/**
	 * Prefers the last recorded progress; otherwise it scans difficulty levels in declaration
	 * order, checks the false flag before the true flag for each, and returns the first level
	 * found in progress.
	 */
	private int getProgress(PuzzleCompleteness completeness, boolean isCompleted) {
        final PuzzleCompleteness.ProgressInfo progress = completeness.getLastProgressInfo();
	    if (progress!=null) return progress.getProgress();
		for (DifficultyLevel level : DifficultyLevel.values()) {
			if (completeness.isInProgress(level, false)) {
				return completeness.getProgress(level, false);
			} else if (completeness.isInProgress(level, true)) {
				return completeness.getProgress(level, true);
			}
		}
		return NO_PROGRESS;
	}

	/**
	 * SOLVED_FREE_LOCKED_BONUS keeps its solved free half; every other state, solved ones
	 * included, becomes AVAILABLE_BOTH.
	 */
	public void unlock() {
		if (mState == SOLVED_FREE_LOCKED_BONUS) {
			mState = SOLVED_FREE_UNLOCKED_BONUS;
		} else {
			mState = AVAILABLE_BOTH;
		}
	}

	public String getShopProductId() {
		return ProductIds.convertToExtraDailyId(mPackageId);
	}

	private String uri2String(@Nullable Uri uri) {
		// Keeps only the path component of the URI; a null URI gives null.
		return uri == null ? null : uri.getPath();
	}

	/**
	 * Packs the fields by shifting: bonus progress in the low bits, free progress from bit 7,
	 * state from bit 14, the two reverted flags at bits 18 and 19, and the free puzzle id from bit
	 * 20. Example: state 6, free progress 50, bonus progress 0, id 3 and no flags give 6400 +
	 * 98304 + 3145728 = 3250432.
	 */
	public long getHash() {
		int salt = 0;
		salt += (mIsRecyclerReverted ? 1 << 18 : 0);
		salt += (mIsDialogReverted ? 1 << 19 : 0);
		return salt + mBonusProgress + (mFreeProgress << 7) + (mState << 14) + (mFreePuzzleId << 20);
	}

	public boolean isTodayModel() {
		return android.text.format.DateUtils.isToday(mDate.getTime());
	}
}
