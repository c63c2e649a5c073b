/*
 * Dialog fragment for the end of a subscription offer. The location and buy id travel in the
 * arguments Bundle built by newInstance and are read back in onCreate, which then builds a DI
 * component that injects the presenter. onViewCreated wires the two buttons and attaches the view;
 * the presenter is detached in onDestroyView and closed in onDestroy.
 */
package com.jaldavo.sdk.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SubscribeEndingDialogFragment extends BaseDialogFragment implements BaseDialog.Listener, DismissableDialog {
    private DialogSubscribeEndingBinding binding;
    private BlockKind subscribeLocation;
    public String buyDataId = null;
    OfferScreenView presenter;

    /**
     * Returns the arguments Bundle rather than a fragment; the keys written here must match the
     * ones read in onCreate.
     */
    public static Bundle newInstance(String string, BlockKind blockKind) {
        Bundle bundle = new DialogBundleBuilder().build();
        bundle.putSerializable("subscribe_location", blockKind);
        bundle.putString("buy_data_id", string);
        return bundle;
    }

    /**
     * continueSubscribeButton leads here and shows presenter progress, while purchaseProductButton
     * leads to the secondary handler, which hides it.
     */
    private void onPrimaryButtonClicked(View view) {
        confirmPurchase();
    }

    private void onSecondaryButtonClicked(View view) {
        dismissEnding();
    }

    public void dismissEnding() {
        this.presenter.hideProgress();
    }

    public void confirmPurchase() {
        this.presenter.showProgress();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void onItemSelected(int index, BaseDialog.Choice choice) {
        this.presenter.showPuzzleOffer(index, choice);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // 8 and 0 are View.GONE and View.VISIBLE, so both views are hidden when visible is true
        // and shown when it is false.
        this.binding.subscribeBuyProductText.setVisibility(visible ? 8 : 0);
        this.binding.purchaseProductButton.setVisibility(visible ? 8 : 0);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        Bundle bundle = getArguments();
        // Without arguments both fields keep their defaults, and a null subscribeLocation then
        // goes into ProviderModule2; injection must finish here, because onViewCreated and the
        // lifecycle methods use presenter.
        if (bundle != null) {
            this.subscribeLocation = (BlockKind) bundle.getSerializable("subscribe_location");
            this.buyDataId = bundle.getString("buy_data_id");
        }
        ((LegacyDIProvider) requireContext().getApplicationContext()).buildSubscribeEndingComponent(new ProviderModule2(ComponentFactory2.create(this), getChildFragmentManager(), this.subscribeLocation)).inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.closeScreen();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.presenter.detachView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstance) {
        // binding is assigned in createContentView, which must have run before this point.
        this.binding.continueSubscribeButton.setOnClickListener(v -> onPrimaryButtonClicked(v));
        this.binding.purchaseProductButton.setOnClickListener(v -> onSecondaryButtonClicked(v));
        this.presenter.attachView(this);
        // buyDataId is whatever onCreate read from the arguments, which may be null.
        this.presenter.showPromoCode(this.buyDataId);
        setCancelable(true);
    }

    @Override
    public String getScreenName() {
        return "SubscribeDialogFragmentEnding";
    }

    @Override
    protected View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.binding = DialogSubscribeEndingBinding.inflate(layoutInflater, viewGroup, false);
        return this.binding.getRoot();
    }
}
