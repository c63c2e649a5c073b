/*
 * Shows a list of coin packs in a RecyclerView, and each row gets a formatted count, an icon, a
 * badge and a price or ad button. The adapter keeps its own copy of the packs, and setCoinsPacks
 * replaces that copy whole. Each new row gets a touch listener that feeds a
 * CoinsItemGestureListener built with the holder and this adapter. That listener calls back into
 * the adapter as CoinsItemStateListener: the pressed and default states scale the row to 0.95 and
 * 1, and onClick passes the pack to onItemClickListener. Binding resets every visible part of a
 * row, since holders are recycled between packs.
 */
package app.milaren

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.utils.AppContext
import com.rentania.utils.setScale
import app.res.ids2.Drawables
import app.weldedex.offer.ProductOffer
import app.weldedex.offer.PromoProductOffer
import app.coins.ui.ItemBuyCoinsBinding
import java.util.Locale

class CoinsPackAdapter : RecyclerView.Adapter<CoinsPackAdapter.CoinsPackViewHolder>(), CoinsItemStateListener {

    private val coinsPacks = mutableListOf<CoinsPack>()

    /**
     * The button reads this at bind time, so rows that are already bound keep the previous
     * listener until they are bound again.
     */
    var onItemClickListener: ((CoinsPack) -> Unit)? = null

    override fun onClick(holder: RecyclerView.ViewHolder) {
        val position = holder.adapterPosition
        // A holder that is being removed or is waiting for layout has no position, and indexing
        // the list with that value would throw.
        if (position == RecyclerView.NO_POSITION) return
        onItemClickListener?.invoke(coinsPacks[position])
    }

    override fun onPressedState(holder: RecyclerView.ViewHolder) {
        holder.itemView.setScale(0.95f)
    }

    override fun onDefaultState(holder: RecyclerView.ViewHolder) {
        holder.itemView.setScale(1f)
    }

    /**
     * Copies the items, so later changes to the caller's list do not show until this is called
     * again.
     */
    fun setCoinsPacks(bankCoinsItems: List<CoinsPack>) {
        coinsPacks.clear()
        coinsPacks.addAll(bankCoinsItems)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CoinsPackViewHolder, position: Int) {
        holder.onBindViewHolder(coinsPacks[position], onItemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinsPackViewHolder {
        val view = ItemBuyCoinsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CoinsPackViewHolder(view).also {
            val gestureListener = CoinsItemGestureListener(it, this)
            it.itemView.setOnTouchListener { _, event -> gestureListener.onTouchEvent(event) }
        }
    }

    override fun getItemCount(): Int = coinsPacks.size

    companion object {}

    class CoinsPackViewHolder(private val binding: ItemBuyCoinsBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A null count hides the title. A null price leaves the button with empty text and the ad
         * drawable as its icon.
         */
        fun onBindViewHolder(item: CoinsPack, onItemClick: ((CoinsPack) -> Unit)?) {
            val title = item.count?.let(::formatCount)
            binding.title.text = title
            binding.title.visibility = if (title != null) View.VISIBLE else View.GONE

            binding.icon.setImageResource(iconForPack(item))

            updateBadge(item)

            val price = priceText(item)
            if (price != null) {
                binding.button.text = price
                binding.button.icon = null
            } else {
                binding.button.text = ""
                binding.button.icon = AppContext.getInstance().getDrawable(binding.button.context, DrawableResourceIds.difficulty_selection_ad)
            }

            binding.button.setOnClickListener { onItemClick?.invoke(item) }
        }

        private fun priceText(item: CoinsPack): String? {
            return item.price;
        }

        /**
         * Checks run in order and the first match wins: video ad, then PromoProductOffer, then
         * ProductOffer, then an icon chosen by numeric count.
         */
        private fun iconForPack(coinsPack: CoinsPack): Int {
            return if (coinsPack.isVideoAdPack()) {
                Drawables.coins_icon_50
            } else if (coinsPack is PromoProductOffer) {
                Drawables.buy_coins_no_ads;
            } else if (coinsPack is ProductOffer) {
                Drawables.moneybox_offer_coins_bank_img;
            } else {
                iconForCount(coinsPack.count?.toIntOrNull())
            }
        }

        /**
         * For example, "200000" formats as "200,000" in the US locale and then becomes "200 000";
         * a count that is not numeric is shown unchanged.
         */
        private fun formatCount(count: String): String {
            return count.toIntOrNull()
                ?.let { String.format(Locale.US, "%,d", it).replace(",", " ") }
                ?: count;
        }

        /**
         * Counts without a dedicated icon, and counts that are not numeric, map to resource id 0.
         */
        private fun iconForCount(count: Int?): Int {
            return when (count) {
                50 -> Drawables.coins_icon_50
                3000 -> Drawables.coins_icon_3_000
                5000 -> Drawables.coins_icon_5_000
                11000 -> Drawables.coins_icon_11_000
                24000 -> Drawables.coins_icon_24_000
                50000 -> DrawableResourceIds.coins_icon_50_000
                200000 -> Drawables.coins_icon_200_000
                else -> 0
            };
        }

        /**
         * The order of priority is free, then special offer, then discount, and only a pack with
         * no discount hides the badge. The badge is made visible first so that a recycled row that
         * hid it shows it again.
         */
        private fun updateBadge(pack: CoinsPack) {
            binding.badge.root.visibility = View.VISIBLE

            if (pack.isFree()) {
                binding.badge.coinsBadgeBg.setImageResource(DrawableResourceIds.coins_badge_violet)
                val text = AppContext.getInstance().getString(StringResourceIds.coins_bank_free)
                setBadgeText(text, null, false)
                return
            } else if (pack.isSpecialOffer()) {
                binding.badge.coinsBadgeBg.setImageResource(DrawableResourceIds.coins_badge_green)
                val text = AppContext.getInstance().getString(StringResourceIds.shop_inner_btn_special_offer).uppercase();
                setBadgeText(text, null, true);
                return;
            } else {
                val discount: String? = pack.discount;
                // When present, the discount must be an integer string. Values from 1 to 39 give
                // green, 40 to 69 give yellow, and anything else, including 0 and 70 or more,
                // gives red; for example, 45 gives yellow.
                if (!discount.isNullOrEmpty()) {
                    val discount = discount.toInt()
                    if (discount in 1..<40) {
                        binding.badge.coinsBadgeBg.setImageResource(DrawableResourceIds.coins_badge_green)
                    } else if (discount in 40..<70) {
                        binding.badge.coinsBadgeBg.setImageResource(DrawableResourceIds.coins_badge_yellow)
                    } else {
                        binding.badge.coinsBadgeBg.setImageResource(DrawableResourceIds.coins_badge_red)
                    }

                    // The first line is formatted with the discount number, and the second line is
                    // a fixed string.
                    val text1 = AppContext.getInstance().getString(StringResourceIds.coins_bank_sale_1, discount)
                    val text2 = AppContext.getInstance().getString(StringResourceIds.coins_bank_sale_2)

                    setBadgeText(text1, text2, false)
                    return
                } else {
                    binding.badge.root.visibility = View.GONE
                }
            }
        }

        /**
         * Each branch sets the visibility of all three text views, so a recycled badge never keeps
         * text from its previous mode.
         */
        private fun setBadgeText(text1: String, text2: String?, needUseSingleText: Boolean) {
            if (needUseSingleText) {
                binding.badge.coinsBadgeText1.visibility = View.GONE
                binding.badge.coinsBadgeText2.visibility = View.GONE
                binding.badge.coinsBadgeSingleText.visibility = View.VISIBLE
                // Spaces become line breaks, so a label of several words stacks one word per line.
                binding.badge.coinsBadgeSingleText.text = text1.replace(" ", "\n")
            } else {
                binding.badge.coinsBadgeText1.text = text1
                binding.badge.coinsBadgeText1.visibility = View.VISIBLE

                if (text2 != null) {
                    binding.badge.coinsBadgeText2.text = text2
                    // An empty second line is hidden rather than shown blank.
                    binding.badge.coinsBadgeText2.visibility = if(text2.isNotEmpty()) View.VISIBLE else View.GONE
                } else {
                    binding.badge.coinsBadgeText2.visibility = View.GONE
                }

                binding.badge.coinsBadgeSingleText.visibility = View.GONE
            }
        }
    }
}
