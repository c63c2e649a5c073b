package app.offers.ui

import android.graphics.ColorMatrix
import android.view.View
import android.widget.TextView
import app.localization.ShopPackage
import app.packages.elements.ListItem
import app.packages.elements.PackageItem
import app.packages.elements.ResourceItem
import app.ui.binding3.PackageSelectorItemPackageBinding
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.squareup.picasso.Picasso

class PackageItemHolder constructor(private val isVip: Boolean,
                                    private val binding: PackageSelectorItemPackageBinding,
                                    val clickListenerFactory: (PackageItemHolder) -> View.OnClickListener?,
                                    val longClickListenerFactory: (PackageItemHolder) -> View.OnLongClickListener?) : ElementViewHolder<ListItem>(binding.root) {

    companion object {}

    private val fullColorMatrix = ColorMatrix()
    private val greyColorMatrix = ColorMatrix()
    
    init {
        fullColorMatrix.setSaturation(1f)
        greyColorMatrix.setSaturation(0.5f)
    }

    override fun bind(element: ListItem) {
        val clickListener = clickListenerFactory(this)
        val longClickListener = longClickListenerFactory(this)

        // Picasso loads asynchronously; the placeholder covers the cell until the cover image
        // arrives.
        loadPreview(element)

        // This must run before bindName, which reads the progress bar visibility this step sets.
        updateProgress(element)
        binding.badgeDescription.visibility = if (showDescriptionBadge(element)) View.VISIBLE else View.GONE

        // While progress is visible, the name gets one line; otherwise it may wrap to two.
        bindName(element.name, binding.name, binding.coveredProgressBar.visibility == View.VISIBLE)
        binding.layout.setOnLongClickListener(longClickListener)
        binding.layout.setOnClickListener(clickListener)

        // The mark is cleared when absent so a recycled row does not keep the previous item's
        // mark.
        val uri = element.collectEventMark
        if (uri != null) {
            Picasso.get().load(uri).into(binding.packMark)
        } else {
            binding.packMark.setImageDrawable(null)
        }
        updateCompletedRibbon(element)
        updateRibbon(element)
    }

    private fun updateRibbon(element: ListItem) {
        // The ribbon shows only for non-VIP users on a subscription package that is not completed.
        binding.ribbon.visibility = if (!isVip && isSubscribedPackage(element)) View.VISIBLE else View.GONE
    }

    private fun loadPreview(element: ListItem) {
        when (element) {
            is PackageItem -> {
                Picasso.get()
                        .load(element.drawableUri)
                        .fit()
                        .centerCrop()
                        .placeholder(DrawableResourceIds.puzzle_selector_empty_preview)
                        .into(binding.coverImage)
            }
            is ResourceItem -> {
                Picasso.get()
                        .load(element.drawableUri)
                        .fit()
                        .centerCrop()
                        .placeholder(DrawableResourceIds.puzzle_selector_empty_preview)
                        .into(binding.coverImage)
            }
        }
    }

    private fun updateCompletedRibbon(element: ListItem) {
        val visible = if (isCompleted(element)) View.VISIBLE else View.GONE

        binding.completedPackRibbon.visibility = visible
    }
    
    private fun updateProgress(element: ListItem) {
        // The bar shows only for an unfinished PackageItem with progress above zero. Every other
        // case hides both views, so a recycled row never keeps an old bar.
        if (element is PackageItem && !isCompleted(element)) {
            val progress = element.packageInfo.solveProgress
            if (progress > 0) {
                binding.coveredProgressBar.setProgress(progress)
                binding.coveredProgressBar.visibility = View.VISIBLE
                binding.coveredProgressBarSubstrate.visibility = View.VISIBLE
            } else {
                binding.coveredProgressBar.visibility = View.GONE
                binding.coveredProgressBarSubstrate.visibility = View.GONE
            }
        } else {
            binding.coveredProgressBar.visibility = View.GONE
            binding.coveredProgressBarSubstrate.visibility = View.GONE
        }
    }

    private fun isCompleted(element: ListItem): Boolean = when (element) {
        is PackageItem -> element.isPackageCompleted
        else -> false
    }

    private fun showDescriptionBadge(element: ListItem): Boolean {
        return when (element) {
            is PackageItem -> element.packageInfo.hasDescription()
            else -> false
        }
    }

    private fun isSubscribedPackage(element: ListItem): Boolean {
        // VIP users and completed packs never count as subscribed. A null isSubscribe flag is
        // treated as false.
        return if (isVip || isCompleted(element)) {
            false
        } else when (element) {
            is PackageItem -> {
                val shopPackage = element.packageInfo
                return if (shopPackage != null && shopPackage is ShopPackage) {
                    val subscribe = shopPackage.isSubscribe
                    if (subscribe != null) {
                        subscribe
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
            else -> false
        }
    }
    
    private fun bindName(name: String, textView: TextView, isProgressBarVisible: Boolean) {
        textView.text = name
        // isSingleLine resets scrolling and max lines. Any later overrides must come after it.
        if (isProgressBarVisible) {
            textView.maxLines = 1
            textView.isSingleLine = true
        } else {
            // Single-line mode still collapses line breaks. Turning horizontal scrolling off
            // afterwards lets the text wrap, up to two lines.
            textView.isSingleLine = true
            textView.setHorizontallyScrolling(false)
            textView.maxLines = 2
        }
    }
}
