/*
 * Builds a serializable record of one entry from a required free puzzle and an optional bonus,
 * copying ids, names, paths and completion flags once in the constructor and deriving a
 * DailyElementStatus from bonus unlock, rights and completion. Within this class, only unlockBonus
 * changes mState after construction, and the query methods read mState and the completion flags.
 * The bonus fields are filled only when both the bonus and bonusInfo are present, so an entry
 * without them keeps null, 0 and false there.
 */
package com.jaldavo.sdk.internal;

import com.rentania.utils.TimeUtils;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.fragments.daily.DailyPacksInteractor;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import app.localization.PackageInfo2;
import com.rentania.mpuzzle.android.puzzle.PuzzlePackInfo;
import app.daily.DailyElementStatus;

public class DailyPuzzleEntry implements Serializable {
    /**
     * Moves UnavailableFuture to AvailableFree and SolvedFreeLockedBonus to
     * SolvedFreeUnlockedBonus, and leaves every other state as is; mIsUnlocked and
     * mIsDialogReverted keep their constructor values.
     */
    public void unlockBonus() {
        if (isUnavailableFuture()) {
            mState = DailyElementStatus.AvailableFree;
        } else if (mState == DailyElementStatus.SolvedFreeLockedBonus) {
            mState = DailyElementStatus.SolvedFreeUnlockedBonus;
        }
    }

    private GameMode stubType;
    private boolean mIsUnlocked;

    public final String mFreeName;

    public final long mPackageDbId;
    public final String mPackageId;
    public final long mFreePuzzleId;
    public boolean mIsFreeCompleted;

    public final String mFreeUri;

    @Nullable
    public final String mFreeLockedUri;

    public DailyElementStatus mState;

    public final String mPath;

    public long mBonusPuzzleId;
    public String mBonusName;
    public long mPictureId;


    public String mBonusUri;

    public String mBonusLockedUri;
    public boolean mIsBonusCompleted;
    public String mBonusUrl;

    public final int mDayMonthInt;
    private Date mDate;
    public final String mDayString;
    public final String mDayMonthString;
    public final boolean mHasExtra;
    public boolean mIsRecyclerReverted;
    public boolean mIsDialogReverted;

    /**
     * Transient, so Java serialization skips it and a deserialized entry holds null here.
     */
    public final transient AdItem mBonusInfo;

    DailyPuzzleEntry(@NonNull NorsaTia free, @Nullable NorsaTia bonus, @Nullable AdItem bonusInfo, boolean hasAllRights, GameMode stubType) {
        mIsFreeCompleted = free.getProgress().isCompleted();
        mIsBonusCompleted = false;
        mBonusInfo = bonusInfo;

        PackageInfo2 packageInfo = free.getPackageInfo();
        mPackageDbId = packageInfo.getDbId();
        mPackageId = packageInfo.getPackageId();
        mFreePuzzleId = free.getId();
        mFreeUri = free.getUri();
        mPath = packageInfo.getDirectory().getPath();
        // Only the path part of the locked uri is kept; a null uri gives a null mFreeLockedUri.
        Uri uri = free.getLockedUri();
        mFreeLockedUri = uri != null ? uri.getPath() : null;
        PuzzlePackInfo settingsInfo = free.getSettings();
        // Without settings the entry falls back to the current time and reports the problem
        // instead of throwing, so construction goes on with today's date.
        if (settingsInfo != null) {
            mDate = settingsInfo.getAvailableDate();
        } else {
            mDate = new Date();
            CrashReporter.recordError(new Exception("Package without settings: " + free.getPackageInfo().getPackageId() + " " + free.getIdentifier()));
        }
        this.stubType = stubType;
        // Pattern d gives the day of month without padding, e.g. 5 for the fifth.
        mDayString = new SimpleDateFormat("d", LocaleStrings.getLocale()).format(mDate);
        mDayMonthString = TimeUtils.getDayMonthString(mDate);
        // Date.getMonth is zero-based, so a March date stores 2.
        mDayMonthInt = mDate.getMonth();
        // The non-short-circuit & evaluates both checks but gives the same result as &&.
        mHasExtra = bonusInfo != null & bonus != null;
        mFreeName = free.getName();
        if (mHasExtra) {
            mBonusName = bonus.getName();
            mBonusPuzzleId = bonus.getId();
            mBonusUri = toPathString(bonus.getPreviewUri());
            mPictureId = bonusInfo.getSize();
            mIsUnlocked = bonusInfo.isPending();
            mBonusUrl = bonusInfo.getCategory();

            // The locked preview path is built from the package directory, not from the bonus, and
            // is assigned only here, so it stays null when there is no bonus, which isCompleted
            // relies on.
            mBonusLockedUri = toPathString(Uri.parse(mPath + "/item_preview_locked.png"));
            mIsBonusCompleted = bonus.getProgress().isCompleted();
        }
        // With an unlocked bonus or hasAllRights, a completed free puzzle gives SolvedBoth or
        // SolvedFreeUnlockedBonus and an open one AvailableFree; otherwise completion gives
        // SolvedBoth or SolvedFreeLockedBonus and an open one follows DailyPacksInteractor
        // availability. With no bonus mIsBonusCompleted stays false, so a completed free puzzle
        // ends in one of the two SolvedFree states.
        if (mIsUnlocked || hasAllRights) {
            if (mIsFreeCompleted) {
                if(mIsBonusCompleted){
                    mState = DailyElementStatus.SolvedBoth;
                }else{
                    mState = DailyElementStatus.SolvedFreeUnlockedBonus;
                }
            } else {
                mState = DailyElementStatus.AvailableFree;
            }
        } else {
            if (mIsFreeCompleted) {
                if(mIsBonusCompleted){
                    mState = DailyElementStatus.SolvedBoth;
                }else{
                    mState = DailyElementStatus.SolvedFreeLockedBonus;
                }
            } else {
                DailyPacksInteractor.Availability availableFree = DailyPacksInteractor.getAvailability(free);
                switch (availableFree) {
                    case Available:
                        mState = DailyElementStatus.AvailableFree;
                        break;
                    case BlockedByFuture:
                        mState = DailyElementStatus.UnavailableFuture;
                        break;
                }
            }
        }
        // The && chain checks mHasExtra first, which ensures bonus is non-null before its unlock
        // date is read; the flag is true only when both dates exist and the bonus date is strictly
        // later.
        mIsRecyclerReverted = mHasExtra && bonus.getUnlockDate() != null &&
                free.getUnlockDate() != null &&
                bonus.getUnlockDate().after(free.getUnlockDate());
        // Also set when the free puzzle is solved but the bonus is still locked.
        mIsDialogReverted = mIsRecyclerReverted || mState == DailyElementStatus.SolvedFreeLockedBonus;
    }

    private String toPathString(@Nullable Uri uri){
        return uri == null ? null : uri.getPath();
    }

    public boolean isCompleted() {
        // Without a bonus mBonusLockedUri is null, so only the free puzzle counts; with one, both
        // must be completed.
        return mIsFreeCompleted && (mIsBonusCompleted || mBonusLockedUri == null);
    }

    public GameMode getStubType() {
        return stubType;
    }

    public boolean isBonusSolved() {
        // SolvedFreeUnlockedBonus also counts, so an unlocked but unsolved bonus already returns
        // true.
        return mState == DailyElementStatus.SolvedFreeUnlockedBonus || mState == DailyElementStatus.SolvedBoth;
    }

    public boolean isUnavailableFuture() {
        return mState == DailyElementStatus.UnavailableFuture;
    }
}
