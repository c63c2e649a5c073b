/*
 * Binds one project entry to a list row. It shows and animates a loading indicator while Picasso
 * loads the entry's banner into the background view, then hides the indicator once loading
 * succeeds. It labels the button play or install depending on whether the project is installed,
 * and wires a click to pass the entry to the given callback.
 */
package app.notifications

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.ItemGameNotificationBinding
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecStaticProjectData
import com.rentania.utils.AppContext
import com.rentania.utils.ValueAction
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.lang.Exception

class GameNotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = ItemGameNotificationBinding.bind(view)

    /**
     * The clicked view is ignored and only the data reaches the callback; a null callback makes
     * the click do nothing.
     */
    private fun invokeCallback(callback: ValueAction<LanviTecStaticProjectData?>?, data: LanviTecStaticProjectData, view: View?) {
        callback?.call(data)
    }

    fun bind(data: LanviTecStaticProjectData, callback: ValueAction<LanviTecStaticProjectData?>?) {
        // The indicator is reset to visible on every bind because a recycled row may have hidden
        // it after an earlier successful load.
        binding.chamomileIndicator.visibility = View.VISIBLE
        binding.chamomileIndicator.startAnimation()
        Picasso
            .get()
            .load(data.banner)
            .into(
                binding.background,
                object : Callback {
                    override fun onSuccess() {
                        binding.chamomileIndicator.stopAnimation()
                        binding.chamomileIndicator.visibility = View.GONE
                        binding.root.background = null
                    }

                    // On a failed load nothing happens, so the indicator keeps animating and stays
                    // visible.
                    override fun onError(e: Exception?) {
                    }
                }
            )
        binding.button.text = AppContext.getInstance().getString(if (data.isInstalled) StringResourceIds.play else StringResourceIds.install)
        binding.button.setOnClickListener { view -> invokeCallback(callback, data, view) }
    }
}
