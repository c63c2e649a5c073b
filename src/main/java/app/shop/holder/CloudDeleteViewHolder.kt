package app.shop.holder

import android.view.View
import androidx.core.view.isVisible
import app.puzzle.items.FooterItem
import app.ui.binding3.PuzzleFooterBinding

/**
 * The list footer: cloud download button with its progress, and the delete button, each shown and
 * enabled from the FooterItem flags.
 */
class CloudDeleteViewHolder(private val vb: PuzzleFooterBinding) : BaseBindingViewHolder<FooterItem>(vb) {

    fun setCloudClickListener(listener: View.OnClickListener) {
        vb.cloudButton.setOnClickListener(listener)
    }

    fun setDeleteClickListener(listener: View.OnClickListener) {
        vb.deleteButton.setOnClickListener(listener)
    }

    override fun bind(item: FooterItem) {
        super.bind(item)
        with(vb) {
            cloudButton.isVisible = item.isCloudVisible && item.isCloudDownloadBtnVisibility
            cloudButton.isEnabled = item.isCloudDownloadBtnEnabled
            cloudDownloadProgressBar.isVisible = item.isCloudVisible && item.isCloudDownloadProgressVisible
            cloudDownloadProgressBar.progress = item.cloudDownloadProgress
            deleteButton.isVisible = item.isDeleteBtnVisible
            deleteButton.isEnabled = item.isDeleteBtnEnabled
        }
    }
}
