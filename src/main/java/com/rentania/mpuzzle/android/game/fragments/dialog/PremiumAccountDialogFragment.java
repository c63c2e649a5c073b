/*
 * Shows a premium account offer and lets the user buy it. onCreate fixes which premium type is
 * offered. onViewCreated fills the texts and icon for the normal or VIP type and requests that
 * product's price from the billing system; the buy button stays disabled and the progress view
 * visible until a price arrives. onGetPriceDetails logs a viewed-content event to Facebook App
 * Events and forwards the cleaned price to onGetPrice, which shows it and enables the button.
 * Tapping buy starts the purchase and dismisses the dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentania.mpuzzle.android.CurrentPremiumAccountInApps;
import com.rentania.mpuzzle.android.MusicManager;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.billing.IBillingSystem;
import com.rentania.mpuzzle.android.billing.premiumaccount.PremiumAccountUtils;
import com.rentania.mpuzzle.android.billing.premiumaccount.PremiumType;
import com.rentania.utils.StringUtils;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

public class PremiumAccountDialogFragment extends ContentDialogFragment implements View.OnClickListener,
        IBillingSystem.OnGetPriceListenerDetail {
    /**
     * Set in onAttach and cleared in onDetach. The cast in onAttach means attaching to any other
     * activity type throws ClassCastException.
     */
    protected MainActivity mActivity;

    private PremiumType mPremiumType;

    private Button mBuyBtn;
    private View mBuyProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
        // The type is fixed for this instance and used both for the texts and for the product id
        // whose price is requested.
        mPremiumType = PremiumType.getAvailable();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (MainActivity) activity;
    }

    @Override
    public void onDetach() {
        mActivity = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        TextView title = (TextView) view.findViewById(R.id.premium_subtitle);
        TextView description = (TextView) view.findViewById(R.id.premium_description);
        TextView micro_title = (TextView) view.findViewById(R.id.premium_item_description);
        ImageView coin_icon = (ImageView) view.findViewById(R.id.premium_item_bg);

        // Any type other than NORMAL gets the VIP content. The VIP description is the normal
        // description followed by the VIP line on a new line.
        if (mPremiumType == PremiumType.NORMAL) {
            title.setText(R.string.premium_card_title_premium_type_normal);
            description.setText(R.string.premium_card_details_premium_type_normal);
            micro_title.setText(R.string.ps_item_premium_normal);
            coin_icon.setImageResource(R.drawable.premium_icon_normal);
        } else {
            title.setText(R.string.premium_card_title_premium_type_vip);
            description.setText(String.format("%s\n%s",
                                              getString(R.string.premium_card_details_premium_type_normal),
                                              getString(R.string.premium_card_details_premium_type_vip)));
            micro_title.setText(R.string.ps_item_premium_vip);
            coin_icon.setImageResource(R.drawable.premium_icon_vip);
        }

        mBuyProgress = view.findViewById(R.id.premium_buy_progress);

        mBuyBtn = (Button) view.findViewById(R.id.premium_buy_button);
        // The button stays disabled until onGetPrice receives a price, so no purchase starts
        // before a price is shown.
        mBuyBtn.setEnabled(false);
        mBuyBtn.setOnClickListener(this);

        loadPrice();
    }

    @Override
    protected boolean isFullScreen() {
        // Full-screen mode follows isOriginalNormalDevice from the base class.
        return isOriginalNormalDevice();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.premium_buy_button) {
            mActivity.getBillingSystem().purchasePremiumAccount();
            MusicManager.playClick();
            // The flag is set before dismiss, so it is already true while the dismissal runs.
            mActionDone = true;
            dismiss();
        }
    }

    private void loadPrice() {
        // The product id depends on mPremiumType, so the normal and VIP offers request different
        // prices.
        String productId = CurrentPremiumAccountInApps.get().getPremiumAccountInApp(mPremiumType);
        mActivity.getBillingSystem().requestPrice(productId, this);
    }

    @Override
    public void onGetPriceDetails(String productId, String price, String currency) {
        AppEventsLogger logger = AppEventsLogger.newLogger(mActivity);
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Premium");
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "");
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        // The same cleaned string is parsed as the event's float value and passed on for display.
        String cleanPrice = StringUtils.removeSpecialSymbols(price);
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, Float.valueOf(cleanPrice), params);

        onGetPrice(productId, cleanPrice);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_premium_content;
    }

    @Override
    public void onGetPrice(String productId, String price) {
        // The price callback may arrive after the fragment is no longer added. The UI is then left
        // untouched and getString is not called.
        if (isAdded()) {
            // The button text depends on PremiumAccountUtils.isVipAvailable() rather than on
            // mPremiumType.
            int premium_card_button_text = PremiumAccountUtils.isVipAvailable() ? R.string.premium_card_button_text_premium_type_vip : R.string.premium_card_button_text_premium_type_normal;
            String text = getString(premium_card_button_text, price);
            mBuyBtn.setText(text);
            mBuyBtn.setEnabled(true);
            mBuyProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetPriceError(String productId) {
    }

    @Override
    public String getDialogName() {
        return "Premium";
    }
}
