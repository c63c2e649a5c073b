/*
 * Carries out the subscription-ending dialog's actions: opening the subscription screen for the
 * stored paywall source, opening a subscribe-pack purchase screen, starting a billing purchase by
 * product code, or buying with coins. A coin purchase checks the balance first. If the balance is
 * short it shows a not-enough-coins message; otherwise it runs the purchase use case on the io
 * scheduler.
 */
package subscribe.dialog;

import actions.ActionRunner;

import androidx.fragment.app.FragmentManager;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.user.coins.BuyProductForCoinsUseCase;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.NotEnoughCoinsView;
import com.rentania.utils.analytics.PaywallSource;

import app.puzzle.model.Product;

public class SubscribeEndingRouterImpl implements SubscribeEndingRouter {
    private AppNavigator navigation;
    private BillingSystem billing;
    private FragmentManager fragmentManager;

    /**
     * Passed to moveSubscribe so the subscription screen knows which paywall opened it.
     */
    private PaywallSource subscribeLocation;

    private NotEnoughCoinsView notifier;
    private CoinsManager coinsWallet;
    private BuyProductForCoinsUseCase coinsPurchase;

    public SubscribeEndingRouterImpl(AppNavigator navigation,
                                     BillingSystem billing,
                                     FragmentManager fragmentManager,
                                     PaywallSource subscribeLocation,
                                     NotEnoughCoinsView notifier,
                                     CoinsManager coinsWallet,
                                     BuyProductForCoinsUseCase coinsPurchase) {
        this.navigation = navigation;
        this.fragmentManager = fragmentManager;
        this.billing = billing;
        this.subscribeLocation = subscribeLocation;

        this.notifier = notifier;
        this.coinsWallet = coinsWallet;
        this.coinsPurchase = coinsPurchase;
    }

    /**
     * Checks coinsWallet before calling the use case, so an unaffordable product never reaches
     * coinsPurchase.
     */
    private void purchaseForCoins(Product product) {
        if (coinsWallet.canBuyForCoins(product)) {
            coinsPurchase.invoke(product, null)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe();
        } else {
            notifier.showNotEnoughCoins();
        }
    }

    @Override
    public void moveBuyForCoins(Product product) {
        new ActionRunner(navigation).run(() -> purchaseForCoins(product));
    }

    @Override
    public void moveBuyForMoney(Product product) {
        // Unlike moveBuyProduct, there is no null check here, so a product that has not been
        // loaded yet throws NullPointerException.
        billing.purchaseItem(product.getCode());
    }

    @Override
    public void moveBuyProduct(Product product) {
        // A null product, for example before the load has finished, makes this a no-op.
        if (product != null)
            navigation.moveBuySubscribePack(product.getName(), product.getShopPrice(), String.valueOf(product.getActualCoins()), fragmentManager);
    }

    @Override
    public void moveContinueSubscription() {
        navigation.moveSubscribe(subscribeLocation);
    }
}
