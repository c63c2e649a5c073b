/*
 * Keeps the coin balance as a server-confirmed count plus a list of pending local operations, all
 * persisted in the "coins_prefs" settings. Every add method builds an operation, raises the local
 * total, appends and saves the operation, then issues a COINS_SYNC request. When
 * syncWithServerFinished is later called with the server's figures, the pending list and the local
 * total are reset and the new server count is stored. The local total is never saved directly:
 * load rebuilds it by summing the stored operations, so it stays equal to that sum.
 */
package com.rentania.mpuzzle.android.user.coins;

import android.content.Context;
import android.util.Log;

import com.rentania.logging.FileLogger;
import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.RequestListener;
import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.builder.legacy.PackForCoinsParamsBuilder;
import com.rentania.mpuzzle.android.api.events.BaseEvent;
import com.rentania.mpuzzle.android.api.events.PackForCoinsEvent;
import com.rentania.mpuzzle.android.constansts.Settings;
import com.rentania.mpuzzle.android.game.fragments.TopBarFragment;
import com.rentania.mpuzzle.android.game.scene.gamescreen.reward.data.CardRewardType;
import com.rentania.utils.ResUtils;
import com.rentania.utils.analytics.BaseAnalyticsManager;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 *  CoinsManager хранит в себе события изменения количество монет
 *  По интернету отсылает все события о начислении, добавлении, покупки на сервер
 *  Хранит serverCoins - количество монет синхронизированное с сервером
 *  и totalCoins=serverCoins+localCoins - количество монет которое показываем пользователю
 */
public class CoinsManager {
    private static CoinsManager sInstance;
    private Settings mCoinsSettings = null;

    private static final String OPERATION_KEY = "operation_key";
    private static final String SERVER_COUNT_KEY = "server_count_key";
    private static final String DAY_LIMIT_KEY = "day_limit_key";

    /**
     * Sum of getCoins over mCoinOperationList; every change to the list must move this total by
     * the same amount.
     */
    private int mLocalCoins;
    private int mServerCoins;
    /**
     * Stored and restored with the other values; it changes only through the three-argument
     * sync-finish overload.
     */
    private int mDayLimitCoins;

    private List<CoinOperation> mCoinOperationList;
    /**
     * Starts true so the first sync that completes after startup forces a top-bar update;
     * needUpdateCoins sets it again.
     */
    private boolean mNextSyncNeedUpdateCoins = true;

    private FileLogger.Tagged mFileLogger = new FileLogger.Tagged("LogCoinsManager");

    private CoinsManager(){
        load();
    }

    public synchronized static CoinsManager getInstance() {
        if(sInstance == null) {
            sInstance = new CoinsManager();
        }
        return sInstance;
    }

    public Settings getSettings() {
        if (mCoinsSettings == null) {
            mCoinsSettings = new Settings(getContext(), "coins_prefs");
        }
        return mCoinsSettings;
    }

    private Context getContext() {
        return ResUtils.getInstance().getAppContext();
    }

    /**
     * Example: stored operations for difficulties 0 and 5 give 2 + 16 = 18 local coins, and with
     * 100 stored server coins getCoinsCount returns 118. A null parse result becomes an empty list
     * so later appends work.
     */
    private void load(){
        String json = getSettings().load(OPERATION_KEY, "");
        mFileLogger.write("Load \n local json " + json);
        List<CoinOperation> coinOperationList = null;
        if(json != null) {
            Type listType = new TypeToken<ArrayList<CoinOperation>>() {}.getType();
            coinOperationList = getGson().fromJson(json, listType);
        }
        if(coinOperationList == null) {
            coinOperationList = new ArrayList<>();
        }

        int localCoins = 0;
        for(CoinOperation operation: coinOperationList){
            localCoins += operation.getCoins();
        }
        mCoinOperationList = coinOperationList;
        mLocalCoins = localCoins;
        mServerCoins = getSettings().load(SERVER_COUNT_KEY, 0);
        mDayLimitCoins = getSettings().load(DAY_LIMIT_KEY, 0);
    }

    /**
     * Saves the list, the server count and the day limit together, so a restart sees the state the
     * last change left.
     */
    private void saveInLocalPreferences(){
        Log.v("CoinsManager", " save " + mCoinOperationList);

        String json = getGson().toJson(mCoinOperationList);
        getSettings().save(OPERATION_KEY, json);
        getSettings().save(SERVER_COUNT_KEY,  mServerCoins);
        getSettings().save(DAY_LIMIT_KEY, mDayLimitCoins);
    }

    /**
     * Reading needs the registered deserializer because details are typed as the abstract
     * CoinOperationData, which Gson cannot instantiate on its own.
     */
    private Gson getGson(){
        return new GsonBuilder().registerTypeAdapter(CoinOperation.class, new CoinOperationDeserializer())
                .create();
    }

    public void addGame(int difficulty){
        mFileLogger.write("addGame " + difficulty);
        CoinOperation coinOperation = CoinOperationFactory.assembled(difficulty);
        Log.v("CoinsManager", " coins before" + getCoinsCount());
        int coins = coinOperation.getCoins();
        addCoins(coins);
        Log.v("CoinsManager", " coins after" + getCoinsCount());
        mCoinOperationList.add(coinOperation);
        // Saved before syncing so the operation survives if the app stops before the server
        // responds.
        saveInLocalPreferences();
        syncWithServer();
        // Reported after the update, so the balance includes this game's coins.
        EvritoAnalyticsManager.getInstance().sendCoinsBalanceChangedEvent("AfterPlay", coins, null, getCoinsCount());
    }

    public void addLevelReward100(){
        mFileLogger.write("addLevelReward100 ");
        CoinOperation coinOperation = CoinOperationFactory.add_level_100();
        Log.v("CoinsManager", " coins before" + getCoinsCount());
        addCoins(coinOperation.getCoins());
        Log.v("CoinsManager", " coins after" + getCoinsCount());
        mCoinOperationList.add(coinOperation);
        saveInLocalPreferences();
        syncWithServer();
    }

    public void addLevelReward150(){
        mFileLogger.write("addLevelReward150 ");
        CoinOperation coinOperation = CoinOperationFactory.add_level_150();
        Log.v("CoinsManager", " coins before" + getCoinsCount());
        addCoins(coinOperation.getCoins());
        Log.v("CoinsManager", " coins after" + getCoinsCount());
        mCoinOperationList.add(coinOperation);
        saveInLocalPreferences();
        syncWithServer();
    }

    public void addRewardedVideo() {
        mFileLogger.write("addRewardedVideo");
        CoinOperation videoAdsReward = CoinOperationFactory.video();
        int coins = videoAdsReward.getCoins();
        addCoins(coins);
        mCoinOperationList.add(videoAdsReward);
        saveInLocalPreferences();
        syncWithServer();
        EvritoAnalyticsManager.getInstance().sendCoinsBalanceChangedEvent("VideoAds", coins, null, getCoinsCount());
    }

    /**
     * If the factory returns null, nothing is recorded. The local total is raised directly rather
     * than through addCoins, so no have-coins event is sent. The analytics event reports the coins
     * argument that was passed in.
     */
    public void addCardReward(CardRewardType type, int coins) {
        mFileLogger.write("addVideoAdsReward");
        CoinOperation rewardCoins = CoinOperationFactory.addCardBonus(type, coins);
        if(rewardCoins != null) {
            Log.v("CoinsManager", " coins before" + getCoinsCount());
            mLocalCoins += rewardCoins.getCoins();
            Log.v("CoinsManager", " coins after" + getCoinsCount());
            mCoinOperationList.add(rewardCoins);
            saveInLocalPreferences();
            syncWithServer();
            EvritoAnalyticsManager.getInstance().sendCoinsBalanceChangedEvent("VideoAds", coins, null, getCoinsCount());
        }
    }

    /**
     * Only sends the request; balances stay the same until syncWithServerFinished is called.
     */
    public void syncWithServer(){
        mFileLogger.write("Start sync coins with server\n count coins: " + getCoinsCount() + "\n localCoins :" + mLocalCoins + "\n serverCoins " + mServerCoins + "\n startSync operations" +
                getOperationListJson());
        Client.getInstance().executeRequest(RequestType.COINS_SYNC);
    }

    /**
     * Keeps the current day limit.
     */
    public synchronized void syncWithServerFinished(int serverCoins, boolean needUpdateCoins) {
        syncWithServerFinished(serverCoins, mDayLimitCoins, needUpdateCoins);
    }

    /**
     * Passes false, so the top bar is forced only if startup or needUpdateCoins set the flag.
     */
    public synchronized void syncWithServerFinished(int serverCoins, int dayLimitCoins){
        syncWithServerFinished(serverCoins,dayLimitCoins,false);
    }

    private synchronized void syncWithServerFinished(int serverCoins, int dayLimitCoins, boolean needUpdateCoins){
        // Every pending operation in the list is dropped and the local total is set to zero, so
        // the balance becomes exactly serverCoins.
        mCoinOperationList.clear();
        mLocalCoins = 0;
        mServerCoins = serverCoins;
        mDayLimitCoins = dayLimitCoins;
        saveInLocalPreferences();
        // The flag is used up here, so each needUpdateCoins call gives the forced update to one
        // sync finish only.
        TopBarFragment.update(mNextSyncNeedUpdateCoins || needUpdateCoins);
        mNextSyncNeedUpdateCoins = false;
    }

    /**
     * Changes only the in-memory server part; it is persisted at the next save.
     */
    public synchronized void setServerCoins(int serverCoins){
        mServerCoins = serverCoins;
    }

    public String getOperationListJson(){
        return getGson().toJson(mCoinOperationList);
    }

    /**
     * Balance shown to the user; pending operations count before the server confirms them.
     */
    public int getCoinsCount(){
        return mLocalCoins + mServerCoins;
    }

    /**
     * Reports the new balance and the change; callers still have to append the matching operation.
     */
    private void addCoins(final int coins){
        mLocalCoins += coins;
        BaseAnalyticsManager.sendHaveCoinsEvent(getContext(), getCoinsCount(), coins);
    }

    /**
     * Покупка набора за монеты; возвращает null, если монет не хватает
     */
    public RequestTicket buyForCoins(Client client, final String prodCode, final int coins){
        // Example: a balance of 40 and a price of 50 returns null without any request. No coins
        // are deducted locally; a sync pushes pending operations before the purchase request is
        // sent.
        if(getCoinsCount() < coins)
            return null;
        CoinsManager.getInstance().syncWithServer();

        final PackForCoinsParamsBuilder builder = new PackForCoinsParamsBuilder().addProdCode(prodCode, false).setDefaultType();
        return client.executeRequest(RequestType.PACK_FOR_COINS, builder.build(), new RequestListener() {
            @Override
            public void onRequestSuccess(BaseEvent baseEvent) {
                if (baseEvent instanceof PackForCoinsEvent) {
                    EvritoAnalyticsManager.getInstance().sendCoinsBalanceChangedEvent("Pack", -coins, prodCode, getCoinsCount());
                }
            }

            @Override
            public void onRequestFailed(BaseEvent baseEvent) {

            }
        }).getTicket();
    }

    /**
     * Unlike buyForCoins, it checks no balance, attaches no listener and passes true to
     * addProdCode.
     */
    public RequestTicket tryToRestore(Client client, final String prodCode){
        CoinsManager.getInstance().syncWithServer();

        final PackForCoinsParamsBuilder builder = new PackForCoinsParamsBuilder().addProdCode(prodCode, true).setDefaultType();
        return client.executeRequest(RequestType.PACK_FOR_COINS, builder.build()).getTicket();
    }

    public void needUpdateCoins() {
        mNextSyncNeedUpdateCoins = true;
    }
}
