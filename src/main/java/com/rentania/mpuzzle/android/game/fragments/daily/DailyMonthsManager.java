/*
 * Builds the list of monthly daily-puzzle packages for the month strip and answers date,
 * availability and day-selection questions about them. buildMonths combines the daily products,
 * the installed package infos from the database and the VIP state into DailyPackage entries. The
 * result is either a single entry for the panel view or the full product list, padded at both ends
 * with placeholder months sized by calcPreviousMonthsCount. Static helpers match products to a
 * calendar month by their UTC available date, and pickDayToShow chooses which day of a built
 * package to open. buildMonths sets the GameSettings month-panel flag whenever it decides against
 * the panel, and it only weighs the panel case while that flag reads as unset.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import androidx.annotation.Nullable;

import app.advent2.AdventManager;
import app.daily.DailyDayItem;
import app.daily.DailyElementStatus;
import app.daily.DailyPackage;
import app.daily.navigation.DailyType;
import app.di4.MainComponent;
import app.download.ImageDownloader;
import app.localization.PackageInfo2;
import app.puzzle.extra.PuzzlePictureItem;
import app.puzzle.model.Product;
import app.time.ServerTimeUtils;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.puzzle.Puzzle;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.rentania.mpuzzle.billing.VipAccountChecker;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.AppContext;
import com.rentania.utils.IterableUtils;
import com.rentania.utils.TimeUtils;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class DailyMonthsManager
{
    private final BehaviourConfig userBehaviour;
    private final SocialPuzzleStore database;
    private final ImageDownloader cloudDownloadManager;
    private AdventManager adventConfig;

    public DailyMonthsManager(SocialPuzzleStore database, ImageDownloader cloudDownloadManager, AdventManager adventConfig, BehaviourConfig userBehaviour)
    {
        this.database = database;
        this.cloudDownloadManager = cloudDownloadManager;
        this.adventConfig = adventConfig;
        this.userBehaviour = userBehaviour;
    }

    public boolean isEnabled()
    {
        return true;
    }

    /**
     * True only when a last daily product exists and its package code is present in the packages
     * repository.
     */
    public boolean isLastDailyPackExist()
    {
        Product monthProduct = ((MainComponent) AppContext.getInstance().getAppContext()).getDataController().getLastDailyProduct();
        return monthProduct != null && isPackageInstalled(monthProduct);
    }

    /**
     * Returns either a one-element list holding the panel package, or one package per product with
     * monthsBeforeSize placeholder months added at each end. Panel mode is considered only while
     * fewer than two packages are installed and the month-panel flag is unset. More than one
     * restored daily product overrides it with the full list. products is read by index, so it is
     * expected to be non-empty.
     */
    List<DailyPackage> buildMonths(List<Product> products, ShopRepository shopRepository, int itemSizeFull, int width)
    {
        List<DailyPackage> list = null;

        int monthsBeforeSize = calcPreviousMonthsCount(itemSizeFull, width);

        HashMap<String, PackageInfo2> packagesInfo = database.getPackageInfos(19);

        // A user in the more-free-content behaviour test is treated exactly like a VIP account for
        // every package built here.
        boolean isVip = VipAccountChecker.getInstance().isVipAccount() || userBehaviour.isMoreFreeContentNewTest();

        DailyPackage monthSingle = null;
        boolean isPanel = false;

        if (packagesInfo.size() < 2 && !GameSettings.getInstance().getDailyShowMonthPanel())
        {
            switch (packagesInfo.size())
            {
                // Nothing installed: the panel shows the current month's product, or the last
                // product when none matches this month, with no package info.
                case 0:
                    isPanel = true;
                    Product currentDaily = getCurrentOrLast(products);
                    monthSingle = new DailyPackage(currentDaily, null, isVip, isVip, resolveDailyType(currentDaily));
                    break;
                // One package installed: the panel is used only if that package is the latest
                // product or the latest product is not this month's, the package matches a
                // product, and it is not fully solved.
                case 1:
                    // With exactly one entry in the map, its first key is the only key.
                    PackageInfo2 pi = packagesInfo.get(packagesInfo.keySet().iterator().next());
                    Product latestDailyProduct = products.get(products.size() - 1);
                    if (latestDailyProduct.getCode().equals(pi.getPackageId()) || getCurrentOrLast(products) != latestDailyProduct)
                    {
                        for (Product p : products)
                        {
                            if (p.getCode().equals(pi.getPackageId()))
                            {
                                monthSingle = new DailyPackage(p, pi, isVip, isVip, resolveDailyType(p));
                                break;
                            }
                        }
                        if (monthSingle != null && !monthSingle.mIsAllSolved)
                        {
                            isPanel = true;
                        }
                    }
                    break;
            }
            // Deciding against the panel sets the month-panel flag, which skips this whole block
            // on later calls while the flag reads as set.
            if (!isPanel)
            {
                GameSettings.getInstance().setDailyShowMonthPanel();
            }
        }
        //restored packages with daily
        if (!isPanel || shopRepository.getRestoredDailyProduct().size() > 1)
        {
            // Each product becomes a package carrying its install info, or null info when that
            // product has no installed package.
            list = new ArrayList<>();
            for (Product dp : products)
            {
                PackageInfo2 pi = packagesInfo.get(dp.getCode());
                DailyPackage d = new DailyPackage(dp, pi, isVip, isVip, resolveDailyType(dp));
                if (pi != null)
                {
                    // An installed package can be deleted only when it has no entry in the cloud
                    // download order.
                    d.setIsDeletable(cloudDownloadManager.findCloudPackInDownloadOrder(pi.getId()) == null);
                }
                list.add(d);
            }

            // Placeholders are prepended using the month position of the current first entry,
            // wrapping 0 to 11. For example, a first entry at 0 gets 11 and then 10 in front, so
            // after two passes the list starts 10, 11, 0.
            for (int i = 0; i < monthsBeforeSize; ++i)
            {
                int position = list.get(0).getPosition() - 1;
                if (position < 0)
                    position = 11;
                DailyPackage dailyPackage = new DailyPackage(isVip, position);
                list.add(0, dailyPackage);
            }

            // The same number of placeholders is appended after the last entry, wrapping 11 to 0,
            // so a list ending at 11 continues 0, 1.
            for (int i = 0; i < monthsBeforeSize; ++i)
            {
                int position = list.get(list.size() - 1).getPosition() + 1;

                if (position > 11)
                    position = 0;
                DailyPackage dailyPackage = new DailyPackage(isVip, position);
                list.add(dailyPackage);
            }
        } else
            list = Collections.singletonList(monthSingle);
        return list;
    }

    /**
     * Products whose code equals the advent package id get the ADVENT type; all others are
     * DEFAULT.
     */
    private DailyType resolveDailyType(Product p)
    {
        if (p.getCode().equals(adventConfig.getAdventPackageId()))
            return DailyType.ADVENT;

        return DailyType.DEFAULT;
    }

    /**
     * getCurrentMonthOrLast already falls back to the last product, so the null branch is reached
     * only for an empty list.
     */
    private Product getCurrentOrLast(List<Product> products)
    {
        Product currentMonth = getCurrentMonthOrLast(products);
        if (currentMonth == null)
        {
            return products.get(products.size() - 1);
        } else
        {
            return currentMonth;
        }
    }

    /**
     * Finds the first package whose package info has the given id. Packages with no info never
     * match, and the result is null when nothing does.
     */
    @Nullable
    public static DailyPackage findMonthByPackageId(List<DailyPackage> dailyPackages, final long uid)
    {
        return IterableUtils.find(dailyPackages, dailyPackage -> {
            PackageInfo2 packageInfo = dailyPackage.getPackageInfo();
            return packageInfo != null && packageInfo.getId() == uid;
        });
    }

    /**
     * Returns the product whose available date falls in the current local year and month, from the
     * data controller's daily products, or null when none does.
     */
    @Nullable
    public static Product getCurrentMonthProduct()
    {
        List<Product> products = ((MainComponent) AppContext.getInstance().getAppContext()).getDataController().getDailyProducts();
        return getProductForDate(Calendar.getInstance(), products);
    }

    @Nullable
    static Product getCurrentMonthOrLast(List<Product> products)
    {
        return getProductForDateOrLast(Calendar.getInstance(), products);
    }

    @Nullable
    public static Product getCurrentMonthProductOrLast()
    {
        List<Product> products = ((MainComponent) AppContext.getInstance().getAppContext()).getDataController().getDailyProducts();
        return getCurrentMonthOrLast(products);
    }

    /**
     * Counts the package's days as its non-extra puzzles, so extra pictures add no days.
     */
    public static int getDaysAmount(PackageInfo2 pi)
    {
        return IterableUtils.count(pi.getPuzzles(), input -> !input.isExtra());
    }

    /**
     * Calendar.add rolls January back to December of the previous year.
     */
    @Nullable
    public static Product getPreviousMonthProduct()
    {
        List<Product> products = ((MainComponent) AppContext.getInstance().getAppContext()).getDataController().getDailyProducts();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        return getProductForDate(c, products);
    }

    /**
     * Scans from the end so that, when several products share a month, the one latest in the list
     * wins; null when no product matches.
     */
    @Nullable
    public static Product getProductForDate(Calendar c, List<Product> products)
    {
        for (int i = products.size() - 1; i >= 0; --i)
        {
            Product p = products.get(i);
            if (isProductRelateToDate(p, c))
            {
                return p;
            }
        }

        return null;
    }

    /**
     * Runs the same scan as getProductForDate but falls back to the last product, so the result is
     * null only for an empty list.
     */
    @Nullable
    public static Product getProductForDateOrLast(Calendar c, List<Product> products)
    {
        for (int i = products.size() - 1; i >= 0; --i)
        {
            Product p = products.get(i);
            if (isProductRelateToDate(p, c))
            {
                return p;
            }
        }

        if (products.size() > 0)
            return products.get(products.size() - 1);

        return null;
    }

    /**
     * True only when the puzzle has an available date whose day starts strictly after the current
     * server day. Because the comparison is by start of day, a puzzle dated later today counts as
     * available.
     */
    private static boolean isFutureAvailable(Puzzle daily)
    {
        if (daily.getPuzzleSettings() == null
                || daily.getPuzzleSettings().getAvailableDate() == null)
            return false;

        return TimeUtils.getStartOfDay(daily.getPuzzleSettings().getAvailableDate().getTime())
                .after(TimeUtils.getStartOfDay(ServerTimeUtils.getServerTimeMillis()));
    }

    public enum DailyAvailability
    {
        Available,
        BlockedByFuture
    }

    /**
     * VIP accounts and puzzles without settings or an available date are always available;
     * otherwise a puzzle is blocked only while its date lies on a future server day.
     */
    public static DailyAvailability isDailyPuzzleAvailable(Puzzle daily)
    {
        if (VipAccountChecker.getInstance().isVipAccount())
            return DailyAvailability.Available;

        if (daily.getPuzzleSettings() == null)
            return DailyAvailability.Available;

        if (isFutureAvailable(daily))
            return DailyAvailability.BlockedByFuture;

        return DailyAvailability.Available;
    }

    /**
     * The product's date is read as a UTC calendar, while the given calendar keeps its own zone.
     * Only year and month are compared, so a product dated any day of March UTC matches any
     * calendar in March of the same year.
     */
    public static boolean isProductRelateToDate(Product product, Calendar calendar)
    {
        Calendar productCalendar = TimeUtils.getCalendarUTC(product.getAvailableDate().getTime());

        return calendar.get(Calendar.YEAR) == productCalendar.get(Calendar.YEAR) &&
                calendar.get(Calendar.MONTH) == productCalendar.get(Calendar.MONTH);
    }

    private static boolean isPackageInstalled(Product product)
    {
        return ((MainComponent) AppContext.getInstance().getAppContext()).getPackagesRepository().isPackageExist(product.getCode());
    }

    /**
     * Nothing runs until the Completable is subscribed, and each subscription repeats the load and
     * the marking.
     */
    Completable createPicturesObservable()
    {
        return Completable.create(this::loadPicturesAndMarkSeen);
    }

    /**
     * Reads the available, unchanged daily pictures, records them as seen, then completes. An
     * exception from either database call reaches subscribers through onError, because
     * Completable.create routes thrown exceptions there.
     */
    private void loadPicturesAndMarkSeen(CompletableEmitter completableEmitter) throws Exception
    {
        List<PuzzlePictureItem> todayItems = database.getAllAvaildableAndNotChangedDailyPictures();
        database.allChangedPicturesWasSeen(todayItems);

        completableEmitter.onComplete();
    }

    /**
     * Chooses which day of packages[dayIndex] to open. A negative dayIndex, a package without
     * days, or a current day outside the day list all yield null.
     */
    @Nullable
    DailyDayItem pickDayToShow(List<DailyPackage> packages, int dayIndex, int currentIndex)
    {
        if (dayIndex < 0)
            return null;

        DailyPackage selectedPackage = packages.get(dayIndex);

        List<DailyDayItem> days = selectedPackage.days;
        if (days == null || days.isEmpty())
            return null;

        // For the current package, the search starts at today's day-of-month index and tries these
        // in order. First, if today's free puzzle is done, the next available day with an unsolved
        // free puzzle. Then the next available day with an unsolved bonus. Then any available day
        // not SolvedBoth. Finally, today itself.
        if (dayIndex == currentIndex)//current package
        {
            int currentDay = TimeUtils.getCurrentDayOfMonth();

            if (currentDay >= days.size())//failsafe check
                return null;

            DailyDayItem selectedDay = days.get(currentDay);
            if (selectedDay.mIsFreeCompleted)
            {
                for (int i = currentDay; i < days.size(); i++)
                {
                    DailyDayItem day = days.get(i);
                    if (!day.mIsFreeCompleted && !day.isUnavailable())
                    {
                        return day;
                    }
                }

            }

            for (int i = currentDay; i < days.size(); i++)
            {
                DailyDayItem day = days.get(i);
                if (!day.mIsBonusCompleted && !day.isUnavailable())
                {
                    return day;
                }
            }

            for (DailyDayItem day : days)
            {
                if (!day.isUnavailable() && day.mState != DailyElementStatus.SolvedBoth)
                {
                    return day;
                }
            }

            return selectedDay;
        } else
        {
            // For other months a random day is picked among those in AvailableFree, falling back
            // to SolvedFreeUnlockedBonus days; null when neither exists.
            List<DailyDayItem> itemsToChoose = new ArrayList<>();
            for (DailyDayItem day : days)
            {
                if (day.mState == DailyElementStatus.AvailableFree)
                {
                    itemsToChoose.add(day);
                }
            }

            if (itemsToChoose.isEmpty())
            {
                for (DailyDayItem day : days)
                {
                    if (day.mState == DailyElementStatus.SolvedFreeUnlockedBonus)
                    {
                        itemsToChoose.add(day);
                    }
                }
            }

            if (itemsToChoose.isEmpty())
            {
                return null;
            } else
            {
                Random r = new Random();
                return itemsToChoose.get(r.nextInt(itemsToChoose.size()));
            }
        }
    }

    /**
     * Counts the item steps taken before x reaches screenWidth, minus one; step j above zero lands
     * at about size * (0.77 j + 0.161). For size 100 and width 300, x goes 0, 93, 170, 247, 324,
     * so five passes run and 4 is returned. A width of zero or less returns -1, which adds no
     * placeholders.
     */
    int calcPreviousMonthsCount(int fullItemSize, int screenWidth)
    {
        int addition = 0;
        int x = 0;
        int j = 0;
        while (x < screenWidth)
        {
            int offset = 0;
            if (j != 0)
                offset = fullItemSize;
            x = (int) ((float) (fullItemSize * j) + (-0.23f * (float) (fullItemSize * j)) + ((float) offset * 0.161f));
            j++;
            addition++;
        }

        return addition - 1;
    }


}
