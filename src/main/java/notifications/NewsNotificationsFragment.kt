/*
 * Shows the news notifications tab. The presenter loads notifications and pushes changes back
 * through the NewsNotificationsView callbacks, which update the adapter and switch between the
 * list and the empty message. Adapter clicks arrive through NotificationListener and are passed on
 * to the presenter. The scroll position survives view recreation, held in a field from
 * onDestroyView and in the saved bundle, and is reapplied after showNotifications fills the list.
 * Pausing asks the presenter to check unread notifications.
 */
package notifications

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import audio.MusicManager
import notifications.ui.NotificationsNewsBinding
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.constansts.BuildFlavor
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.notifications.NotificationsPresenter
import com.rentania.mpuzzle.android.game.fragments.notifications.widget.NotificationsAdapter
import com.rentania.utils.AppContext
import app.puzzle.model.Notification2
import app.di.notifications.NotificationsNewsComponentFactory
import app.di.notifications.NotificationsNewsModule
import notifications3.NotificationDimens
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import recycler.ItemMarginDecoration

class NewsNotificationsFragment :
    BaseFragment(),
    NewsNotificationsView,
    NotificationsAdapter.NotificationListener {

    /**
     * Taken from the RecyclerView in onViewCreated and held so onDestroyView and
     * onSaveInstanceState can save its scroll state.
     */
    private var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Null until onViewCreated; the presenter callbacks use safe calls, so before then they change
     * nothing in the list.
     */
    private var adapter: NotificationsAdapter? = null
    lateinit var presenter: NotificationsPresenter
    /**
     * Scroll position to reapply once the list is filled. It is set from the bundle in
     * onViewCreated, or from the layout manager in onDestroyView.
     */
    private var scrollState: Parcelable? = null
    private lateinit var vb: NotificationsNewsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as NotificationsNewsComponentFactory)
            .createNotificationsNewsComponent(NotificationsNewsModule(lifecycleScope))
            .inject(this)
    }

    override val backgroundResId: Int
        get() = if (BuildFlavor.isChristmas()) {
            DrawableResourceIds.main_bg_christmas
        } else {
            DrawableResourceIds.main_bg
        }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        vb = NotificationsNewsBinding.inflate(inflater)
        return vb.root
    }

    override fun getFragmentName(): String = "NotificationsNewsFragment"

    override fun onClosePressed(notification: Notification2) {
        MusicManager.getInstance().playClickClose()
        // Skipped when the fragment is detached or the adapter is not set up yet. This method
        // leaves the adapter alone; the row disappears only through onNotificationRemoved.
        if (activity != null && adapter != null) {
            presenter.removeNotification(notification)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        // Kept in the field so a later onViewCreated without a bundle can still restore the old
        // position.
        scrollState = layoutManager?.onSaveInstanceState()
    }

    override fun onNotificationRemoved(notification: Notification2) {
        adapter?.run {
            deleteNotification(notification)
            // Called after the delete, so removing the last item swaps the list for the empty
            // message.
            updateEmptyView()
        }
    }

    override fun onNotificationViewed(notification: Notification2) {
        adapter?.updateNotification(notification)
    }

    override fun onNotificationsAdded(notifications: List<Notification2>) {
        adapter?.run {
            addNewNotifications(notifications)
            // Any non-empty count after the addition refreshes the empty view, so a batch of
            // several added to an empty list shows the list too.
            if (notificationsItemCount > 0) {
                updateEmptyView()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.checkUnreadNotifications()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        layoutManager?.let { outState.putParcelable(BUNDLE_SCROLL, it.onSaveInstanceState()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the layout manager already set on the RecyclerView instead of creating one; if none
        // is set, saving and restoring the scroll do nothing.
        layoutManager = vb.notificationsList.layoutManager
        adapter = NotificationsAdapter(activity, this)
        vb.notificationsList.adapter = adapter
        vb.notificationsList.addItemDecoration(
            ItemMarginDecoration(
                AppContext.getInstance().getDimensionPixelSize(
                    requireContext(), NotificationDimens.notification_item_margin
                )
            )
        )
        (vb.notificationsList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        OverScrollDecoratorHelper.setUpOverScroll(vb.notificationsList, 0)

        // Hidden until the first showNotifications chooses between the list and the empty message.
        vb.noNotifications.visibility = View.GONE
        vb.clearAll.setOnClickListener { onClearClicked(it) }

        // Attaching before loading gives the presenter a view to call back.
        presenter.attachView(this)
        presenter.loadNotifications()

        // Read after loadNotifications, which still works because showNotifications posts its
        // restore and the restore runs later.
        if (savedInstanceState != null) {
            scrollState = savedInstanceState.getParcelable(BUNDLE_SCROLL)
        }
    }

    override fun onViewPressed(notification: Notification2) {
        presenter.selectNotification(notification)
    }

    override fun showNotifications(notifications: List<Notification2>) {
        vb.loadingProgressBar.root.visibility = View.GONE
        adapter?.setNotificationsList(notifications)
        updateEmptyView()
        // Posted so the restore runs after the new items reach the RecyclerView and after
        // onViewCreated has read the saved bundle.
        vb.notificationsList.post { restoreScrollState() }
    }

    // Shows the list and enables "clear all" only when there is something to show
    private fun updateEmptyView() {
        // A null adapter counts as empty. With 0 items the message shows and the list becomes
        // INVISIBLE, so it keeps its space in the layout.
        if (adapter == null || adapter?.notificationsItemCount == 0) {
            vb.noNotifications.visibility = View.VISIBLE
            vb.notificationsList.visibility = View.INVISIBLE
            vb.clearAll.isEnabled = false
        } else {
            vb.noNotifications.visibility = View.INVISIBLE
            vb.notificationsList.visibility = View.VISIBLE
            vb.clearAll.isEnabled = true
        }
    }

    private fun onClearClicked(view: View) {
        clearAllNotifications()
    }

    private fun clearAllNotifications() {
        // The list empties at once while the progress bar shows and the empty message stays
        // hidden; showNotifications is the only method here that hides the bar again.
        adapter?.setNotificationsList(mutableListOf())
        vb.loadingProgressBar.root.visibility = View.VISIBLE
        vb.clearAll.isEnabled = false
        vb.noNotifications.visibility = View.INVISIBLE
        presenter.removeAllNotifications()
    }

    private fun restoreScrollState() {
        layoutManager?.onRestoreInstanceState(scrollState)
    }

    /**
     * parentFragment must be a BaseDialogFragment, or this cast throws.
     */
    override fun close() {
        (parentFragment as BaseDialogFragment).close()
    }

    companion object {
        /**
         * Bundle key for the RecyclerView's saved scroll state.
         */
        const val BUNDLE_SCROLL = "bundle_scroll"
    }
}
