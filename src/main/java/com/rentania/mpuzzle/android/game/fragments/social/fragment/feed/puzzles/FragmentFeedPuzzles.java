/*
 * Shows one tab of the social puzzle feed (friends, my puzzles, best or downloads) as a paged grid
 * that scrolls vertically in portrait and horizontally in landscape. The tab and sort filter come
 * from the fragment arguments, and they pick the layout, the adapter subclass, the item decoration
 * and the injected presenter's module. The fragment acts as the passive view: the presenter pushes
 * data and loading state back through the FeedPuzzlesView callbacks, while clicks, scroll-to-end,
 * swipe-refresh, activity results and bus events are forwarded to the presenter. Lifecycle order
 * matters: onCreate parses arguments, injects and initialises the presenter, and onViewCreated
 * builds the views, attaches the presenter, registers on the event bus and starts loading;
 * onDestroyView undoes the attach and registration.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.core.AppComponentProvider;
import app.di.core.modules.FeedPuzzlesPresenterModule;
import com.squareup.otto.Subscribe;

import com.rentania.mpuzzle.android.game.fragments.NetworkFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.feed.view.FeedPuzzlesView;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterFeedTabs;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzles;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzlesBest;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzlesFriends;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzlesMy;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.FeedItem;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.GridItemDecoration;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.PuzzleItemAnimator;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogConfirmDelete;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogFeedFilter;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeedFriends;
import com.rentania.mpuzzle.android.game.fragments.social.widget.OnLoadMoreScrollListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.rentania.mpuzzle.android.FeedParentListener;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.android.sound.SoundManager;
import com.rentania.mpuzzle.android.social.SoCommand;
import com.rentania.mpuzzle.android.social.download.PuzzleDownloadEvent;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.android.events.puzzle.PuzzleListEvent;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.ViewBounds;
import com.rentania.utils.ViewUtils3;
import com.rentania.utils.display.DeviceUtils2;
import com.rentania.utils.download.BusEvent;
import com.rentania.utils.download.DownloadTaskHolder;
import com.jaldavo.sdk.internal.AppEventBus;

import java.util.List;

public class FragmentFeedPuzzles extends NetworkFragment implements OnLoadMoreScrollListener.LoadMoreListener,
        AdapterPuzzles.Listener, DialogConfirmDelete.DeleteListener, FeedPuzzlesView,
        ConfirmPopupFragment.ConfirmPopupResultListener, FeedParentListener, TopBarHost {

    /**
     * Request code passed to presenter.pickImage and matched again in onActivityResult so that
     * only a successful result from that picker triggers onImagePicked.
     */
    public static final int REQUEST_IMAGE_PICKER = 1111;
    private static final String BUNDLE_TAB = "tab";
    private static final String BUNDLE_FILTER = "filter";

    @Nullable
    protected AdapterPuzzles mAdapter;
    private ProgressBar mFeedProgressBar;
    private GridLayoutManager mLayoutManager;
    /**
     * Span count for the grid, read from a resource in onCreate; getSpanSize passes it to the
     * adapter so items can span several rows or columns.
     */
    private int rowsCount;
    /**
     * Only one of the two swipe layouts is looked up, chosen by isPortrait in initSwipeRefresh;
     * the other stays null, so every access branches on isPortrait the same way.
     */
    @Nullable
    private SwipeRefreshLayout mHorizontalSwipeRefreshLayout;
    @Nullable
    private androidx.swiperefreshlayout.widget.SwipeRefreshLayout mVerticalSwipeRefreshLayout;
    public FeedPuzzlesPresenter presenter;
    /**
     * Assigned only for the DOWNLOADS tab, from the parent fragment, so deleteDownloadsTab depends
     * on that tab.
     */
    private TabCallback tabFragmentCallback;
    private AdapterFeedTabs.Tab currentTab;
    @Nullable
    private DialogFeedFilter.SortFilter filter;
    private boolean isPortrait;
    /**
     * Id of the last solved puzzle, set in onPuzzleSolved and consumed once by initGlowAnimation
     * when the view is next created.
     */
    private String mSolvedPuzzleId;

    /**
     * Stores tab and filter as serializable arguments; parseArguments reads them back in onCreate,
     * so they survive the fragment being recreated from its arguments.
     */
    public static Fragment create(AdapterFeedTabs.Tab tab, DialogFeedFilter.SortFilter filter) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_TAB, tab);
        args.putSerializable(BUNDLE_FILTER, filter);
        Fragment fragment = new FragmentFeedPuzzles();
        fragment.setArguments(args);
        return fragment;
    }

    private void initFilterButton(View view) {
        // The filter button is wired only on the BEST tab in landscape; in other cases the button
        // is left untouched.
        if (currentTab == AdapterFeedTabs.Tab.BEST && !isPortrait) {
            view.findViewById(R.id.feed_btn_filter).setOnClickListener(v -> onClickBtnFilter(v, filter));
            ((TextView) view.findViewById(R.id.feed_btn_filter_text)).setText(getString(filter.getTitle()));
        }
    }

    /**
     * Scans the adapter for the first PUZZLE item whose id matches mSolvedPuzzleId, ignoring case,
     * flags it to glow and clears the id so the glow fires once. For example, a match at index 3
     * posts notifyItemChanged(3) 500 ms later. If the id is null, equalsIgnoreCase is false for
     * every item and nothing changes.
     */
    private void initGlowAnimation() {
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            FeedItem feedItem = mAdapter.getItem(i);
            if (feedItem.getType() == FeedItem.ListItemType.PUZZLE) {
                if (feedItem.getPuzzle().getId().equalsIgnoreCase(mSolvedPuzzleId)) {
                    feedItem.setShowGlow(true);
                    mSolvedPuzzleId = null;
                    final int pos = i;
                    getView().postDelayed(() -> mAdapter.notifyItemChanged(pos), 500L);
                    return;
                }
            }
        }
    }

    /**
     * isPortrait must already be set, since it chooses the grid orientation and is passed to the
     * adapter and the decoration. Placeholders are added before the adapter is attached so the
     * grid shows loading cells straight away.
     */
    private void initRecyclerView(View v) {
        mLayoutManager = new GridLayoutManager(getContext(),
                getRowsCount());
        mLayoutManager.setOrientation(isPortrait ? GridLayoutManager.VERTICAL : GridLayoutManager.HORIZONTAL);
        final RecyclerView mRvFeed = (RecyclerView) v.findViewById(R.id.feed_puzzles);
        mAdapter = createAdapter();
        mAdapter.initLoadPlaceholders();
        mAdapter.setEmptyButtonsCount(getEmptyButtonsCount());
        mRvFeed.addItemDecoration(getItemDecoraion());
        mRvFeed.setAdapter(mAdapter);
        mRvFeed.setLayoutManager(mLayoutManager);
        mRvFeed.setItemAnimator(new PuzzleItemAnimator());
        // Span sizes are delegated to the adapter with the current rows count, letting headers or
        // footers take the full span while puzzles take one.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                return mAdapter.getSpanSize(position, getRowsCount());
            }
        });
        mAdapter.setOnFeedClickListener(this);
        // The scroll listener calls onLoadMore near the end of the list, which asks the presenter
        // for the next page.
        mRvFeed.addOnScrollListener(new OnLoadMoreScrollListener(mLayoutManager, this));
    }

    private void initSwipeRefresh(View v) {
        if (isPortrait) {
            mVerticalSwipeRefreshLayout = v.findViewById(R.id.swipeToRefresh);
            mVerticalSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
            mVerticalSwipeRefreshLayout.setOnRefreshListener(() -> presenter.refresh());
        } else {
            mHorizontalSwipeRefreshLayout = v.findViewById(R.id.swipeToRefreshHorizontal);
            mHorizontalSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
            mHorizontalSwipeRefreshLayout.setOnRefreshListener(() -> presenter.refresh());
        }
    }

    private boolean isSwipeRefreshRefreshing() {
        if (isPortrait) {
            return mVerticalSwipeRefreshLayout.isRefreshing();
        } else {
            return mHorizontalSwipeRefreshLayout.isRefreshing();
        }
    }

    /**
     * Only ever stops the refresh indicator; setLoading calls it when loading ends.
     */
    private void setSwipeRefreshRefreshing() {
        if (isPortrait) {
            mVerticalSwipeRefreshLayout.setRefreshing(false);
        } else {
            mHorizontalSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * On the friends tab, the invite-friend footer is shown exactly when the loaded list is empty;
     * other adapters are unaffected.
     */
    private void updateAdapterFooter(@NonNull List<SoPuzzle> puzzleList) {
        if (mAdapter instanceof AdapterPuzzlesFriends) {
            AdapterPuzzlesFriends adapter = (AdapterPuzzlesFriends) mAdapter;
            adapter.setShowFooterInviteFbFriend(puzzleList.isEmpty());
        }
    }

    /**
     * Builds and configures the adapter for currentTab: friends shows avatars with hidden masks
     * and a Facebook footer when not logged in; my puzzles and best hide avatars; best adds date
     * headers only for the NEWEST filter; downloads uses the base adapter with download-aware
     * masks. Any other tab yields null.
     */
    public AdapterPuzzles createAdapter() {
        switch (currentTab) {
            case FRIENDS:
                AdapterPuzzlesFriends adapter = new AdapterPuzzlesFriends(getContext());
                adapter.setMaskMode(AdapterPuzzles.MaskMode.HIDDEN);
                adapter.setShowAvatar(true);
                if (!mActivity.isFbLogged()) {
                    adapter.setShowFooterFacebook(true);
                }
                return adapter;
            case MY_PUZZLES:
                AdapterPuzzlesMy adapterMy = new AdapterPuzzlesMy(getContext(), isPortrait);
                adapterMy.setShowAvatar(false);
                return adapterMy;
            case BEST:
                AdapterPuzzlesBest adapterBest = new AdapterPuzzlesBest(getContext(), filter, isPortrait);
                adapterBest.setShowAvatar(false);
                if (filter == DialogFeedFilter.SortFilter.NEWEST)
                    adapterBest.setNeedDateHeaders(true);
                return adapterBest;
            case DOWNLOADS:
                AdapterPuzzles downAdapter = new AdapterPuzzles(getContext());
                downAdapter.setShowAvatar(false);
                downAdapter.setMaskMode(AdapterPuzzles.MaskMode.OPENED_CONSIDER_DOWNLOADS);
                return downAdapter;
            default:
                return null;
        }
    }

    @Override
    public void deleteDownloadsTab() {
        tabFragmentCallback.onDeleteDownloadsTab();
    }

    @Override
    public void deleteSelectedPuzzles() {
        mAdapter.deleteSelectedPuzzles();
    }

    /**
     * Only the MY_PUZZLES tab reserves placeholder buttons for its empty state; all other tabs get
     * 0.
     */
    public int getEmptyButtonsCount() {
        if (currentTab == AdapterFeedTabs.Tab.MY_PUZZLES)
            return getResources().getInteger(R.integer.feed_empty_buttons_count);
        return 0;
    }

    @Override
    public String getFragmentName() {
        if (currentTab == AdapterFeedTabs.Tab.FRIENDS) {
            return "FriendsPage";
        }
        return "FragmentFeedPuzzles";
    }

    protected RecyclerView.ItemDecoration getItemDecoraion() {
        return new GridItemDecoration(requireContext(), this, isPortrait, currentTab, filter);
    }

    @Override
    protected int getLayoutId() {
        switch (currentTab) {
            case BEST:
                return R.layout.fragment_feed_puzzles_best;
            case FRIENDS:
                return R.layout.fragment_feed_puzzles_friends;
            default:
                return R.layout.fragment_feed_puzzles;
        }
    }

    @Override
    public int getRowsCount() {
        return rowsCount;
    }

    @Subscribe
    public void handlePuzzleDownload(BusEvent event) {
        // Bus events can arrive after the view is gone, so they are dropped then.
        if (isViewNotExist())
            return;

        // Only successful downloads with a non-null puzzle reach the presenter; other payloads and
        // statuses are ignored.
        if (event.getPayload() instanceof PuzzleDownloadEvent) {
            PuzzleDownloadEvent downloadEvent = (PuzzleDownloadEvent) event.getPayload();
            if (downloadEvent.getStatus() == DownloadTaskHolder.DownloadStatus.SUCCEEDED) {
                SoPuzzle puzzle = downloadEvent.getPuzzle();
                if (puzzle != null) {
                    presenter.onPuzzleDownloaded(puzzle);
                }
            }
        }
    }

    @Subscribe
    public void handleSoEvent(PuzzleListEvent event) {
        for (SoCommand command : event.getCommands()) {
            // no command type is handled here
            command.getType().ordinal();
        }
    }

    /**
     * Runs after parseArguments because the presenter module is built from filter and currentTab.
     * The parent fragment is cast to FeedParentListener, so it must implement that interface or
     * the cast throws.
     */
    protected void injectPresenter() {
        AppComponentProvider.getInstance().getAppComponent()
                .plus(new FeedPuzzlesPresenterModule(filter, currentTab, getChildFragmentManager(), (FeedParentListener) getParentFragment(), getParentFragment()))
                .inject(this);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_IMAGE_PICKER) {
            presenter.onImagePicked();
        }
    }

    @Override
    public void onCancelDelete() {
        mAdapter.setDeleteMode(false);
        mAdapter.unselectAllPuzzles();
    }

    @Override
    public void onClickBtnAdd() {
        presenter.pickImage(REQUEST_IMAGE_PICKER);
    }

    @Override
    public void onClickBtnFacebook() {
        presenter.onClickBtnFacebook();
        SoundManager.getInstance().playClick();
    }

    @Override
    public void onClickBtnFilter(View v, DialogFeedFilter.SortFilter filter) {
        int[] location = ViewUtils3.getLocationOnScreen(v);
        ViewBounds bounds = new ViewBounds(location[0], location[1], v.getWidth(), v.getHeight());
        presenter.showFilterDialog(bounds, filter);
    }

    @Override
    public void onClickInviteFbFriend() {
        presenter.inviteFbFriends(getString(R.string.facebook_invite_friend_message));
    }

    @Override
    public void onClickPuzzle(List<View> sharedElements, @NonNull SoPuzzle puzzle) {
        presenter.openPuzzle(puzzle, sharedElements);
    }

    @Override
    public void onClickUserAvatar(@NonNull SoPuzzle puzzle) {
        presenter.onClickUserAvatar(puzzle);
    }

    @Override
    public void onConfirmPopupResult(int requestCode, ConfirmPopupFragment.ConfirmPopupResult result) {
        // Delete mode ends for any result. On YES, the selected puzzles go to the presenter only
        // if there are some; on NO or CANCELED, the selection is cleared.
        mAdapter.setDeleteMode(false);

        switch (result) {
            case YES:
                List<SoPuzzle> deletePuzzles = mAdapter.getSelectedPuzzles();
                if (!deletePuzzles.isEmpty()) {
                    presenter.deletePuzzles(deletePuzzles);
                }
                break;
            case CANCELED:
            case NO:
                mAdapter.unselectAllPuzzles();
                break;
        }
    }

    /**
     * Steps run in order: arguments first, then injection, which needs them, then presenter.init
     * once the presenter exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArguments();
        injectPresenter();
        rowsCount = getResources().getInteger(R.integer.feed_puzzle_rows);
        if (currentTab == AdapterFeedTabs.Tab.DOWNLOADS) {
            tabFragmentCallback = (TabCallback) getParentFragment();
        }
        presenter.init();
    }

    @Override
    public void onDeleteDialogStarted() {
        mAdapter.setDeleteMode(true);
    }

    /**
     * An empty selection leaves delete mode without asking for confirmation; otherwise the
     * presenter shows the confirm dialog.
     */
    @Override
    public void onDeletePressed() {
        if (mAdapter.getSelectedPuzzles().isEmpty()) {
            mAdapter.setDeleteMode(false);
        } else {
            presenter.showDeleteConfirmation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    /**
     * Mirrors onViewCreated: bus events and presenter calls stop while the view is gone, although
     * the presenter itself lives until onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppEventBus.getInstance().unregister(this);
        presenter.detachView();
    }

    @Override
    public void onLoadMore() {
        presenter.onLoadMore();
    }

    /**
     * With clear set, the adapter is reset, the footer is recomputed from the new list and the
     * grid scrolls to the start before the data is inserted; otherwise the puzzles are appended as
     * the next page.
     */
    @Override
    public void onLoaded(boolean clear, @NonNull List<SoPuzzle> puzzles) {
        if (clear) {
            mAdapter.notifyDataSetChanged();
            updateAdapterFooter(puzzles);
            mAdapter.initAdapter();
            mLayoutManager.scrollToPosition(0);
        }
        mAdapter.insertData(puzzles);
    }

    /**
     * Long clicks are ignored while delete mode is active, so the selection in progress is not
     * disturbed.
     */
    @Override
    public void onLongClickPuzzle(@NonNull SoPuzzle puzzle) {
        if (mAdapter.isDeleteMode()) {
            return;
        }
        presenter.onLongClickPuzzle(puzzle);
    }

    @Override
    public void onPuzzleCompletenessChanged(@NonNull NorsaTia puzzle) {
        presenter.onPuzzleCompletenessChanged(puzzle);
    }

    /**
     * The id is kept so the next initGlowAnimation can highlight the solved puzzle in the grid.
     */
    @Override
    public void onPuzzleSolved(@NonNull NorsaTia norsaTia, boolean isMultiplayer) {
        mSolvedPuzzleId = norsaTia.getId();
        presenter.handlePuzzleSolved(norsaTia);
    }

    /**
     * isPortrait is computed first because the recycler, swipe and filter setup all read it. The
     * presenter is attached before loadPuzzles so that its callbacks find this view.
     * initGlowAnimation runs last so it scans whatever the adapter holds after loading starts.
     */
    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        isPortrait = DeviceUtils2.isPortrait(requireActivity());
        presenter.attachView(this);
        mFeedProgressBar = (ProgressBar) v.findViewById(R.id.feed_progressbar);
        initRecyclerView(v);
        initSwipeRefresh(v);
        initFilterButton(v);

        AppEventBus.getInstance().register(this);

        presenter.loadPuzzles(mFirstStart);
        initGlowAnimation();
    }

    protected void parseArguments() {
        currentTab = (AdapterFeedTabs.Tab) getArguments().getSerializable(BUNDLE_TAB);
        filter = (DialogFeedFilter.SortFilter) getArguments().getSerializable(BUNDLE_FILTER);
    }

    /**
     * The child fragment is looked up by its class name as tag, so it is added only when missing
     * and removed only when present; repeated calls with the same flag change nothing.
     */
    @Override
    public void setFriendsVisibility(boolean isVisible) {
        String className = FragmentFeedFriends.class.getName();
        Fragment feedFriendFragment = getChildFragmentManager().findFragmentByTag(className);
        if (isVisible) {
            if (feedFriendFragment == null) {
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.feed_friends_container, new FragmentFeedFriends(), className)
                        .commit();
            }
        } else {
            if (feedFriendFragment != null) {
                getChildFragmentManager().beginTransaction().remove(feedFriendFragment).commit();
            }
        }
    }

    /**
     * The centre progress bar shows only when loading is not driven by a swipe: loading during a
     * swipe keeps the bar hidden, since the swipe indicator is visible. When loading ends, the bar
     * is hidden and the swipe indicator is stopped.
     */
    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading && !isSwipeRefreshRefreshing()) {
            mFeedProgressBar.setVisibility(View.VISIBLE);
        } else {
            mFeedProgressBar.setVisibility(View.INVISIBLE);
        }

        if (!isLoading) {
            setSwipeRefreshRefreshing();
        }
    }

    @Override
    public void setSwipeRefreshEnabled(boolean isEnabled) {
        if (isPortrait) {
            mVerticalSwipeRefreshLayout.setEnabled(isEnabled);
        } else {
            mHorizontalSwipeRefreshLayout.setEnabled(isEnabled);
        }
    }

    @Override
    public void showLoadPlaceholders(boolean first) {
        mAdapter.showLoadPlaceholders(first);
    }

    /**
     * Replaces the adapter content: the footer is set from the list, the adapter is reset and the
     * list is inserted, without scrolling as onLoaded does.
     */
    @Override
    public void showPuzzles(List<SoPuzzle> puzzlesList) {
        updateAdapterFooter(puzzlesList);
        mAdapter.initAdapter();
        mAdapter.insertData(puzzlesList);
    }

    @Override
    public void unselectAllPuzzles() {
        mAdapter.unselectAllPuzzles();
    }

    /**
     * The cast holds only on the FRIENDS tab, the one tab for which createAdapter builds
     * AdapterPuzzlesFriends. The Facebook footer shows while the user is not logged in.
     */
    @Override
    public void updateListFooters(boolean isFbLogged) {
        ((AdapterPuzzlesFriends) mAdapter).setShowFooterFacebook(!isFbLogged);
    }

    @Override
    protected int getBackgroundResource() {
        return R.drawable.social_background;
    }

    @Override
    protected boolean isFitXYBackground() {
        return false;
    }

    /**
     * Implemented by the parent fragment of the downloads tab, which is told to drop that tab.
     */
    public interface TabCallback {
        void onDeleteDownloadsTab();
    }
}
