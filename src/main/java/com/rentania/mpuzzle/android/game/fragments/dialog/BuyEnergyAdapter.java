/*
 * Adapter for the energy purchase list, with three row layouts chosen by the ordinal of each
 * pack's EnergyPackType: a reward-movie offer, a countdown timer, and packs bought with coins.
 * setEnergyPackList puts synthetic movie and timer rows in front of the caller's packs and then
 * keeps that same list as its data. Binding gives every row a click handler that passes its pack
 * to the BuyEnergyListener. Coin rows take their icon and discount plate from static maps keyed by
 * pack value, and the timer row shows the EnergyManager countdown as hh:mm:ss. The owning fragment
 * refreshes the timer row and removes it through removeTimerPack.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.user.coins.EnergyPack;
import com.rentania.mpuzzle.android.user.energy.EnergyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BuyEnergyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Ids of the synthetic rows that setEnergyPackList inserts; the fragment's click handler uses
     * them to spot these rows.
     */
    public static final String MOVIE_ID = "1free";
    public static final String TIME_ID = "1time";
    public static final String PREMIUM_ENERGY_ID = "premium_energy";
    /**
     * When true, setEnergyPackList adds the movie row; addAd turns it on once, after construction.
     */
    private boolean mNeedPlayMovie = false;

    /**
     * Maps a pack value to its button drawable; coin rows whose value has no entry keep the image
     * from the layout.
     */
    private static Map<String, Integer> mIconIdList;
    /**
     * Only value "100" has a discount plate; every other coin row hides discount_img.
     */
    private static Map<String, Integer> mPlateIdMap;

    static {
        Map<String, Integer> bundles = new LinkedHashMap<>();
        bundles.put("1", R.drawable.popup_energy_btn_1);
        bundles.put("10", R.drawable.popup_energy_btn_10);
        bundles.put("100", R.drawable.popup_energy_btn_100);
        mIconIdList = Collections.unmodifiableMap(bundles);

        Map<String, Integer> plates = new LinkedHashMap<>();
        plates.put("100", R.drawable.buy_energy_30);
        mPlateIdMap = Collections.unmodifiableMap(plates);
    }

    private List<EnergyPack> mEnergyPackList = new ArrayList<EnergyPack>();
    private BuyEnergyListener mListener = null;
    private MainActivity mContext;

    interface BuyEnergyListener {
        void onItemClick(EnergyPack item);
    }

    public BuyEnergyAdapter(MainActivity context, boolean needPlayMovie, BuyEnergyListener listener) {
        mContext = context;
        this.mNeedPlayMovie = needPlayMovie;
        mListener = listener;
    }

    /**
     * The enum ordinal is the view type, and onCreateViewHolder turns it back into the enum with
     * values()[viewType], so both sides must use EnergyPackType.
     */
    @Override
    public int getItemViewType(int position) {
        return mEnergyPackList.get(position).getPackType().ordinal();
    }

    /**
     * Create view holder for adapter.
     *
     * @param parent   - parent view.
     * @param viewType - current view type.
     * @return new view holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        EnergyPack.EnergyPackType type = EnergyPack.EnergyPackType.values()[viewType];
        switch (type) {
            case ENERGY_OFFER:
                View offerView = LayoutInflater.from(context).inflate(R.layout.item_buy_energy_offer, null, false);
                return new BuyEnergyOfferReviewHolder(offerView);
            case ENERGY_TIME:
                View timerView = LayoutInflater.from(context).inflate(R.layout.item_buy_energy_time, null, false);
                return new BuyEnergyTimeReviewHolder(timerView);
            // ENERGY_BUY and any other type not listed above get the coin pack layout.
            default:
                View view = LayoutInflater.from(context).inflate(R.layout.item_buy_energy_coins, null, false);
                return new BuyEnergyCoinsReviewHolder(view);
        }
    }

    /**
     * Return number of offers.
     *
     * @return offers count.
     */
    @Override
    public int getItemCount() {
        return mEnergyPackList.size();
    }

    /**
     * This only acts the first time a reward ad becomes available. It rebuilds the rows from
     * packList, which setEnergyPackList changes in place, so callers pass a fresh list.
     */
    public void addAd(List<EnergyPack> packList) {
        if (mNeedPlayMovie == false) {
            mNeedPlayMovie = true;
            setEnergyPackList(packList);
            notifyDataSetChanged();
        }
    }

    /**
     * Changes packList in place and then uses it as the adapter's data, so the list must be
     * modifiable. The movie row goes in at index 0 first, and the timer row goes in at index 0
     * after it. With both rows present, [energy1, energy2] becomes [1time, 1free, energy1,
     * energy2], so the timer is row 0 whenever it is active.
     */
    public void setEnergyPackList(List<EnergyPack> packList) {
        if (mNeedPlayMovie) {
            EnergyPack movie = new EnergyPack(EnergyPack.EnergyPackType.ENERGY_OFFER);
            movie.setId(MOVIE_ID);
            packList.add(0, movie);
        }
        if (EnergyManager.getInstance(mContext).isTimerActive()) {
            EnergyPack timer = new EnergyPack(EnergyPack.EnergyPackType.ENERGY_TIME);
            timer.setId(TIME_ID);
            packList.add(0, timer);
        }
        mEnergyPackList = packList;
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first timer row, or -1 when the list has none.
     */
    public int getTimerPackPosition() {
        for (int i = 0; i < mEnergyPackList.size(); i++) {
            if (mEnergyPackList.get(i).getId().equals(TIME_ID)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returning right after remove keeps the for-each loop from going on with a changed list,
     * which would throw ConcurrentModificationException. The caller must notify the adapter
     * afterwards.
     */
    public void removeTimerPack() {
        for (EnergyPack pack : mEnergyPackList) {
            if (pack.getId().equals(TIME_ID)) {
                mEnergyPackList.remove(pack);
                return;
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The pack is captured as final so each row's click listener reports the pack the row was
        // bound with.
        final EnergyPack pack = mEnergyPackList.get(position);
        if (holder instanceof BuyEnergyCoinsReviewHolder) {
            BuyEnergyCoinsReviewHolder coinsHolder = (BuyEnergyCoinsReviewHolder) holder;

            coinsHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(pack);
                    }
                }
            });

            // Both lookups use the pack value, not its id.
            Integer icon = mIconIdList.get(pack.getValue());
            Integer plate = mPlateIdMap.get(pack.getValue());

            if (icon != null) {
                coinsHolder.container.setImageResource(icon);
            }
            if (plate != null) {
                coinsHolder.discount_img.setVisibility(View.VISIBLE);
                coinsHolder.discount_img.setBackgroundResource(plate);
            } else {
                coinsHolder.discount_img.setVisibility(View.GONE);
            }
            // Rows are recycled, so the plate and coin image are shown again on every bind.
            coinsHolder.coinsPlate.setVisibility(View.VISIBLE);
            coinsHolder.coinsImage.setVisibility(View.VISIBLE);
            coinsHolder.coinsCount.setText(pack.getCoinsCount());

        }
        if (holder instanceof BuyEnergyTimeReviewHolder) {
            BuyEnergyTimeReviewHolder timeHolder = (BuyEnergyTimeReviewHolder) holder;

            timeHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(pack);
                    }
                }
            });

            timeHolder.container.setImageResource(R.drawable.popup_energy_btn_1);

            // setFreezesText makes the view save its current text with its instance state.
            timeHolder.timeCounter.setFreezesText(true);
            // getTimer is read as milliseconds and turned into whole seconds. For example, 3725000
            // ms gives 3725 s, which is 1 hour, 2 minutes and 5 seconds and shows as 01:02:05.
            long time = EnergyManager.getInstance(mContext).getTimer() / 1000;
            long seconds = time % 60;
            long minutes = (time / 60) % 60;
            long hours = time / 3600;
            // A negative remaining time leaves the text that was already shown.
            if (time >= 0) {
                String h = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                timeHolder.timeCounter.setText(h);
            }
        }

        if (holder instanceof BuyEnergyOfferReviewHolder) {
            BuyEnergyOfferReviewHolder offerHolder = (BuyEnergyOfferReviewHolder) holder;

            offerHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(pack);
                    }
                }
            });

            // The offer row uses the same button drawable as the one-energy coin row.
            offerHolder.container.setImageResource(R.drawable.popup_energy_btn_1);
        }
    }

    /**
     * Holder for the reward-movie row; it caches only the clickable image.
     */
    public class BuyEnergyOfferReviewHolder extends RecyclerView.ViewHolder {
        ImageView container;

        /**
         * Initialize fields from view.
         *
         * @param convertView - item view.
         */
        public BuyEnergyOfferReviewHolder(View convertView) {
            super(convertView);

            container = (ImageView)convertView.findViewById(R.id.container);
        }
    }

    /**
     * Holder for the timer row, caching its button and the Chronometer that displays the formatted
     * countdown text.
     */
    public class BuyEnergyTimeReviewHolder extends RecyclerView.ViewHolder {
        ImageView container;
        Chronometer timeCounter = null;

        /**
         * Initialize fields from view.
         *
         * @param convertView - item view.
         */
        public BuyEnergyTimeReviewHolder(View convertView) {
            super(convertView);

            container = (ImageView)convertView.findViewById(R.id.container);
            timeCounter = (Chronometer)convertView.findViewById(R.id.time_counter);
        }
    }

    /**
     * Holder for a coin pack row; all of its views are looked up once here and reused on every
     * bind.
     */
    public class BuyEnergyCoinsReviewHolder extends RecyclerView.ViewHolder {
        ImageView container;
        TextView coinsCount = null;
        View coinsPlate = null;
        ImageView coinsImage = null;
        ImageView discount_img = null;

        /**
         * Initialize fields from view.
         *
         * @param convertView - item view.
         */
        public BuyEnergyCoinsReviewHolder(View convertView) {
            super(convertView);

            container = (ImageView)convertView.findViewById(R.id.container);
            coinsCount = (TextView) convertView.findViewById(R.id.coins_count);
            coinsImage = (ImageView) convertView.findViewById(R.id.coins_img);
            coinsPlate = convertView.findViewById(R.id.buy_for_coins_plate);
            discount_img = (ImageView) convertView.findViewById(R.id.discount_img);
        }
    }

}
