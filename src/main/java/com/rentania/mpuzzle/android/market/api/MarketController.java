/*
 * Keeps a local market store in step with the market server and the billing system, and serves
 * per-pack detail requests. A sync does the following in order: it gathers installed and
 * subscribed product ids over the event bus when the session has bought or subscribed, fetches
 * market data from the API, and writes settings, categories, collections, packs, items and quests.
 * It then rebuilds purchase states from PurchasesStorage and finally asks the BillingSystem for
 * prices of every synced product. State listeners hear whether the sync succeeded or failed, and
 * update listeners hear once prices are saved. billingRef is set only by bindLifecycle and is read
 * without a null check, so an activity must be bound before a sync.
 */
package com.rentania.mpuzzle.android.market.api;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.core.data.model.PackageType;
import app.core.data.repository.PackagesRepository;
import app.core.di.DIManager;

import com.rentania.mpuzzle.android.activities.BaseActivity;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.billing.SkuDetails;
import com.rentania.mpuzzle.android.connection.Command;
import com.rentania.mpuzzle.android.connection.EventBusHolder;
import com.rentania.mpuzzle.android.connection.Session;
import com.rentania.mpuzzle.android.connection.request.Request;
import com.rentania.mpuzzle.android.connection.request.products.ProductsRequest;
import com.rentania.mpuzzle.android.entities.Achievement;
import com.rentania.mpuzzle.android.entities.Pack;
import com.rentania.mpuzzle.android.entities.ProductPrice;
import com.rentania.mpuzzle.android.entities.Purchase;
import com.rentania.mpuzzle.android.entities.Quest;
import com.rentania.mpuzzle.android.entities.market.server.items.CategoryReference;
import com.rentania.mpuzzle.android.entities.market.server.items.ProductReference;
import com.rentania.mpuzzle.android.entities.market.server.items.QuestReference;
import com.rentania.mpuzzle.android.entities.market.server.items.ServerItem;
import com.rentania.mpuzzle.android.mapping.level.LevelPackMapper;
import com.rentania.mpuzzle.android.market.api.client.MarketApi;
import com.rentania.mpuzzle.android.market.api.model.filter.PackFilter;
import com.rentania.mpuzzle.android.market.api.response.MarketDataResponse;
import com.rentania.mpuzzle.android.market.api.response.PackDetailsResponse;
import com.rentania.mpuzzle.android.market.api.response.ProductInfoResponse;
import com.rentania.mpuzzle.android.purchases.PurchaseNotifier;
import com.rentania.mpuzzle.android.purchases.PurchasesStorage;
import com.rentania.mpuzzle.android.user.level.UserLevelManager;
import com.rentania.utils.settings.RemoteSettings;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 *  MarketController manages market data and user products states.
 *
 *  Also product details requests and listener notifications.
 */

public class MarketController {

    /**
     * Built lazily by getInstance from the DI component and shared afterwards.
     */
    private static MarketController instance;

    private MarketStore store;
    private final PackagesRepository packagesRepository;
    private MarketApi api;
    /**
     * Weak, so the controller does not keep the activity's billing system alive; replaced each
     * time a bound activity is created.
     */
    private WeakReference<BillingSystem> billingRef;
    private MarketPreferences preferences;

    /**
     * Copy-on-write lists let a listener add or remove listeners while a notification loop is
     * iterating, without a ConcurrentModificationException.
     */
    private List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private List<UpdateListener> updateListeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile because it is set on the calling thread and cleared on the main thread; it makes
     * synchronize return early while a sync is running.
     */
    private volatile boolean syncing = false;
    /**
     * Completed after a successful sync and given the error after a failed one.
     */
    private h.a.g0.b syncSubject = h.a.g0.b.d();

    /**
     * Both callbacks are delivered on the Android main thread at the end of synchronize.
     */
    public interface StateListener {
        /**
         * Notify whenever MarketController synced with server.
         *
         * @param controller instance
         */
        void onSynced(MarketController controller);

        /**
         * Notify when syncing failed.
         * @param controller instance
         * @param throwable error
         */
        void onSyncFailed(MarketController controller, Throwable throwable);
    }

    /**
     * Fired on the main thread after a price lookup has saved its results, even when no price was
     * found.
     */
    public interface UpdateListener {
        void onUpdated();
    }

    /**
     * getProductDetails reports each request through one of these two methods.
     */
    public interface ProductCallback {
        void onProductLoaded(Pack pack);
        void onProductFailed();
    }

    private MarketController(MarketStore store, PackagesRepository packagesRepository) {
        this.store = store;
        this.api = new MarketApi();
        this.preferences = MarketPreferences.getInstance();
        this.packagesRepository = packagesRepository;
    }

    /**
     * Synchronized so that two threads making the first call concurrently still build a single
     * instance.
     */
    public static synchronized MarketController getInstance() {
        if(instance == null) {
            MarketStore store = DIManager.getInstance().getComponent().getMarketStore();
            PackagesRepository packagesRepository = DIManager.getInstance().getComponent().getPackagesRepository();
            instance = new MarketController(store, packagesRepository);
        }
        return instance;
    }

    public void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    /**
     * Ignores calls while a previous sync is in progress, so overlapping syncs never write to the
     * store at the same time.
     */
    public void synchronize() {
        if(syncing) {
            return;
        }
        // Set before the chain is built, so a second call that arrives before the chain starts
        // running still returns early.
        syncing = true;

        loadProducts() // Load installed and subscribed products if the session has any.
                .a(fetchServerProducts().a(io.reactivex.schedulers.Schedulers.io())) // Fetch server data
                .c(syncResult -> { // Apply server data to store
                    // Order matters: the server data must be in the store before
                    // restorePurchaseStates reads its quests and quest packs.
                    applySyncResult(syncResult);
                    updatePurchaseStates();
                    restorePurchaseStates();

                    // Ids of all server products and quests are handed on to the billing price
                    // lookup that runs after the sync.
                    return collectProductIds(syncResult.getQuests(), syncResult.getProducts().values());
                })
                .a((io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>) disposable -> {
                    syncing = true;
                })
                .b(io.reactivex.schedulers.Schedulers.io())
                .a(AndroidSchedulers.mainThread()) // Continue in Android MainThread
                .a((io.reactivex.functions.Consumer<List>) products -> {
                    // Cleared before listeners are notified, so a listener may start a new sync
                    // from its callback.
                    syncing = false;
                    applyPricesFromStore(products);
                    notifyStateListeners();
                    syncSubject.onComplete();
                }, throwable -> {
                    // Also cleared on failure, so that a later call to synchronize can retry.
                    syncing = false;
                    notifyStateError(throwable);
                    syncSubject.onError(throwable);
                });
    }

    /**
     * Turns the three id lists in PurchasesStorage into purchases; an id present in several lists
     * yields one Purchase per list, in the order restored, purchased, subscribed.
     */
    public void updatePurchaseStates() {
        List<Purchase> purchases = new ArrayList<>();
        purchases.addAll(toPurchases(PurchasesStorage.getInstance().getRestoredProducts(), Purchase.Status.RESTORED)); // Apply restored
        purchases.addAll(toPurchases(PurchasesStorage.getInstance().getPurchasedProducts(), Purchase.Status.PURCHASED)); // Apply purchased
        purchases.addAll(toPurchases(PurchasesStorage.getInstance().getSubscribedProducts(), Purchase.Status.SUBSCRIBED)); // Apply subscribed

        store.savePurchases(purchases);
    }

    /**
     * Looks up prices from the billing system rather than the store, saves those that have one,
     * then notifies update listeners on the main thread.
     */
    private void applyPricesFromStore(final List<String> productIds) {
        requestPrices(productIds)
                .a(io.reactivex.schedulers.Schedulers.io())
                .c(prices -> {
                    List<ProductPrice> productPrices = new ArrayList<>();
                    for(String productId : prices.keySet()) {
                        SkuDetails skuDetails = prices.get(productId);
                        // Ids with no details or no price are dropped, so their stored price is
                        // left as it was.
                        if(skuDetails == null || skuDetails.getPrice() == null) {
                            continue;
                        }

                        productPrices.add(new ProductPrice(productId, skuDetails.getPrice(), skuDetails.getCurrency()));
                    }

                    store.savePrices(productPrices);

                    return prices;

                })
                .b(io.reactivex.schedulers.Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .c(prices -> {
                    for(UpdateListener listener : updateListeners) {
                        listener.onUpdated();
                    }
                });
    }

    public void removeUpdateListener(UpdateListener listener) {
        updateListeners.remove(listener);
    }

    /**
     * Each bound activity overwrites billingRef when it is created, so the billing system of the
     * latest created activity is used.
     */
    public void bindLifecycle(final BaseActivity activity) {
        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
            void onCreate() {
                billingRef = new WeakReference<BillingSystem>(activity.getBillingSystem());
            }
        });

    }

    /**
     * A paid quest counts as RESTORED only when every one of its packs is in the restored list.
     * For example, 3 of 3 packs gives RESTORED and 2 of 3 gives NONE. A quest with no packs also
     * gives NONE, because restored must be non-zero. Free quests are skipped and keep their state.
     */
    public void restorePurchaseStates() {
        Collection<String> restoreList = PurchasesStorage.getInstance().getRestoredPacks(); // Restored pack ids
        List<Quest> quests = store.getQuests(); // Load all quests from store
        List<Purchase> purchases = new ArrayList<>();
        for(Quest quest : quests) {
            if(quest.isFree()) {
                continue;
            }

            List<Pack> items = store.getQuestPacks(quest);
            int restored = 0;

            for (Pack pack : items) {
                if (restoreList.contains(pack.getProductId())) {
                    restored++;
                }
            }

            boolean isFullRestored = restored != 0 && restored == items.size();
            Purchase purchase = new Purchase(quest.getProductId(),
                    isFullRestored ? Purchase.Status.RESTORED : Purchase.Status.NONE);
            purchases.add(purchase);
            // The in-memory quest is updated as well, so quest objects already held from the store
            // show the new state without being reloaded.
            quest.setPurchase(purchase);
            quest.refreshState();
        }

        store.savePurchases(purchases); // Apply quest purchase states
    }

    /**
     * Duplicates are detected with equals, so adding the same listener twice registers it once.
     */
    public void addStateListener(StateListener listener) {
        if(!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    /**
     * Turns server references into local ids. Product and quest references are looked up in the
     * store and left unresolved when no match exists. Category ids are copied over without any
     * lookup.
     */
    private void resolveLinks(List<ServerItem> serverItems) {

        for (ServerItem item : serverItems) {
            ProductReference productRef = item.productRef; // server reference
            if(productRef != null) {
                Pack pack = store.getPackByProductId(productRef.productId);
                if(pack != null) {
                    item.packId = pack.getId(); // restore local link
                }
            }

            CategoryReference categoryRef = item.categoryRef; // server reference
            if(categoryRef != null) {

                item.categoryId = categoryRef.id; // restore local link
            }

            QuestReference questRef = item.questRef;
            if(questRef != null) {
                Quest quest = store.getQuestByProductId(questRef.productId);
                if(quest != null) {
                    item.questId = quest.getId();
                }
            }
        }
    }

    public void addUpdateListener(UpdateListener listener) {
        if(!updateListeners.contains(listener)) {
            updateListeners.add(listener);
        }
    }

    /**
     * A null collection yields an empty list.
     */
    private List<Purchase> toPurchases(Collection<String> input, Purchase.Status status) {
        List<Purchase> result = new ArrayList<>();
        if(input != null) {
            for (String item : input) {
                Purchase purchase = new Purchase(item, status);
                result.add(purchase);
            }
        }

        return result;
    }

    /**
     * Without a live billing system this succeeds with an empty map, so no prices are saved but
     * update listeners are still notified.
     */
    private Single<Map<String, SkuDetails>> requestPrices(final List<String> productIds) {
        BillingSystem billing = billingRef.get();
        if(billing == null) {
            return Single.just(new HashMap<String, SkuDetails>());
        }
        return Single.create((SingleOnSubscribe<Map<String, SkuDetails>>) emitter -> {
            billing.querySkuDetails(productIds, new SkuDetailsCallback(this, emitter));
        });
    }

    /**
     * Owned products end up as the union of installed ids and ids the billing system owns. Orphans
     * are subscribed ids that are neither installed nor owned. For example, installed [a,b],
     * external [b,c], owned [d] and subscribed [b,e,d] give filteredReplacement [b],
     * installedProducts [a], owned {a,b,d} and orphans [e].
     */
    public void storeProductIds(List<String> installed, List<String> subscribed) {
        List<String> all = packagesRepository.getPackageIds(PackageType.EXTERNAL);
        Collection<String> completed;
        BillingSystem billing = billingRef.get();
        if (billing != null) {
            completed = billing.getOwnedProducts();
        } else {
            completed = new ArrayList<>();
        }
        List<String> filteredReplacement = new ArrayList<>();
        for (String id : all) {
            if (installed.contains(id)) {
                filteredReplacement.add(id);
            }
        }

        List<String> orphanPurchases = new ArrayList<>();

        for (String purchase : subscribed) {
            if (!installed.contains(purchase) && !completed.contains(purchase)) {
                orphanPurchases.add(purchase);
            }
        }

        List<String> installedProducts = new ArrayList<>(installed);
        // installedProducts plus filteredReplacement add back up to the full installed list, so
        // the split does not change the owned set.
        installedProducts.removeAll(filteredReplacement);

        Set<String> ownPacks = new HashSet<>();
        ownPacks.addAll(filteredReplacement);
        ownPacks.addAll(completed);
        ownPacks.addAll(installedProducts);
        PurchasesStorage.getInstance().setOwnedProducts(ownPacks);
        PurchasesStorage.getInstance().setOrphanProducts(orphanPurchases);

    }

    /**
     * Completes at once without touching PurchasesStorage when the session has neither bought nor
     * subscribed. Otherwise the installed and subscribed lists are combined and passed to
     * storeProductIds, installed first.
     */
    public io.reactivex.Completable loadProducts() {
        Session session = Session.getInstance();

        boolean bought = session.isBought();
        boolean subscribed = session.isSubscribed();

        if(!(bought || subscribed)) {
            return io.reactivex.Completable.complete();
        }

        return fetchInstalledProducts()
                .a(io.reactivex.schedulers.Schedulers.io())
                .a(Collections.<String>emptyList())
                .a(fetchSubscriptionProducts().a(io.reactivex.schedulers.Schedulers.io()).a(Collections.<String>emptyList()), (first, second) -> {
                    storeProductIds(first, second);
                    return true;
                })
                .b(result -> {
                    return io.reactivex.Completable.complete();
                });
    }

    /**
     * Mutates the server Pack objects in place: a pack gets a price only when the price map has
     * its key, and otherwise keeps its own. Result order follows the map's key order.
     */
    private List<Pack> buildProducts(final Map<String, Pack> serverProducts, final Map<String, Float> prices) {

        List<Pack> result = new ArrayList<>();
       
        for(String key : serverProducts.keySet()) {
            Pack pack = serverProducts.get(key);
            Float price = prices.get(key);
            if(price != null) {
                pack.setPrice(price);
            }

            result.add(pack);
        }

        return result;
    }

    private Single<MarketDataResponse> fetchServerProducts() {
        return Single.create((SingleOnSubscribe<MarketDataResponse>) emitter -> {
            MarketDataCallback callback = new MarketDataCallback(this, emitter);
            // Requests market data with the last version stored in preferences, which
            // applySyncResult overwrites after each successful sync.
            api.getMarketData(0L, preferences.getLastVersion(), callback);
        });
    }

    private Single<List<String>> fetchInstalledProducts() {
        return Single.create((SingleOnSubscribe<List<String>>) emitter -> {
            Request request = new ProductsRequest();
            // Installed ids come from the connection's event bus rather than the market API; the
            // callback receives the emitter that ends this Single.
            EventBusHolder.getInstance().send(Command.GET_INSTALLED_PRODUCTS, request.getData(), new InstalledProductsCallback(this, emitter));
        });
    }

    private Single<List<String>> fetchSubscriptionProducts() {
        return Single.create((SingleOnSubscribe<List<String>>) emitter -> {
            Request request = new ProductsRequest();
            EventBusHolder.getInstance().send(Command.GET_SUBSCRIPTION_PRODUCTS, request.getData(), new SubscriptionProductsCallback(this, emitter));
        });
    }

    /**
     * Writes preferences first, then categories and collections, then packs, so that items and
     * quests saved later find their packs. Level packs and the purchase notifier are updated last,
     * from the same server packs.
     */
    @WorkerThread
    private void applySyncResult(MarketDataResponse syncResult) {
        RemoteSettings.apply(syncResult.getSettings());

        preferences.setVersions(syncResult.getVersion(), syncResult.getVersion());
        preferences.setLastSyncTime(System.currentTimeMillis());
        preferences.setLanguage(Locale.getDefault().getDisplayLanguage());
        preferences.setOptions(syncResult.getOptions());

        store.saveCategories(syncResult.getCategories());
        store.saveCollections(syncResult.getCollections());

        List<Pack> serverPacks = buildProducts(syncResult.getProducts(), syncResult.getPrices());

        // Packs must be saved before resolveLinks, because it looks product references up in the
        // store. Quest references, by contrast, are resolved against quests already stored, since
        // this sync's quests are saved below.
        updateProducts(serverPacks, syncResult.getCategoryPacks());
        List<ServerItem> filtered = filterKnownItems(syncResult.getItems());

        resolveLinks(filtered);

        store.saveItems(filtered, true);

        List<Quest> serverQuests = syncResult.getQuests();
        store.saveQuests(serverQuests, true);

        UserLevelManager.getInstance().updatePacks(LevelPackMapper.map(serverPacks));
        PurchaseNotifier.getInstance().notifyUpdated();
    }

    /**
     * Stored packs whose product id is missing from this sync's market products are marked
     * unavailable rather than deleted. Packs from the packs category are flagged as outside the
     * market and inside the packs category. Market products are saved first and category packs
     * after them in one call.
     */
    private void updateProducts(List<Pack> products, Map<String, Pack> serverPacks) {

        Map<String, Pack> productRegistry = new HashMap<>();
        for(Pack pack : products) {
            productRegistry.put(pack.getProductId(), pack); // Register products from server
        }
        // Clear not exist items.
        List<Pack> itemsFromStore = store.getPacks((PackFilter) null);
        for(Pack pack : itemsFromStore) {
            boolean alive = productRegistry.get(pack.getProductId()) != null;

            if(!alive) {
                store.setPackAvailable(pack, false);
            }
        }

        List<Pack> serverProducts = new ArrayList<>(serverPacks.values());

        // Packs from 'packs' category
        for(Pack serverPack : serverProducts) {
            serverPack.setInMarket(false);
            serverPack.setInPacksCategory(true);
        }

        List<Pack> result = new ArrayList<>();
        result.addAll(products); // Append Market category
        result.addAll(serverProducts); // Append with Packs category

        store.savePacks(result, false);
    }

    /**
     * Removes UNKNOWN-typed items from the given list itself and returns that same list, so the
     * caller's list must be modifiable.
     */
    private List<ServerItem> filterKnownItems(List<ServerItem> input) {
        Iterator<ServerItem> iterator = input.iterator();

        while(iterator.hasNext()) {
            ServerItem.Type type = ServerItem.Type.fromValue(iterator.next().getType());
            if(type == ServerItem.Type.UNKNOWN) {
                iterator.remove();
            }
        }

        return input;

    }

    @NonNull
    private List<String> collectProductIds(Collection<Quest> quests, Collection<Pack> items) {
        List<String> result = new ArrayList<>();
        if(items != null) {
            for (Pack product : items) {
                result.add(product.getProductId());
            }
        }

        if(quests != null) {
            for (Quest quest : quests) {
                result.add(quest.getProductId());
            }
        }

        return result;
    }

    private void notifyStateListeners() {
        for(StateListener listener : stateListeners) {
            listener.onSynced(this);
        }
    }

    private void notifyStateError(Throwable throwable) {
        for(StateListener listener : stateListeners) {
            listener.onSyncFailed(this, throwable);
        }
    }

    /**
     * A pack whose loaded items already match its declared item count is returned at once with no
     * request. A null pack, or one with items still missing, triggers a server fetch.
     */
    public void getProductDetails(String productId, Pack pack, ProductCallback callback) {
        if(pack != null) {
            if(pack.getItems().size() == pack.getItemsCount()) {
                callback.onProductLoaded(pack);
                return;
            }
        }
        fetchProductDetails(productId, callback);
    }

    /**
     * On success, achievements are tagged with the pack's product id and both are saved. The pack
     * is then read back from the store, so the callback receives the stored version rather than
     * the parsed one.
     */
    private void fetchProductDetails(final String productId, final ProductCallback callback) {
        retrofit2.Callback<PackDetailsResponse> apiCallback = new retrofit2.Callback<PackDetailsResponse>() {
            @Override
            public void onResponse(retrofit2.Call<PackDetailsResponse> call, retrofit2.Response<PackDetailsResponse> response) {
                // A missing response, a missing body and a body without a pack all end in
                // onProductFailed.
                if(response != null) {
                    PackDetailsResponse result = response.body();
                    if(result != null) {
                        result.setProductId(productId);
                        Pack pack = result.getPack();
                        if(pack == null) {
                            callback.onProductFailed();
                        } else {
                            pack.setName(pack.getDefaultName());
                            int count = result.getItemsCount();
                            // A zero or negative count from the server leaves the pack's own item
                            // count unchanged.
                            if(count > 0) {
                                pack.setItemsCount(count);
                            }
                            List<Achievement> achievemens = result.getAchievements();

                            for(Achievement achievemen : achievemens) {
                                achievemen.setPackId(pack.getProductId());
                            }

                            store.savePack(pack);
                            store.saveAchievements(achievemens);

                            pack = store.getPackByProductId(pack.getProductId());
                            callback.onProductLoaded(pack);
                        }
                    } else {
                        callback.onProductFailed();
                    }
                } else {
                    callback.onProductFailed();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<PackDetailsResponse> call, Throwable t) {
                // Network or parsing failures are printed and reported as a failed product;
                // nothing is written to the store.
                t.printStackTrace();
                callback.onProductFailed();
            }
        };

        api.getPackDetails(productId, apiCallback);
    }

    /**
     * Goes straight to the API: nothing is cached or saved, and the caller handles the raw
     * Retrofit response.
     */
    public void requestProductDetails(String productId, retrofit2.Callback<ProductInfoResponse> callback) {
        this.api.getProductInfo(productId, callback);
    }

}
