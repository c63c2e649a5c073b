/*
 * Test screen for toggling purchase-related flags and starting test purchases. A checkbox change
 * goes straight to the presenter, which stores the flag. A buy button shows a full-screen loading
 * overlay and starts a purchase, and the presenter later hides the overlay or shows an error when
 * purchase events arrive. The presenter is created in onCreate, attached once the view exists and
 * detached when the view is destroyed.
 */
package com.rentania.mpuzzle.android.game.fragments.qaFragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.utils.ToastUtils;

public class QaFragment extends BaseFragment implements QaView {
    private static final String LOG_TAG = "QaFragment";

    /**
     * Filled by QaFragment_ViewBinding through ButterKnife, which is why these fields are not
     * private.
     */
    @BindView(R.id.gold_pack_check_box) CheckBox mGoldPackCheckBox;
    @BindView(R.id.premium_check_box) CheckBox mPremiumCheckBox;
    @BindView(R.id.unlimited_energy_check_box) CheckBox mUnlimitedEnergyCheckBox;
    @BindView(R.id.subscribe_check_box) CheckBox mSubscribeCheckBox;
    @BindView(R.id.loading) FrameLayout mLoading;

    private QaPresenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate from the host activity's billing system, before any view exists, so
        // onViewCreated has a presenter to attach.
        mPresenter = new QaPresenterImpl(mActivity.getBillingSystem());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaching makes the presenter call init with the stored flag values.
        mPresenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qa;
    }

    @Override
    public void init(boolean isGoldPackEnabled, boolean isPremiumEnabled, boolean isUnlimitedEnergyEnabled, boolean isSubscribeEnabled) {
        // If the checked-change listeners are already bound, each setChecked that changes a box
        // also calls its switch method, which writes the same value back.
        mGoldPackCheckBox.setChecked(isGoldPackEnabled);
        mPremiumCheckBox.setChecked(isPremiumEnabled);
        mUnlimitedEnergyCheckBox.setChecked(isUnlimitedEnergyEnabled);
        mSubscribeCheckBox.setChecked(isSubscribeEnabled);
    }

    @OnClick(R.id.buy_gold_pack)
    void onBuyGoldPackClick() {
        // The overlay stays visible until the presenter calls hideLoading in response to a
        // purchase event.
        showLoading();
        mPresenter.buyGoldPack();
    }

    @OnClick(R.id.buy_premium)
    void onBuyPremiumClick() {
        showLoading();
        mPresenter.buyPremium();
    }

    @OnClick(R.id.buy_unlimited_energy)
    void onBuyUnlimitedEnergyClick() {
        showLoading();
        mPresenter.buyUnlimitedEnergy();
    }

    @OnCheckedChanged(R.id.gold_pack_check_box)
    void onGoldPackCheckedChanged(CheckBox checkbox, boolean checked) {
        mPresenter.switchGoldPack(checked);

    }
    @OnCheckedChanged(R.id.premium_check_box)
    void onPremiumCheckedChanged(CheckBox checkbox, boolean checked) {
        mPresenter.switchPremium(checked);
    }
    @OnCheckedChanged(R.id.unlimited_energy_check_box)
    void onUnlimitedEnergyCheckedChanged(CheckBox checkbox, boolean checked) {
        mPresenter.switchUnlimitedEnergy(checked);
    }
    @OnCheckedChanged(R.id.subscribe_check_box)
    void onSubscribeCheckedChanged(CheckBox checkbox, boolean checked) {
        mPresenter.switchSubscribe(checked);
    }

    private void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLoading.setVisibility(View.GONE);
    }

    @Override
    public void showError(Exception e) {
        // The full stack trace goes only to the debug log; the toast text is fixed and points the
        // tester there.
        Log.d(LOG_TAG, Log.getStackTraceString(e));
        ToastUtils.LONG.show(getContext(), "Purchase error. Look in logs");
    }
}
