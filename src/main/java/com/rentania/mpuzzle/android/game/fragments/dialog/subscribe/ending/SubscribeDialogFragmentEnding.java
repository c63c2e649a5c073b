/*
 * Shows a dialog for a subscription package and leaves every decision to an injected
 * SubscribeEndingPresenter. Arguments built by createBundle carry the package id and a
 * SubscribeInfoType location, and onCreate reads them before injecting the presenter through a DI
 * subcomponent. onViewCreated wires the two buttons to the presenter, attaches this fragment as
 * its view and asks it to load the package. The presenter then reports back through updatePayment.
 * The view is detached in onDestroyView, the presenter is released in onDestroy, and confirm-popup
 * results go straight to the presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.ending;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import app.core.di.AppComponentProvider;
import app.core.di.module.subscribe.SubscribeEndingModule;

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupParamsBuilder;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.subscribe.SubscribeInfoType;

public class SubscribeDialogFragmentEnding extends BaseDialogFragment implements SubscribeEndingView, ConfirmPopupFragment.ConfirmPopupResultListener {

    private static final String BUNDLE_SUBSCRIBE_LOCATION = "subscribe_location";
    private static final String BUNDLE_BUY_DATA_ID = "buy_data_id";

    /**
     * Set by the inject call in onCreate. The lifecycle, click and popup-result methods below rely
     * on it being non-null from then on.
     */
    SubscribeEndingPresenter mPresenter;

    @BindView(R.id.subscribe_buy_product)
    TextView mBuyProductDescription;
    @BindView(R.id.continue_subscribe)
    Button mContinueSubscribeButton;
    @BindView(R.id.purchase_product)
    Button mPurchaseProduct;

    private SubscribeInfoType mLocation;
    /**
     * Stays null when no arguments were given and is passed unchanged to loadPackage.
     */
    public String mPackageId = null;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_dialog_subscribe_ending;
    }

    @Override
    public String getDialogName() {
        return "SubscribeDialogFragmentEnding";
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean needCloseButton() {
        return false;
    }

    /**
     * Starts from a ConfirmPopupParamsBuilder bundle built with no parameters, then adds the
     * location and the package id under the keys that onCreate reads back.
     */
    public static Bundle createBundle(String packageId, SubscribeInfoType location) {
        Bundle args = new ConfirmPopupParamsBuilder()
                .build();
        args.putSerializable(BUNDLE_SUBSCRIBE_LOCATION, location);
        args.putString(BUNDLE_BUY_DATA_ID, packageId);

        return args;
    }

    @Override
    public void onConfirmPopupResult(int requestCode, ConfirmPopupFragment.ConfirmPopupResult result) {
        mPresenter.onConfirmPopupResult(requestCode, result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments both values stay null, so the module receives a null location and
        // loadPackage receives a null id.
        if (bundle != null) {
            mLocation = (SubscribeInfoType) bundle.getSerializable(BUNDLE_SUBSCRIBE_LOCATION);
            mPackageId = bundle.getString(BUNDLE_BUY_DATA_ID);
        }
        // Injection must come before onViewCreated, which uses mPresenter. The module receives the
        // child fragment manager and the location.
        AppComponentProvider.getInstance().getComponent().plus(new SubscribeEndingModule(getChildFragmentManager(), mLocation)).inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mContinueSubscribeButton.setOnClickListener(clickedView -> {
            continueSubscribe();
        });

        mPurchaseProduct.setOnClickListener(view2 -> {
            buyProduct();
        });

        // Listeners are set before the presenter is attached, so a click can only reach the
        // presenter through this fragment's methods.
        mPresenter.attachView(this);
        mPresenter.loadPackage(mPackageId);
        setCancelable(true);
    }

    public void buyProduct() {
        mPresenter.buyProduct();
    }

    public void continueSubscribe() {
        mPresenter.continueSubscribe();
    }

    @Override
    public void updatePayment(boolean hasAnyPayment) {
        mBuyProductDescription.setVisibility(hasAnyPayment ? View.GONE : View.VISIBLE);
        mPurchaseProduct.setVisibility(hasAnyPayment ? View.GONE : View.VISIBLE);
    }
}
