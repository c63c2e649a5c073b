/*
 * Binds one shop row in a RecyclerView: onBindViewHolder takes a ShopModel and, in a fixed order,
 * sets the pack picture, the sale badge and timer, the installed/recover/download tag, the
 * download progress bar and the price plate. Each step first resets the views it owns, because
 * holders are reused and a row may still show state from an earlier product. Download state can
 * override the tag and the name. The sale badge and price stay hidden whenever a tag is due, and
 * the price is also hidden while a download is waiting, running or finished. AssetProductHolder
 * reuses the same views for asset products with a shorter binding.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.entities.PriceSchedule;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.opengl.carousel.CarouselRenderer;
import com.rentania.mpuzzle.android.user.level.LevelManager;
import com.rentania.mpuzzle.android.widget.shop.views.TimerView;
import com.rentania.mpuzzle.billing.PremiumAccountStorage;
import com.rentania.utils.ShopUtils;
import com.rentania.utils.server.ServerUtils;
import com.squareup.picasso.Picasso;

import java.util.Locale;

public class PackListItem extends RecyclerView.ViewHolder {
    @BindView(R.id.container)
    RelativeLayout mContainer;
    @BindView(R.id.new_ribbon)
    ImageView mNewRibbon;
    @BindView(R.id.pack_icon)
    ImageView mPackIcon;
    @BindView(R.id.pack_name)
    TextView mPackName;
    @BindView(R.id.sale_tag)
    ImageView mSaleTag;
    @BindView(R.id.sale_text)
    TextView mSaleText;
    @BindView(R.id.play_icon)
    ImageView mPlayIcon;
    /**
     * Optional binding: the layout may lack this view, so it can be null and every use in initSale
     * checks for that first.
     */
    @Nullable @BindView(R.id.sale_timer)
    TimerView mSaleTimer;
    @BindView(R.id.description_tag)
    ImageView mDescriptionTag;
    @BindView(R.id.download_progress_container)
    FrameLayout mDownloadProgressContainer;
    @BindView(R.id.download_progress)
    ImageView mDownloadProgress;
    @BindView(R.id.pack_price)
    TextView mPackPrice;
    @BindView(R.id.pack_tag)
    TextView mPackTag; //recover button
    /**
     * Background of mDownloadProgress, cast once in the constructor; the layout must give that
     * view a ClipDrawable background or the cast fails.
     */
    private ClipDrawable mProgressClip;
    protected Context mContext;

    private PremiumAccountStorage mPremiumAccountStorage;
    /**
     * Image resource Picasso shows both while loading and on error, taken once per holder from
     * CarouselRenderer.
     */
    protected final int placeholderId;

    public PackListItem(View v) {
        super(v);
        mContext = v.getContext();
        // Fills the @BindView fields from the row view; the cast on the next line needs
        // mDownloadProgress set here first.
        ButterKnife.bind(this, itemView);
        mProgressClip = ((ClipDrawable)mDownloadProgress.getBackground());
        mPremiumAccountStorage = new PremiumAccountStorage(mContext);

        placeholderId = CarouselRenderer.getSelectorTextureId();
    }

    public void onBindViewHolder(ShopModel model) {
        Product product = model.product;
        mPackName.setText(product.getName());
        mNewRibbon.setVisibility(product.isIsNew() ? View.VISIBLE : View.INVISIBLE);
        // The description marker appears only for products that have descriptions and are not new,
        // so it never shows together with the new ribbon.
        mDescriptionTag.setVisibility(product.getHasDescriptions() && !product.isIsNew() ? View.VISIBLE : View.INVISIBLE);
        // Defaults for a plain idle row, which initRestoreBtn and initDownloadProgress below
        // change per product and state.
        mPackName.setVisibility(View.VISIBLE);
        mPlayIcon.setVisibility(View.INVISIBLE);
        mDownloadProgressContainer.setVisibility(View.INVISIBLE);
        mPackTag.setVisibility(View.INVISIBLE);

        initPicture(product);
        initSale(model);
        // Order matters: initRestoreBtn may show the tag, then initDownloadProgress hides it again
        // during or after a download.
        initRestoreBtn(model);
        initDownloadProgress(model);
        initPrice(model);
    }

    private void initPicture(Product product) {
        // A product whose level is above the player's level gets a closed-level image; any pending
        // Picasso request for this reused view is cancelled first so a late load cannot overwrite
        // it.
        if (product.getLevel() > LevelManager.getInstance(mContext).getLevel()) {
            Picasso.get().cancelRequest(mPackIcon);
            mPackIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.puzzle_selector_closed_level));
        } else {
            Picasso.get()
                    .load(product.getBigIconUrl())
                    .placeholder(placeholderId)
                    .error(placeholderId)
                    .into(mPackIcon);
        }
    }

    private void initSale(ShopModel model) {
        mSaleTag.setVisibility(View.INVISIBLE);
        mSaleText.setVisibility(View.INVISIBLE);
        if (mSaleTimer != null) {
            mSaleTimer.setVisibility(View.INVISIBLE);
        }
        Product product = model.product;
        // No sale is shown when the row carries a tag or the product is not on sale; the views
        // then keep the hidden state set just above.
        if (isHasRestoreBtn(model) || !product.isSaleProduct()) {
            return;
        }
        PriceSchedule priceSchedule = product.getPriceSchedule();
        long serverTime = ServerUtils.getServerTime();

        if (mSaleTimer != null) {
            mSaleTimer.setVisibility(View.VISIBLE);
        }
        ShopUtils.initSale(priceSchedule.getAmount(), mSaleTag, mSaleText);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSaleTag.getLayoutParams();
        // With a description marker present the sale tag gets a top margin from resources,
        // otherwise 0; the left margin is kept while right and bottom are reset to 0.
        int saleTagMargin = product.getHasDescriptions() ?
                (int) mContext.getResources().getDimension(R.dimen.pack_sale_with_description_margin_top) : 0;
        params.setMargins(params.leftMargin, saleTagMargin, 0, 0);
        mSaleTag.setLayoutParams(params);

        // Remaining time is the schedule end minus the server time, in their shared units: end
        // 1,000,000 and server time 940,000 leave 60,000.
        long timeLeft = priceSchedule.getEnd() - serverTime;
        if (mSaleTimer == null) {
            return;
        }
        // When the countdown ends, the timer and both sale views are hidden, removing the badge
        // without a rebind.
        mSaleTimer.setTimerListener(new TimerView.TimerListener() {
            @Override
            public void onTimerEnd() {
                mSaleTimer.setVisibility(View.INVISIBLE);
                mSaleTag.setVisibility(View.INVISIBLE);
                mSaleText.setVisibility(View.INVISIBLE);
            }});
        mSaleTimer.startWithTimeLeft(timeLeft);
    }

    private void initPrice(ShopModel model) {
        Product product = model.product;
        mPackPrice.setVisibility(View.INVISIBLE);
        // The price stays hidden whenever a tag is due or a download is waiting, running or
        // finished.
        if (isHasRestoreBtn(model)) {
            return;
        }
        switch (model.state) {
            case WAITING_DOWNLOAD:
            case DOWNLOAD:
            case DOWNLOAD_FINISHED:
                return;
        }

        // Precedence is locked level, premium account, coin price, store price, then free for
        // payment 1; level 0 never counts as locked. Level 5 with player level 3 gives the level
        // plate text plus " 5" and a star.
        if (product.getLevel() != 0 && product.getLevel() > LevelManager.getInstance(mContext).getLevel()) {
            String priceText = String.format(Locale.getDefault(), "%s %d",
                    mContext.getResources().getString(R.string.text_shop_level_plate), product.getLevel());
            setPriceText(priceText, R.drawable.shop_star, R.color.gold);
            mPackPrice.setVisibility(View.VISIBLE);
        } else if (mPremiumAccountStorage.hasPremiumAccount()) {
            setPriceText(mContext.getString(R.string.text_shop_free_plate),0, R.color.gold);
            mPackPrice.setVisibility(View.VISIBLE);
        } else {
            boolean hasRestoreBtn = isHasRestoreBtn(model);
            if (product.getCoins() > 0) {
                setPriceText(String.valueOf(product.getCoins()), R.drawable.shop_coins, R.color.gold);
                mPackPrice.setVisibility(View.VISIBLE);
            } else if(product.getShopPrice() != null && !product.getShopPrice().isEmpty()) {
                setPriceText(product.getShopPrice(), 0, R.color.pack_price_color);
                mPackPrice.setVisibility(View.VISIBLE);
            } else if(!hasRestoreBtn && product.getPayment().equals(1)) {
                setPriceText(mContext.getString(R.string.text_shop_free_plate), 0, R.color.gold);
                mPackPrice.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isHasRestoreBtn(ShopModel model) {
        Product product = model.product;
        // A tag is due when the installed plate is requested or the product was restored or
        // purchased; initSale and initPrice use this to hide the sale badge and price.
        boolean restored = product.isRestored() || product.isPurchased();
        boolean show = model.showDownloadedPlate || restored;
        return show;
    }

    private void initRestoreBtn(ShopModel model) {
        Product product = model.product;
        // The installed plate wins over restored and restored over purchased; with none of them
        // the tag keeps the hidden state set in onBindViewHolder.
        if (model.showDownloadedPlate) {
            mPackTag.setVisibility(View.VISIBLE);
            mPackTag.setText(R.string.account_pack_installed);
            mPackTag.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.pack_tag_installed));
        } else if (product.isRestored()) {
            mPackTag.setVisibility(View.VISIBLE);
            mPackTag.setText(R.string.account_pack_download);
            mPackTag.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.pack_tag_recover));
        } else if (product.isPurchased()) {
            mPackTag.setVisibility(View.VISIBLE);
            mPackTag.setText(R.string.shop_inner_btn_free_download);
            mPackTag.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.pack_tag_download));
        }
    }

    private void setPriceText(String text, @DrawableRes int drawableId, @ColorRes int colorId) {
        mPackPrice.setText(text);

        mPackPrice.setTextColor(mContext.getResources().getColor(colorId));

        // A drawableId of 0 means no left icon and no icon padding; any positive id is loaded and
        // padded by the shared plate dimension.
        Drawable drawableLeft = drawableId > 0 ?
                mContext.getResources().getDrawable(drawableId) : null ;
        mPackPrice.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        mPackPrice.setCompoundDrawablePadding(drawableId > 0 ?
                mContext.getResources().getDimensionPixelSize(R.dimen.shop_item_plate_drawable_padding) : 0);
    }

    private void initDownloadProgress(ShopModel model) {
        switch (model.state) {
            case WAITING_DOWNLOAD:
            case DOWNLOAD:
                mPackName.setVisibility(View.INVISIBLE);
                mDownloadProgressContainer.setVisibility(View.VISIBLE);

                // ClipDrawable levels run from 0 to 10000, so progress is scaled by 100: 37.5
                // becomes level 3750 and reveals 37.5% of the bar, and a full bar needs 100.
                mProgressClip.setLevel((int) Math.floor(model.downloadProgress * 100));
                mPackTag.setVisibility(View.INVISIBLE);
                break;
            case DOWNLOAD_FINISHED:
                // A finished download drops the new ribbon and shows the play icon in place of the
                // progress bar.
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

    /**
     * Row state read from ShopModel.state; initDownloadProgress and initPrice switch on it.
     */
    enum PackState {
        IDLE,
        WAITING_DOWNLOAD,
        DOWNLOAD,
        DOWNLOAD_FINISHED
    }

    /**
     * Row for an asset product, showing only name, icon and a tag, with no sale or download state.
     */
    public static class AssetProductHolder extends PackListItem {

        public AssetProductHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(ShopModel model) {
            // This override skips the base reset, so it hides the optional views itself for a
            // reused holder.
            mNewRibbon.setVisibility(View.INVISIBLE);
            mDescriptionTag.setVisibility(View.INVISIBLE);
            mPlayIcon.setVisibility(View.INVISIBLE);
            mDownloadProgressContainer.setVisibility(View.INVISIBLE);
            mPackTag.setVisibility(View.INVISIBLE);
            mSaleTag.setVisibility(View.INVISIBLE);
            mSaleText.setVisibility(View.INVISIBLE);

            AssetProduct assetProduct = model.assetProduct;
            mPackName.setText(assetProduct.getName());
            Picasso.get()
                    .load(assetProduct.getIconUrl())
                    .placeholder(placeholderId)
                    .error(placeholderId)
                    .into(mPackIcon);
            initRestoreBtn(assetProduct);
        }

        private void initRestoreBtn(AssetProduct product) {
            // A visible asset gets the installed tag and a hidden one the recover tag; the tag is
            // shown either way.
            if (!product.isHidden()) {
                mPackTag.setVisibility(View.VISIBLE);
                mPackTag.setText(R.string.account_pack_installed);
                mPackTag.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.pack_tag_installed));
            } else {
                mPackTag.setVisibility(View.VISIBLE);
                mPackTag.setText(R.string.account_pack_download);
                mPackTag.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.pack_tag_recover));
            }
        }
    }
}
