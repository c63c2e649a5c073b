/*
 * Shows the account's in-game notifications in a RecyclerView under a shared header and turns a
 * tap on a notification into navigation or an action. In onViewCreated the presenter is attached
 * and asked to load; its showNotifications callback fills the adapter, toggles the empty-state
 * text and then sets up the scroll position. Added and removed notification events arrive from
 * GameNotificationManager, which the fragment is registered with while its view exists. Scrolling
 * reports the first item's top to headerScrollUpdated, so the header moves with the list.
 */
package com.rentania.mpuzzle.android.game.fragments.account;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.transaction.FragmentTransactionParams;
import com.rentania.mpuzzle.android.api.CommandType;
import com.rentania.mpuzzle.android.api.SoRequestHelper;
import com.rentania.mpuzzle.android.entities.Notification;
import com.rentania.mpuzzle.android.game.fragments.TopBarFragment;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterFeedTabs;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.DetailFeedFragment;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogFeedFilter;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeed;
import com.rentania.mpuzzle.android.social.objects.SoMessageArgs;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.utils.notifications.GameNotificationManager;
import com.rentania.utils.notifications.game.GameNotificationAddedEvent;
import com.rentania.utils.notifications.game.GameNotificationRemovedEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FragmentAccountNotifications extends FragmentAccountTab implements AccountNotificationsView, AccountNotificationsAdapter.AccountNotificationListener {

	private AccountNotificationsAdapter mNotificationAdapter = null;
	private RecyclerView.LayoutManager mLayoutManager;
	private AccountNotificationsPresenter mPresenter;

	@BindView(R.id.loading_progress_bar) ProgressBar mLoadingProgressBar;
	@BindView(R.id.notifications_list) RecyclerView mNotificationsList;
	@BindView(R.id.no_notifications) TextView mNoNotificationsTextView;

	private MainActivity mActivity;

	/**
	 * Layout manager state carried across view recreation and saved-state restore; it is read in
	 * onViewCreated or onDestroyView and applied only once data is shown.
	 */
	private Parcelable mLayoutManagerState = null;
	/**
	 * Bundle key under which the layout manager's scroll state is saved and read back.
	 */
	public static final String BUNDLE_SCROLL = "bundle_scroll";

	/**
	 * Keeps the header in step with the list on every scroll and reports whether the user is
	 * dragging: true while dragging, false once the list is idle, while settling leaves the flag
	 * as it was.
	 */
	private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			updateHeaderScrollPosition();
		}

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			switch (newState) {
				case RecyclerView.SCROLL_STATE_DRAGGING:
					setIsManualScroll(true);
					break;
				case RecyclerView.SCROLL_STATE_IDLE:
					setIsManualScroll(false);
					break;
			}
		}
	};

	/**
	 * The header height goes into the arguments bundle, so it is still available when the system
	 * recreates the fragment.
	 */
	public static FragmentAccountNotifications newInstance(int headerHeight) {
		Bundle args = new Bundle();
		args.putInt("header_height", headerHeight);

		FragmentAccountNotifications fragment = new FragmentAccountNotifications();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a MainActivity; any other activity makes this cast throw.
		mActivity = (MainActivity) activity;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// One presenter per fragment instance, reused across view recreations; it is attached in
		// onViewCreated and detached in onDestroyView.
		mPresenter = new AccountNotificationsPresenterImpl();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The layout manager is the one the list already has as inflated; none is set in code.
		mLayoutManager = mNotificationsList.getLayoutManager();
		mNotificationAdapter = new AccountNotificationsAdapter(mActivity, this);

		// Attaching before loading lets the presenter deliver its result to showNotifications.
		mPresenter.attachView(this);
		mPresenter.loadNotifications();

		// Shifts the progress bar and the empty text down by the header height, keeping them below
		// the header.
		mLoadingProgressBar.setPadding(mLoadingProgressBar.getPaddingLeft(), mLoadingProgressBar.getPaddingTop() + mHeaderHeight,
				mLoadingProgressBar.getPaddingRight(), mLoadingProgressBar.getPaddingBottom());
		mNoNotificationsTextView.setPadding(mNoNotificationsTextView.getPaddingLeft(), mNoNotificationsTextView.getPaddingTop() + mHeaderHeight,
				mNoNotificationsTextView.getPaddingRight(), mNoNotificationsTextView.getPaddingBottom());
		mNoNotificationsTextView.setVisibility(View.GONE);

		mNotificationsList.setAdapter(mNotificationAdapter);
		((SimpleItemAnimator)mNotificationsList.getItemAnimator()).setSupportsChangeAnimations(false);
		mNotificationsList.addItemDecoration(new AccountNotificationsDecoration(mHeaderHeight, mNotificationAdapter));

		// The saved scroll state is only stored here; initScrollPosition applies it after the data
		// has arrived.
		if (savedInstanceState != null) {
			mLayoutManagerState = savedInstanceState.getParcelable(BUNDLE_SCROLL);
		}

		// Registration lasts only while the view exists and is undone in onDestroyView, so events
		// never reach a destroyed view.
		GameNotificationManager.getInstance().register(this);
	}

	private void initScrollPosition() {
		// Posting defers the work until the list has taken in the new data, so canScrollVertically
		// and item positions reflect it.
		mNotificationsList.post(new Runnable() {
			@Override
			public void run() {
				// If the list can still scroll down, it is scrolled by the negative of the header
				// translation so the content matches the header's offset; example: a translation
				// of -120 gives scrollBy(0, 120). Otherwise the header position is recomputed from
				// the first item.
				if (mNotificationsList.canScrollVertically(1)) {
					mNotificationsList.scrollBy(0, (int)-mOffsetListener.getHeaderTranslationY());
				} else {
					updateHeaderScrollPosition();
				}
				// The saved layout state is applied after the offset scroll, so a stored position
				// takes precedence over it.
				mLayoutManager.onRestoreInstanceState(mLayoutManagerState);
				// The scroll listener is attached only here, after the initial positioning.
				mNotificationsList.addOnScrollListener(mOnScrollListener);
			}
		});
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// The layout manager is null until onViewCreated has run, so there may be no scroll state
		// to save.
		if (mLayoutManager != null) {
			outState.putParcelable(BUNDLE_SCROLL, mLayoutManager.onSaveInstanceState());
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		mPresenter.detachView();
		// Keeps the scroll state in memory when only the view is destroyed, so a recreated view
		// returns to the same place.
		mLayoutManagerState = mLayoutManager.onSaveInstanceState();
		GameNotificationManager.getInstance().unregister(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.account_notifications;
	}

	@Override
	protected void updateTopBar(TopBarFragment topBarFragment) {
		super.updateTopBar(topBarFragment);
		topBarFragment.hideStatsButton();
	}

	private void updateHeaderScrollPosition(){
		// An empty list reports the full header height. Otherwise the first item's top is used,
		// for example 80 when it sits 80 pixels down; if that item is not laid out or not shown it
		// has scrolled away and 0 is reported.
		if (mNotificationAdapter.getItemCount() == 0){
			headerScrollUpdated(mHeaderHeight);
		} else {
			View view = mLayoutManager.findViewByPosition(0);
			if (view != null && view.isShown()){
				headerScrollUpdated(view.getTop());
			} else {
				headerScrollUpdated(0);
			}
		}
	}

	@Subscribe
	public void notificationUpdated(GameNotificationAddedEvent addedEvent) {
		// Events that arrive while no adapter exists are dropped.
		if (mNotificationAdapter != null) {
			List<Notification> newNotifications = addedEvent.getAddedNotifications();
			mNotificationAdapter.addNewNotifications(newNotifications);
			// Adding can only hide the empty text; it is shown again only by deletion or a fresh
			// load.
			if (!mNotificationAdapter.isEmpty()) {
				mNoNotificationsTextView.setVisibility(View.GONE);
			}
		}
	}

	@Subscribe
	public void notificationDeleted(GameNotificationRemovedEvent event) {
		if (mNotificationAdapter != null) {
			mNotificationAdapter.notificationDeleted(event.getRemovedNotification());
			if (mNotificationAdapter.isEmpty()) {
				mNoNotificationsTextView.setVisibility(View.VISIBLE);
			}
		}
	}

	private void removeNotification(Notification notification) {
		if (mActivity != null && mNotificationAdapter != null) {
			// Only reports the removal to the manager with the activity as context; the adapter
			// drops the item in notificationDeleted when a removed event arrives.
			GameNotificationManager.getInstance().notificationWasRemoved(mActivity, notification);
		}
	}

	@Override
	public void notificationNeedUpdate(Notification notification) {
		if (mActivity != null && mNotificationAdapter != null) {
			// Updates the item in place, with change animations turned off in onViewCreated.
			mNotificationAdapter.notificationUpdated(notification);
		}
	}

	@Override
	public void onClosePressed(Notification notification) {
		removeNotification(notification);
	}

	@Override
	public void onViewPressed(Notification notification) {
		// Each listed type navigates or acts and then removes the notification; a type not listed
		// matches no case, so nothing happens and the notification stays.
		Notification.NotificationType notificationType = notification.getNotificationType();
		switch (notificationType) {
		case SO_BEST_WEEK:
			moveFeed(FragmentFeed.createBundle(AdapterFeedTabs.FeedTab.BEST, DialogFeedFilter.FeedFilter.BEST_WEEK));
			removeNotification(notification);
			break;
		case SO_COMMENT_WAS_ADDED:
			moveFeedDetail(notification, false);
			removeNotification(notification);
			break;
		case SO_LIKE_WAS_ADDED:
			moveFeedDetail(notification, false);
			removeNotification(notification);
			break;
		case SO_FRIEND_SHARE_PUZZLE:
			moveFeedDetail(notification, true);
			removeNotification(notification);
			break;
		case SO_YOUR_PUZZLE_BECAME_WORLD_BEST:
			moveFeed(FragmentFeed.createBundle(AdapterFeedTabs.FeedTab.BEST));
			removeNotification(notification);
			break;
			case SO_YOUR_FRIEND_JOINED_APP:
				moveFeed(FragmentFeed.createBundle(AdapterFeedTabs.FeedTab.FRIENDS));
				removeNotification(notification);
			break;
		case DISCOUNT:
			mNavigation.moveShop();
			removeNotification(notification);
			break;
		case PACK:
			mNavigation.moveProduct(notification.getProductCode(), "InGameMessage");
			removeNotification(notification);
			break;
		case URL:
			final String url = notification.getUrl();
			// A null or empty URL opens nothing, but the notification is still removed below.
			if (url != null && url.length() != 0) {
				mActivity.openUrl(url);
			}
			removeNotification(notification);
			break;
		case SO_FRIEND_ASK_OR_SEND:
			// The notification data is parsed as a JSON list of SoMessageArgs; the nested args of
			// its first element give the user and puzzle ids passed to unlockDaily.
			Type typeMessageArgs = new TypeToken<List<SoMessageArgs>>(){}.getType();
			final List<SoMessageArgs> messageArgs = new Gson().fromJson(notification.getData(), typeMessageArgs);
			final SoMessageArgs args = messageArgs.get(0);
			SoRequestHelper.unlockDaily(args.args.args.userId, args.args.args.puzzleId);
			removeNotification(notification);
			break;
		case PRODUCTS_SET:
			mNavigation.moveBundleOfPacks(notification.getNotificationProductsSet().getCode());
			removeNotification(notification);
			break;
		}
	}

	/**
	 * The feed is added to the back stack, so going back returns to this list.
	 */
	private void moveFeed(Bundle bundle) {
		FragmentTransactionParams.Builder builder = new FragmentTransactionParams.Builder();
		builder.setClass(FragmentFeed.class);
		builder.setBundle(bundle);
		builder.setAddToBackStack(true);
		mActivity.moveFragment(builder.build());
	}

	/**
	 * Parses the first message's puzzle from the notification data, fills its completeness from
	 * the local database by its id and opens it as a one-item list at index 0; isDailyFriendPuzzle
	 * is true only for SO_FRIEND_SHARE_PUZZLE.
	 */
	private void moveFeedDetail(Notification notification, boolean isDailyFriendPuzzle) {
		Type typeMessageArgs = new TypeToken<List<SoMessageArgs>>(){}.getType();
		String data = notification.getData();
		final List<SoMessageArgs> userPuzzleContainer = new Gson().fromJson(data, typeMessageArgs);
		SoPuzzle soPuzzle = userPuzzleContainer.get(0).mPuzzle;
		soPuzzle.setCompleteness(DBPackageInfo.getInstance().getPuzzleCompleteness(soPuzzle.getNorsaTiaId()));
		ArrayList<SoPuzzle> puzzles = new ArrayList<>();
		puzzles.add(soPuzzle);
		Bundle bundle = DetailFeedFragment.createBundle(puzzles, 0, false, isDailyFriendPuzzle, CommandType.NONE, null);
		FragmentTransactionParams.Builder builder = new FragmentTransactionParams.Builder();
		builder.setClass(DetailFeedFragment.class);
		builder.setAddToBackStack(true);
		builder.setBundle(bundle);
		mActivity.moveFragment(builder.build());
	}

	@Override
	public void showNotifications(List<Notification> data) {
		mLoadingProgressBar.setVisibility(View.GONE);
		// The empty text is visible exactly when the loaded list is empty.
		mNoNotificationsTextView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
		mNotificationAdapter.setNotificationsList(data);
		// Scroll setup runs after the adapter holds the data, since it measures the list's
		// content.
		initScrollPosition();
	}
}
