/*
 * Classifies store product ids into purchase types by pattern and keeps an in-memory cache of the
 * signed data and signature for each purchased product. It stores a few special flags (premium
 * account, gold pack) in the private "active_purchase" preferences file and routes finished
 * purchases to the listener and to analytics. Subclasses supply requestCoinsPacksData, which
 * onBillingSettuped calls. Until that request answers, getCoinsPackList falls back to the static
 * prices below. Each process* method first records the purchase with setStatePurchase (coin packs
 * excepted) and then notifies mListener. For new purchases, sendPurchaseEvents looks up the price,
 * verifies the purchase through PurchaseVerifier, and only on success reports analytics.
 */
package com.rentania.mpuzzle.android.billing;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.rentania.logging.FileLogger;
import com.rentania.mpuzzle.android.CurrentPremiumAccountInApps;
import com.rentania.mpuzzle.android.activities.BillingActivity;
import com.rentania.mpuzzle.android.api.RequestListener;
import com.rentania.mpuzzle.android.api.events.BaseEvent;
import com.rentania.mpuzzle.android.api.model.legacy.shop.VerifyPurchaseResponse;
import app.receipt.GoldPackStorage;
import com.rentania.mpuzzle.android.billing.listeners.OverallBillingListener;
import com.rentania.mpuzzle.android.constansts.AppSettings;
import com.rentania.mpuzzle.android.market.api.client.PurchaseVerifier;
import com.rentania.mpuzzle.android.user.coins.CoinsPack;
import com.rentania.mpuzzle.billing.PremiumAccountStorage;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.ResUtils;
import com.rentania.utils.ad.AdBanner;
import com.rentania.utils.analytics.BaseAnalyticsManager;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

public abstract class BaseBillingSystem implements IBillingSystem
{
	/**
	 * purchaseRemoveAd buys this id and convertProductIdToPurchaseType maps it to GOLDPACK.
	 * processRefund matches it by substring, so any id containing it counts.
	 */
	public final static String REMOVE_AD_ID = "full_application";
	/**
	 * Used with String.matches, so the whole id must be digits: "123" matches, "123a" does not.
	 */
	public final static String TEMPLATE_PUZZLE_ID = "[0-9]+";
	/**
	 * The id must start with a digit and end in "_extra", with anything in between: "5_extra" and
	 * "12_extra" match, "_extra" alone does not.
	 */
	private static final String EXTRA_TEMPLATE = "[0-9](.*)_extra";
	private final static String EXTRA_END_PREFIX = "_extra";
	/**
	 * Because ".*" may be empty, the bare id "set_" also counts as a set.
	 */
	public final static String TEMPLATE_SET_ID = "set_(.*)";
    public final static String TEMPLATE_SUBSCRIBE_ID = "subscription(.*)";

    /**
     * The list order fixes the order of fallback packs built by generateCoinsPack. An id with no
     * entry in both maps below is skipped there.
     */
    public static final List<String> COINS_IDS = Arrays.asList("coins1","coins3","coins4","coins5","coins6");
    public static Map<String, String> COINS_PRICE;
    public static Map<String, String> COINS_DESC;
    static {
        Map<String, String> aMap = new HashMap<>();
        aMap.put("coins1", "$0.99");
        aMap.put("coins3", "$4.99");
        aMap.put("coins4", "$39.99");
        aMap.put("coins5", "$79.99");
        aMap.put("coins6", "$99.99");
        COINS_PRICE = Collections.unmodifiableMap(aMap);

        Map<String, String> bMap = new HashMap<>();
        bMap.put("coins1", "1000 coins");
        bMap.put("coins3", "5000 coins");
        bMap.put("coins4", "50000 coins 20% sale");
        bMap.put("coins5", "100000 coins 20% sale");
        bMap.put("coins6", "200000 coins 50% sale");
        COINS_DESC = Collections.unmodifiableMap(bMap);
    }
    /**
     * A subclass reports the store's coin pack list, or an error, through this listener.
     */
    interface RequestCoinsListener {
        void onCoinsListRequestFinished (List<CoinsPack> pCoinsPacks);
        void onCoinsListRequestError ();
    }

    /**
     * Null until the store answers, and reset to null when the request fails.
     */
    @Nullable
    private List<CoinsPack> mCoinsPackList;
    protected BillingActivity mActivity;
	protected OverallBillingListener mListener;
    protected FileLogger.Tagged mFileLogger;
	
	/**
	 * Maps a product id to {signedData, signature}. Entries are read and written in the
	 * synchronized methods below.
	 */
	private Map<String, String[]> mCachePurchases = new HashMap<>();

	public BaseBillingSystem(@NonNull BillingActivity pActivity, @NonNull OverallBillingListener pListener)
	{
		mActivity = pActivity;
		mListener = pListener;
		mFileLogger = new FileLogger.Tagged("BillingSystem");
	}

	/**
	 * On error the list is set to null, so getCoinsPackList serves every pack from the static
	 * fallback tables.
	 */
	protected void onBillingSettuped(){
	    requestCoinsPacksData(new RequestCoinsListener() {
            @Override
            public void onCoinsListRequestFinished(List<CoinsPack> pCoinsPacks) {
                setCoinsPackList(pCoinsPacks);
            }

            @Override
            public void onCoinsListRequestError() {
                setCoinsPackList(null);
            }
        } );
    }

protected abstract void requestCoinsPacksData(RequestCoinsListener coinsListener);

	public OverallBillingListener getListener()
	{
		return mListener;
	}
	
	@Override
	public void purchaseRemoveAd()
	{
		// No purchase flow starts unless the ad banner reports that the gold pack offer is shown.
		if (!AdBanner.getInstance().isShowGoldPackOffer())
			return;
		purchaseItem(REMOVE_AD_ID);
	}

    public static boolean isCoinsId(String productId)
    {
        return COINS_IDS.contains(productId);
    }

    public static boolean isPuzzleExtraId(String productId)
    {
        // The null and empty checks come first, so matches is never called on null.
        return !((productId == null) || (productId.isEmpty())) && productId.matches(EXTRA_TEMPLATE);
    }

    public static boolean isSubscribeId(String productId) {
        return !((productId == null) || (productId.isEmpty())) && productId.matches(TEMPLATE_SUBSCRIBE_ID);
    }

	public static boolean isPuzzleId(String productId) 
	{
		// A puzzle id is either all digits or an extra id: "42" passes the first test, and
		// "42_extra" passes through the fallback to isPuzzleExtraId.
		boolean isPuzzle = !((productId == null) || (productId.isEmpty())) && productId.matches(TEMPLATE_PUZZLE_ID);
        if (isPuzzle)
        {
            return isPuzzle;
        }
        return isPuzzleExtraId(productId);
	}

	public static boolean isSetId(String productId) 
	{
		return !((productId == null) || (productId.isEmpty())) && productId.matches(TEMPLATE_SET_ID);
	}
	
	/**
	 * Восстановить покупки.
	 */
	@Override
    public void restoreSavedPurchased()
	{
        mFileLogger.write("restoreSavedPurchased");
		// Each special flag is stored with its own key as its value. A missing key (or one cleared
		// by processRefund) reads as null, which fails the equals test.
		boolean isPremiumAccount = "shared_premium_account".equals(loadSpecialPurchaseState("shared_premium_account"));
		// The premium check wins and returns early, so the gold pack flag is not read for premium
		// users.
		if (isPremiumAccount)
		{
            mFileLogger.write("restoreSavedPurchased: is premiumAccount");
			// для премиум аккаунта реклама отсутствует
			AdBanner.getInstance().setUseAd(false);
            return;
		}

        boolean isGoldPack = "adv_app".equals(loadSpecialPurchaseState("adv_app"));
		if (isGoldPack)
		{
            mFileLogger.write("restoreSavedPurchased is gold pack");
		}

		// Ads stay on unless the gold pack flag was found.
		AdBanner.getInstance().setUseAd(!isGoldPack);
	}

    /**
     * Генерит коинспаки
     * @param pCount  - описание пака, из которого берутся кол-во монет и скидка
     */
    protected CoinsPack createCoinsPack(String pId, String pPrice, String pCount)
    {
        CoinsPack coinsPack = new CoinsPack();
        coinsPack.setId(pId);
        coinsPack.setPrice(pPrice);

        // The description is split on single spaces. Each all-digit token sets the count, so the
        // last one wins, and a token like "20%" or "%20" sets the discount. Example: "50000 coins
        // 20% sale" gives count "50000" and discount "20". "5000 coins" sets no discount.
        String[] splitedCount = pCount.split(" ");
        for (String item: splitedCount )
        {
            if(item.matches("\\d+"))
            {
                coinsPack.setCount(item);
            }
            if(item.matches("((\\d+%)|(%\\d+))"))
            {
                coinsPack.setDiscount(item.replace("%", ""));
            }
        }

        return coinsPack;
    }

    @Override
    public List<CoinsPack> getCoinsPackList()
    {
        // The store list is used only when it has at least as many packs as COINS_IDS. Otherwise
        // the result holds only the packs the store list lacks, built from the fallback tables.
        // Example: a store list of coins1 and coins3 yields coins4, coins5 and coins6.
        if(mCoinsPackList != null && mCoinsPackList.size() >= COINS_IDS.size()){
            return mCoinsPackList;
        } else {
            return generateCoinsPack(mCoinsPackList);
        }
    }

    /**
     * Генерация паков, которых нет в полученном списке
     * @return Список CoinsPack
     */
    protected List<CoinsPack> generateCoinsPack(List<CoinsPack> pCoinsPacks){
        List<CoinsPack> listCoins = new ArrayList<>();
        for (int a = 0; a < COINS_IDS.size(); a++)
        {
            String idCoinsPack = COINS_IDS.get(a);

            boolean isContain = false;
            if(pCoinsPacks != null) {
                for (CoinsPack pack : pCoinsPacks) {
                    // Packs are matched by id, so each store pack must have a non-null id.
                    if (pack.getId().equals(idCoinsPack)) {
                        isContain = true;
                        break;
                    }
                }
            }
            if(!isContain) {
                String price = COINS_PRICE.get(idCoinsPack);
                String desc = COINS_DESC.get(idCoinsPack);
                if(price != null && desc != null) {
                    listCoins.add(createCoinsPack(idCoinsPack, price, desc));
                }
            }

        }
        return listCoins;
    }

    public void setCoinsPackList(@Nullable List<CoinsPack> coinsPackList){
        mCoinsPackList = coinsPackList;
    }

    @Override
    public void purchaseCoinsPack(String id) {
        // Ids outside COINS_IDS are ignored without any error.
        if(!isCoinsId(id)) return;
        purchaseItem(id);
    }

    /**
     * Returns the cached array itself: index 0 is the signed data and index 1 is the signature. A
     * null or unknown id gives null.
     */
    @Override
	public synchronized String[] getStatePurchase(String pItem)
	{
        mFileLogger.write("getStatePurchase  try get data ");
		String[] result = null;
		
		if (pItem != null)
		{
			result = mCachePurchases.get(pItem);
			if(result != null){
                mFileLogger.write("getStatePurchase  res[0] = "+ result[0] + " res[1] "+result[1]);
            }
        }
		
		return result;
	}

    public synchronized void setStatePurchase(String pItem, String pSingedData, String pSignature)
    {
        mFileLogger.write("setStatePurchase  pItem = "+ pItem +" pSingedData "+ pSingedData + " pSignature "+pSignature);
        // An entry is stored only when all three values are non-null. Otherwise the call does
        // nothing. A new entry replaces any earlier one for the same id.
        if((pItem!= null) && (pSingedData != null) && (pSignature != null)) {
            mCachePurchases.put(pItem,
                    new String[] {pSingedData, pSignature}
            );
        }
    }

	/**
	 * Удалить данные о покупке
	 */
	public synchronized void removeStatePurchase(String pItem)
	{
		if(pItem == null)
			return;
		
		mCachePurchases.remove(pItem);
	}
	
	@Override
	public Collection<String> getPurchasedItems()
	{
		// This is the map's key set view, so later puts and removes show up in it. Access through
		// it is not synchronized.
		return mCachePurchases.keySet();
	}

	@Override
	public void saveUnlimitedEnergyData()
	{
		PremiumAccountStorage.getInstance().savePremiumEnergy(true);
	}
	
	@Override
    public void saveSpecialPurchaseState(String pItemId, String pState)
	{
		// apply writes to disk asynchronously. Per the Android editor contract, a null state
		// removes the key, which is how processRefund clears flags.
		getSharedPreferences().edit().putString(pItemId, pState).apply();
	}
	
	/**
	 * Удаляет данные о покупке из sharedpref'ов
	 */
	public void removeSpecialPurchaseState(String pItemId)
	{
		getSharedPreferences().edit().remove(pItemId).apply();
	}
	
	/**
	 * Возвращает данные о покупке из sharedpref'ов
	 * , если данных нет , возвращается null
	 */
	public String loadSpecialPurchaseState(String pItemId)
	{
		return loadSpecialPurchaseState(pItemId, null);
	}
	
	/**
	 * Возвращает данные о покупке из sharedpref'ов
	 * если данных нет, возвращает def значение
	 */
	public String loadSpecialPurchaseState(String pItemId, String def)
	{
		return getSharedPreferences().getString(pItemId, def);
	}

	/**
	 * Писать в shared preferences нужно только через эту функцию
	 */
	protected SharedPreferences getSharedPreferences()
	{
		// All special purchase flags live in this one private file, opened through the application
		// context held by ResUtils.
		return ResUtils.getInstance().getAppContext().getSharedPreferences("active_purchase", Context.MODE_PRIVATE);
	}

	/**
	 * Analytics are sent only once the price is known. If the price lookup fails, onGetPriceError
	 * does nothing and no event is sent.
	 */
	final void sendPurchaseEvents(final String productId, final PurchaseType purchaseType, final String signature, final String signedData) {
		requestPriceAsync(productId, new OnGetPriceListener() {
			@Override
			public void onGetPrice(String sku, String price, String currencyCode) {
				sendPurchaseEvent(purchaseType, sku, price, currencyCode, signature, signedData);
			}

			@Override
			public void onGetPriceError(String sku) {
			}
		});
	}

	protected void sendPurchaseEvent(final PurchaseType purchaseType, final String productId,
									 final String priceValue,
									 final String priceCurrencyCode,
									 final String pSignature,
									 final String pSignedData)
	{
	    // With no activity, neither verification nor analytics happens.
	    if(mActivity == null)
	        return;
		PurchaseVerifier.verifyBuying(productId, pSignature, pSignedData, new RequestListener()
		{
			@Override
			public void onRequestSuccess(BaseEvent event)
			{
				// When the store gives no currency code, the default-locale currency is used.
				String currencyCode = priceCurrencyCode != null ? priceCurrencyCode : BaseBillingSystem.getDefaultCurrency().getCurrencyCode();
				BaseAnalyticsManager.sendBuyEvent(mActivity, priceValue, productId, currencyCode);
				// Only puzzle packs pass a puzzle item to the analytics event. Every other type
				// passes an empty string.
				if (purchaseType == PurchaseType.PACKAGE)
					EvritoAnalyticsManager.getInstance().sendInAppPurchaseEvent(convertToProductId(productId), convertToPuzzleItem(productId), purchaseType.toString(),priceValue, currencyCode);
				else
					EvritoAnalyticsManager.getInstance().sendInAppPurchaseEvent(convertToProductId(productId), "", purchaseType.toString(), priceValue, currencyCode);
			}

			@Override
			public void onRequestFailed(BaseEvent event)
			{
				// Only failures that carry a VerifyPurchaseResponse are logged. The log holds the
				// server description together with both purchase strings.
				if (event.getData() instanceof VerifyPurchaseResponse)
				{
					VerifyPurchaseResponse verifyPurchaseResponse = (VerifyPurchaseResponse) event.getData();
					String description = verifyPurchaseResponse.getDescription();
					String result = description + "  >>>>   " + pSignature + "  >>>> " + pSignedData;
					FabricUtils.logException(new Exception(result));
				}
			}
		});
	}

	/**
	 * The cache is always updated. The listener and analytics run only when isPurchaseOrRestore is
	 * true.
	 */
	protected void processSet(String productId, String signedData, String signature, boolean isPurchaseOrRestore)
	{
		setStatePurchase(productId, signedData, signature);
		if (isPurchaseOrRestore)
		{
			mFileLogger.write("purchasePuzzle save" + productId);
			mListener.onBillingBuySet(productId, signedData, signature, isPurchaseOrRestore);
			sendPurchaseEvents(productId, PurchaseType.SET, signedData, signature);
		}
	}

	/**
	 * The checks run in order and the first match wins. Puzzle ids (including "_extra" ids) are
	 * tested before sets, coins, the remove-ad id and the premium ids. SUBSCRIBE and
	 * ENERGY_PREMIUM are never returned here.
	 */
	public static PurchaseType convertProductIdToPurchaseType(String productId)
	{
		if(isPuzzleId(productId))
		{
			return PurchaseType.PACKAGE;
		}
		else if(isSetId(productId))
		{
			return PurchaseType.SET;
		}
        else if((isCoinsId(productId)))
        {
            return PurchaseType.COINS;
        }
		else if(REMOVE_AD_ID.equals(productId))
		{
			return PurchaseType.GOLDPACK;
		}
		else if (CurrentPremiumAccountInApps.get().isPremiumAccountInApp(productId) || CurrentPremiumAccountInApps.get().isPremiumEnergyAccountInApp(productId))
		{
			return PurchaseType.PREMIUM;
		}

		return PurchaseType.UNKNOWN;
	}

	/**
	 * Returns null when nothing is cached for the id. The cache is filled only by
	 * setStatePurchase.
	 */
	@Override
	public PurchasedItemInfo requestPurchasedItem(String productId)
	{
		PurchasedItemInfo info = null;
		String[] data = getStatePurchase(productId);
		if (data != null)
		{
			String signedData = data[0];
			String signature = data[1];
			info = new PurchasedItemInfo(signedData, signature);
		}
		return info;
	}


    /**
     * Unlike processSet, the listener is notified in every case. The flag only controls logging,
     * and no analytics are sent.
     */
    protected void processSubscribe(String productId, String signedData, String signature, boolean isPurchaseOrRestore)
    {
        setStatePurchase(productId, signedData, signature);
        mListener.onBillingBuySubscribe(productId, signedData, signature, isPurchaseOrRestore);
        if (isPurchaseOrRestore)
        {
            mFileLogger.write("purchaseSubscribe" + productId);
        }
    }

	/**
	 * Listener notification and analytics are controlled by separate flags. A restore can
	 * therefore update the UI without reporting a new sale, or the other way round.
	 */
	protected void processPuzzle(String productId, String signedData, String signature,
								 boolean isNewPurchase, boolean notifyListener)
	{
		setStatePurchase(productId, signedData, signature);
		if (notifyListener) {
			mListener.onBillingBuyPack(productId, signedData, signature, isNewPurchase);
		}

		if (isNewPurchase) {
			mFileLogger.write("purchasePuzzle save" + productId);
			sendPurchaseEvents(productId, PurchaseType.PACKAGE, signedData, signature);
		}
	}

	/**
	 * The listener always receives isRemoved, whether the purchase is new or restored.
	 */
	protected void processRemoveAdv(String productId, String signedData, String signature,
			boolean isNewPurchase, boolean isRemoved)
	{
		setStatePurchase(productId, signedData, signature);
		mFileLogger.write("purchaseRemoveAdv from data userId " + signature + " token "+signedData);

		mListener.onBillingBuyRemoveAd(isRemoved, signedData, signature);

		if (isNewPurchase)
		{
			mFileLogger.write("purchaseRemoveAdv send analytics");
			sendPurchaseEvents(productId, PurchaseType.GOLDPACK, signedData, signature);
		}
	}

	/**
	 * This method does not record the pack in mCachePurchases, so it does not show up in
	 * getPurchasedItems.
	 */
	protected void processCoinsPack(String productId, String signedData, String signature,
			boolean isNewPurchase)
	{
		mListener.onBillingPurchaseCoinsComplete(productId, signedData, signature);
		if (isNewPurchase)
		{
			sendPurchaseEvents(productId, PurchaseType.COINS, signedData, signature);
		}
	}

	/**
	 * isUnlimited is passed straight to the listener and plays no part in caching or analytics.
	 */
	protected void processPremiumAccount(String productId, String signedData, String signature,
			boolean isNewPurchase, boolean isUnlimited)
	{
		setStatePurchase(productId, signedData, signature);
		mFileLogger.write("purchasePremiumAccount");

		mListener.onBillingBuyPremium(isUnlimited, signedData, signature);

		if (isNewPurchase)
		{
			mFileLogger.write("purchasePremiumAccount send analytics");
			sendPurchaseEvents(productId, PurchaseType.PREMIUM, signedData, signature);
		}
	}

	/**
	 * Only the suffix is checked, and productId must be non-null.
	 */
	public static boolean isPackExtraDailyId(String productId)
	{
		return productId.endsWith(EXTRA_END_PREFIX);
	}
	
	public static String convertToExtraDailyId(String productId)
	{
		return productId + EXTRA_END_PREFIX;
	}
	
	public static String convertFromExtraDailyId(String productId)
	{
		// replace removes every occurrence, not just the suffix: "7_extra" becomes "7", and
		// "a_extra_extra" becomes "a".
		return productId.replace(EXTRA_END_PREFIX, "");
	}

	@Override
	public boolean processRefund(String internalImplId)
	{
		// Branches are tried in order and matched by substring, so an id containing both
		// "unlimitedenergy" and "premium" takes the energy branch. A true result means the refund
		// was fully handled here.
		String productId = convertToNormalProductId(internalImplId);

		if (productId.contains(REMOVE_AD_ID))
		{
			AdBanner.getInstance().setUseAd(true);
			GoldPackStorage.getInstance().setData(null, null);
			// Storing null removes the flag, so restoreSavedPurchased no longer sees the gold
			// pack.
			saveSpecialPurchaseState("adv_app", null);
			return true;
		}
		else if(productId.contains("unlimitedenergy"))
		{
			PremiumAccountStorage.getInstance().savePremiumEnergy(false);
			return true;
		}
		else if (productId.contains("premium"))
		{
			AdBanner.getInstance().setUseAd(true);
			saveSpecialPurchaseState("shared_premium_account", null);
			PremiumAccountStorage.getInstance().clearPremiumAccount();
			return true;
		}
		else if((isCoinsId(productId)))
        {
            return true;
        }
		else if (isPuzzleId(productId) || isSetId(productId))
		{
			// не помечен ли в настройках как проведенный рефанд
			if (!AppSettings.getInstance().isRefundPerformed(productId))
			{
				// добавить в очередь на рефанд
				ArrayList<String> refundList = AppSettings.getInstance().getRefundList();
				// The contains check keeps the queue free of duplicate ids.
				if (!refundList.contains(productId))
				{
					refundList.add(productId);
					AppSettings.getInstance().setRefundList(refundList);
				}
			}
			else
			{
				return true;
			}
			
		}

		return false;
	}

	public static Currency getDefaultCurrency()
	{
		Currency currency;
		try
		{
			// Currency.getInstance(Locale) throws when the locale has no supported country, for
			// example a language-only locale. The exception is logged and USD is used instead.
			currency = Currency.getInstance(Locale.getDefault());
		} catch (Exception e)
		{
			FabricUtils.logException(e);
			currency = Currency.getInstance("USD");
		}
		return currency;
	}

	@NonNull
	@Override
	public SubscribeItemsProvider getSubscribeItemsProvider()
	{
		// A new anonymous provider is built on each call and overrides nothing, so it has only the
		// interface's default behaviour.
		return new SubscribeItemsProvider()
		{
		};
	}

	/**
	 * Each constant's label is what toString returns.
	 */
	public enum PurchaseMethod
	{
		MONEY("Money"),
		COINS("Coins"),
		FREE("Free"),
		RESTORED("Restored"),
		COLLECTION("Collection"),
		SUBSCRIBE("Subscribe");

		private String mType;

		PurchaseMethod(String pType)
		{
			mType = pType;
		}

		@Override
		public String toString()
		{
			return mType;
		}
	}

	/**
	 * The label, not the constant name, goes into analytics via toString.
	 */
	public enum PurchaseType
	{
		PACKAGE("Puzzle Pack"),
		GOLDPACK("Gold Pack"),
		PREMIUM("Premium"),
		SET("Collection"),
		COINS("Coins"),
		SUBSCRIBE("Subscribe"),
		UNKNOWN("Unknown"),
		ENERGY_PREMIUM("Energy");

		private String mType;

		PurchaseType(String pType)
		{
			mType = pType;
		}

		@Override
		public String toString()
		{
			return mType;
		}

		/**
		 * Matches on the label, not the name: "Collection" gives SET. An unknown or null label
		 * gives UNKNOWN, because equals(null) is false.
		 */
		public static PurchaseType getValueOf(String pType)
		{
			for (PurchaseType type : values())
			{
				if (type.mType.equals(pType))
				{
					return type;
				}
			}
			return UNKNOWN;
		}
	}

}
