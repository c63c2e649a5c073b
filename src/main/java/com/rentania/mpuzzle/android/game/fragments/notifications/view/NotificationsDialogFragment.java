/*
 * Shows the player's notifications in a dialog list and passes user actions to a
 * NotificationsPresenter, which reports changes back through the NotificationsView callbacks.
 * onCreate injects the social helper and builds the presenter; onViewCreated sets up the
 * RecyclerView, attaches the presenter and asks it to load. showNotifications fills the adapter
 * and restores the saved scroll position, while the add, remove and view callbacks change single
 * items. The layout manager state is saved both to the bundle and when the view is destroyed, so
 * the position survives recreation either way.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.common.di.AppComponentProvider;

import com.rentania.mpuzzle.android.databinding.FragmentDialogNotificationsBinding;
import com.rentania.mpuzzle.android.databinding.NotificationsMainLayoutBinding;
import com.rentania.mpuzzle.android.entities.Notification2;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.notificationcenter.NotificationsPresenter;
import com.rentania.mpuzzle.android.game.fragments.notificationcenter.NotificationsPresenterImpl;
import com.rentania.mpuzzle.android.game.fragments.notificationcenter.navigation.NotificationsNavigator;
import com.rentania.mpuzzle.android.game.fragments.notifications.widget.NotificationsAdapter;
import com.rentania.mpuzzle.android.game.fragments.notifications.widget.NotificationsItemDecoration;
import com.rentania.mpuzzle.android.sound.SoundManager;
import com.rentania.mpuzzle.android.social.helper.SocialHelper;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.AppContext;

import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class NotificationsDialogFragment extends BaseDialogFragment implements NotificationsView, NotificationsAdapter.OnNotificationActionListener {

    /**
     * Bundle key for the list's layout manager state.
     */
    private static final String BUNDLE_SCROLL = "bundle_scroll";

    FragmentDialogNotificationsBinding vb;

    /**
     * Bound to the same root as vb, giving access to the views of the main notifications layout.
     */
    NotificationsMainLayoutBinding vbMain;

    /**
     * Public so the injection in onCreate can fill it before the presenter is built with it.
     */
    public SocialHelper socialHelper;

    @Override
    public String getDialogName() {
        return "NotificationsDialogFragment";
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        vb = FragmentDialogNotificationsBinding.inflate(inflater, container, false);
        vbMain = NotificationsMainLayoutBinding.bind(vb.getRoot());
        return vb.getRoot();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    private NotificationsAdapter mNotificationAdapter = null;
    private NotificationsPresenter mPresenter;

    /**
     * Null means no saved position. It is set from the bundle in onViewCreated or from the layout
     * manager in onDestroyView.
     */
    private Parcelable mLayoutManagerState = null;
    private RecyclerView.LayoutManager mLayoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before the presenter is built, because socialHelper is passed to it.
        AppComponentProvider.getInstance().getAppComponent().inject(this);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.NotificationsDialogFragmentTheme);
        mPresenter = new NotificationsPresenterImpl(mActivity.getGameNotificationManager(),
                new NotificationsNavigator(mNavigation), socialHelper);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout manager comes from the list, so the layout must already declare one.
        mLayoutManager = vbMain.notificationsList.getLayoutManager();
        mNotificationAdapter = new NotificationsAdapter(mActivity, this);

        vbMain.notificationsList.setAdapter(mNotificationAdapter);
        vbMain.notificationsList.addItemDecoration(new NotificationsItemDecoration(
                AppContext.getInstance().getDimensionPixelSize(requireContext(), R.dimen.notification_item_margin)));
        ((SimpleItemAnimator) vbMain.notificationsList.getItemAnimator()).setSupportsChangeAnimations(false);
        OverScrollDecoratorHelper.setUpOverScroll(vbMain.notificationsList, 0);

        // Kept hidden until the first result arrives, so "no notifications" does not flash while
        // loading.
        vbMain.noNotifications.setVisibility(View.GONE);

        vbMain.clearAll.setOnClickListener(v -> clearAll());
        vbMain.close.setOnClickListener(v -> close());

        mPresenter.attachView(this);
        mPresenter.loadNotifications();

        // This runs after loadNotifications, but showNotifications restores the state in a posted
        // task, so a saved position read here is still in place when that task runs.
        if (savedInstanceState != null) {
            mLayoutManagerState = savedInstanceState.getParcelable(BUNDLE_SCROLL);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null until the view has been created, so the state is saved only after onViewCreated has
        // run.
        if (mLayoutManager != null) {
            outState.putParcelable(BUNDLE_SCROLL, mLayoutManager.onSaveInstanceState());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
        // Saving here as well keeps the scroll position when the view is rebuilt without a saved
        // bundle.
        mLayoutManagerState = mLayoutManager.onSaveInstanceState();
    }

    @Override
    public void onClosePressed(Notification2 notification) {
        SoundManager.getInstance().playButtonClick();
        // Nothing is removed until the activity is known and the list adapter exists.
        if (mActivity != null && mNotificationAdapter != null) {
            mPresenter.removeNotification(notification);
        }
    }

    @Override
    public void onViewPressed(Notification2 notification) {
        mPresenter.openNotification(notification);
    }

    @Override
    public void onNotificationsAdded(List<Notification2> notifications) {
        if (mNotificationAdapter != null) {
            // The view is refreshed from what is in the adapter.
            mNotificationAdapter.addNewNotifications(notifications);
            // Any non-empty count after the addition refreshes the empty-state views, so a batch
            // of several added to an empty list shows the list too.
            if (mNotificationAdapter.getNotificationsItemCount() > 0) {
                checkEmptyList();
            }
        }
    }

    @Override
    public void onNotificationRemoved(Notification2 notification) {
        if (mNotificationAdapter != null) {
            // The empty state is checked after every removal, so removing the last item shows the
            // empty message.
            mNotificationAdapter.deleteNotification(notification);
            checkEmptyList();
        }
    }

    @Override
    public void onNotificationViewed(Notification2 notification) {
        if (mNotificationAdapter != null) {
            mNotificationAdapter.updateNotification(notification);
        }
    }

    @Override
    public void showNotifications(List<Notification2> notifications) {
        // This assumes onViewCreated has already created the adapter; the loading panel hides
        // whether or not the list is empty.
        vbMain.loadingPanel.setVisibility(View.GONE);
        mNotificationAdapter.setNotificationsList(notifications);
        checkEmptyList();
        // Restore the scroll position once the list has been laid out
        vbMain.notificationsList.post(() -> mLayoutManager.onRestoreInstanceState(mLayoutManagerState));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells the presenter the dialog is going to the background.
        mPresenter.onViewPaused();
    }

    /**
     * Shows loading and disables clear-all so it cannot be pressed twice while the presenter
     * clears everything.
     */
    private void clearAll() {
        vbMain.loadingPanel.setVisibility(View.VISIBLE);
        vbMain.clearAll.setEnabled(false);
        vbMain.noNotifications.setVisibility(View.INVISIBLE);
        mPresenter.clearAllNotifications();
    }

    private void checkEmptyList() {
        // An adapter with no items, or no adapter at all, shows the empty state. INVISIBLE keeps
        // the hidden view's space, so the layout does not jump.
        if (mNotificationAdapter != null && mNotificationAdapter.getNotificationsItemCount() != 0) {
            vbMain.noNotifications.setVisibility(View.INVISIBLE);
            vbMain.notificationsList.setVisibility(View.VISIBLE);
            vbMain.clearAll.setEnabled(true);
        } else {
            vbMain.noNotifications.setVisibility(View.VISIBLE);
            vbMain.notificationsList.setVisibility(View.INVISIBLE);
            vbMain.clearAll.setEnabled(false);
        }
    }
}
