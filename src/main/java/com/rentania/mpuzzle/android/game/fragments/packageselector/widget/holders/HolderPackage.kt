/*
 * Binds a puzzle pack tile: the cover, progress bars and count, a description or VIP badge, a mark
 * icon, an inline-editable name, and delete or edit buttons that depend on the current
 * PackageMode. The owner passes in a mode getter and listener factories, and bind() calls each one
 * with this holder on every bind, so listeners and mode match the element now shown. Renaming
 * takes two steps: startRename() unlocks the name field and shows the keyboard, and finishRename()
 * restores the element's name and locks the field again. bind() always leaves the field locked.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.graphics.ColorMatrix
import android.text.method.TextKeyListener
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import core.content.data.packs.VipPackage
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.widget.PackageMode
import com.rentania.mpuzzle.android.widget.elements.ContentPackage
import com.rentania.mpuzzle.android.widget.elements.PackageElement
import com.rentania.mpuzzle.android.widget.elements.SpecialPackageElement
import com.rentania.mpuzzle.android.widget.clickable.ClickableBackgrounds
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView
import com.rentania.mpuzzle.android.widget.listeners.EditPackageListener
import com.rentania.mpuzzle.android.vip.VipUtils
import com.rentania.mpuzzle.gp.R as GpR
import com.rentania.utils.ViewUtils2
import com.squareup.picasso.Picasso

/**
 * Every factory gets this holder and is called again on each bind, not once per holder.
 */
class HolderPackage(
    view: View,
    val packageModeDelegate: () -> PackageMode,
    val clickListenerFactory: (HolderPackage) -> View.OnClickListener,
    val longClickListenerFactory: (HolderPackage) -> View.OnLongClickListener,
    val editorActionListenerFactory: (HolderPackage) -> TextView.OnEditorActionListener,
    val focusChangeListenerFactory: (HolderPackage) -> View.OnFocusChangeListener,
    val onEditPackageListenerFactory: (HolderPackage) -> EditPackageListener?
) : BindableHolder<PackageElement>(view) {

    val containerView: View = itemView.findViewById(R.id.container) as RelativeLayout
    /**
     * Nullable cast, because the inflated layout may have no cover view.
     */
    val coverView: View? = itemView.findViewById(R.id.cover) as FrameLayout?
    private val colorMatrixDefault = ColorMatrix()
    private val colorMatrixCompleted = ColorMatrix()

    init {
        colorMatrixDefault.setSaturation(1f)
        colorMatrixCompleted.setSaturation(0.5f)
    }

    /**
     * Only ContentPackage elements can report a description; every other element counts as having
     * none.
     */
    private fun hasDescription(element: PackageElement): Boolean {
        if (element !is ContentPackage){
            return false
        }

        return element.getPackageInfo().hasDescription()
    }

    /**
     * Content packs show a percentage bar on the cover, a second bar and a "placed/total" count.
     * Other elements hide both bars and show the puzzle count of a special pack, or an empty
     * string for anything else.
     */
    private fun setPackageProgress(element: PackageElement) {
        val progressText: String

        if (element is ContentPackage) {
            val pack = element.getPackageInfo()
            val piecesPlaced = pack.getCompletedCount()
            val piecesCount = pack.getPuzzleCount()

            // A pack with zero puzzles is never treated as completed, whatever isCompleted() says.
            val completed = piecesCount != 0 && element.isCompleted()
            val progressVisible = piecesPlaced > 0 && !completed

            // The percentage is truncated by integer division; for example, 3 placed of 8 gives
            // 300 / 8 = 37. A total of 0 gives 0 and avoids division by zero.
            val completion = if (piecesCount != 0) Math.floor((100.0 * piecesPlaced)).toInt() / piecesCount else 0

            progressText = String.format("%s/%s", piecesPlaced, piecesCount)

            val progressBar = itemView.findViewById<View>(R.id.cover_progress_bar) as ProgressBar
            progressBar.progress = completion
            // The cover bar shows only once at least one piece is placed and the pack is not
            // finished.
            progressBar.visibility = if (progressVisible) View.VISIBLE else View.INVISIBLE

            // The second bar stays visible for every unfinished pack, including one with nothing
            // placed yet.
            setProgressBar(completion, !completed)
        } else {
            itemView.findViewById<View>(R.id.cover_progress_bar).visibility = View.INVISIBLE
            setProgressBar(0, false)

            progressText = if (element is SpecialPackageElement) element.getPuzzles().size
                .toString() else ""
        }

        setProgressText(progressText, GpR.dimen.package_selector_item_progress_count_text_size)
    }

    /**
     * The progress_bar view is optional in the layout, so nothing happens when it is absent.
     */
    private fun setProgressBar(progress: Int, visible: Boolean) {
        val progressBar = itemView.findViewById<View>(R.id.progress_bar) as ProgressBar?
        if (progressBar != null) {
            progressBar.progress = progress
            progressBar.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun setProgressText(progressText: String, fontSizeRes: Int) {
        val textView = itemView.findViewById<View>(R.id.progress_count) as TextView?

        if (textView != null) {
            textView.text = progressText
            // getDimension returns pixels, so the size is applied in pixel units to avoid scaling
            // it twice.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.context.resources.getDimension(fontSizeRes))
        }
    }

    /**
     * The badge is hidden unless the pack has a description. When shown, it uses the VIP image
     * only for a VipPackage whose expire time is non-null and still active by VipUtils.
     */
    private fun setVipIcon(view: ImageView, element: PackageElement) {
        view.visibility = if(hasDescription(element)) View.VISIBLE else View.GONE
        if (view.visibility != View.VISIBLE) {
            return
        }
        val pack = if (element is ContentPackage) element.getPackageInfo() else null
        val vip = if (pack is VipPackage) pack.getVipExpireTime() else null
        view.setImageResource(if (vip != null && VipUtils.isVipActive(vip)) GpR.drawable.descr_badge_vip else GpR.drawable.descr_badge)
    }

    override fun bind(element: PackageElement) {
        val packageMode = packageModeDelegate()
        val clickListener = clickListenerFactory(this)
        val longClickListener = longClickListenerFactory(this)
        val editorActionListener = editorActionListenerFactory(this)
        val focusChangeListener = focusChangeListenerFactory(this)
        val editPackageListener = onEditPackageListenerFactory(this)
        itemView.apply {
            findViewById<ImageView>(R.id.cover_image).setImageDrawable(element.getCoverDrawable(context))
            ViewCompat.setBackground(findViewById(R.id.clickableArea), ClickableBackgrounds.createBackground())
            setPackageProgress(element)
            // Resets the name field to locked, so a recycled holder never stays in rename mode
            // from its previous element.
            finishRename(element)
            val vipView = findViewById<ClickableImageView>(R.id.vip_view)
            setVipIcon(vipView, element)

            val editText = findViewById<EditText>(R.id.name)
            editText.setOnEditorActionListener(editorActionListener)
            editText.setOnFocusChangeListener(focusChangeListener)
            // setSingleLine also limits the field to one line; the next two calls override that,
            // so the name wraps onto up to MAX_LINES lines.
            editText.setSingleLine(true)
            editText.setHorizontallyScrolling(false)
            editText.setMaxLines(MAX_LINES)

            val container = findViewById<RelativeLayout>(R.id.container)
            container.setOnLongClickListener(longClickListener)
            container.setOnClickListener(clickListener)

            // In delete mode editable packages show the edit button instead of the delete button
            val deleteState = packageMode == PackageMode.DELETE && element.isModifiable()
            // In delete mode at most one of the two buttons shows; outside delete mode, or for a
            // non-modifiable element, both are hidden.
            val deleteBtnViewState: Boolean = deleteState && !element.isEditable()
            val editBtnViewState: Boolean = deleteState && element.isEditable()
            val deleteButton = findViewById<ClickableImageView>(R.id.delete_button)
            deleteButton.visibility = if (deleteBtnViewState) View.VISIBLE else View.GONE
            val editButton = findViewById<ClickableImageView>(R.id.edit_button)
            editButton.visibility = if (editBtnViewState) View.VISIBLE else View.GONE

            deleteButton.setOnClickListener {
                // The click checks the flags captured at bind time again. The cast requires that
                // any element reaching this point is a ContentPackage.
                if (deleteState && editPackageListener != null) {
                    editPackageListener.onDeletePackage((element as ContentPackage).getPackageInfo().getId())
                }
            }

            editButton.setOnClickListener {
                if (editBtnViewState && editPackageListener != null) {
                    editPackageListener.onEditPackage((element as ContentPackage).getPackageInfo().getId())
                }
            }

            val markIcon = element.getMarkUri()
            if (markIcon != null) {
                Picasso.get().load(markIcon).into(findViewById<ImageView>(R.id.pack_mark))
            } else {
                // Clearing the image stops a recycled view from showing the previous element's
                // mark.
                findViewById<ImageView>(R.id.pack_mark).setImageDrawable(null)
            }
        }
    }

    /**
     * Restores the element's name, which drops any unfinished edit. Disabling the field and
     * removing its key listener blocks typing until startRename() runs.
     */
    fun finishRename(item: PackageElement) {
        val editText = itemView.findViewById<View>(R.id.name) as EditText
        editText.setText(item.getName())
        editText.isEnabled = false
        editText.keyListener = null
    }

    fun setSelected(selected: Boolean) {
        val cover = itemView.findViewById(R.id.cover) as FrameLayout?
        if (cover != null) {
            // Raises the cover by 300 pixels while selected and returns it to 0 otherwise; layouts
            // without a cover are skipped.
            cover.translationY = if (selected) OPENED_BOX_COVER_TRANSLATION else 0f
        }
    }

    /**
     * Reverses finishRename(): it enables the field, restores a standard key listener, focuses it
     * and forces the soft keyboard open.
     */
    fun startRename() {
        val text = itemView.findViewById<EditText>(R.id.name)
        text.isEnabled = true
        text.keyListener = TextKeyListener.getInstance()
        text.requestFocus()
        ViewUtils2.showKeyboard(text, InputMethodManager.SHOW_FORCED)
    }

    companion object {
        private val MAX_LINES = 2
        private val OPENED_BOX_COVER_TRANSLATION = -300f
    }
}
