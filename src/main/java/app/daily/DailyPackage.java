/*
 * Models one month in the daily pack list: a bare month placeholder, a product with no local
 * package yet, or a loaded pack. update() recomputes names, month position and button text from
 * the product, then, when package info exists, pairs free and bonus puzzles into DailyDayItem
 * entries. It counts solved puzzles to set a type code and a progress fraction.
 */
package app.daily;

import app.daily.navigation.DailyType;
import app.localization.PackageInfo2;
import app.puzzle.extra.PuzzlePictureItem;
import app.puzzle.model.Product;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.ArrayResources;
import com.rentania.mpuzzle.android.StringResourceIds;
import com.rentania.mpuzzle.android.billing.ProductIds;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyException;
import com.rentania.mpuzzle.android.puzzle.Puzzle;
import com.rentania.utils.AppContext;
import com.rentania.utils.CalendarUtils;
import com.rentania.utils.ProductUtilsKt;
import com.rentania.utils.PurchaseUtils;
import com.rentania.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DailyPackage {
    private String numName;
    public String monthName;
    private String fullName;
    public String code;
    public String buttonText;

    public Uri uri;

    private float progress;
    @Nullable
    private PackageInfo2 packageInfo;
    /**
     * 1 is a month placeholder, 2 a product without a local package, and 3, 4 and 5 are loaded
     * packs with rising completion; isLoaded treats anything but 1 and 2 as loaded.
     */
    private int type;
    private int position;
    public boolean showBonus;
    private boolean alwaysAvailable;
    private DailyType stubType;

    public Product packageModel;

    private boolean deletable = true;
    
    public List<DailyDayItem> days;

    public boolean mIsAllSolved;
    public boolean mCanDownload;

    public DailyPackage(@NonNull Product packageModel, @Nullable PackageInfo2 packageInfo, boolean alwaysAvailable, boolean showBonus, DailyType stubType) {
        this.packageModel = packageModel;
        this.alwaysAvailable = alwaysAvailable;
        this.showBonus = showBonus;
        this.stubType = stubType;
        update(packageInfo);
    }

    /**
     * Placeholder: packageModel, code and days stay null, and update() would fail on it because it
     * reads packageModel.
     */
    public DailyPackage(boolean showBonus, int month) {
        type = 1;
        this.showBonus = showBonus;
        position = month;
        updateMonthNames(month);
    }
    
    private void updateMonthNames(int month) {
        // month is zero-based: 0 gives "01" and the first entry of the short month names.
        numName = String.format(Locale.US, "%02d", month + 1);
        monthName = AppContext.getInstance().getStringArray(ArrayResources.months_short)[month];
    }

    public boolean canDelete() {
        // Only loaded packs can be deleted, and setIsDeletable(false) can block even those.
        return isLoaded() && deletable;
    }

    public List<DailyDayItem> getDays() {
        return days;
    }

    public String getFullName() {
        return fullName;
    }

    public String getInAppProductId() {
        return ProductIds.convertToExtraDailyId(code);
    }

    public String getNumName() {
        return numName;
    }

    public PackageInfo2 getPackageInfo() {
        return packageInfo;
    }

    public int getPosition() {
        return position;
    }

    public float getProgress() {
        return progress;
    }

    public int getType() {
        return type;
    }

    public boolean isLoaded() {
        return type != 1 && type != 2;
    }

    public void setIsDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public void update(@Nullable PackageInfo2 packageInfo) {
        this.packageInfo = packageInfo;

        code = packageModel.getCode();
        fullName = packageModel.getName();

        // The month is read in UTC, so the local time zone cannot move a date at a month edge into
        // the neighbouring month.
        Calendar calendar = TimeUtils.getCalendarUTC(packageModel.getAvailableDate().getTime());
        int month = CalendarUtils.getMonth(calendar);
        position = month;
        updateMonthNames(month);

        // Download is offered for free when the pack is always available, the product is free, or
        // a purchase was restored; otherwise the button shows the coin price.
        mCanDownload = alwaysAvailable
                || ProductUtilsKt.isFree(packageModel)
                || PurchaseUtils.isProductRestored(packageModel);

        if (mCanDownload) {
            buttonText = AppContext.getInstance().getString(StringResourceIds.shop_inner_btn_free_download);
        } else {
            buttonText = String.valueOf(packageModel.getActualCoins());
        }

        if (packageInfo == null) {
            // No local package: days are cleared, while progress and mIsAllSolved keep their
            // earlier values.
            type = 2;

            days = null;
            return;
        }

        days = new ArrayList<>();
        List<Puzzle> puzzles = packageInfo.getPuzzles();
        List<PuzzlePictureItem> pictures = packageInfo.getPictures();
        boolean hasPictures = !packageInfo.getPictures().isEmpty();

        int freeCount = 0;
        for (Puzzle puzzle : puzzles) {
            if(!puzzle.isExtra()) {
                freeCount++;
            }
        }

        // free puzzles come first, followed by one bonus puzzle per picture
        if (hasPictures) {
            // With pictures, the counts must split evenly: for example, 60 puzzles need 30
            // pictures and 30 free puzzles, or a DailyException is thrown.
            if (puzzles.size() / 2 != pictures.size() ||
                    puzzles.size() / 2 != freeCount) {
                throw new DailyException(packageInfo.getPackageId(), puzzles.size(), freeCount, pictures.size());
            }
        }

        int freeSolved = 0;
        int bonusSolved = 0;

        // Day i pairs puzzle i with puzzle i + freeCount and picture i; with freeCount 30, day 0
        // uses puzzles 0 and 30 and picture 0. Without pictures, it simply takes the first
        // freeCount puzzles by index.
        for (int i = 0; i < freeCount; i++) {
            Puzzle puzzle = puzzles.get(i);
            Puzzle secondPuzzle = null;
            if (hasPictures) {
                secondPuzzle = puzzles.get(i + freeCount);
            }

            DailyDayItem newItem = new DailyDayItem(
                    puzzle,
                    secondPuzzle,
                    hasPictures ? pictures.get(i) : null,
                    showBonus,
                    stubType);
            days.add(newItem);

            if (puzzle.getCompleteness().isHaveCompletedLevel()) {
                freeSolved++;
            }

            if (secondPuzzle != null && secondPuzzle.getCompleteness().isHaveCompletedLevel()) {
                bonusSolved++;
            }
        }

        // With zero free puzzles this is true and bonusSolved equals freeCount, so type 5 is
        // chosen and no division by zero happens.
        mIsAllSolved = freeSolved == freeCount;

        // Example with 30 days: all free and all bonus solved gives type 5; all free and 10 bonus
        // gives type 4 with progress 10/30; 20 free gives type 3 with 20/30. All free solved but
        // no bonus also gives type 3, with progress 1.0.
        if (mIsAllSolved && (bonusSolved == freeCount || !hasPictures)) {
            type = 5;
        } else if (mIsAllSolved && bonusSolved > 0) {
            type = 4;
            progress = (float) bonusSolved / freeCount;
        } else {
            type = 3;
            progress = (float) freeSolved / freeCount;
        }
    }
}
