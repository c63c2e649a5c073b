/*
 * Energy shop dialog whose list holds coin-priced packs built from two static tables, plus the
 * movie and timer rows the adapter may add. A tap on the movie row plays a reward video. A tap on
 * the timer row does nothing. For a coin pack, the dialog asks for confirmation through a child
 * ConfirmPopupFragment when the player has enough coins, and otherwise swaps itself for
 * BuyCoinsFragment. When confirmation returns YES, an ENERGY_BUY_IN_COINS request is sent. A
 * single-thread scheduler ticks every second and posts to the main thread to redraw the timer row,
 * then removes the row once the timer runs out. onDetach stops the ticking and detaches from the
 * event bus.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.transaction.DialogTransactionParams;
import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.builder.legacy.EnergyParamsBuilder;
import com.rentania.mpuzzle.android.api.events.local.UpdateTopBarEvent;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupParamsBuilder;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.user.coins.EnergyPack;
import com.rentania.mpuzzle.android.user.energy.EnergyManager;
import com.rentania.utils.ResUtils;
import com.rentania.utils.ad.RewardInfo;
import com.rentania.utils.ad.RewardLocation;
import com.rentania.utils.ad.RewardType;
import com.jaldavo.sdk.internal.AppEventBus;
import com.rentania.utils.event.EventRewardedAdLoaded;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Dialog, where user can buy energy
 */
public class BuyEnergyFragment extends ContentDialogFragment implements ConfirmPopupFragment.IConfirmPopupCallback{

    /**
     * Ids of the packs, in the order they appear in the list.
     */
    public static final List<String> ENERGY_IDS = Arrays.asList("energy1", "energy2");
    public static Map<String, String> ENERGY_PRICE;
    public static Map<String, String> ENERGY_DESC;

    static {
        // Values from this map become each pack's energy amount in generateEnergyPack.
        Map<String, String> m = new HashMap<>();
        m.put("energy1", "10");
        m.put("energy2", "100");
        ENERGY_PRICE = Collections.unmodifiableMap(m);
    }

    static {
        // Values from this map are parsed by createEnergyPack into the pack's coin count and
        // discount.
        Map<String, String> m = new HashMap<>();
        m.put("energy1", "1000");
        m.put("energy2", "6000");
        ENERGY_DESC = Collections.unmodifiableMap(m);
    }

    protected MainActivity mActivity;
    private BuyEnergyAdapter mBuyEnergyAdapter;
    private EnergyPack mPack;
    private ScheduledFuture mUpdateFuture;
    private ScheduledExecutorService mScheduler;

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (MainActivity) activity;
        AppEventBus.getInstance().register(this);
    }

    @Override
    public void onDetach() {
        // A top bar update is posted on every detach, before this fragment unregisters.
        AppEventBus.getInstance().post(new UpdateTopBarEvent());
        // The tick is cancelled and its thread stopped so no further refreshes are posted to the
        // main thread after detach. Ticks that are already queued are stopped by the null check on
        // mActivity.
        if (mUpdateFuture != null) {
            mUpdateFuture.cancel(true);
            mUpdateFuture = null;
        }
        if (mScheduler != null) {
            mScheduler.shutdownNow();
            mScheduler = null;
        }
        mActivity = null;
        AppEventBus.getInstance().unregister(this);
        super.onDetach();
    }

    @Override
    protected int getContentLayoutId() {
        return isFullScreen() ? R.layout.fragment_buy_energy_full : R.layout.fragment_buy_energy;
    }

    @Override
    protected int getRootLayoutId() {
        return isFullScreen() ? R.layout.fragment_wood_bg_content_full : R.layout.fragment_transpatent_content_dialog;
    }

    protected boolean isFullScreen() {
        return isNormalDevice();
    }

    /**
     * Builds a new modifiable list each call, in ENERGY_IDS order, and skips any id missing from
     * either map.
     */
    private List<EnergyPack> generateEnergyPack() {
        List<EnergyPack> lp = new ArrayList<>();
        for (int i = 0; i < ENERGY_IDS.size(); i++) {
            String energyPack = ENERGY_IDS.get(i);
            String energy = ENERGY_PRICE.get(energyPack);
            String price = ENERGY_DESC.get(energyPack);
            if (energy == null || price == null) {
                continue;
            }
            EnergyPack pack = createEnergyPack(energyPack, energy, price);
            lp.add(pack);
        }
        return lp;
    }

    /**
     * The price string is split on spaces. A token of digits only becomes the coin count, and a
     * token of digits with % before or after becomes the discount without the %. For example, "500
     * 20%" gives count "500" and discount "20", and "1000" gives count "1000" with no discount. A
     * later matching token overwrites an earlier one.
     */
    protected EnergyPack createEnergyPack(String id, String energy, String price) {
        EnergyPack pack = new EnergyPack(EnergyPack.EnergyPackType.ENERGY_BUY);
        pack.setId(id);
        pack.setEnergy(energy);

        final String delims = " ";
        String[] tokens = price.split(delims);
        for (String s : tokens) {
            if (s.matches("\\d+")){
                pack.setCount(s);
            }
            if (s.matches("((\\d+%)|(%\\d+))")){
                pack.setDiscount(s.replace("%", ""));
            }
        }
        return pack;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        boolean video = mActivity.isRewardedVideoAvailable();
        mActivity.isOfferWallAvailable();
        BuyEnergyAdapter.BuyEnergyListener listener = new  BuyEnergyAdapter.BuyEnergyListener() {
            @Override
            public void onItemClick(EnergyPack item) {
                // The tapped pack is kept so that onConfirmPopupResult knows what to buy once the
                // popup answers.
                mPack = item;
                String id = mPack.getId();

                switch (id) {
                    case BuyEnergyAdapter.MOVIE_ID: {
                        mActivity.showRewardVideo(false, new RewardInfo(RewardType.ENERGY, RewardLocation.ENERGY_POPUP));
                        dismiss();
                        break;
                    }
                    // The timer row is informational; tapping it does nothing.
                    case BuyEnergyAdapter.TIME_ID: {
                        break;
                    }
                    default: {
                        // The coin count must be a decimal string, as createEnergyPack sets it;
                        // otherwise Integer.valueOf throws.
                        int count = Integer.valueOf(item.getCoinsCount());
                        if (CoinsManager.getInstance().getCoinsCount() >= count) {
                            String title = getString(R.string.popup_buy_energy_count, item.getCoinsCount());

                            Bundle bundle = new ConfirmPopupParamsBuilder()
                                    .title(title)
                                    .build();
                            DialogTransactionParams.Builder confirmBuilder = new DialogTransactionParams.Builder();
                            confirmBuilder.setClass(ConfirmPopupFragment.class);
                            confirmBuilder.setBundle(bundle);
                            // The popup is shown with the child fragment manager, and this
                            // fragment implements its callback, onConfirmPopupResult.
                            confirmBuilder.setFragmentManager(getChildFragmentManager());
                            mActivity.moveDialog(confirmBuilder.build());
                        } else {
                            // With too few coins, this dialog closes and the coin shop opens in
                            // its place.
                            dismiss();
                            DialogTransactionParams.Builder coinsBuilder = new DialogTransactionParams.Builder();
                            coinsBuilder.setClass(BuyCoinsFragment.class);
                            mActivity.moveDialog(coinsBuilder.build());
                        }
                        break;
                    }
                }
            }
        };
        mBuyEnergyAdapter = new BuyEnergyAdapter(mActivity, video, listener);
        RecyclerView lv = (RecyclerView)v.findViewById(R.id.energy_list);
        ((SimpleItemAnimator) lv.getItemAnimator()).setSupportsChangeAnimations(false);
        lv.setLayoutManager(new LinearLayoutManager(v.getContext(), RecyclerView.VERTICAL, false));

        setListData(generateEnergyPack());
        int timerPosition = mBuyEnergyAdapter.getItemCount();
        lv.setAdapter(mBuyEnergyAdapter);
        lv.addItemDecoration(new EnergyItemDecoration());
        final TextView energyCount = (TextView)v.findViewById(R.id.energy_count);
        energyCount.setText("" + EnergyManager.getInstance(mActivity).getEnergyCount());

        if (timerPosition >= 0 && mUpdateFuture == null) {
            final Handler handler = new Handler(Looper.getMainLooper());
            // Ticks every second on the main thread: refreshes the timer item until the timer runs out
            final Runnable updateRunnable = new Runnable() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mActivity == null) {
                                return;
                            }
                            long time = EnergyManager.getInstance(mActivity).getTimer();
                            // The division truncates toward zero, so the timer counts as expired
                            // only at -1000 ms or below. For example, -999 gives 0 + 1 = 1 and
                            // keeps ticking, while -1000 gives -1 + 1 = 0 and stops.
                            if (time / 1000 + 1 <= 0) {
                                if (mUpdateFuture != null) {
                                    mUpdateFuture.cancel(true);
                                    if (mScheduler != null) {
                                        mScheduler.shutdown();
                                        mScheduler = null;
                                    }
                                    mUpdateFuture = null;
                                    // The expired timer row is removed, the list redrawn, and the
                                    // energy label refreshed with the new count.
                                    mBuyEnergyAdapter.removeTimerPack();
                                    mBuyEnergyAdapter.notifyDataSetChanged();
                                    energyCount.setText("" + EnergyManager.getInstance(mActivity).getEnergyCount());
                                }
                            } else {
                                // Row 0 is the timer row while the timer is active, because
                                // setEnergyPackList inserts it at index 0 last.
                                mBuyEnergyAdapter.notifyItemChanged(0);
                            }
                        }
                    });
                }
            };
            // The executor thread only keeps time; all view work is posted through the main-looper
            // handler.
            ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
            mScheduler = scheduler;
            mUpdateFuture = scheduler.scheduleAtFixedRate(updateRunnable, 0, 1000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * A null or empty list is ignored, so the adapter keeps its current rows.
     */
    private void setListData(List<EnergyPack> packList){
        if (packList == null || packList.size() == 0){
            return;
        }
        mBuyEnergyAdapter.setEnergyPackList(packList);
    }

    @Override
    public void onConfirmPopupResult(int requestId, ConfirmPopupFragment.ResultType result) {
        if (result == ConfirmPopupFragment.ResultType.YES) {
            // Only ENERGY_BUY packs are sent to the server, using the last tapped pack.
            if (mPack != null && mPack.getPackType() == EnergyPack.EnergyPackType.ENERGY_BUY) {
                EnergyParamsBuilder builder = new EnergyParamsBuilder();
                builder.addEnergy(Integer.valueOf(mPack.getValue()));
                Client.getInstance().executeRequest(RequestType.ENERGY_BUY_IN_COINS, builder.build());
            }
            // Only a YES closes the dialog; any other result leaves it open.
            dismiss();
        }
    }

    @Subscribe
    public void rewardAdDownloaded(EventRewardedAdLoaded event)
    {
        Log.v("BuyEnergyFragment", "Reward ad was loaded");
        if (mBuyEnergyAdapter != null) {
            // A fresh list is built because the adapter inserts its synthetic rows into the list
            // it is given.
            List<EnergyPack> lst =  generateEnergyPack();
            mBuyEnergyAdapter.addAd(lst);
        }
    }

    protected int getDialogBaseLayoutId() {
        return R.layout.fragment_dialog_base;
    }

    /**
     * Adds the buy_energy_zero_item_divider dimension as top space above the first row only.
     */
    class EnergyItemDecoration extends RecyclerView.ItemDecoration {
        private int mDivider;

        public EnergyItemDecoration() {
            super();
            mDivider = (int) ResUtils.getInstance().getDimension(R.dimen.buy_energy_zero_item_divider);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // getChildAdapterPosition can return RecyclerView.NO_POSITION, for example while a row
            // is being removed; only position 0 gets the offset.
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.top = mDivider;
            }
        }
    }
}
