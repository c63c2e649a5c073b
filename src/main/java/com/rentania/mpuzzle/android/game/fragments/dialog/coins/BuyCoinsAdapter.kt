/*
 * Lists coin packs in a RecyclerView. Each row shows a formatted coin-count title, an icon chosen
 * from the item's flags or amount, an optional badge, and a button with either a text label or an
 * ad icon. Clicks reach onItemClickListener in two ways: through the button's click listener and
 * through a per-row PressDetector. The PressDetector calls back into this adapter as its
 * ItemPressHandler, so a whole-row tap also triggers the listener. The same handler shrinks the
 * row to 95% while it is pressed and restores it afterwards. setCoinsPacks replaces the whole list
 * and rebinds every row.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.coins

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.AppContext
import com.rentania.utils.ViewUtils2
import com.google.android.material.button.MaterialButton
import java.util.Locale

class BuyCoinsAdapter() : RecyclerView.Adapter<BuyCoinsAdapter.ViewHolder>(), ItemPressHandler {

    companion object {

        /**
         * Full size for a row that is not pressed; 0.95 makes a pressed row 5% smaller.
         */
        private const val DEFAULT_ITEM_SCALE = 1f
        private const val PRESSED_ITEM_SCALE = 0.95f
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Null means clicks on the button or the row do nothing.
     */
    var onItemClickListener: ((BankCoinsItem) -> Unit)? = null

    /**
     * Holds the adapter's own copy; setCoinsPacks copies the items in, so later changes to the
     * caller's list are not seen until the next call.
     */
    private val bankCoinsItems = mutableListOf<BankCoinsItem>()

    fun setCoinsPacks(bankCoinsItems: List<BankCoinsItem>) {
        this.bankCoinsItems.clear()
        this.bankCoinsItems.addAll(bankCoinsItems)
        // The whole list is replaced without diffing, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = bankCoinsItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_buy_coins, parent, false)
        val holder = ViewHolder(view)
        // Created once per holder, not per bind, and given the holder itself so onClick can look
        // up the holder's current position.
        val pressDetector = PressDetector(holder, this)
        // The value returned from handleTouch decides whether the row consumes the touch event.
        holder.itemView.setOnTouchListener { v, event ->
            pressDetector.handleTouch(event)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemView = holder.itemView
        val item = bankCoinsItems[position]
        itemView.findViewById<TextView>(R.id.title).text = getTitle(item)
        // The title is hidden when the item has no coin amount, because getTitle then returns
        // null.
        itemView.findViewById<TextView>(R.id.title).isVisible = getTitle(item) != null
        itemView.findViewById<ImageView>(R.id.icon).setImageResource(getIcon(item))
        initBadge(itemView, item)

        val buttonText = getButtonText(item)
        // Both branches set the icon and the text, because a recycled row may still carry the
        // other state from the item it showed before.
        if(buttonText == null)
        {
            // Without a label the button shows the ad icon
            itemView.findViewById<MaterialButton>(R.id.button).text = ""
            itemView.findViewById<MaterialButton>(R.id.button).icon = AppContext.getInstance().getDrawable(
                itemView.findViewById<MaterialButton>(R.id.button).context,
                R.drawable.difficulty_selection_ad)
        } else {
            itemView.findViewById<MaterialButton>(R.id.button).icon = null
            itemView.findViewById<MaterialButton>(R.id.button).text = buttonText
        }

        itemView.findViewById<MaterialButton>(R.id.button).setOnClickListener {
            // Captures the item bound now, while the row path in onClick looks the item up by its
            // current adapter position.
            onItemClickListener?.invoke(item)
        }
    }

    private fun getButtonText(item: BankCoinsItem): String? {
        return item.getButtonLabel()
    }

    private fun formatAsCount(s: String): String {
        // A string that is not an integer is returned unchanged, for example "abc" stays "abc".
        val value = s.toIntOrNull() ?: return s
        // Locale.US guarantees comma grouping before the commas become spaces: "50000" gives
        // "50,000" and then "50 000".
        return String.format(Locale.US, "%,d", value)
            .replace(",", " ")
    }

    @DrawableRes
    private fun getImageForCoins(coins: Int?): Int = when (coins) {
        50 -> R.drawable.coins_icon_50
        5000 -> R.drawable.coins_icon_5_000
        50000 -> R.drawable.coins_icon_50_000
        100000 -> R.drawable.coins_icon_100_000
        200000 -> R.drawable.coins_icon_200_000
        else -> 0
    }

    private fun getTitle(item: BankCoinsItem): String? {
        val c = item.getCoinsAmount()
        return if (c != null) formatAsCount(c) else null
    }

    @DrawableRes
    private fun getIcon(item: BankCoinsItem): Int {
        // The first matching case wins: the small-coins flag beats no-ads, and only then is the
        // amount looked up, so an item with amount "5000" and no flags gets coins_icon_5_000.
        return when {
            item.hasSmallCoinsIcon() -> R.drawable.coins_icon_50
            item.isNoAds() -> R.drawable.no_ads_coin_image
            else -> getImageForCoins(item.getCoinsAmount()?.toIntOrNull())
        }
    }

    private fun initBadge(view: View, item: BankCoinsItem)
    {
        // The badge is made visible first because a recycled row may have had it hidden; only the
        // last branch, when there is no discount, hides it again.
        view.findViewById<View>(R.id.badge).visibility = View.VISIBLE
        // The badges are checked in order, and the first true flag wins: free, then most popular,
        // then best price, then special offer, then discount.
        if(item.isFree())
        {
            view.findViewById<ImageView>(R.id.coinsBadgeBg).setImageResource(R.drawable.coins_badge_violet)
            val freeStr = AppContext.getInstance().getString(R.string.coins_bank_free)
            initBadgeText(view, freeStr)
        }
        else if(item.isMostPopular())
        {
            view.findViewById<ImageView>(R.id.coinsBadgeBg).setImageResource(R.drawable.coins_badge_yellow)
            val mostPopularStr1 = AppContext.getInstance().getString(R.string.coins_bank_most_popular_1)
            val mostPopularStr2 = AppContext.getInstance().getString(R.string.coins_bank_most_popular_2)
            initBadgeText(view, mostPopularStr1, mostPopularStr2)
        }
        else if(item.isBestPrice())
        {
            view.findViewById<ImageView>(R.id.coinsBadgeBg).setImageResource(R.drawable.coins_badge_red)
            val bestPriceStr1 = AppContext.getInstance().getString(R.string.coins_bank_best_price_1)
            val bestPriceStr2 = AppContext.getInstance().getString(R.string.coins_bank_best_price_2)
            initBadgeText(view, bestPriceStr1, bestPriceStr2)
        }
        else if(item.isSpecialOffer())
        {
            view.findViewById<ImageView>(R.id.coinsBadgeBg).setImageResource(R.drawable.coins_badge_green)
            // Uppercased and shown in single-text mode, where each space becomes a line break.
            val specialOffersStr = AppContext.getInstance().getString(R.string.shop_inner_btn_special_offer).toUpperCase()
            initBadgeText(view, specialOffersStr, null, true)
        }
        else
        {
            // A null or empty discount string means no badge is shown.
            if(item.getDiscount() != null && item.getDiscount()!!.isNotEmpty())
            {
                // The discount is parsed as an integer and sets the badge colour: 25 gives green,
                // 50 gives yellow, and 0, negative numbers or 80 give red.
                val saleNum = item.getDiscount()!!.toInt()
                if(saleNum in 1..39)
                    view.findViewById<ImageView>(R.id.coinsBadgeBg).setImageResource(R.drawable.coins_badge_green)
                else if(saleNum in 40..69)
                    view.findViewById<ImageView>(R.id.coinsBadgeBg).setImageResource(R.drawable.coins_badge_yellow)
                else
                    view.findViewById<ImageView>(R.id.coinsBadgeBg).setImageResource(R.drawable.coins_badge_red)

                // saleNum is passed as the format argument of the first sale string.
                val saleStr1 = AppContext.getInstance().getString(R.string.coins_bank_sale_1, saleNum)
                val saleStr2 = AppContext.getInstance().getString(R.string.coins_bank_sale_2)
                initBadgeText(view, saleStr1, saleStr2)
            }
            else
                view.findViewById<View>(R.id.badge).visibility = View.GONE
        }
    }

    // A single-text badge puts each word on its own line
    private fun initBadgeText(view: View, line1: String, line2: String? =  null, isSingle: Boolean = false)
    {
        // Single mode hides both line views; for example, "A B" is shown as "A" and "B" on
        // separate lines.
        if(isSingle) {
            view.findViewById<TextView>(R.id.coinsBadgeText1).visibility = View.GONE
            view.findViewById<TextView>(R.id.coinsBadgeText2).visibility = View.GONE
            view.findViewById<TextView>(R.id.coinsBadgeSingleText).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.coinsBadgeSingleText).text = line1.replace(" ", "\n")
        }
        else{
            view.findViewById<TextView>(R.id.coinsBadgeText1).text = line1
            view.findViewById<TextView>(R.id.coinsBadgeText1).visibility = View.VISIBLE
            // A null second line hides that view, and an empty one is hidden through isVisible.
            if(line2 == null)
                view.findViewById<TextView>(R.id.coinsBadgeText2).visibility = View.GONE
            else{
                view.findViewById<TextView>(R.id.coinsBadgeText2).text = line2
                view.findViewById<TextView>(R.id.coinsBadgeText2).isVisible = line2.isNotEmpty()
            }
            // Hidden in two-line mode because a recycled row may still show the single text.
            view.findViewById<TextView>(R.id.coinsBadgeSingleText).visibility = View.GONE
        }
    }

    override fun onClick(holder: RecyclerView.ViewHolder) {
        // adapterPosition is NO_POSITION while the row is being removed or a layout update is
        // pending; returning early avoids indexing the list with -1.
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        onItemClickListener?.invoke(bankCoinsItems[position])
    }

    override fun onDefaultState(holder: RecyclerView.ViewHolder) {
        val itemView = holder.itemView
        // Called by the PressDetector when a press ends, bringing the row back to full scale.
        ViewUtils2.setScale(itemView, DEFAULT_ITEM_SCALE)
    }

    override fun onPressedState(holder: RecyclerView.ViewHolder) {
        val itemView = holder.itemView
        // Called by the PressDetector while the row is held down.
        ViewUtils2.setScale(itemView, PRESSED_ITEM_SCALE)
    }

}
