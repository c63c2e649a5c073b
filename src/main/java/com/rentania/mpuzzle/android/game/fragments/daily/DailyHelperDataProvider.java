/*
 * Supplies the daily-puzzle screen with its data. prepareMonths turns the daily Product list and
 * the stored package records into MonthIconModel items padded on both sides with placeholder
 * icons, or into a single start item when a start panel is chosen. getLastAvailableDay and
 * getSuitableDay then pick a DayIconModel from one month. The static helpers match a Product to a
 * calendar month by its original name and check whether its package is stored in DBPackageInfo.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.content.res.Resources;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.constansts.AppSettings;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.daily.models.DayIconModel;
import com.rentania.mpuzzle.android.game.fragments.daily.models.MonthIconModel;
import com.rentania.mpuzzle.android.market.api.DataController;
import com.rentania.mpuzzle.android.puzzle.preference.PictureInfo;
import com.rentania.mpuzzle.billing.VipAccountStorageImpl;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.utils.ResUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class DailyHelperDataProvider {

    /**
     * Indexed by Calendar.MONTH, with 0 for January; the names are lowercased before they are
     * matched against product names.
     */
    private static final String[] MONTH_NAMES = new String[] {
            "January",
            "February",
            "March",
            "April",
            "May",
            "June",
            "July",
            "August",
            "September",
            "October",
            "November",
            "December"
    };

    /**
     * Clamps position into range, so 5 with three months reads index 2, then returns the last day
     * whose mState is above zero. Returns null for an empty list, a month without days, or no such
     * day.
     */
    @Nullable
    DayIconModel getLastAvailableDay(List<MonthIconModel> months, int position) {
        if (months.isEmpty()) {
            return null;
        }

        if (position < 0) {
            position = 0;
        } else if (position >= months.size()) {
            position = months.size() - 1;
        }

        MonthIconModel month = months.get(position);
        if (month.mDays == null) {
            return null;
        }

        DayIconModel lastAvailable = null;
        for (DayIconModel day : month.mDays) {
            if (day.mState > 0) {
                lastAvailable = day;
            }
        }

        return lastAvailable;
    }

    /**
     * Unlike getLastAvailableDay, position is not clamped and must be a valid index. Today's
     * month, where position equals monthPosition, is driven by the day of month; any other month
     * gets a random day.
     */
    @Nullable
    DayIconModel getSuitableDay(List<MonthIconModel> months, int position, int monthPosition) {
        MonthIconModel month = months.get(position);
        if (month.mDays == null || month.mDays.isEmpty()) {
            return null;
        }
        if (position == monthPosition) {
            // The day of month, 1 to 31, is used directly as a list index, and a value not below
            // the size gives null.
            int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            if (day >= month.mDays.size()) {
                return null;
            }
            DayIconModel result = month.mDays.get(day);
            // If that day's free puzzle is done, prefer the first day from there on with an open
            // free puzzle and non-zero state; next, the first with an open bonus.
            if (result.mIsFreeCompleted) {
                for (int i = day; i < month.mDays.size(); i++) {
                    DayIconModel dayModel = month.mDays.get(i);
                    if (!dayModel.mIsFreeCompleted && dayModel.mState != 0) {
                        return dayModel;
                    }
                }
            }

            for (int i = day; i < month.mDays.size(); i++) {
                DayIconModel dayModel = month.mDays.get(i);
                if (!dayModel.mIsBonusCompleted && dayModel.mState != 0) {
                    return dayModel;
                }
            }

            // Fallback is the last non-zero-state day in the month, or the day at today's index if
            // every state is zero.
            for (DayIconModel dayModel : month.mDays) {
                if (dayModel.mState != 0) {
                    result = dayModel;
                }
            }

            return result;
        } else {
            // Days in state 1 win; state 2 days are drawn from only when no state 1 day exists.
            List<DayIconModel> suitableDays = new ArrayList<>();
            for (DayIconModel day : month.mDays) {
                if (day.mState == 1) {
                    suitableDays.add(day);
                }
            }

            if (suitableDays.isEmpty()) {
                for (DayIconModel day : month.mDays) {
                    if (day.mState == 2) {
                        suitableDays.add(day);
                    }
                }
            }

            if (suitableDays.isEmpty()) {
                return null;
            }

            Random random = new Random();
            int id = random.nextInt(suitableDays.size());
            return suitableDays.get(id);
        }
    }

    List<MonthIconModel> prepareMonths(List<Product> products) {
        Resources resources = ResUtils.getInstance().getResources();
        int iconSize = (int) resources.getDimension(R.dimen.daily_month_icon);
        int screenWidth = resources.getDisplayMetrics().widthPixels;
        int voidMonthCount = getVoidMonthCount(iconSize, screenWidth / 2);
        String[] months = new String[12];
        String[] subs = new String[12];
        HashMap<String, PackageInfo> packageMap = DBPackageInfo.getInstance().getPackageInfos(19);

        boolean isVip = new VipAccountStorageImpl().isVipAccount();

        boolean showStartPanel = false;
        MonthIconModel startModel = null;
        // The start panel is considered only while fewer than two packages are stored and the
        // month-panel flag is unset. With none stored it shows the actual month; with one it shows
        // that package's product if it is the newest or the actual month is not, and only while
        // its free puzzles are unsolved. Otherwise the flag is set.
        if (packageMap.size() < 2 && !AppSettings.getInstance().getDailyShowMonthPanel()) {
            switch (packageMap.size()) {
                case 0:
                    startModel = new MonthIconModel(resources, getActualMonth(products), null, isVip, isVip);
                    showStartPanel = true;
                    break;
                case 1:
                    PackageInfo info = packageMap.get(packageMap.keySet().iterator().next());
                    Product product = products.get(products.size() - 1);
                    if (product.getCode().equals(info.getPackageId())
                            || getActualMonth(products) != product) {
                        for (Product actualProduct : products) {
                            if (actualProduct.getCode().equals(info.getPackageId())) {
                                startModel = new MonthIconModel(resources, actualProduct, info, isVip, isVip);
                                break;
                            }
                        }
                        if (startModel != null && !startModel.mIsAllFreeSolved) {
                            showStartPanel = true;
                        }
                    }
                    break;
            }

            if (!showStartPanel) {
                AppSettings.getInstance().setDailyShowMonthPanel();
            }
        }

        // The start item is returned alone only when at most one restored daily product exists.
        if (showStartPanel && DataController.getInstance().getRestoredDailyProduct().size() <= 1) {
            return Collections.singletonList(startModel);
        }

        List<MonthIconModel> monthIconModels = new ArrayList<>();
        for (int i = 0; i < voidMonthCount; i++) {
            monthIconModels.add(new MonthIconModel());
        }

        int iter = 0;
        for (Product product : products) {
            PackageInfo info = packageMap.get(product.getCode());
            MonthIconModel monthIcon = new MonthIconModel(resources, product, info, isVip, isVip);
            // Names are kept for the first 12 products only; the remaining slots stay null.
            if (iter < 12) {
                months[iter] = monthIcon.mNumName;
                subs[iter] = monthIcon.mShortName;
            }
            iter++;
            monthIconModels.add(monthIcon);
        }

        // Leading placeholder i, counted back from the first real month, takes names from slot
        // (119 - i) % 12, and trailing placeholder i from slot (voidMonthCount + i + 1) % 12. With
        // voidMonthCount 2, leading icons 1 and 0 get slots 11 and 10, and the trailing ones get
        // slots 3 and 4.
        for (int i = 0; i < voidMonthCount; i++) {
            monthIconModels.get(voidMonthCount - i - 1).setNames(
                    subs[(12 * 10 - i - 1) % 12],
                    months[(12 * 10 - i - 1) % 12]);

            monthIconModels.add(
                    new MonthIconModel()
                            .setNames(subs[(voidMonthCount + i + 1) % 12], months[(voidMonthCount + i + 1) % 12]));
        }
        return monthIconModels;
    }

    /**
     * Nothing runs until subscription; the stream then completes without emitting an item.
     */
    Observable<Void> setAllDailySeen() {
        return Observable.create(e -> {
            List<PictureInfo> pictures = DBPackageInfo.getInstance().getAllAvaildableAndNotChangedDailyPictures();
            DBPackageInfo.getInstance().allChangedPicturesWasSeen(pictures);

            e.onComplete();
        });
    }

    Product getCurrentMonthProduct(List<Product> products) {
        return getProductForDate(Calendar.getInstance(), products);
    }

    /**
     * Scans from the end, so the latest product whose lowercased original name contains both the
     * month name and the year digits wins; null when none match.
     */
    private static Product getProductForDate(Calendar calendar, List<Product> products) {
        String monthName = MONTH_NAMES[calendar.get(Calendar.MONTH)].toLowerCase();
        String year = calendar.get(Calendar.YEAR) + "";

        for (int i = products.size() - 1; i >= 0; i--) {
            Product product = products.get(i);
            if (product.getOriginalName().toLowerCase().contains(monthName)
                    && product.getOriginalName().toLowerCase().contains(year)) {
                return product;
            }
        }
        return null;
    }

    /**
     * Falls back to the last product, so products must be non-empty when no name matches.
     */
    private Product getActualMonth(List<Product> products) {
        Product actualMonth = getCurrentMonthProduct(products);
        if (actualMonth == null) {
            actualMonth = products.get(products.size() - 1);
        }

        return actualMonth;
    }

    public static boolean isLastDailyPackExist() {
        Product lastDailyProduct = DataController.getInstance().getLastDailyProduct();
        return lastDailyProduct != null && isDailyDownloaded(lastDailyProduct);
    }

    /**
     * True only if a product matches the calendar's month and year and a package with its code is
     * stored.
     */
    public static boolean isDailyPackDownloaded(Calendar calendar){
        Product product = getProductForDate(calendar, DataController.getInstance().getDailyProducts());
        return product != null && isDailyDownloaded(product);
    }
    private static boolean isDailyDownloaded(Product product) {
        return DBPackageInfo.getInstance().isPackageExist(product.getCode());
    }

    // Number of overlapping month icons needed to cover the given width.
    int getVoidMonthCount(int widthContainer, int widthScreen) {
        // Each pass computes the strip width for counter icons, each shrunk by 23% for overlap,
        // plus 16.1% of one icon once any is present, and stops at the first width reaching
        // widthScreen. Icons of 100 and a screen of 200 give widths 0, 93, 170 and 247, so the
        // result is 3; a widthScreen of zero or less returns -1.
        int width = 0;
        int counter = 0;
        while (width < widthScreen) {
            float iconsWidth = counter * widthContainer;
            width = (int) (iconsWidth - 0.23F * iconsWidth + (counter == 0 ? 0 : widthContainer) * 0.161F);
            counter++;
        }
        return counter - 1;
    }
}
