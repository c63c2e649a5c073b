/*
 * Drives the shop screen's RecyclerView from a flat list of ShopItem entries, where each item's
 * type enum decides everything. getItemViewType returns the type's ordinal, onCreateViewHolder
 * turns it back into the type to pick a layout and holder class, and onBindViewHolder casts the
 * holder to match and fills it. Clicks on rows and download tags first pass through
 * onPurchasedProductClick, which sends items that need a subscription to the listener's subscribe
 * callback; all other clicks reach onClick or onDownloadClick. setData swaps the whole list, and
 * notifyProductChanged redraws only the rows tied to one product id.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentania.mpuzzle.android.entities.GiftProduct;
import com.rentania.mpuzzle.android.entities.ProductBundle;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ComingSoonItem;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListPackItem;
import com.rentania.mpuzzle.android.purchase.PurchaseChecker;
import com.rentania.mpuzzle.android.widget.shop.views.DisappearTimerContainer;
import com.rentania.mpuzzle.android.widget.shop.views.MaskedBannerDrawable;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.AppContext;
import com.rentania.utils.transform.RoundedCornersTransform;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import app.core.billing.state.BillingState;

import java.util.ArrayList;
import java.util.List;

public class ShopRecyclerAdapter extends RecyclerView.Adapter {
	private final Context mContext;
	/**
	 * Starts empty so the count is zero before setData; getItemCount and notifyProductChanged
	 * treat a null list as empty.
	 */
	private List<ShopItem> mData = new ArrayList<>();
	private ShopItemListener mPackListener;

	public ShopRecyclerAdapter(Context ctx, ShopItemListener listener) {
		super();
		mContext = ctx;
		mPackListener = listener;
	}

	/**
	 * Inflates the layout for a type with no parent root. The timer variant also gets a timer view
	 * added to its sale_timer_container, so that layout must contain that id.
	 */
	private View createViewForType(ViewGroup parent, ShopItem.ItemType type) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View res = inflater.inflate(getViewIdByType(type), null);
		if(type == ShopItem.ItemType.PACK_REGULAR_TIMER){
			View timerView = inflater.inflate(R.layout.timer_view_real, null);
			ViewGroup timerContainer = (ViewGroup)res.findViewById(R.id.sale_timer_container);
			timerContainer.addView(timerView);
		}
		return res;

	}

	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

		// Reverses getItemViewType: viewType is the enum ordinal, so the value n maps back to
		// values()[n].
		ShopItem.ItemType type = ShopItem.ItemType.values()[viewType];
		View v = createViewForType(parent, type);

		switch (type) {
		case BANNER:
			case NO_ADS:
		case BANNER_FACEBOOK:
			case PRODUCT:
			case CATEGORY:
		case TIME_OFFER:
		case UNLIM_SUBSCRIPTION:
			return new ShopRecyclerAdapter.BannerHolder(v);
		case CATEGORY_IMAGE:
			return new ShopRecyclerAdapter.CategoryImageHolder(v);
		case PACK_REGULAR:
		case PACK_REGULAR_TIMER:
			return new ShopListPackItem(v);
		case TYPE_PURCHASES:
			return new ShopRecyclerAdapter.MyPurchasesHolder(v);
		case EMPTY_CELL:
				return new ShopRecyclerAdapter.EmptyCellHolder(v);
		case CATEGORY_TITLE:
				return new ShopRecyclerAdapter.CategoryTitleHolder(v);
		case CATEGORY_EMPTY_TITLE:
				return new ShopRecyclerAdapter.CategoryEmptyTitleHolder(v);
			case PACK_TOP_1:
			case PACK_TOP_2:
			case PACK_TOP_3:
				return new ShopRecyclerAdapter.TopPack(v);
			case FEATURED_DIVIDER:
				return new ShopRecyclerAdapter.FeaturedDividerHolder(v);
			case SHOP_TITLE:
				return new ShopRecyclerAdapter.ShopTitleHolder(v);
			case COMING_SOON:
				return new ComingSoonItem(v);
			case ASSET_PRODUCT:
				return new ShopListPackItem.AssetProductHolder(v);
		}
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

		// Both listeners look up the item by the holder's current adapter position when clicked,
		// not by the position it was bound at, so a row that moved since binding still reports the
		// right item.
		final View.OnClickListener onElementClickListener = view -> {
			if(!onPurchasedProductClick(holder)) {
				ShopItem item = getItem(holder.getAdapterPosition());
				mPackListener.onClick(item);
			}
		};

		final View.OnClickListener onButtonClickListener = view -> {
			if(!onPurchasedProductClick(holder)) {
				ShopItem item = getItem(holder.getAdapterPosition());
				// The download callback fires only for items that report themselves downloadable;
				// a tag click on any other item does nothing.
				if(item.isDownloadable())
					mPackListener.onDownloadClick(item);
			}
		};

		ShopItem item = getItem(position);
		// TYPE_PURCHASES, EMPTY_CELL, FEATURED_DIVIDER and SHOP_TITLE have no case here;
		// MyPurchasesHolder sets up its button in its own constructor.
		switch (item.type) {
			case BANNER:
			case UNLIM_SUBSCRIPTION:
			case NO_ADS:
			case BANNER_FACEBOOK:
			case PRODUCT:
			case CATEGORY:
			case TIME_OFFER: {
				BannerHolder item_h = (BannerHolder) holder;
				String url = item.bundle.getBannerUrl();
				// For layouts without a timer container this does nothing; a null product bundle
				// passes a null end time.
				item_h.bindTimer(item.bundle.getProductBundle());
				// The corner radius dimension is passed as the rounding amount, and fit() sizes
				// the loaded image to the ImageView's bounds.
				final int padding = (int)AppContext.getInstance().getDimension(mContext, R.dimen.item_shop_banner_round_radius);
				Picasso.get().load(url).fit().transform(new RoundedCornersTransform(padding,false)).placeholder(R.drawable.preview_banner).into(item_h.image);
				holder.itemView.setOnClickListener(onElementClickListener);
			}
			break;
			case CATEGORY_IMAGE: {
				CategoryImageHolder item_h = (CategoryImageHolder) holder;
				String url = item.imageUrl;
				Picasso.get().load(url).into(item_h.image);
				holder.itemView.setOnClickListener(onElementClickListener);
			}
			break;
			case PACK_REGULAR:
			case PACK_REGULAR_TIMER:
				ShopListPackItem packHolder = (ShopListPackItem)holder;
				packHolder.onBindViewHolder(item);
				// Pack rows split their clicks: the container opens the item and the pack tag
				// starts a download.
				packHolder.getContainer().setOnClickListener(onElementClickListener);
				packHolder.getPackTag().setOnClickListener(onButtonClickListener);
				break;
			case CATEGORY_TITLE: {
				CategoryTitleHolder item_h = (CategoryTitleHolder) holder;
				item_h.title.setText(item.title);
				String iconUrl = item.iconUrl;
				// The icon is shown only for a non-empty URL and hidden otherwise, so a recycled
				// row never keeps another category's icon.
				if(iconUrl != null && !iconUrl.isEmpty()) {
					item_h.icon.setVisibility(View.VISIBLE);
					Picasso.get().load(item.iconUrl).into(item_h.icon);
				}
				else
					item_h.icon.setVisibility(View.GONE);
			}
				break;

			case CATEGORY_EMPTY_TITLE: {
				CategoryEmptyTitleHolder item_h = (CategoryEmptyTitleHolder) holder;
				item_h.title.setText(item.title);
			}
				break;
            case ASSET_PRODUCT:
				ShopListPackItem.AssetProductHolder assetHolder = (ShopListPackItem.AssetProductHolder)holder;
				assetHolder.onBindViewHolder(item);
				assetHolder.getContainer().setOnClickListener(onElementClickListener);
				assetHolder.getPackTag().setOnClickListener(onButtonClickListener);
				break;

			case PACK_TOP_1:
			case PACK_TOP_2:
			case PACK_TOP_3:
				((TopPack)holder).bind(item, position);
				holder.itemView.setOnClickListener(onElementClickListener);
				break;
			case COMING_SOON:
				((ComingSoonItem) holder).onBindViewHolder();
				break;
		}
	}

	// Returns true when the click is consumed: the holder has no position or the item needs a subscription.
	private boolean onPurchasedProductClick(RecyclerView.ViewHolder holder) {
		int position = holder.getAdapterPosition();
		if(position == RecyclerView.NO_POSITION)
			return true;

		ShopItem item = getItem(position);
		// Checked before the caller's handling, so an item that needs a subscription never reaches
		// onClick or onDownloadClick.
		if(item.isSubscriptionRequired()) {
			mPackListener.onSubscribeClick(item);
			return true;
		}
		return false;
	}

	public ShopItem getItem(int position) {
		return mData.get(position);
	}

	@Override
	public int getItemCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Each enum constant becomes its own view type, so holders are recycled only between items
		// of the same constant, even where two constants share a layout.
		return getItem(position).type.ordinal();
	}

	/**
	 * Checks both the gift product and, for asset items, the asset product, so one row can be
	 * notified twice; an ASSET_PRODUCT item must carry a non-null assetProduct.
	 */
	public void notifyProductChanged(String productId) {
		if (mData == null)
			return;
		for (int i = 0; i < mData.size(); i++) {
			ShopItem item = mData.get(i);
			GiftProduct product = item.product;
			if (product != null && product.getProductId().equals(productId)) {
				notifyItemChanged(i);
			}
			if (item.type == ShopItem.ItemType.ASSET_PRODUCT && item.assetProduct.getProductId().equals(productId)) {
				notifyItemChanged(i);
			}
		}
	}

	/**
	 * Stores the caller's list reference as is and redraws every row; later changes to that list
	 * need another notify call.
	 */
	public void setData(List<ShopItem> data) {
		mData = data;
		notifyDataSetChanged();
	}

	/**
	 * Several types share market_item_banner, and ASSET_PRODUCT reuses the pack layout; a type
	 * with no case gets -1.
	 */
	private static int getViewIdByType(ShopItem.ItemType iType) {
		switch (iType) {
			case PRODUCT:
			case TIME_OFFER:
			case BANNER:
			case UNLIM_SUBSCRIPTION:
			case BANNER_FACEBOOK:
			case CATEGORY:
			case NO_ADS:
				return R.layout.market_item_banner;
			case PACK_REGULAR:
			case PACK_REGULAR_TIMER:
				return R.layout.item_shop_pack;
			case CATEGORY_IMAGE:
				return R.layout.market_item_banner_category;
			case TYPE_PURCHASES:
				return R.layout.market_item_my_purchases;
			case PACK_TOP_1:
			case PACK_TOP_2:
			case PACK_TOP_3:
				return R.layout.market_item_toppack;
			case ASSET_PRODUCT:
				return R.layout.item_shop_pack;
			case EMPTY_CELL:
				return R.layout.market_item_empty_cell;
			case CATEGORY_TITLE:
				return R.layout.market_item_title;
			case CATEGORY_EMPTY_TITLE:
				return R.layout.market_item_search_empty;
			case FEATURED_DIVIDER:
				return R.layout.item_shop_featured_divider;
			case SHOP_TITLE:
				return R.layout.item_shop_title;
			case COMING_SOON:
				return R.layout.item_shop_coming_soon;
		}
		return -1;
	}

	class BannerHolder extends RecyclerView.ViewHolder {
		@BindView
		ImageView image;

		@BindView
        @Nullable
		TextView label;

		@BindView
        @Nullable
		DisappearTimerContainer timerContainer;

		BannerHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		void bindTimer(ProductBundle bundle){
			if(timerContainer != null) {
				timerContainer.setEndTime(bundle != null ? bundle.getEndTime() : null);
			}
		}
	}

	/**
	 * Reuses BannerHolder's bindings, so the category-image layout must contain the image id,
	 * while the label and timer stay optional.
	 */
	class CategoryImageHolder extends BannerHolder {
		CategoryImageHolder(View itemView) {
			super(itemView);
		}
	}

	static class CategoryTitleHolder extends RecyclerView.ViewHolder{
		TextView title;
		ImageView icon;

		public CategoryTitleHolder(View itemView) {
			super(itemView);
			// Views are found by id directly; onBindViewHolder uses both title and icon, so the
			// title layout must contain both ids.
			title = (TextView)itemView.findViewById(R.id.title);
			icon = (ImageView)itemView.findViewById(R.id.icon);
		}
	}

	static class CategoryEmptyTitleHolder extends RecyclerView.ViewHolder{
		TextView title;

		public CategoryEmptyTitleHolder(View itemView) {
			super(itemView);
			title = (TextView)itemView.findViewById(R.id.title);
		}
	}

	class EmptyCellHolder extends RecyclerView.ViewHolder {

		public EmptyCellHolder(View itemView) {
			super(itemView);
		}
	}

	class TopPack extends RecyclerView.ViewHolder {
		@BindView
        @Nullable
		TextView count;

		@BindView
		TextView label;

		@BindView
		View mInfoContainer;

		@BindView
		ImageView coin;

		@BindView
		TextView price;

		@BindView
		View mDownloadProgressContainer;

		@BindView
		ImageView mDownloadProgress;

		@BindView
		ImageView imageBG;

		@BindView
		ImageView imageTop;

		@BindView
		ImageView imageIcon;

		/**
		 * Taken from mDownloadProgress's background in the constructor, so that background must be
		 * a ClipDrawable or the cast fails.
		 */
		private ClipDrawable downloadDrawable;

		TopPack(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			downloadDrawable = (ClipDrawable)mDownloadProgress.getBackground();
		}

		/**
		 * Hides both price views first so each branch shows only what it needs. The order is:
		 * VIP-only label, then a free label when billing is free, then the coin price if positive,
		 * then the formatted store price. For example, coins 50 shows "50" with the coin; coins 0
		 * and a non-empty formatted price shows that text without the coin; neither clears the
		 * text and leaves it hidden.
		 */
		private void bindPrice(GiftProduct product) {
			coin.setVisibility(View.GONE);
			price.setVisibility(View.GONE);
			if(PurchaseChecker.getInstance().isVipOnly(product)) {
				coin.setVisibility(View.GONE);
				price.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppContext.getInstance().getDimension(mContext, R.dimen.shop_toppack_vip_label));
				price.setVisibility(View.VISIBLE);
				price.setText(mContext.getString(R.string.product_vip_only));
			}
			else {
				price.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppContext.getInstance().getDimension(mContext, R.dimen.shop_toppack_label));
				if(BillingState.getInstance().isFree()) {
					coin.setVisibility(View.GONE);
					price.setVisibility(View.VISIBLE);
					price.setText(mContext.getString(R.string.text_shop_free_plate));
				}
				else {
					int crystalPrice = product.getCoinsPrice();
					String price2 = product.getFormattedPrice();
					if (crystalPrice > 0) {
						price.setText(String.valueOf(crystalPrice));
						price.setVisibility(View.VISIBLE);
						coin.setVisibility(View.VISIBLE);
					}
					else if(price2 != null && !price2.isEmpty()) {
						price.setText(price2);
						coin.setVisibility(View.GONE);
						price.setVisibility(View.VISIBLE);
					} else
						price.setText("");
				}
			}
		}

		private void initDownloadProgress(ShopItem item){
			switch (item.downloadState) {

				case IDLE:
					mInfoContainer.setVisibility(View.VISIBLE);
					mDownloadProgressContainer.setVisibility(View.INVISIBLE);
					break;
				case WAITING_DOWNLOAD:
				case DOWNLOAD:
					mInfoContainer.setVisibility(View.INVISIBLE);
					// Progress is multiplied by 100 and floored, so 0.257 gives clip level 25.
					downloadDrawable.setLevel((int) Math.floor(item.downloadProgress * 100));
					mDownloadProgressContainer.setVisibility(View.VISIBLE);
					break;
				// This hides coin and price again after bindPrice showed them, which works because
				// bind calls initDownloadProgress last.
				case DOWNLOAD_FINISHED:
					mInfoContainer.setVisibility(View.VISIBLE);
					mDownloadProgressContainer.setVisibility(View.INVISIBLE);
					coin.setVisibility(View.GONE);
					price.setVisibility(View.GONE);
					break;
			}
		}

		protected void bind(ShopItem item, int position) {
			GiftProduct product = item.product;
			label.setText(product.getName());
			final String url = item.product.getImageUrl();
			final int puzzles_count = product.getPuzzlesCount();
			if(count != null)
				count.setText(mContext.getResources().getQuantityString(R.plurals.puzzles_count, puzzles_count, puzzles_count));

			// Even positions get gold art and odd ones gray: position 4 is gold, position 5 is
			// gray.
			boolean golden = position%2==0;
			final int maskResId = golden ? R.drawable.gold_banner_mask : R.drawable.gray_banner_mask;
			int foregroundResId = golden ? R.drawable.gold_banner_foreground : R.drawable.gray_banner_foreground;
			final Bitmap maskBitmap = BitmapFactory.decodeResource(mContext.getResources(), maskResId);

			imageTop.setImageResource(foregroundResId);
			// Cancels the last request for this holder so a recycled row does not receive an old
			// pack's image.
			Object oldTarget = imageBG.getTag();
			if (oldTarget instanceof Target)
				Picasso.get().cancelRequest((Target) oldTarget);
			Target target = new Target() {

				private void setBitmaps(Bitmap mask, Bitmap imageBitmap){
					// Results from a target that a newer bind of this holder has replaced are
					// dropped.
					if (imageBG.getTag() != this)
						return;
					MaskedBannerDrawable drawable = new MaskedBannerDrawable();
					drawable.setMask(mask);
					drawable.setImage(imageBitmap);
					imageBG.setImageDrawable(drawable);
					imageIcon.setImageBitmap(imageBitmap);
				}

				@Override
				public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
					// Posting to the main looper makes setBitmaps update the views on the UI
					// thread.
					new Handler(Looper.getMainLooper()).post(() -> setBitmaps(maskBitmap, bitmap));
				}

				@Override
				public void onBitmapFailed(Exception e, Drawable errorDrawable) {

				}

				@Override
				public void onPrepareLoad(Drawable placeHolderDrawable) {

				}
			};

			// The tag marks this target as the current one for setBitmaps and keeps a reference to
			// it while the load runs.
			imageBG.setTag(target);
			Picasso.get().load(url).placeholder(R.drawable.preview_banner)
					.into(target);

			bindPrice(product);
			initDownloadProgress(item);
		}
	}

	class MyPurchasesHolder extends RecyclerView.ViewHolder {
		View button;

		MyPurchasesHolder(View itemView) {
			super(itemView);
			button = itemView.findViewById(R.id.button);

			// Reads its item by adapter position when clicked and ignores clicks without a
			// position; it calls onClick directly, without the onPurchasedProductClick check.
			button.setOnClickListener(view -> {
				onButtonClick(view);
			});
		}

		private void onButtonClick(View view) {
			int position = getAdapterPosition();
			if (position == RecyclerView.NO_POSITION)
				return;
			ShopItem item = getItem(position);
			mPackListener.onClick(item);
		}

	}

	/**
	 * Has no fields, because the divider and shop title rows are never filled in onBindViewHolder.
	 */
	private class FeaturedDividerHolder extends RecyclerView.ViewHolder {
		public FeaturedDividerHolder(View itemView) {
			super(itemView);
		}
	}

	private class ShopTitleHolder extends RecyclerView.ViewHolder {
		public ShopTitleHolder(View itemView) {
			super(itemView);
		}
	}

}
