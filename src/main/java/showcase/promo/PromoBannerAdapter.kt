/*
 * Feeds a ViewPager2 with promo banners and makes them loop endlessly. setData wraps a list of two
 * or more items with a copy of the last item in front and a copy of the first at the end.
 * registerInfinityScroll starts on the first real page and, whenever scrolling settles on one of
 * those copies, jumps silently to the real page. Each item's runtime type picks one of three
 * holders; all of them inflate the same binding and delegate to a shared BannerBinder.
 * setViewPager must run before registerInfinityScroll or any tap, since both read the lateinit
 * pager.
 */
package showcase.promo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import app.promo.banner.CategoryPromoBannerData
import app.promo.banner.PackagePromoBannerData
import app.promo.banner.PromoBannerData
import app.promo.banner.PromoBannerItem
import app.showcase.res.Dimens
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.game.fragments.showcase.data.ShowcaseUnsupportedTypeException
import com.rentania.mpuzzle.android.widget.ChamomileIndicator
import com.rentania.utils.AppContext
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import notification.avatar.CropTransformation
import showcase.PromoBannerBinding

class PromoBannerAdapter(
    val onItemClickListener: OnItemClickListener,
    val onPageScrolledListener: OnPageScrolledListener
) : RecyclerView.Adapter<ViewHolder>() {

    companion object {
        /**
         * One stateless binder in the companion object is shared by every holder of every adapter
         * instance.
         */
        val binder = BannerBinder()
    }

    private val items = ArrayList<PromoBannerItem>()
    private lateinit var viewPager: ViewPager2

    private fun count(): Int = items.size

    override fun getItemCount(): Int = items.size

    /**
     * The checks run top to bottom, so an item matching several of these types gets the code of
     * the first match; onBindViewHolder relies on the same codes to cast holder and item.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is PackagePromoBannerData -> 0
        is CategoryPromoBannerData -> 1
        is PromoBannerData -> 2
        else -> throw ShowcaseUnsupportedTypeException()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        when (holder.itemViewType) {
            0 -> (holder as ProductPromoViewHolder).onBindViewHolder(item as PackagePromoBannerData)//Product
            1 -> (holder as CategoryPromoViewHolder).onBindViewHolder(item as CategoryPromoBannerData)//Category
            2 -> (holder as OtherPromoViewHolder).onBindViewHolder(item as PromoBannerData)//Other
        }
        // The lambda captures the bound position, which is an index into the padded list, not the
        // caller's list.
        holder.itemView.setOnClickListener { view -> run { onItemTapped(position); } }
    }

    private fun onItemTapped(position: Int) {
        // Tapping the centred page reports a click, while tapping a neighbouring page only scrolls
        // to it. The copies at the edges hold the same item objects as their real pages, so both
        // report the same item.
        if (position == viewPager.currentItem) {
            onItemClickListener.onItemClicked(items[position])
        } else {
            viewPager.setCurrentItem(position, true)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            0 -> ProductPromoViewHolder(PromoBannerBinding.inflate(layoutInflater, parent, false))
            1 -> CategoryPromoViewHolder(PromoBannerBinding.inflate(layoutInflater, parent, false))
            2 -> OtherPromoViewHolder(PromoBannerBinding.inflate(layoutInflater, parent, false))
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    fun registerInfinityScroll() {
        // Index 0 holds the copy of the last item, so index 1 is the first real item.
        if (count() > 1) viewPager.setCurrentItem( 1, false)
        viewPager.registerOnPageChangeCallback(object : OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                val count = count()
                if (count <= 1) return
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // Jump from the duplicated edge items to their real counterparts
                    if (viewPager.currentItem == count - 1) {
                        viewPager.setCurrentItem(1, false)
                    } else if (viewPager.currentItem == 0) {
                        viewPager.setCurrentItem(count - 2, false)
                    }
                    // This fires on every idle state, after any edge jump has been made.
                    onPageScrolledListener.onPageScrolled()
                }
            }
        })
    }

    fun setData(newItems: List<PromoBannerItem>) {
        items.clear()

        // With zero or one item nothing is padded, and the count checks in registerInfinityScroll
        // turn looping off.
        if (newItems.size > 1) {
            val first = newItems[0]
            val last = newItems[newItems.size - 1]
            items.add(last)
            items.addAll(newItems)
            items.add(first)
        } else {
            items.addAll(newItems)
        }

        // The whole list is rebound, but the pager's current index is left unchanged here.
        notifyDataSetChanged()
    }

    fun setViewPager(viewPager: ViewPager2) {
        this.viewPager = viewPager
    }


    inner class OtherPromoViewHolder(val vb: PromoBannerBinding) : ViewHolder(vb.root) {
        fun onBindViewHolder(data: PromoBannerData) {
            binder.loadImage(vb.image,data.bannerImageUrl,vb.chamomileIndicator)
            binder.loadProductInfo(vb,data)
        }
    }

    class CategoryPromoViewHolder(val vb: PromoBannerBinding) : ViewHolder(vb.root) {
        fun onBindViewHolder(data: CategoryPromoBannerData) {
            binder.loadImage(vb.image,data.bannerImageUrl,vb.chamomileIndicator)
            binder.loadProductInfo(vb,data)
        }
    }

    class ProductPromoViewHolder(val vb: PromoBannerBinding) : ViewHolder(vb.root) {

        fun onBindViewHolder(data: PackagePromoBannerData) {
            binder.loadImage(vb.image,data.bannerImageUrl,vb.chamomileIndicator)
            binder.loadProductInfo(vb,data)
        }

    }

    class BannerBinder {

        /**
         * The indicator is shown and animated before the request starts. It is stopped and hidden
         * only by IndicatorStopCallback on success.
         */
        fun loadImage(imageView: ImageView, imageUrl: String, chamomileIndicator: ChamomileIndicator) {
            chamomileIndicator.startAnimation()
            chamomileIndicator.visibility = View.VISIBLE
            val radius =
                AppContext.getInstance()
                    .getDimensionPixelSize(imageView.context, Dimens.promo_banner_corner_radius)

            // fit() waits until the view is measured, so centerCrop can scale the image to its
            // size. The corner radius is in pixels and is passed to CropTransformation.
            Picasso.get()
                .load(imageUrl)
                .transform(CropTransformation(radius, false))
                .fit().centerCrop()
                .into(imageView, IndicatorStopCallback(chamomileIndicator))
        }

        fun loadProductInfo(
            vb: PromoBannerBinding,
            data: PromoBannerItem,
        ) {
            // The group is also set to GONE for other items, because a recycled view may still
            // show product info from a package item bound earlier.
            val showProductInfo = data is PackagePromoBannerData
            vb.productInfoGroup.visibility = if (showProductInfo) View.VISIBLE else View.GONE

            if (!showProductInfo) return
            (data as PackagePromoBannerData).let { item ->
                vb.packageName.text = item.packageName
                vb.packagePuzzlesCount.text = item.puzzlesCount.toString()

                Picasso.get()
                    .load(item.packageImageUrl)
                    .placeholder(DrawableResourceIds.puzzle_selector_empty_preview)
                    .into(vb.packageImage)
            }
        }

        class IndicatorStopCallback(private val indicator: ChamomileIndicator) : Callback {
            override fun onSuccess() {
                indicator.stopAnimation()
                indicator.visibility = View.GONE
            }

            override fun onError(e: Exception?) {
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClicked(data: PromoBannerItem)
    }

    interface OnPageScrolledListener {
        fun onPageScrolled()
    }
}
