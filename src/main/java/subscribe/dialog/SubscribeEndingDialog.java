/*
 * Dialog shown when a subscription ends, offering to continue the subscription or buy a product.
 * It reads the product id and paywall source from its arguments and gets its presenter by
 * injection from the application's component. Button taps and confirm-popup results go to that
 * presenter. The presenter is attached and asked to load the product once the view exists,
 * detached when the view is destroyed, and its product load is cancelled when the fragment is
 * destroyed.
 */
package subscribe.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.binding3.SubscribeEndingDialogBinding;

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.utils.analytics.PaywallSource;

import app.dialog.confirm.ConfirmPopupFragment;
import app.dialog.confirm.PopupBuilder;

import app.di4.MainComponent;

import app.inject.SubscribeEndingModule;

public class SubscribeEndingDialog extends BaseDialogFragment implements ConfirmPopupFragment.OnConfirmPopupResultListener, SubscribeEndingView {

    /**
     * Product id read from the arguments in onCreate and passed to loadProduct. Stays null when no
     * arguments were given.
     */
    public String buyDataId = null;
    private SubscribeEndingDialogBinding binding;

    private PaywallSource subscribeLocation;

    /**
     * Package-private so SubscribeEndingDialogInjector can assign it. Null until onCreate runs
     * inject.
     */
    SubscribeEndingPresenter presenter;

    private void onContinueClicked(View view) {
        continueSubscribe();
    }

    private void onBuyClicked(View view) {
        buyProduct();
    }

    /**
     * Builds the arguments from the PopupBuilder defaults plus the two keys that onCreate reads
     * back. The key strings must match in both places.
     */
    public static Bundle createBundle(String buyDataId, PaywallSource subscribeLocation) {
        Bundle bundle = new PopupBuilder().build();
        bundle.putSerializable("subscribe_location", subscribeLocation);
        bundle.putString("buy_data_id", buyDataId);
        return bundle;
    }

    @Override
    public void buyProduct() {
        presenter.pressBuyProduct();
    }

    @Override
    public void continueSubscribe() {
        presenter.pressContinueSubscribe();
    }

    @Override
    protected View getContentView(LayoutInflater inflater, final ViewGroup container) {
        binding = SubscribeEndingDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public String getDialogName() {
        return "SubscribeDialogFragmentEnding";
    }

    @Override
    public void onConfirmPopupResult(int requestCode, ConfirmPopupFragment.ConfirmResult result) {
        presenter.confirmPopupResult(requestCode, result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Must be read before the injection below, because it is passed into
            // SubscribeEndingModule.
            subscribeLocation = (PaywallSource) arguments.getSerializable("subscribe_location");
            buyDataId = arguments.getString("buy_data_id");
        }

        ((MainComponent) requireContext().getApplicationContext())
                .createSubscribeEndingComponent(new SubscribeEndingModule(LifecycleOwnerKt.getLifecycleScope(this), getChildFragmentManager(), subscribeLocation))
                .inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancelLoadProduct();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.continueSubscribe.setOnClickListener(this::onContinueClicked);
        binding.purchaseProduct.setOnClickListener(this::onBuyClicked);
        presenter.attachView(this);
        // Comes after attachView, so the load callback has a view to update.
        presenter.loadProduct(buyDataId);

        setCancelable(true);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void updatePayment(boolean isFree) {
        // For a free product, both the subscribeBuyProduct view and the buy button are hidden,
        // leaving only the continue option.
        binding.subscribeBuyProduct.setVisibility(isFree ? View.GONE : View.VISIBLE);
        binding.purchaseProduct.setVisibility(isFree ? View.GONE : View.VISIBLE);
    }
}
