/*
 * Builds the list of monthly daily packs shown in the daily screen's pager and chooses which
 * puzzle to open from a pack. Static helpers pick the store product for a given month, falling
 * back to the last product, and decide whether a puzzle is held back by a release date later than
 * server time. buildPackList merges store products with downloaded package data, may collapse to a
 * single card on first use, and pads both ends with placeholder months so the pager can scroll
 * past the real packs. selectPuzzle picks a random open puzzle from a past pack, or walks the
 * current pack from today's entry by a fixed order of preference.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import androidx.annotation.Nullable;

import com.jaldavo.sdk.internal.AdItem;
import com.jaldavo.sdk.internal.AppComponent;
import com.jaldavo.sdk.internal.AppContextHolder;
import com.jaldavo.sdk.internal.Auth;
import app.daily.DailyPackage;
import app.daily.DailyDayItem;
import com.jaldavo.sdk.internal.GameMode;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.jaldavo.sdk.internal.ImagesDownloadManager;
import com.jaldavo.sdk.internal.ListUtils;
import app.localization.PackageInfo2;
import com.jaldavo.sdk.internal.PlayerController2;
import com.jaldavo.sdk.internal.NorsaTia;
import com.jaldavo.sdk.internal.PuzzleRepository3;
import com.jaldavo.sdk.internal.ServerTimeUtils;
import com.jaldavo.sdk.internal.ShopRepository;
import com.jaldavo.sdk.internal.StoreProduct;
import com.rentania.utils.TimeUtils;
import io.reactivex.Completable;
import com.jaldavo.sdk.internal.VipAccountStorage;
import com.jaldavo.sdk.internal.d70;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import app.daily.DailyElementStatus;

public class DailyPacksInteractor {
    private final PuzzleRepository3 repository;
    private final ImagesDownloadManager imagesDownloadManager;
    private final PlayerController2 playerController;

    private Auth auth;

    public DailyPacksInteractor(PuzzleRepository3 repository,
                                ImagesDownloadManager imagesDownloadManager,
                                Auth auth, PlayerController2 playerController) {
        this.repository = repository;
        this.imagesDownloadManager = imagesDownloadManager;
        this.auth = auth;
        this.playerController = playerController;
    }

    // по id пака находим сам пак
    @Nullable
    public static DailyPackage findPackById(List<DailyPackage> packs, long productId) {
        // Returns the first pack whose package info has the given id; packs without package info
        // never match.
        return ListUtils.findFirst(packs, pack -> {
            PackageInfo2 packageInfo2 = pack.getPackageInfo();
            return packageInfo2 != null && packageInfo2.getId() == productId;
        });
    }

    private StoreProduct findCurrentOrLast(List<StoreProduct> products){
        /// Пак текущего месяца, иначе последний в списке.
        StoreProduct currentPack = findActivePack(products);
        // The list must not be empty, because the fallback reads its last element.
        if(currentPack == null)
            currentPack = products.get(products.size() - 1);
        return currentPack;
    }

    /**
     * Пак текущего месяца.
     * @return пак или null, если такого нет
     */

    @Nullable
    public static StoreProduct getCurrentMonthPack() {
        List<StoreProduct> packs = ((AppComponent) AppContextHolder.getInstance().getComponent())
                .getDailyProductsProvider().getProductsByType();
        return findPackForMonth(Calendar.getInstance(), packs);

    }

    @Nullable
    public static StoreProduct getCurrentPack() {
        List<StoreProduct> packs = ((AppComponent) AppContextHolder.getInstance().getComponent())
                .getDailyProductsProvider().getProductsByType();
        return findActivePack(packs);
    }

    /**
     * Найти актуальный пак
     * @param packs список паков
     * @return пак текущего месяца, иначе последний
     */
    static StoreProduct findActivePack(List<StoreProduct> packs) {
        Calendar calendar = Calendar.getInstance();
        // Uses the device calendar, not server time, to decide the current month.
        return findPackForMonthOrLast(calendar, packs);
    }

    /**
     * Число ещё не решенных паззлов в паке
     * @param pack пак
     * @return число ещё не решенных паззлов
     */
    public static int countNotCompleted(PackageInfo2 pack) {
        return ListUtils.count(pack.getPuzzles(), norsaTia -> !norsaTia.isCompleted());
    }

    /**
     * Получение продукта на предыдущий месяц
     *
     * @return найденный продукт
     */
    @Nullable
    public static StoreProduct getPreviousMonthPack() {
        List<StoreProduct> packs = ((AppComponent) AppContextHolder.getInstance().getComponent())
                .getDailyProductsProvider().getProductsByType();
        Calendar calendar = Calendar.getInstance();
        // Calendar rolls the year back as needed, so in January this finds December of the
        // previous year.
        calendar.add(Calendar.MONTH, -1);
        return findPackForMonth(calendar, packs);
    }

    @Nullable
    public static StoreProduct findPackForMonth(Calendar monthCal, List<StoreProduct> packs) {
        // Searches from the end, so when two products share a month the later one in the list
        // wins.
        for (int i = packs.size() - 1; i >= 0; --i) {
            StoreProduct product = packs.get(i);
            if (isSameMonth(product, monthCal)) {
                return product;
            }
        }
        return null;
    }

    @Nullable
    public static StoreProduct findPackForMonthOrLast(Calendar monthCal, List<StoreProduct> packs) {
        for (int i = packs.size() - 1; i >= 0; --i) {
            StoreProduct product = packs.get(i);
            if (isSameMonth(product, monthCal)) {
                return product;
            }
        }

        // Falls back to the last product when no product matches the month; returns null only for
        // an empty list.
        if (packs.size() > 0) {
            return packs.get(packs.size() - 1);
        } else {
            return null;
        }
    }

    private GameMode resolveType(StoreProduct product) {
        // Only the product whose code equals the advent code gets the advent mode; every other
        // product is a default pack.
        if (product.getCode().equals(auth.getAdventCode())) {
            return GameMode.ADVENT;
        } else {
            return GameMode.DEFAULT;
        }
    }

    private static boolean isBlockedByFuture(NorsaTia info) {
        if (info.getReleaseInfo() != null && info.getReleaseInfo().getDate() != null) {
            // A puzzle is blocked only when it has a release date and that date lies after the
            // current server time.
            return TimeUtils.toDate(info.getReleaseInfo().getDate().getTime())
                .after(TimeUtils.toDate(ServerTimeUtils.getServerTime()));
        }
        return false;
    }

    public enum Availability {
        Available,
        BlockedByFuture
    }

    /**
     * Проверка доступности паззла по дате
     *
     * @param info паззл
     * @return доступность
     */
    public static Availability getAvailability(NorsaTia info) {
        // VIP accounts see every puzzle as available, whatever its release date.
        if (VipAccountStorage.getInstance().isVip()) {
            return Availability.Available;
        }

        if (info.getReleaseInfo() == null) {
            return Availability.Available;
        }
        return isBlockedByFuture(info) ? Availability.BlockedByFuture : Availability.Available;
    }

    public boolean isEnabled() {
        return true;
    }


    private static boolean isUnlocked(StoreProduct product){
        return ((AppComponent) AppContextHolder.getInstance().getComponent())
                .getPurchasesProvider().isPurchased(product.getCode());
    }

    /**
     * Проверка активного пака
     *
     * @return результат
     */
    public boolean hasActivePack() {
        StoreProduct product = ((AppComponent) AppContextHolder.getInstance().getComponent())
                .getDailyProductsProvider().getDefaultProduct();
        // True only when a default daily product exists and its code is recorded as purchased.
        return product != null && isUnlocked(product);
    }

    public static boolean isSameMonth(StoreProduct product, Calendar calendar) {
        Calendar date = TimeUtils.getCalendar(product.getDate().getTime());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Both year and month must match, so the same month of another year is not a match.
        return year == date.get(Calendar.YEAR) && month == date.get(Calendar.MONTH); // именно месяц
    }

    /**
     * The ShopRepository parameter shadows the repository field; package data comes from
     * this.repository, and only the products snapshot comes from the parameter.
     */
    List<DailyPackage> buildPackList(List<StoreProduct>products, ShopRepository repository,
                            int slideStep, int slideMinWidth) {
        // Number of placeholder pages added at each end of the list.
        int bufferedPapersCount = computeVisibleDays(slideStep, slideMinWidth);
        int startIndex = -1;
        DailyPackage packZero = null;
        // The map is looked up by product code in the full list below.
        HashMap<String, PackageInfo2> packMap = this.repository.getPackagesByCategory(19);
        boolean unlocked = false;
        // Both unlock flags of every pack built here come from this single value.
        if (VipAccountStorage.getInstance().isVip() || playerController.hasPremium()) {
            unlocked = true;
        }

        // SHOW SINGLE CARD
        if (packMap.size() < 2 && !GameSettings.getInstance().getDailyShowMonthPanel()) {
            int size = packMap.size();
            if (size == 0) {
                StoreProduct product = findCurrentOrLast(products);
                packZero = new DailyPackage(product, null, unlocked, unlocked,
                        resolveType(product));
                // With no packages yet, the single card shows the current or last product without
                // package data.
                startIndex = 1;
            } else if (size == 1) {
                PackageInfo2 packageInfo2 = packMap.get(packMap.keySet().iterator().next());

                StoreProduct finalPack = products.get(products.size() - 1);
                // Shows the single card only when the package belongs to the last product, or when
                // the current-month product is not the last one; otherwise startIndex stays -1 and
                // the full list is built.
                if (finalPack.getCode().equals(packageInfo2.getProductCode()) || findCurrentOrLast(products) != finalPack) {
                    for (StoreProduct product : products) {
                        if (product.getCode().equals(packageInfo2.getProductCode())) {
                            packZero = new DailyPackage(product, packageInfo2, unlocked, unlocked,
                                    resolveType(product));
                            break;
                        }
                    }
                    // An opened package goes to the full list (0); an unopened one stays a single
                    // card (1).
                    startIndex = packZero.opened ? 0 : 1;
                }
            }
            // Once the full list has been chosen, the flag is stored, so later calls skip the
            // single-card branch.
            if (startIndex != 1) {
                GameSettings.getInstance().setDailyShowMonthPanel();
            }
        } else {
            startIndex = 0;
        }

        // More than one product in the shop snapshot also forces the full list.
        if (startIndex == 1 && repository.getProductsSnapshot().size() > 1) {
            startIndex = 0;
        }

        if (startIndex == 1) {
            return Collections.singletonList(packZero);
        }

        List<DailyPackage> packList = new ArrayList<>();
        for (StoreProduct product : products) {
            PackageInfo2 pack2 = packMap.get(product.getCode());

            DailyPackage pack = new DailyPackage(product, pack2, unlocked, unlocked, resolveType(product));
            if (pack2 != null) {
                // A pack is marked for download only when it has package data and nothing has yet
                // been downloaded for its id.
                pack.setNeedsDownload(imagesDownloadManager.getDownloaded(pack2.getId()) == null);
            }
            packList.add(pack);
        }

        // insert empty items at the beginning

        for (int i = 0; i < bufferedPapersCount; i++) {
            // Each placeholder takes the month before the current first item, wrapping 0 to 11;
            // with a first pack in month 0 and two placeholders, the list begins with 10, 11, 0.
            int month = packList.get(0).getMonth() - 1;
            if (month < 0) {
                month = 11;
            }
            packList.add(0, new DailyPackage(unlocked, month));
        }
        // insert empty items at the end
        for (int i = 0; i < bufferedPapersCount; i++) {
            // Each placeholder takes the month after the current last item, wrapping 11 to 0.
            int last = packList.get(packList.size() - 1).getMonth();
            int month = last + 1;
            month = month > 11 ? 0 : month;
            packList.add(new DailyPackage(unlocked, month));
        }
        return packList;
    }

    Completable createSaveTask(){
        // When subscribed, reads all pictures from the repository, writes the same list back, then
        // signals completion.
        return Completable.create(emitter -> saveCompletedPacks(emitter));
    }

    private void saveCompletedPacks(d70 emitter) throws Exception {
        List<AdItem> ads = repository.getAllPictures();
        repository.savePictures(ads);

        emitter.onComplete();
    }

    /**
     * Возвращает паззл выбранного пака
     * * */
    @Nullable
    DailyDayItem selectPuzzle(List<DailyPackage> packList, int selected, int last) {
        // A negative selection, or a pack with no puzzles, gives no puzzle.
        if (selected < 0) {
            return null;
        }

        DailyPackage pack = packList.get(selected);
        List<DailyDayItem> puzzleList = pack.puzzles;
        if (puzzleList == null || puzzleList.isEmpty()) {
            return null;
        }
        // last is the index of the current pack; only that pack uses the current day of the month,
        // and the value is used directly as an index into its puzzles.
        final int dayOfMonth = selected == last ? TimeUtils.getCurrentDayOfMonth() : 0;

        // For any other pack, picks at random from the puzzles whose state is AvailableFree, and
        // only when there are none, from those in state SolvedFreeUnlockedBonus.
        if (selected != last) {
            ArrayList<DailyDayItem> list = new ArrayList<>();
            for (DailyDayItem puzzle : pack.puzzles) {
                if (puzzle.mState == DailyElementStatus.AvailableFree){
                    list.add(puzzle);
                }
            }
            if(list.isEmpty()){
                for (DailyDayItem puzzle : pack.puzzles) {
                    if(puzzle.mState == DailyElementStatus.SolvedFreeUnlockedBonus)
                        list.add(puzzle);
                }
            }
            if (list.isEmpty()){
                return null;
            }
            return list.get((new Random()).nextInt(list.size()));
        }
        // A day index past the end of the pack gives no puzzle.
        if (dayOfMonth < pack.puzzles.size()) {
            //Если бесплатная часть паззла текущего дня решена, ищем следующий день с нерешённой бесплатной частью
            DailyDayItem dailyPuzzle = pack.puzzles.get(dayOfMonth);
            if(dailyPuzzle.mIsFreeCompleted){
                // Searches from today's entry onward for an available puzzle whose free part is
                // unsolved.
                for (int i = dayOfMonth; i < pack.puzzles.size(); i++) {
                    DailyDayItem puzzleEntry = pack.puzzles.get(i);
                    if (!puzzleEntry.mIsFreeCompleted && !puzzleEntry.isUnavailable()) {
                        return puzzleEntry;
                    }
                }
            }

            //Ищем первый день, начиная с текущего, с нерешённой бонусной частью
            for (int i = dayOfMonth; i < pack.puzzles.size(); i++) {
                DailyDayItem puzzleEntry = pack.puzzles.get(i);
                if (!puzzleEntry.mIsBonusCompleted && !puzzleEntry.isUnavailable()) {
                    return puzzleEntry;
                }
            }

            //Если таковых нет, берём любой паззл, решённый не полностью
            for (DailyDayItem puzzleEntry : pack.puzzles) {
                if (!puzzleEntry.isUnavailable() && puzzleEntry.mState != DailyElementStatus.SolvedBoth) {
                    return puzzleEntry;
                }
            }
            // When every entry is fully solved or unavailable, today's entry is returned anyway.
            return dailyPuzzle;

        } else {
            return null;
        }
    }


    /**
     * Returns the smallest count n whose pane width reaches slideMinWidth. The width is 0.77 * n *
     * slideStep, plus 0.161 * slideStep when n is above 0. With slideStep 100 and slideMinWidth
     * 200, the widths are 0, 93, 170 and 247, so the result is 3.
     */
    int computeVisibleDays(int slideStep, int slideMinWidth) {
        int paneWidth = 0;
        int visibleDays = 0;

        while (paneWidth < slideMinWidth) {
            float width = visibleDays * slideStep;
            paneWidth = (int) (width - 0.23f * width + (visibleDays == 0 ? 0 : slideStep) * 0.161f);
            visibleDays++;
        }
        // The loop counts one past the count that reached the width, so the count is decremented;
        // a slideMinWidth of 0 or less returns 0.
        visibleDays--;
        return visibleDays;
    }
}
