/*
 * Builds one calendar day's entry for a daily puzzle pack from a free puzzle, an optional bonus
 * puzzle and an optional picture. The constructor copies ids and icon paths, derives the day
 * number and month from the pack settings' available date, then picks a DailyElementStatus from
 * completion, the picture's unlock flag and puzzle availability. Last, it sets two ordering flags.
 * After construction, unlock() can only move mState forward, and the query methods read mState or
 * the completion flags.
 */
package app.daily;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.daily.navigation.DailyType;
import app.localization.PackageInfo2;
import app.puzzle.extra.PuzzlePictureItem;

import com.rentania.mpuzzle.android.game.fragments.daily.DailyMonthsManager;
import com.rentania.mpuzzle.android.puzzle.Puzzle;
import com.rentania.mpuzzle.android.puzzle.PuzzlePackInfo;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.LocalizationHelper;
import com.rentania.utils.TimeUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DailyDayItem implements Serializable {
    /**
     * Transient, so it is not written when the object is serialized and comes back null after
     * deserialization.
     */
    public final transient PuzzlePictureItem mPicture;

    public final String mDayString;
    public final String mDayMonthString;
    public final int mDayMonthInt;
    public final boolean mHasExtra;

    public final String mFreeName;
    public final String mFreeUri;
    public final long mFreePuzzleId;

    public final String mPath;
    public final long mPackageDbId;
    public final String mPackageId;

    public String mBonusName;
    public String mBonusUri;
    public String mBonusUrl;
    public String mBonusLockedUri;
    public long mBonusPuzzleId;

    public boolean mIsFreeCompleted;
    public boolean mIsBonusCompleted;

    public long mPictureId;

    public DailyElementStatus mState;

    public boolean mIsRecyclerReverted;
    public boolean mIsDialogReverted;

    /**
     * Set only when mHasExtra is true; otherwise it stays false, and the status choice then
     * depends only on needToHideCoin.
     */
    private boolean mIsUnlocked;
    
    @Nullable
    public final String mFreeLockedUri;

    private Date mDate;

    private DailyType stubType;

    DailyDayItem(@NonNull Puzzle puzzle, @Nullable Puzzle secondPuzzle, @Nullable PuzzlePictureItem picture,
                 boolean needToHideCoin, DailyType stubType) {
        mIsFreeCompleted = puzzle.getCompleteness().isHaveCompletedLevel();
        mIsBonusCompleted = false;

        mPicture = picture;

        // -- PATH & FREE DATA --
        PackageInfo2 packageInfo = puzzle.getParent();
        mPackageDbId = packageInfo.getId();
        mPackageId = packageInfo.getPackageId();
        mFreePuzzleId = puzzle.getId();
        mFreeUri = puzzle.getIconPath();
        mPath = packageInfo.getPath().getPath();

        @Nullable Uri lockedUri = puzzle.getUnlockedIcon();
        mFreeLockedUri = lockedUri != null ? lockedUri.getPath() : null;

        // -- DAY NUMBER AND DATE --
        PuzzlePackInfo puzzleSettings = puzzle.getPuzzleSettings();
        // Without pack settings the day falls back to today's date and the problem is logged, so
        // the item can still be built and shown.
        if (puzzleSettings != null) {
            mDate = puzzleSettings.getAvailableDate();
        } else {
            mDate = new Date();
            CrashLogger.logException(new Exception("Package without settings: " + puzzle.getParent().getPackageId() + " " + puzzle.getPuzzleId()));
        }
        this.stubType = stubType;

        SimpleDateFormat dayFormatter = new SimpleDateFormat("d", LocalizationHelper.getLocale());
        mDayString = dayFormatter.format(mDate);
        mDayMonthString = TimeUtils.getDayMonthString(mDate);
        // Date.getMonth is zero-based, so a January date gives 0.
        mDayMonthInt = mDate.getMonth();
        // The non-short-circuit & evaluates both sides, but the result is true only when both are
        // non-null, so the bonus block below never dereferences a missing puzzle or picture.
        mHasExtra = null != picture & null != secondPuzzle;

        // -- NAME --
        mFreeName = puzzle.getName();

        if (mHasExtra) {
            // -- BONUS DATA --
            mBonusName = secondPuzzle.getName();
            mBonusPuzzleId = secondPuzzle.getId();

            mBonusUri = toPath(secondPuzzle.getIcon());

            // -- PICTURE --
            mPictureId = picture.getId();

            // -- BONUS --
            mIsUnlocked = picture.isUnlocked();
            mBonusUrl = picture.getImageUrl();

            // Only filled when there is a bonus; allPuzzlesSolved treats a null here as "no bonus
            // exists".
            mBonusLockedUri = toPath(Uri.parse(mPath + "/item_preview_locked.png"));

            mIsBonusCompleted = secondPuzzle.getCompleteness().isHaveCompletedLevel();
        }

        // -- STATUS --
        if (!mIsUnlocked && !needToHideCoin) {
            if (mIsFreeCompleted) {
                mState = mIsBonusCompleted
                        ? DailyElementStatus.SolvedBoth
                        : DailyElementStatus.SolvedFreeLockedBonus;
            } else {
                DailyMonthsManager.DailyAvailability availability = DailyMonthsManager.isDailyPuzzleAvailable(puzzle);
                switch (availability) {
                    case Available:
                        mState = DailyElementStatus.AvailableFree;
                        break;
                    case BlockedByFuture:
                        mState = DailyElementStatus.UnavailableFuture;
                        break;
                }
            }
        } else {
            // The bonus is unlocked or the coin is hidden, so an unsolved free puzzle is always
            // AvailableFree, with no future-date check.
            if (mIsFreeCompleted) {
                mState = mIsBonusCompleted
                        ? DailyElementStatus.SolvedBoth
                        : DailyElementStatus.SolvedFreeUnlockedBonus;
            } else {
                mState = DailyElementStatus.AvailableFree;
            }
        }

        // -- REVERTED ORDER --
        mIsRecyclerReverted = mHasExtra
                && (secondPuzzle.getLastDate() != null && puzzle.getLastDate() != null)
                && (secondPuzzle.getLastDate().after(puzzle.getLastDate()));

        // The dialog also reverts when the free puzzle is solved but the bonus is still locked.
        mIsDialogReverted = mIsRecyclerReverted || mState == DailyElementStatus.SolvedFreeLockedBonus;
    }

    @Nullable
    private String toPath(@Nullable Uri lockedUri) {
        return lockedUri == null ? null : lockedUri.getPath();
    }

    public boolean allPuzzlesSolved() {
        // With no bonus, mBonusLockedUri is null, so a completed free puzzle alone returns true.
        // With a bonus, both must be completed.
        return mIsFreeCompleted && (mIsBonusCompleted || mBonusLockedUri == null);
    }

    public DailyType getStubType() {
        return stubType;
    }

    public boolean isExtraAvailableForPlay() {
        // Play of the extra needs the free puzzle solved and the bonus unlocked;
        // SolvedFreeLockedBonus returns false.
        return (mState == DailyElementStatus.SolvedFreeUnlockedBonus || mState == DailyElementStatus.SolvedBoth);
    }

    public boolean isUnavailable() {
        return mState == DailyElementStatus.UnavailableFuture;
    }

    /**
     * Only mState changes: UnavailableFuture becomes AvailableFree and SolvedFreeLockedBonus
     * becomes SolvedFreeUnlockedBonus; other states and the flags set in the constructor keep
     * their values.
     */
    public void unlock() {
        if (isUnavailable()) {
            mState = DailyElementStatus.AvailableFree;
        } else if(mState == DailyElementStatus.SolvedFreeLockedBonus) {
            mState = DailyElementStatus.SolvedFreeUnlockedBonus;
        }
    }
}
