/*
 * Shows notifications in a RecyclerView, driven by an injected presenter. onCreate injects through
 * a component obtained from the application context. onViewCreated wires up the adapter, item
 * spacing and retry button, then attaches itself to the presenter and asks it to load. The
 * presenter answers through the NotificationsView callbacks to fill, append, update or dismiss
 * items, and updateViewState switches between the empty placeholder and the list. Scroll position
 * is held in savedScrollState, captured on view destruction or read from the saved bundle, and
 * reapplied after every full list is shown.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.rentania.mpuzzle.android.game.fragments.notifications.widget.NotificationsAdapter
import javax.inject.Inject

class NotificationsNewsFragment : BaseFragment2(), NotificationsView,
    NotificationsAdapter.Listener {

    companion object {}

    @Inject
    lateinit var presenter: NotificationsContract
    private lateinit var vb: NotificationsNewsBinding
    private var notificationsAdapter: NotificationsAdapter? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var savedScrollState: Parcelable? = null

    /**
     * Uses the Christmas background while DeviceUtils.isChristmas() is true, and the normal one
     * otherwise.
     */
    override val backgroundRes: Int
        get() = if (DeviceUtils.isChristmas()) Drawables.main_bg_christmas else Drawables.main_bg

    override val screenName: String
        get() = "NotificationsNewsFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context must implement NotificationsNewsComponentProvider, or the cast
        // throws. Injection has to finish here, before onViewCreated uses presenter.
        val gameComponent = (requireContext().applicationContext as NotificationsNewsComponentProvider)
            .createNotificationsNewsComponent(NotificationsModule(ComponentFactory2.create(this)))
        gameComponent.inject(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        vb = NotificationsNewsBinding.inflate(inflater)
        return vb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onViewDestroyed()
        // Keeps the position on the fragment instance so that a later view can restore it when
        // showNotifications runs.
        savedScrollState = layoutManager?.onSaveInstanceState()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val layoutManager = layoutManager
        if (layoutManager != null) {
            // Stored under bundle_scroll and read back in onViewCreated. Nothing is written when
            // no layout manager was captured.
            outState.putParcelable("bundle_scroll", layoutManager.onSaveInstanceState())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = vb
        // The layout manager is taken from the RecyclerView, so it has to be set there. If it is
        // null, scroll state is neither saved nor restored.
        layoutManager = binding.notificationList.layoutManager
        notificationsAdapter = NotificationsAdapter(
            activity,
            this
        )
        binding.notificationList.adapter = notificationsAdapter
        val spacing: Int = AppContextHolder.getInstance().getDimensionPixelSize(requireContext(), NotificationDimens.notification_item_margin)
        binding.notificationList.addItemDecoration(NotificationItemDecoration(spacing))
        val animator: RecyclerView.ItemAnimator? = binding.notificationList.itemAnimator
        (animator as SimpleItemAnimator).supportsChangeAnimations = false
        ScrollObservableFactory.recyclerScrollObservable(
            binding.notificationList, 0
        )
        // The placeholder stays hidden until the first result reaches updateViewState.
        binding.emptyListHolder.setVisibility(View.GONE)
        binding.btnRetry.setOnClickListener { resetAndShowLoading() }
        // The view is attached before loading so the presenter has somewhere to deliver results.
        presenter.attachView(this)
        presenter.loadNotifications()
        // The bundle value replaces any state captured in onDestroyView. Reading it after
        // loadNotifications still covers an immediate result, because showNotifications applies
        // the state in a posted runnable that runs after this method returns.
        if (savedInstanceState != null) {
            savedScrollState =
                savedInstanceState.getParcelable("bundle_scroll")
        }
    }

    /**
     * Retry path: empties the list, shows the loader, disables retry until a non-empty result
     * re-enables it, and hides the placeholder before asking the presenter to reload.
     */
    private fun resetAndShowLoading() {
        notificationsAdapter?.setNotifications(emptyList())
        vb.loadingHolder.root.visibility = View.VISIBLE
        vb.btnRetry.isEnabled = false
        vb.emptyListHolder.visibility = View.INVISIBLE
        presenter.reloadNotifications()
    }

    override fun showNotifications(notifications: List<Notification2>) {
        vb.loadingHolder.root.visibility = View.GONE
        notificationsAdapter?.setNotifications(notifications)
        updateViewState()
        // Restoring is posted so it runs after the new items are bound. savedScrollState is never
        // cleared, so every full refresh reapplies the same saved position.
        vb.notificationList.post {
            layoutManager?.onRestoreInstanceState(savedScrollState)
        }
    }

    override fun onNotificationsAdded(notifications: List<Notification2>) {
        notificationsAdapter?.let { listAdapter ->
            listAdapter.addNotifications(notifications)
            // The view state is refreshed only when the adapter holds items after the append, so
            // appending nothing to an empty list leaves the screen as it was.
            if (listAdapter.itemCount > 0) {
                updateViewState()
            }
        }
    }

    override fun onNotificationAdded(notification: Notification2) {
        notificationsAdapter?.let { listAdapter ->
            listAdapter.addNotification(notification)
            updateViewState()
        }
    }

    /**
     * Changes an item in place without touching list or placeholder visibility.
     */
    override fun onNotificationUpdated(notification: Notification2) {
        notificationsAdapter?.let { listAdapter ->
            listAdapter.updateNotification(notification)
        }
    }

    override fun onNotificationDismissed(notification: Notification2?) {
        // The sound plays even when the dismissal is then dropped because the fragment is detached
        // or has no adapter.
        Analytics.getInstance().playOpenButtonSoundAlt()
        if (this.activity == null || notificationsAdapter == null) {
            return
        }
        presenter.dismissNotification(notification)
    }

    override fun onNotificationAction(notification: Notification2?) {
        presenter.handleNotificationAction(notification)
    }

    override fun close() {
        (parentFragment as BaseDialogFragment).close()
    }

    private fun updateViewState() {
        // Empty means there is no adapter or it has zero items. In that case the placeholder
        // shows, the list hides and retry is disabled; otherwise the reverse happens and retry is
        // enabled.
        if (notificationsAdapter == null || notificationsAdapter!!.itemCount == 0) {
            vb.emptyListHolder.visibility = View.VISIBLE
            vb.notificationList.visibility = View.INVISIBLE
            vb.btnRetry.isEnabled = false
        } else {
            vb.emptyListHolder.visibility = View.INVISIBLE
            vb.notificationList.visibility = View.VISIBLE
            vb.btnRetry.isEnabled = true
        }
    }
}
