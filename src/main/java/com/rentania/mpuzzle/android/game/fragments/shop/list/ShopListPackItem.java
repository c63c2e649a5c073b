/*
 * Binds one shop pack row in a RecyclerView list from a ShopItem. onBindViewHolder resets the
 * row's views, then runs helpers that set the icon, sale badge and timer, ownership tag, download
 * progress, price plate and enabled state. The helpers share the same bound views, so a later
 * helper can override visibility set by an earlier one, and the order of calls matters. The user
 * level, placeholder image and progress clip are fetched once, when the holder is built.
 * AssetProductHolder reuses the same views for asset items with a reduced binding.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import core.app.di.AppComponentProvider;
import core.app.billing.state.BillingState;
import core.app.billing.state.ShopConfig;

import com.rentania.mpuzzle.android.entities.SaleInfo;
import com.rentania.mpuzzle.android.entities.GiftProduct;
import com.rentania.mpuzzle.android.game.fragments.shop.AssetProduct;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem;
import com.rentania.mpuzzle.android.game.fragments.shop.DownloadState;
import com.rentania.mpuzzle.android.images.resources.ImageResources;
import com.rentania.mpuzzle.android.purchases.PurchaseChecker;
import com.rentania.mpuzzle.android.user.level.UserLevel;
import com.rentania.mpuzzle.android.vip.VipUtils;
import com.rentania.mpuzzle.android.widget.shop.views.TimerView;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.SaleViewBinder;
import com.rentania.utils.time.TimeProvider;
import com.rentania.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.Locale;

public class ShopListPackItem extends RecyclerView.ViewHolder
{

	@BindView (R.id.container)
	RelativeLayout mContainer;
	@BindView (R.id.new_ribbon)
	ImageView mNewRibbon;
	@BindView (R.id.pack_icon)
	ImageView mPackIcon;
	@BindView (R.id.pack_name)
	TextView  mPackName;

	@BindView (R.id.sale_tag)
	ImageView mSaleTag;
	@BindView (R.id.sale_text)
	TextView  mSaleText;
	@BindView (R.id.play_icon)
	ImageView mPlayIcon;
	@BindView (R.id.sale_timer)
	@Nullable
	TimerView mSaleTimer;
	@BindView (R.id.description_tag)
	ImageView mDescriptionTag;

	@BindView (R.id.download_progress_container)
	FrameLayout mDownloadProgressContainer;
	@BindView (R.id.download_progress)
	ImageView mDownloadProgress;

	@BindView (R.id.pack_price)
	TextView mPackPrice;
	@BindView (R.id.pack_tag)
	TextView mPackTag;
	/**
	 * Placeholder and error image for every Picasso load in this holder, read once at
	 * construction.
	 */
	protected final int placeholderId;
	protected Context mContext;
	/**
	 * Background of mDownloadProgress; its level decides how much of the progress image is drawn.
	 */
	private ClipDrawable mProgressClip;
	private UserLevel mLevelManager;

	public ShopListPackItem(View itemView)
	{
		super(itemView);
		mContext = itemView.getContext();
		ButterKnife.bind(this, this.itemView);
		// The cast requires the layout to give download_progress a ClipDrawable background; any
		// other drawable type throws ClassCastException here.
		mProgressClip = (ClipDrawable) mDownloadProgress.getBackground();

		placeholderId = ImageResources.getPlaceholderId();

		mLevelManager = AppComponentProvider.getInstance().getComponent().getUserLevel();
	}

	/**
	 * Waiting and running downloads show progress in place of the name; owned items also get the
	 * ownership tag, and other items have it hidden. A finished download drops the new ribbon and
	 * shows the play icon, and IDLE only restores the name. Other states leave the views as
	 * onBindViewHolder set them.
	 */
	private void initDownloadProgress(ShopItem shopItem)
	{
		switch (shopItem.state)
		{
			case WAITING_DOWNLOAD:
			case DOWNLOAD:
				mPackName.setVisibility(View.INVISIBLE);
				mDownloadProgressContainer.setVisibility(View.VISIBLE);
				// Progress is scaled by 100 and floored, e.g. 0.456 gives level 45.
				mProgressClip.setLevel((int)Math.floor(shopItem.progress * 100));
				if (isPurchasesCategoryProduct(shopItem))
				{
					initRestoreBtn(shopItem);
					mPackTag.setVisibility(View.VISIBLE);
				}
				else
					mPackTag.setVisibility(View.INVISIBLE);
				break;
			case DOWNLOAD_FINISHED:
				mNewRibbon.setVisibility(View.INVISIBLE);
				mPackName.setVisibility(View.VISIBLE);
				mPlayIcon.setVisibility(View.VISIBLE);
				mDownloadProgressContainer.setVisibility(View.INVISIBLE);
				mPackTag.setVisibility(View.INVISIBLE);

				break;
			case IDLE:
				mPackName.setVisibility(View.VISIBLE);
				mDownloadProgressContainer.setVisibility(View.INVISIBLE);

				break;
		}
	}

	private void initPackTag(@StringRes int textId, @DrawableRes int drawableId)
	{

		mPackTag.setVisibility(View.VISIBLE);
		mPackTag.setText(textId);
		mPackTag.setBackgroundDrawable(ContextCompat.getDrawable(mContext, drawableId));
	}

	private void initPicture(GiftProduct gift)
	{
		// Items above the user's level show the closed-level image, and their icon URL is never
		// loaded.
		if (gift.getRequiredLevel() > mLevelManager.getLevel())
		{
			mPackIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.puzzle_selector_closed_level));
		}
		else
		{
			Picasso.get().load(gift.getIconUrl())
					.placeholder(placeholderId)
					.error(placeholderId)
					.into(mPackIcon);
		}
	}

	/**
	 * Picks at most one price plate, and the first matching rule wins and returns, so the order of
	 * checks decides the result: a level-locked type 1 pack shows the level plate, not Free. If no
	 * rule matches, the plate stays hidden.
	 */
	private void initPrice(ShopItem shopItem)
	{
		// Hidden first so that every early return leaves no stale plate from a recycled row; owned
		// items return right after this.
		mPackPrice.setVisibility(View.GONE);

		boolean isPurchasePack = isPurchasesCategoryProduct(shopItem);
		if (isPurchasePack)
		{
			return;
		}

		switch (shopItem.state)
		{
			case WAITING_DOWNLOAD:
			case DOWNLOAD:
			case DOWNLOAD_FINISHED:
				return;
		}

		int levelId = shopItem.product.getRequiredLevel();
		// A required level of 0 means no lock. With required level 5 and user level 3, the plate
		// shows the level label followed by 5, with a star icon.
		if (levelId != 0 && levelId > mLevelManager.getLevel())
		{
			String price = String.format(Locale.getDefault(), "%s %d",
					mContext.getResources().getString(R.string.text_shop_level_plate),
					levelId);
			setPriceText(price, R.drawable.shop_star, R.color.gold);
			return;
		}

		boolean isBasePack = shopItem.product.getType().equals(1);
		boolean isSubscriber = ShopConfig.getInstance().isSubscriber();
		boolean isAvailableVip = PurchaseChecker.getInstance().isVipActive();

		// Free applies to type 1 packs, to subscribers, and to VIP users on any product that is
		// not itself a VIP product.
		if (isBasePack || isSubscriber || (isAvailableVip && !VipUtils.isVipProduct(shopItem.product.getCode())))
		{
			setPriceText(mContext.getString(R.string.text_shop_free_plate),
					0,
					R.color.gold);
			return;
		}

		if (isVipOnlyBtn(shopItem))
		{
			setPriceText(mContext.getString(R.string.product_vip_only),
					0,
					R.color.gold);
			return;
		}

		// A coin price takes precedence over the store price string; an empty store price leaves
		// the plate hidden.
		if (shopItem.product.getCoinsPrice() > 0)
		{
			setPriceText(String.valueOf(shopItem.product.getCoinsPrice()), R.drawable.shop_coins, R.color.gold);
		}
		else if (!StringUtils.isEmpty(shopItem.product.getPrice()))
		{
			setPriceText(shopItem.product.getPrice(), 0, R.color.gold);
		}
	}

	/**
	 * The sale badge is hidden for owned items, for items without a sale, and when BillingState
	 * has sales turned off.
	 */
	private void initSale(ShopItem shopItem)
	{
		GiftProduct gift = shopItem.product;
		if (isPurchasesCategoryProduct(shopItem) ||
			!gift.hasSale() ||
			BillingState.getInstance().isSaleDisabled())
		{
			setSaleVisibility(false);
			return;
		}

		setSaleVisibility(true);

		SaleInfo sale = gift.getSale();
		SaleViewBinder.bind(sale.getDiscount(), mSaleTag, mSaleText);

		RelativeLayout.LayoutParams saleTagParams = (RelativeLayout.LayoutParams) mSaleTag.getLayoutParams();
		// Pushes the sale tag down when the pack also has a description; the left margin is kept,
		// and the right and bottom margins are zeroed.
		int topMargin = gift.hasDescription() ? (int) mContext.getResources().getDimension(R.dimen.pack_sale_with_description_margin_top) : 0;
		saleTagParams.setMargins(saleTagParams.leftMargin, topMargin, 0, 0);
		mSaleTag.setLayoutParams(saleTagParams);

		// Remaining time in the units of getEndTime and TimeProvider. Only layouts that include
		// the timer get a countdown, and when it runs out the sale badge is hidden.
		long timeLeft = sale.getEndTime() - TimeProvider.getCurrentTime();
		if (mSaleTimer != null)
		{
			mSaleTimer.setTimerListener(() -> setSaleVisibility(false));
			mSaleTimer.start(timeLeft);
		}
	}

	private boolean isDownloadingProduct(ShopItem shopItem)
	{
		return shopItem.state == DownloadState.WAITING_DOWNLOAD
				|| shopItem.state == DownloadState.DOWNLOAD;
	}

	/**
	 * Owned means purchased, subscribed or installed; owned items get an ownership tag in place of
	 * a price or sale badge.
	 */
	private boolean isPurchasesCategoryProduct(ShopItem shopItem)
	{
		return shopItem.isPurchased() || shopItem.isSubscribed() || shopItem.isInstalled();
	}

	private boolean isVipOnlyBtn(ShopItem shopItem)
	{
		return PurchaseChecker.getInstance().isVipOnly(shopItem.product);
	}

	/**
	 * An icon id of 0 means no drawable and no padding; colorId must be a color resource.
	 */
	private void setPriceText(String text, int icon, int colorId)
	{
		mPackPrice.setText(text);
		mPackPrice.setTextColor(mContext.getResources().getColor(colorId));
		mPackPrice.setCompoundDrawablesWithIntrinsicBounds(icon > 0 ? mContext.getResources().getDrawable(icon) : null,
				null, null, null);
		mPackPrice.setCompoundDrawablePadding(icon > 0 ? mContext.getResources().getDimensionPixelSize(R.dimen.shop_item_plate_drawable_padding) : 0);
		mPackPrice.setVisibility(View.VISIBLE);
	}

	/**
	 * INVISIBLE keeps the badge's layout space, whereas initPrice hides the price plate with GONE.
	 */
	private void setSaleVisibility(boolean enabled)
	{
		if (mSaleTimer != null)
			mSaleTimer.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
		mSaleTag.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
		mSaleText.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
	}

	public RelativeLayout getContainer()
	{
		return mContainer;
	}

	public TextView getPackTag()
	{
		return mPackTag;
	}

	void initEnabledState(ShopItem shopItem)
	{
		// Owned items are disabled while installed or downloading, unless the download has finished
		boolean isShopListPack = isPurchasesCategoryProduct(shopItem);
		boolean isAsset = shopItem.isInstalled();
		boolean isDownloading = isDownloadingProduct(shopItem);
		// Example: an owned, installed item in IDLE state is disabled; the same item in
		// DOWNLOAD_FINISHED is enabled; an unowned item is always enabled.
		boolean enable = !(isShopListPack && (isAsset || isDownloading)) ||
						 shopItem.state == DownloadState.DOWNLOAD_FINISHED;

		itemView.setEnabled(enable);
	}

	/**
	 * Sets the ownership tag in this priority: downloading, subscribed, installed, purchased. When
	 * none applies, the tag is left as it was, which onBindViewHolder has already hidden.
	 * initDownloadProgress also calls this for owned downloading items.
	 */
	void initRestoreBtn(ShopItem shopItem)
	{
		if(isDownloadingProduct(shopItem))
			initPackTag(R.string.account_pack_downloading,
					R.drawable.pack_tag_installed);
		else if (shopItem.isSubscribed())
			initPackTag(R.string.account_pack_subscribe,
					R.drawable.pack_tag_subscribe);
		else if (shopItem.isInstalled())
			initPackTag(R.string.account_pack_installed,
					R.drawable.pack_tag_installed);
		else if (shopItem.isPurchased())
			initPackTag(R.string.shop_inner_btn_free_download,
					R.drawable.pack_tag_recover);
	}

	/**
	 * Views are recycled, so each bind resets their visibility before the helpers run.
	 * initRestoreBtn must run before initDownloadProgress: a downloading unowned item first gets
	 * the downloading tag, and initDownloadProgress then hides it.
	 */
	public void onBindViewHolder(ShopItem shopItem)
	{
		GiftProduct gift = shopItem.product;
		mPackName.setText(gift.getName());
		mNewRibbon.setVisibility(gift.isNew() ? View.VISIBLE : View.INVISIBLE);
		if (gift.hasDescription() || VipUtils.isVipDescription(gift.getCode()))
		{
			RelativeLayout.LayoutParams descriptionTagParams = (RelativeLayout.LayoutParams) mDescriptionTag.getLayoutParams();
			// Uses a larger left margin when the new ribbon is shown.
			int leftMargin = (int) (gift.isNew() ? mContext.getResources().getDimension(R.dimen.pack_description_tag_margin_left_with_new)
					: mContext.getResources().getDimension(R.dimen.pack_description_tag_margin_left));
			descriptionTagParams.setMargins(leftMargin, descriptionTagParams.topMargin, descriptionTagParams.rightMargin,
					descriptionTagParams.bottomMargin);
			mDescriptionTag.setLayoutParams(descriptionTagParams);
			if (VipUtils.isVipDescription(gift.getCode()))
			{
				mDescriptionTag.setImageResource(R.drawable.descr_badge_vip);
			}
			else
			{
				mDescriptionTag.setImageResource(R.drawable.descr_badge);
			}
			mDescriptionTag.setVisibility(View.VISIBLE);
		}
		else
		{
			mDescriptionTag.setVisibility(View.INVISIBLE);
		}

		mPackName.setVisibility(View.VISIBLE);

		mPlayIcon.setVisibility(View.INVISIBLE);
		mDownloadProgressContainer.setVisibility(View.INVISIBLE);
		mPackTag.setVisibility(View.INVISIBLE);

		initPicture(gift);
		initSale(shopItem);
		initRestoreBtn(shopItem);
		initDownloadProgress(shopItem);
		initPrice(shopItem);
		initEnabledState(shopItem);
	}

	/**
	 * Row holder for asset items. It takes the name and icon from shopItem.asset, hides the
	 * product-only views and shows only the ownership tag. The sale timer, level lock, price rules
	 * and enabled state are not updated here.
	 */
	public static class AssetProductHolder extends ShopListPackItem
	{

		public AssetProductHolder(View itemView)
		{
			super(itemView);
		}

		@Override
		public void onBindViewHolder(ShopItem shopItem)
		{
			mNewRibbon.setVisibility(View.INVISIBLE);
			mDescriptionTag.setVisibility(View.INVISIBLE);

			mPlayIcon.setVisibility(View.INVISIBLE);
			mDownloadProgressContainer.setVisibility(View.INVISIBLE);
			mPackTag.setVisibility(View.INVISIBLE);
			mSaleTag.setVisibility(View.INVISIBLE);
			mSaleText.setVisibility(View.INVISIBLE);
			mPackPrice.setVisibility(View.GONE);

			AssetProduct asset = shopItem.asset;

			mPackName.setText(asset.getName());
			Picasso.get().load(asset.getIconUrl())
					.placeholder(placeholderId)
					.error(placeholderId)
					.into(mPackIcon);

			initRestoreBtn(shopItem);
		}
	}
}
