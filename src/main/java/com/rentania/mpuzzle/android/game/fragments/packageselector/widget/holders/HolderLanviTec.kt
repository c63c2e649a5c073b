/*
 * Binds a timed pack tile that shows an icon, a name and a countdown to the element's finish time.
 * bind() only stores the finish time, and the countdown is started in onAttached() and stopped in
 * onDetached(), so bind() must run before onAttached().
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import android.widget.TextView
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.game.fragments.DescriptionView
import com.rentania.mpuzzle.android.widget.elements.LanviTecElement
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView
import com.rentania.mpuzzle.gp.R as GpR
import com.rentania.utils.TimeFormatter
import com.rentania.utils.time.TimeProvider
import com.squareup.picasso.Picasso
import io.reactivex.disposables.Disposable

class HolderLanviTec(view: View) : BindableHolder<LanviTecElement>(view) {

    /**
     * Subscription that drives the countdown; it is set only when onAttached() starts a timer.
     */
    private var mTimerDisposable: Disposable? = null
    private var finishTime = 0L

    fun onAttached() {
        // Remaining time is measured against TimeProvider; for example, a finish time of 10000 at
        // current time 4000 leaves 6000, so a timer starts.
        val time = finishTime - TimeProvider.currentTime()

        if (time <= 0) {
            // If the time has already run out, the label is set straight to the ready text and no
            // timer is created.
            itemView.findViewById<TextView>(R.id.timer).setText(GpR.string.ps_item_ads_dialog_get)
        } else {
            mTimerDisposable = DescriptionView.createTimer(time)
                .O { l ->
                    if (l > 0L) {
                        // Each positive value is formatted as a countdown; a value of 0 or less
                        // switches to the ready text.
                        itemView.findViewById<TextView>(R.id.timer).text = TimeFormatter.formatTimer(l)
                    } else {
                        itemView.findViewById<TextView>(R.id.timer).setText(GpR.string.ps_item_ads_dialog_get)
                    }
                }
        }
    }

    fun onDetached() {
        // Disposing stops updates while the view is off screen; the field still holds the old
        // disposable afterwards.
        if (mTimerDisposable != null) {
            mTimerDisposable!!.dispose()
        }
    }

    override fun bind(element: LanviTecElement) {
        // Stored here but read only by onAttached(), which uses it to start the countdown.
        finishTime = element.getLanviTec().mFinishTime

        Picasso.get()
            .load(element.getLanviTec().mPackageIcon)
            .placeholder(GpR.drawable.puzzle_selector_empty_preview)
            .into(itemView.findViewById<ClickableImageView>(R.id.image))

        itemView.findViewById<TextView>(R.id.name).text = element.getName()
    }
}
