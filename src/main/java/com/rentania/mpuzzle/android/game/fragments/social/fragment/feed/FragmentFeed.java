/*
 * Hosts the puzzle feed screen: a tab list plus a container holding one child fragment per tab,
 * with the best tab further split by sort filter. The tab and filter come from createBundle
 * arguments or saved state. Every change to either goes through setPuzzlesFragment, which finds or
 * creates the child tagged for that pair and detaches the others. The downloads tab's visibility
 * follows a background count of downloaded packages. That count is refreshed when the view is
 * created, after each successful download event and after the downloads tab is deleted. Puzzle
 * callbacks and activity results are forwarded to the current child.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.core.di.AppComponentProvider;
import app.core.data.packages.TopBarHost;
import com.squareup.otto.Subscribe;

import com.rentania.mpuzzle.android.FeedParentListener;
import com.rentania.mpuzzle.android.bus.EventBus;
import com.rentania.mpuzzle.android.bus.ProfileEvent;
import com.rentania.mpuzzle.android.game.fragments.NetworkFragment;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterFeedTabs;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FragmentFeedPuzzles;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.music.AmbientMusic;
import com.rentania.mpuzzle.android.music.AmbientMusicListener;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.android.social.download.PuzzleDownloadEvent;
import com.rentania.mpuzzle.android.social.facebook.FacebookStateListener;
import com.rentania.mpuzzle.android.social.facebook.SocialHelper;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.display.DeviceUtils2;
import com.jaldavo.sdk.internal.AppEventBus;
import com.rentania.utils.tasks.BusEvent;
import com.rentania.utils.tasks.DownloadTaskHolder;

import io.reactivex.Single;

public class FragmentFeed extends NetworkFragment implements AdapterFeedTabs.TabListener,
		DialogFeedFilter.FilterListener,
		FacebookStateListener,
		FeedParentListener,
		FragmentFeedPuzzles.TabFragmentCallback,
		AmbientMusicListener {

	/**
	 * Children with this tag are never detached when the tab changes.
	 */
	private final String FRAGMENT_FRIENDS_TAG = FragmentFeedFriends.class.getName();
	private static final String FRAGMENT_NAME = "JigsawFeed";

	/**
	 * These public fields are filled by the injection in onCreate, which must happen before
	 * loadFriends or the downloads count use them.
	 */
	public TopBarHost mPackagesRepository;
	public SocialHelper socialHelper;

	private static final String BUNDLE_TAB = "tab";
	private static final String BUNDLE_FILTER = "filter";
	private static DialogFeedFilter.SortFilter DEFAULT_FILTER = DialogFeedFilter.SortFilter.NEWEST;

	/**
	 * Last known count of downloaded packages. The downloads tab is shown only while it is above
	 * zero.
	 */
	public int sDownloadsCount;
	private AdapterFeedTabs.Tab mCurrentTab;
	private DialogFeedFilter.SortFilter mCurrentFilter;
	private AdapterFeedTabs mAdapterTabs;

	public static Bundle createBundle(AdapterFeedTabs.Tab tab) {
		return createBundle(tab, DEFAULT_FILTER);
	}

	/**
	 * A null filter is replaced with the default, so the bundle always carries a filter.
	 */
	public static Bundle createBundle(AdapterFeedTabs.Tab tab, DialogFeedFilter.SortFilter filter) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BUNDLE_TAB, tab);
		if (filter == null)
			filter = DEFAULT_FILTER;
		bundle.putSerializable(BUNDLE_FILTER, filter);
		return bundle;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppComponentProvider.getInstance().getAppComponent().inject(this);

		// The child fragment manager restores its children on recreation, so content is set only
		// on a fresh start. After a restore, only the tab and filter are read back.
		if (savedInstanceState == null) {
			Bundle args = getArguments();
			if (args == null) {
				mCurrentTab = AdapterFeedTabs.Tab.BEST;
				mCurrentFilter = DEFAULT_FILTER;
			} else {
				mCurrentTab = (AdapterFeedTabs.Tab) args.getSerializable(BUNDLE_TAB);
				mCurrentFilter = (DialogFeedFilter.SortFilter) args.getSerializable(BUNDLE_FILTER);
			}
			setPuzzlesFragment();
		} else {
			mCurrentTab = (AdapterFeedTabs.Tab) savedInstanceState.getSerializable(BUNDLE_TAB);
			mCurrentFilter = (DialogFeedFilter.SortFilter) savedInstanceState.getSerializable(BUNDLE_FILTER);
		}

		if (mActivity.isFbLogged()) {
			loadFriends();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_feed;
	}

	@Override
	protected boolean isFitXYBackground() {
		return false;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mActivity.addFbStateListener(this);

		initTabs(view);

		// Registered here and unregistered in onDestroyView, so bus events arrive only while the
		// view exists.
		AppEventBus.getInstance().register(this);
	}

	private void initTabs(View view) {
		RecyclerView tabsRecyclerView = (RecyclerView) view.findViewById(R.id.feed_tabs);
		boolean isTabletMode = DeviceUtils2.isTablet(requireActivity());
		// Tablets lay the tabs out in a row and phones in a column.
		tabsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), isTabletMode ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
		((SimpleItemAnimator) tabsRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

		mAdapterTabs = new AdapterFeedTabs(mActivity);
		mAdapterTabs.setSelectedTab(mCurrentTab);
		// Starts from the stored count so the tab appears right away. The background check below
		// then corrects it.
		mAdapterTabs.setDownloadsVisibility(sDownloadsCount > 0);
		tabsRecyclerView.setAdapter(mAdapterTabs);
		mAdapterTabs.setListener(this);

		tabsRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration()
		{
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
			{
				int space = (int) getResources().getDimension(R.dimen.feed_tabs_divider);
				// On phones, every tab except the last gets a bottom gap. For example, with four
				// tabs, positions 0 to 2 get the space.
				if (parent.getChildAdapterPosition(view) != mAdapterTabs.getItemCount() - 1 && !DeviceUtils2.isTablet(requireActivity()))
				{
					outRect.bottom = space;
				}
			}
		});

		checkDownloadsTabVisibility();
	}

	private void checkDownloadsTabVisibility()
	{
		// Count downloaded packages in the background, then update the tab on the main thread
		Single.<Integer>create(emitter -> {
			// Runs on the io scheduler; the result is delivered on the main thread.
			emitter.onSuccess(mPackagesRepository.getDownloadedPackagesCount());
		})
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(integer -> {
					// The count is always stored, but the adapter is updated only while the view
					// exists. Errors are ignored, which keeps the previous count.
					sDownloadsCount = integer;
					if (getView() != null) {
						mAdapterTabs.setDownloadsVisibility(sDownloadsCount > 0);
					}
				}, error -> {
				});
	}

	@Override
	public void onResume() {
		super.onResume();

		updateTopBar();
	}

	@Override
	protected int getBackgroundResource() {
		return R.drawable.social_background;
	}

	@Override
	protected void updateTopBar(TopBarFragment fragment) {
		super.updateTopBar(fragment);

		fragment.setBackVisible(true);
		fragment.hideLevel();
		fragment.hideSettings();
		fragment.setBlueBackground();
	}

	@Override
	public String getFragmentName() {
		return FRAGMENT_NAME;
	}

	@Override
	public void onTabSelected(AdapterFeedTabs.Tab tab) {
		setCurrentTab(tab);
	}

	/**
	 * Called by DialogFeedFilter through its target fragment when a different sort order is
	 * picked.
	 */
	@Override
	public void onFilterChanged(DialogFeedFilter.SortFilter filter) {
		mCurrentFilter = filter;
		setPuzzlesFragment();
	}

	public void setCurrentTab(AdapterFeedTabs.Tab tab) {
		mCurrentTab = tab;
		setPuzzlesFragment();
	}

	/**
	 * Reuses the child tagged for the current pair, or creates one. In the same transaction it
	 * detaches every other attached child except the friends-tagged one. Detached children keep
	 * their state and are reattached when their pair is chosen again.
	 */
	private void setPuzzlesFragment() {
		Fragment newContent = getContentFragment();

		if (newContent == null) {
			newContent = createContentFragment();
		}

		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		for (Fragment fragment : getChildFragmentManager().getFragments()) {
			if (fragment != null && fragment != newContent && !fragment.isDetached()) {
				if (!FRAGMENT_FRIENDS_TAG.equalsIgnoreCase(fragment.getTag())) {
					transaction.detach(fragment);
					// Before a child that listens for delete confirmations is detached, any
					// confirm-delete dialog in its child manager is dismissed, allowing state
					// loss.
					if (fragment instanceof DialogConfirmDelete.DeleteListener) {
						for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
							if (f instanceof DialogConfirmDelete)
								((DialogConfirmDelete) f).dismissAllowingStateLoss();
						}
					}
				}
			}
		}

		transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

		// A new child is added under its pair's tag. A child that was detached earlier is attached
		// again.
		if (!newContent.isAdded()) {
			transaction.add(R.id.fragment_puzzle_container, newContent, getFragmentTag(mCurrentTab, mCurrentFilter));
		}
		if (newContent.isDetached()) {
			transaction.attach(newContent);
		}

		// commitNow applies the change synchronously, so getContentFragment finds the new child as
		// soon as this returns.
		transaction.commitNow();
	}

	private void loadFriends() {
		if (socialHelper.isConnected())
			socialHelper.requestFriends();
		else
			EventBus.getInstance().post(ProfileEvent.GET_FRIENDS);
	}

	/**
	 * Only the best tab receives the filter. The other tabs get null, since their tag ignores the
	 * filter.
	 */
	private Fragment createContentFragment() {
		Fragment tabFragment = null;
		switch (mCurrentTab) {
			case FRIENDS:
				tabFragment = FragmentFeedPuzzles.create(AdapterFeedTabs.Tab.FRIENDS, null);
				break;
			case MY_PUZZLES:
				tabFragment = FragmentFeedPuzzles.create(AdapterFeedTabs.Tab.MY_PUZZLES, null);
				break;
			case BEST:
				tabFragment = FragmentFeedPuzzles.create(AdapterFeedTabs.Tab.BEST, mCurrentFilter);
				break;
			case DOWNLOADS:
				tabFragment = FragmentFeedPuzzles.create(AdapterFeedTabs.Tab.DOWNLOADS, null);
				break;
		}
		return tabFragment;
	}

	@Override
	public void onPuzzleCompletenessChanged(NorsaTia norsaTia) {
		Fragment contentFragment = getContentFragment();
		if (contentFragment instanceof FeedParentListener)
			((FeedParentListener) contentFragment).onPuzzleCompletenessChanged(norsaTia);
	}

	@Override
	public void onPuzzleSolved(NorsaTia norsaTia, boolean openFeed) {
		Fragment contentFragment = getContentFragment();
		// Forwards the solved puzzle with openFeed always set to false, whatever value was passed
		// in.
		if (contentFragment instanceof FeedParentListener)
			((FeedParentListener) contentFragment).onPuzzleSolved(norsaTia, false);
	}

	@Override
	public void fbStateChanged(boolean logged) {
		// Asks for friends through the bus only while the social helper reports no connection. The
		// logged value is not checked.
		if (!socialHelper.isConnected()) {
			EventBus.getInstance().post(ProfileEvent.GET_FRIENDS);
		}
	}

	@Override
	public void onDeleteDownloadsTab() {
		mAdapterTabs.setDownloadsVisibility(false);
		onTabSelected(AdapterFeedTabs.Tab.BEST);
		mAdapterTabs.setSelectedTab(AdapterFeedTabs.Tab.BEST);
		checkDownloadsTabVisibility();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(BUNDLE_TAB, mCurrentTab);
		outState.putSerializable(BUNDLE_FILTER, mCurrentFilter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		AppEventBus.getInstance().unregister(this);
		mActivity.removeFbStateListener(this);
	}

	/**
	 * Uses the same tag that was used when adding, so this returns null before the first add or
	 * when the tab or filter is null.
	 */
	private Fragment getContentFragment() {
		if (mCurrentTab == null || mCurrentFilter == null) {
			return null;
		}
		String tag = getFragmentTag(mCurrentTab, mCurrentFilter);
		return getChildFragmentManager().findFragmentByTag(tag);
	}

	/**
	 * For BEST, the filter name, such as BEST_WEEK, is appended to the tab string, so each filter
	 * keeps its own child. Every other tab maps to one tag whatever the filter.
	 */
	private String getFragmentTag(AdapterFeedTabs.Tab tab, DialogFeedFilter.SortFilter filter) {
		switch (tab) {
			case BEST:
				return tab.toString() + filter.toString();
			default:
				return tab.toString();
		}
	}

	private String getTitle() {
		// For BEST the title is the current filter's string. Any tab not listed falls through to
		// null.
		switch (mCurrentTab) {
			case MY_PUZZLES:
				return getString(R.string.feed_tab_my_puzzles_title);
			case FRIENDS:
				return getString(R.string.feed_tab_friends_title);
			case BEST:
				return getString(mCurrentFilter.getTitle());
			case DOWNLOADS:
				return getString(R.string.feed_tab_downloaded_title);
		}
		return null;
	}

	@Override
	public void playAmbientMusic(AmbientMusic ambientMusic) {
		ambientMusic.playDefault();
	}

	/**
	 * Delivered through the app bus registered in onViewCreated. Only successful downloads trigger
	 * a recount.
	 */
	@Subscribe
	public void handlePuzzleDownload(BusEvent event) {
		if (event.getData() instanceof PuzzleDownloadEvent) {
			DownloadTaskHolder.DownloadStatus status = ((PuzzleDownloadEvent) event.getData()).getStatus();
			if (status == DownloadTaskHolder.DownloadStatus.SUCCEEDED) {
				checkDownloadsTabVisibility();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result on to whichever child matches the current tab and filter.
		getContentFragment().onActivityResult(requestCode, resultCode, data);
	}
}
