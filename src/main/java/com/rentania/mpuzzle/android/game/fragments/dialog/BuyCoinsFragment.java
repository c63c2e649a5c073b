/*
 * Shows the coin shop as a grid backed by BuyCoinsAdapter, fed with the billing system's coin pack
 * list when the view is created. On the Samsung flavor it also asks for one price asynchronously,
 * and the answer sends an analytics event and refills the grid. A tap is handled by pack id: open
 * the offer wall, play a reward video, or start a purchase. Every tap then dismisses the dialog,
 * and each dismiss reports whether the reward video was picked. The fragment is on the event bus
 * from attach to detach, so a late reward-ad event can still refresh the grid.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.billing.BaseBillingSystem;
import com.rentania.mpuzzle.android.billing.IBillingSystem;
import com.rentania.mpuzzle.android.billing.PurchaseBonusHelper;
import com.rentania.mpuzzle.android.constansts.FLAVORS;
import com.rentania.mpuzzle.android.user.coins.CoinsPack;
import com.rentania.utils.ad.AdBanner;
import com.rentania.utils.ad.RewardInfo;
import com.rentania.utils.ad.RewardLocation;
import com.rentania.utils.ad.RewardType;
import com.rentania.utils.analytics.FacebookAnalyticsUtils;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.jaldavo.sdk.internal.AppEventBus;
import com.rentania.utils.event.EventRewardedAdLoaded;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Dialog, where user can buy coins
 */

public class BuyCoinsFragment extends ContentDialogFragment implements AdapterView.OnItemClickListener, IBillingSystem.OnGetPriceListener {
    private boolean mEventSended = false;

    private final static String FACEBOOK_PRICE_EVENT_CONTENT_TYPE = "Buy coins";

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registration is paired with the unregister in onDetach, so rewardAdDownloaded only gets
        // events while the fragment is attached.
        AppEventBus.getInstance().register(this);
    }

    @Override
    public void onDetach() {
        // mActivity is cleared here, so any callback that can arrive after detach, such as
        // onGetPrice, must check it for null.
        mActivity = null;
        AppEventBus.getInstance().unregister(this);
        super.onDetach();
    }

    @Override
    protected int getRootLayoutId() {
        return isFullScreen() ? R.layout.fragment_wood_bg_content_full : R.layout.fragment_wood_bg_content_dialog;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_buy_coins;
    }

    protected boolean isFullScreen() {
        return isNormalDevice();
    }

    private BuyCoinsAdapter mBuyCoinsAdapter;
    private boolean mRewardVideoViewed = false;

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Ad availability is read once here and passed to the adapter; later changes arrive
        // through rewardAdDownloaded.
        boolean video = AdBanner.getInstance().isRewardedVideoAvailable();
        boolean wall = AdBanner.getInstance().isOfferWallAvailable();
        mBuyCoinsAdapter = new BuyCoinsAdapter(mActivity, video, wall);
        GridView lv = (GridView) v.findViewById(R.id.coins_grid);
        lv.setAdapter(mBuyCoinsAdapter);
        lv.setOnItemClickListener(this);

        // setListData ignores a null or empty list, so the adapter keeps its previous data in that
        // case.
        setListData(mActivity.getBillingSystem().getCoinsPackList());
        if (FLAVORS.isSamsung()) {
            // The price request is made only on the Samsung flavor, and its result comes back
            // through onGetPrice or onGetPriceError.
            mActivity.getBillingSystem().requestPriceAsync("coins1", this);
        }
    }

    @Override
    public void onGetPrice(String id, String price, String priceCurrencyCode) {
        if (!mEventSended) {
            FacebookAnalyticsUtils.sendPriceEvent(FACEBOOK_PRICE_EVENT_CONTENT_TYPE, price, priceCurrencyCode);
        }
        // The price can arrive after onDetach has set mActivity to null, so the refresh is skipped
        // then.
        if (mActivity!= null) {
            setListData(mActivity.getBillingSystem().getCoinsPackList());
        }
    }

    @Override
    public void onGetPriceError(String id) {

    }

    private void setListData(List<CoinsPack> packList){
        if (packList == null || packList.size() == 0){
            return;
        }
        mBuyCoinsAdapter.setCoinsPackList(packList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // "offerWall" and "10free" are special grid entries, and any other id is handled as a
        // purchasable coin pack id.
        String packId = mBuyCoinsAdapter.getItem(position).getId();
        switch (packId) {
            case "offerWall":
                AdBanner.getInstance().showOfferWall(mActivity);
                break;

            case "10free":
                mActivity.showRewardVideo(true, new RewardInfo(RewardType.COINS, RewardLocation.COINS_POPUP));
                // This records that the video was chosen, so the report sent from dismiss carries
                // true.
                mRewardVideoViewed = true;
                break;

            default:
                if (FLAVORS.isSamsung()) {
                    // On the Samsung flavor the purchase goes through the bonus dialog built by
                    // PurchaseBonusHelper instead of calling the billing system directly.
                    mActivity.moveDialog(PurchaseBonusHelper.getBonusDialogParams(BaseBillingSystem.PurchaseType.COINS, packId));
                } else {
                    mActivity.getBillingSystem().purchaseCoinsPack(packId);
                }
                break;
        }

        // The dialog closes after every tap, whichever branch ran.
        dismiss();
    }

    @Override
    public void dismiss() {
        // This is sent on every dismiss, including closes without any tap, in which case the flag
        // is still false.
        EvritoAnalyticsManager.getInstance().sendRewardVideoOfferClosed(mRewardVideoViewed);
        super.dismiss();
    }

    @Subscribe
    public void rewardAdDownloaded(EventRewardedAdLoaded event)
    {
        Log.v("BuyCoinsFragment", "Reward ad was loaded");
        // Registration happens in onAttach, so this event can arrive before onViewCreated has
        // created the adapter.
        if (mBuyCoinsAdapter != null) {
            List<CoinsPack> lst = mActivity.getBillingSystem().getCoinsPackList();
            mBuyCoinsAdapter.addAd(lst);
        }
    }
}
