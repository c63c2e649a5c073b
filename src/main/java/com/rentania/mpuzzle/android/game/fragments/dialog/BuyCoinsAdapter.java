/*
 * Feeds a list of coin offers to an adapter view: purchasable coin packs plus optional entries for
 * a rewarded video and an offer wall. setCoinsPackList() trims and sorts the packs, prepends the
 * synthetic entries, then interleaves the list. getView() picks a buy or get layout for each entry
 * from its id and fills it through a view holder kept in the view's tag. The static maps translate
 * a pack's count and discount strings into drawable resources.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.user.coins.CoinsPack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BuyCoinsAdapter extends BaseAdapter {

	public static final int VIEW_TYPE_COINS_BUY = 0;
	public static final int VIEW_TYPE_COINS_GET = 1;

	/**
	 * At most this many purchasable packs are shown; the synthetic entries are added on top of
	 * this limit.
	 */
	private static final int MAX_PACK = 5;
	/**
	 * Ids of the synthetic entries; getItemViewType and ViewHolderGetCoins recognise those entries
	 * by these strings.
	 */
	public static final String MOVIE_ID = "10free";
	public static final String OFFER_WALL_ID = "offerWall";

	/**
	 * Built once in the static block and wrapped as unmodifiable; the code only reads them by key.
	 */
	private static Map<String, Integer> mIconIdList;
	private static Map<String, Integer> mPlateIdMap;

	static {
		Map<String, Integer> iconMap = new LinkedHashMap<>();
		iconMap.put("1000", R.drawable.popup_buycoins_1k_coins);
		iconMap.put("5000", R.drawable.popup_buycoins_3k_coins);
		iconMap.put("50000", R.drawable.popup_buycoins_5k_coins);
		iconMap.put("100000", R.drawable.popup_buycoins_50k_coins);
		iconMap.put("200000", R.drawable.popup_buycoins_200k_coins);
		mIconIdList = Collections.unmodifiableMap(iconMap);


		Map<String, Integer> plateMap = new LinkedHashMap<>();
		plateMap.put("", R.drawable.popup_buycoins_10coins);
		plateMap.put("10", R.drawable.popup_buycoins_10off);
		plateMap.put("20", R.drawable.popup_buycoins_20off);
		plateMap.put("25", R.drawable.popup_buycoins_25off);
		plateMap.put("30", R.drawable.popup_buycoins_30off);
		plateMap.put("35", R.drawable.popup_buycoins_35off);
		plateMap.put("40", R.drawable.popup_buycoins_40off);
		plateMap.put("50", R.drawable.popup_buycoins_50off);
		plateMap.put("60", R.drawable.popup_buycoins_60off);
		plateMap.put("70", R.drawable.popup_buycoins_70off);
		plateMap.put("75", R.drawable.popup_buycoins_75off);
		plateMap.put("80", R.drawable.popup_buycoins_80off);
		plateMap.put("90", R.drawable.popup_buycoins_90off);
		plateMap.put("best", R.drawable.popup_buycoins_bestprice);
		mPlateIdMap = Collections.unmodifiableMap(plateMap);
	}

	private boolean mNeedPlayMovie = false;
	private boolean mNeedOfferWall = false;
	private LayoutInflater mInflater;
	private List<CoinsPack> mCoinsPackList = new ArrayList<>();

	public BuyCoinsAdapter(Context context, boolean needPlayMovie, boolean needOfferWall) {
		mInflater = LayoutInflater.from(context);
		mNeedPlayMovie = needPlayMovie;
		mNeedOfferWall = needOfferWall;
	}

	/**
	 * Turns the video entry on once and rebuilds the list from the given packs; if the video is
	 * already on, the call does nothing.
	 */
	public void addAd(List<CoinsPack> list) {
		if (!mNeedPlayMovie) {
			mNeedPlayMovie = true;
			setCoinsPackList(list);
			notifyDataSetChanged();
		}
	}

	/**
	 * Keeps the first five packs as given, then sorts them by CoinsPack's natural order. The sort
	 * runs in place on the passed list or its sublist view, so the caller's list is reordered. The
	 * copy then gets the offer wall and then the video inserted at index 0, which leaves the video
	 * first.
	 */
	public void setCoinsPackList(List<CoinsPack> list) {
		if (list.size() > MAX_PACK) {
			list = list.subList(0, MAX_PACK);
		}
		Collections.sort(list);
		List<CoinsPack> coinsPacks = new ArrayList<>(list);
		if (mNeedOfferWall) {
			CoinsPack coinsPack = new CoinsPack();
			coinsPack.setId(OFFER_WALL_ID);
			coinsPacks.add(0, coinsPack);
		}
		if (mNeedPlayMovie) {
			CoinsPack coinsPack = new CoinsPack();
			coinsPack.setId(MOVIE_ID);
			coinsPacks.add(0, coinsPack);
		}
		// Interleaves the first half with the second half, and on odd sizes the first half takes
		// the extra item. Example: seven items a to g give halfSize 4 and the order a, e, b, f, c,
		// g, d.
		int size = coinsPacks.size();
		int halfSize = size / 2 + size % 2;
		List<CoinsPack> reorderedCoinsPackList = new ArrayList<>();
		for (int i = 0; i < halfSize; i++) {
			reorderedCoinsPackList.add(coinsPacks.get(i));
			if (i + halfSize < size) {
				reorderedCoinsPackList.add(coinsPacks.get(i + halfSize));
			} else {
				break;
			}
		}
		mCoinsPackList = reorderedCoinsPackList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mCoinsPackList.size();
	}

	@Override
	public CoinsPack getItem(int i) {
		return mCoinsPackList.get(i);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two layouts, matching the two VIEW_TYPE constants that getItemViewType returns.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		CoinsPack coinsPack = getItem(position);
		String id = coinsPack.getId();
		return id.equals(MOVIE_ID) || id.equals(OFFER_WALL_ID) ? VIEW_TYPE_COINS_GET : VIEW_TYPE_COINS_BUY;
	}

	/**
	 * The adapter view only hands back a recycled view of the same type, so the tag cast matches
	 * the holder that the layout was created with.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CoinsPack coinsPack = getItem(position);
		int type = getItemViewType(position);

		switch (type) {
			case VIEW_TYPE_COINS_BUY:
				ViewHolderBuyCoins mViewHolderBuy;
				if (convertView != null) {
					mViewHolderBuy = (ViewHolderBuyCoins) convertView.getTag();
				} else {
					convertView = mInflater.inflate(R.layout.item_coins_buy, parent, false);
					mViewHolderBuy = new ViewHolderBuyCoins(convertView);
					convertView.setTag(mViewHolderBuy);
				}
				mViewHolderBuy.fillData(coinsPack);
				break;

			case VIEW_TYPE_COINS_GET:
				ViewHolderGetCoins mViewHolderGet;
				if (convertView != null) {
					mViewHolderGet = (ViewHolderGetCoins) convertView.getTag();
				} else {
					convertView = mInflater.inflate(R.layout.item_coins_get, parent, false);
					mViewHolderGet = new ViewHolderGetCoins(convertView);
					convertView.setTag(mViewHolderGet);
				}
				mViewHolderGet.fillData(coinsPack);
				break;
		}
		return convertView;
	}

	private static class ViewHolderBuyCoins {

		public ImageView icon;

		public TextView title;
		public TextView subtitle;
		public ImageView plate;

		private ViewHolderBuyCoins(View convertView) {
			title = (TextView) convertView.findViewById(R.id.coins_item_title);
			subtitle = (TextView) convertView.findViewById(R.id.coins_item_subtitle);
			icon = (ImageView) convertView.findViewById(R.id.coins_item_icn);
			plate = (ImageView) convertView.findViewById(R.id.coins_item_plate);
		}

		public void fillData(CoinsPack currentPack){

			// A null count shows as 0; otherwise the count must parse as an int. US grouping
			// commas become spaces, so "200000" shows as "200 000".
			String coins = String.format(Locale.US, "%,d", currentPack.getCount() == null ? 0 : Integer.parseInt(currentPack.getCount()));
			coins = coins.replace(",", " ");
			String price = currentPack.getPrice();
			int iconId = getIconId(currentPack);
			// The lookup is unboxed to int, so every pack's discount must be a key of the plate
			// map.
			int plateId = mPlateIdMap.get(currentPack.getDiscount());

			title.setText(coins);
			subtitle.setText(price);
			subtitle.setVisibility(View.VISIBLE);
			icon.setImageResource(iconId);
			plate.setImageResource(plateId);
			plate.setVisibility(View.VISIBLE);
		}

		private int getIconId(CoinsPack currentPack) {
			Integer id = mIconIdList.get(currentPack.getCount());
			// Counts missing from the icon map fall back to the 1k icon.
			return id == null ? R.drawable.popup_buycoins_1k_coins : id;
		}
	}

	private static class ViewHolderGetCoins {

		public ImageView icon;
		public TextView title;

		private ViewHolderGetCoins(View convertView) {
			icon = (ImageView) convertView.findViewById(R.id.coins_item_image);
			title = (TextView) convertView.findViewById(R.id.coins_item_title);
		}

		/**
		 * Ids other than the two synthetic ones leave the holder's views as they were, which for a
		 * recycled view means the previous entry's content.
		 */
		public void fillData(CoinsPack currentPack){
			String id = currentPack.getId();
			if (id.equals(MOVIE_ID)) {
				icon.setImageResource(R.drawable.popup_coins_video_btn);
				title.setText(R.string.ad_watch_video_and_get_coins_short);
			} else if (id.equals(OFFER_WALL_ID)) {
				icon.setImageResource(R.drawable.popup_coins_special_offers_btn);
				title.setText(R.string.special_offers_for_coins);
			}
		}
	}
}
