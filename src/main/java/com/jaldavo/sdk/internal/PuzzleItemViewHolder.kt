/*
 * Binds a list item to a package-selector card: cover image, progress bar, description badge,
 * name, click handlers, mark image, completion ribbon and event ribbon. Only PackElement items can
 * show progress, badge, completion or event ribbon; other items get all of these hidden, and
 * non-pack ResourceUrlSource items still get a cover image. bind runs updateProgress before
 * bindName because the name's line limit reads the progress bar's visibility. Picasso loads the
 * images asynchronously into the binding's views.
 */
package com.jaldavo.sdk.internal

import app.ui.binding3.PackageSelectorItemPackageBinding
import android.graphics.ColorMatrix
import android.view.View
import android.widget.TextView
import com.squareup.picasso.Picasso

class PuzzleItemViewHolder(
    isVip : Boolean,
    private val binding: PackageSelectorItemPackageBinding,
    private val clickListenerFactory: (PuzzleItemViewHolder) -> View.OnClickListener,
    private val longClickListenerFactory: (PuzzleItemViewHolder) -> View.OnLongClickListener
) : BaseViewHolder<ListItem>(binding.root) {

    /**
     * Saturation 1 leaves colours unchanged; 0.5 below halves saturation.
     */
    private val colorMatrix = ColorMatrix().apply { setSaturation(1f) }

    private val dimmedColorMatrix = ColorMatrix().apply { setSaturation(0.5f) }


    private val isVip: Boolean = isVip

    override fun bind(element: ListItem) {
        // A fresh pair of listeners is built on each bind, each factory receiving this holder.
        val clickListener = clickListenerFactory(this)
        val longClickListener = longClickListenerFactory(this)
        updateImage(element)
        updateProgress(element)
        binding.badgeDescription.visibility = if (isBadgeVisible(element)) View.VISIBLE else View.GONE
        // The name gets a single line while the progress bar is shown.
        bindName(element.title, binding.name, binding.coveredProgressBar.visibility == View.VISIBLE)
        binding.layout.setOnLongClickListener(longClickListener)
        binding.layout.setOnClickListener(clickListener)
        val uri = element.uri
        // Clearing the mark when there is no uri keeps an image from an earlier bind from staying
        // on the view.
        if (uri != null) {
            Picasso.get().load(uri).into(binding.packMark)
        } else {
            binding.packMark.setImageDrawable(null)
        }
        updateNewLabel(element)
        updateRibbon(element)
    }

    private fun updateImage(element: ListItem) {
        when (element) {
            is PackElement -> {
                Picasso
                    .get()
                    .load(element.imageUrl)
                    .fit()
                    .centerCrop()
                    .placeholder(DrawableRes.puzzle_selector_empty_preview)
                    .into(binding.coverImage)
            }

            is ResourceUrlSource -> {
                Picasso
                    .get()
                    .load(element.getUrl())
                    .fit()
                    .centerCrop()
                    .placeholder(DrawableRes.puzzle_selector_empty_preview)
                    .into(binding.coverImage)
            }

            else -> {
                // no-op
            }
        }
    }

    private fun updateProgress(element: ListItem) {
        // Completed packs and non-pack items never show progress; otherwise progress must be above
        // zero, e.g. a progress of 0 hides both the bar and its substrate.
        if(element !is PackElement || isCompleted(element)) {
            binding.coveredProgressBar.visibility = View.GONE
            binding.coveredProgressBarSubstrate.visibility = View.GONE
            return
        }
        val progress = element.content.progress
        if(progress > 0){
            binding.coveredProgressBar.setProgress(progress)
            binding.coveredProgressBar.visibility= View.VISIBLE
            binding.coveredProgressBarSubstrate.visibility= View.VISIBLE
        }else{
            binding.coveredProgressBar.visibility= View.GONE
            binding.coveredProgressBarSubstrate.visibility= View.GONE
        }

    }

    private fun updateNewLabel(element: ListItem) {
        val isCompleted = isCompleted(element)
        // Shows the completed-pack ribbon from completion alone, so non-pack items always hide it.
        binding.completedPackRibbon.visibility = if (isCompleted) View.VISIBLE else View.GONE
    }

    private fun bindName(nameValue: String, name: TextView, isProgressBarVisible: Boolean) {
        name.text = nameValue
        if(isProgressBarVisible){
            name.maxLines = 1
            name.isSingleLine = true
        }else{
            // maxLines is set last so it overrides the one-line limit that isSingleLine applies,
            // giving up to two wrapped lines.
            name.isSingleLine = true
            name.setHorizontallyScrolling(false)
            name.maxLines = 2
        }
    }

    private fun updateRibbon(element: ListItem) {
        binding.ribbon.visibility =
            if (isRibbonVisible(element)) View.VISIBLE else View.GONE
    }

    private fun isBadgeVisible(item: ListItem): Boolean {
        // A non-pack item or missing content counts as having no description.
        return (item as? PackElement)?.content?.hasDescription ?: false
    }

    private fun isCompleted(item: ListItem): Boolean {
        return (item as? PackElement)?.isCompleted ?: false
    }

    private fun isRibbonVisible(item: ListItem): Boolean {
        // The event ribbon shows only when isVip is false, the pack is unfinished and its content
        // is a ContentEvent with showRibbon set; with isVip true it is always hidden.
        return if (!isVip && !isCompleted(item)) {
            (((item as? PackElement)?.content as? ContentEvent)?.showRibbon) ?: false
        } else {
            false
        }
    }

    companion object


}
