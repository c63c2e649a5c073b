/*
 * Classifies in-app ids into product families using fixed lists, exact strings and regular
 * expressions, and builds default coin packs from built-in price and description tables. Static
 * checks need no state; instance checks consult the offers and BeldaVex managers given to the
 * constructor. generateCoinsPack walks coinsPackIds in order, skips packs the caller already has,
 * and turns each remaining description into a count and a discount through createCoinsPack.
 */
package com.rentania.mpuzzle.android.billing;

import app.store.StoreOffer;

import com.rentania.mpuzzle.android.user.coins.CoinsPack;
import com.evrito.feature.offerssystem.domain.OffersManager;
import com.evrito.feature.beldavex.domain.BeldaVexManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductIds {

    public static final List<String> braneDorIds = Arrays.asList(
            StoreOffer.OfferType.TWO_FOR_ONE_PRICE.getInApp(),
            StoreOffer.OfferType.THREE_FOR_ONE_PRICE.getInApp(),
            StoreOffer.OfferType.FOUR_FOR_ONE_PRICE.getInApp(),
            StoreOffer.OfferType.TWO_FOR_ONE_PRICE_NON_DISCOUNT.getInApp(),
            StoreOffer.OfferType.THREE_FOR_ONE_PRICE_NON_DISCOUNT.getInApp(),
            StoreOffer.OfferType.FOUR_FOR_ONE_PRICE_NON_DISCOUNT.getInApp()
    );
    /**
     * This order sets the order of generated packs; coins1 and coins5 have prices and descriptions
     * but are not listed, so they are never generated and isCoinsId rejects them.
     */
    public static final List<String> coinsPackIds = Arrays.asList("coins9", "coins3", "coins7", "coins8", "coins4", "coins6");
    public static final List<String> event2IngredientIds = Arrays.asList(
            "event2_random10",
            "event2_cake1random10",
            "event2_cake2random10",
            "event2_cake3random10",
            "event2_random50",
            "event2_random100"
    );
    private static Map<String, String> coinsPrices;
    private static Map<String, String> coinsDescriptions;
    private OffersManager offersService;
    private BeldaVexManager beldaVexService;

    static {
        // Both tables are wrapped as unmodifiable once filled, so no later code can change prices
        // or descriptions.
        Map<String, String> tmp = new HashMap<>();
        tmp.put("coins1", "$0.99");
        tmp.put("coins9", "$2.99");
        tmp.put("coins3", "$4.99");
        tmp.put("coins7", "$9.99");
        tmp.put("coins8", "$19.99");
        tmp.put("coins4", "$39.99");
        tmp.put("coins5", "$79.99");
        tmp.put("coins6", "$99.99");
        coinsPrices = Collections.unmodifiableMap(tmp);

        Map<String, String> descriptions = new HashMap<>();
        descriptions.put("coins1", "1000 coins");
        descriptions.put("coins9", "3000 coins");
        descriptions.put("coins3", "5000 coins");
        descriptions.put("coins7", "11000 coins 10% sale");
        descriptions.put("coins8", "24000 coins 20% sale");
        descriptions.put("coins4", "50000 coins 25% sale");
        descriptions.put("coins5", "100000 coins 20% sale");
        descriptions.put("coins6", "200000 coins 50% sale");
        coinsDescriptions = Collections.unmodifiableMap(descriptions);
    }

    public ProductIds(OffersManager offersManager, BeldaVexManager beldaVexManager) {
        offersService = offersManager;
        beldaVexService = beldaVexManager;
    }

    public static String convertFromExtraDailyId(String extraDailyId) {
        // replace removes every occurrence, not just a trailing one: "12_extra" gives "12", and
        // "a_extra_extra" gives "a". A null id throws NullPointerException.
        return extraDailyId.replace("_extra", "");
    }

    public static String convertToExtraDailyId(String packId) {
        return packId + "_extra";
    }

    public static List<String> getSubscriptionsList() {
        // Builds a new mutable list on every call.
        List<String> subscriptions = new ArrayList<>();
        subscriptions.add("subscription_1week");
        subscriptions.add("subscription_1month");
        subscriptions.add("subscription_1year");
        return subscriptions;
    }

    public static boolean isBelvaDorId(String inAppId) {
        return (inAppId != null) && (inAppId.equals("greatoffer") || inAppId.equals("greatofferdiscount"));
    }

    public static boolean isBoostMagnets(String inAppId) {
        return "boostmagnets".equals(inAppId);
    }

    public static boolean isCoinsId(String id) {
        return coinsPackIds.contains(id);
    }

    public static boolean isBraneDorId(String inAppId) {
        return braneDorIds.contains(inAppId);
    }

    public static boolean isDiscountPackage(String inAppId) {
        return "pack3".equals(inAppId) || "pack1".equals(inAppId);
    }

    public static boolean isEvent2IngredientId(String id) {
        return event2IngredientIds.contains(id);
    }

    public static boolean isNonPayedDiscountId(String inAppId) {
        return (inAppId != null) && inAppId.equals("packdiscount");
    }

    public static boolean isPackExtraDailyId(String id) {
        // Unlike most checks here, a null id throws NullPointerException.
        return id.endsWith("_extra");
    }

    public static boolean isPuzzleExtraId(String id) {
        // matches needs the whole string to fit: one leading digit, anything, then "_extra". So
        // "5abc_extra" passes and "abc5_extra" fails.
        return (id != null) && (!id.isEmpty()) && id.matches("[0-9](.*)_extra");
    }

    public static boolean isPuzzleId(String id) {
        // Digits only, such as "123"; otherwise it falls back to the extra check, so "123_extra"
        // also counts as a puzzle id.
        boolean puzzleId = (id != null) && (!id.isEmpty()) && id.matches("[0-9]+");
        if (puzzleId) {
            return puzzleId;
        }
        return isPuzzleExtraId(id);
    }

    public static boolean isRemoveAdId(String inAppId) {
        return "full_application".equals(inAppId);
    }

    public static boolean isSetId(String id) {
        // Matches any id starting with "set_", including "set_" on its own.
        return (id != null) && (!id.isEmpty()) && id.matches("set_(.*)");
    }

    public static boolean isSubscribeId(String id) {
        return (id != null) && (!id.isEmpty()) && id.matches("subscription(.*)");
    }

    public static boolean isTest(String inAppId) {
        return "inapptestzero".equals(inAppId) ||
                "inapptest".equals(inAppId);
    }

    public static boolean isTierId(String inAppId) {
        // Matches any id starting with "pics", including "pics" on its own.
        return (inAppId != null) && (!inAppId.isEmpty()) && inAppId.matches("pics(.*)");
    }

    public CoinsPack createCoinsPack(String id, String price, String description) {
        CoinsPack result = new CoinsPack(id);
        result.setPrice(price);
        // Splits on single spaces. For "11000 coins 10% sale", "11000" sets the count and "10%"
        // sets the discount to "10". A later matching slice overwrites an earlier one, and with no
        // numeric slice setCount is never called.
        String[] slices = description.split(" ");
        for (final String slice : slices) {
            if (slice.matches("\\d+")) {
                result.setCount(slice);
            }
            // Accepts the percent sign on either side, so "%20" and "20%" both give "20".
            if (slice.matches("((\\d+%)|(%\\d+))")) {
                result.setDiscount(slice.replace("%", ""));
            }
        }
        return result;
    }

    public List<CoinsPack> generateCoinsPack(List<CoinsPack> coins) {
        List<CoinsPack> result = new ArrayList<>();
        for (int i = 0; i < coinsPackIds.size(); i++) {
            String coinsPackId = coinsPackIds.get(i);

            // only packs not already present in the given list are generated
            boolean need = true;
            // A null list means the caller has no packs yet, so every listed pack that has both
            // table entries is generated.
            if (coins != null) {
                for (final CoinsPack coinsPack : coins) {
                    if (coinsPack.getId().equals(coinsPackId)) {
                        need = false;
                        break;
                    }
                }
            }

            if (need) {
                String price = coinsPrices.get(coinsPackId);
                String description = coinsDescriptions.get(coinsPackId);
                // Ids missing from either table are skipped rather than built with null fields.
                if (price != null && description != null) {
                    result.add(createCoinsPack(coinsPackId, price, description));
                }
            }

        }
        return result;
    }

    public Map<String, String> getConsumablesPackInApps() {
        // Returns a new empty map on every call.
        return new HashMap<>();
    }

    public boolean isGoldenTicket(String inAppId) {
        String ticketSku = beldaVexService.getTicketSku();
        // With no ticket SKU set, no id counts as a golden ticket.
        if (ticketSku != null) {
            return ticketSku.equals(inAppId);
        }
        return false;
    }

    public boolean isMoneyboxOfferCoinsPack(String productId) {
        if (offersService != null) {
            // Compares the manager's current moneybox in-app id with productId; without a manager
            // the answer is false.
            return offersService.getCurrentMoneyboxInapp().equals(productId);
        }
        return false;
    }
}
