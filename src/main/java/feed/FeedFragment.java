/*
 * Hosts the social puzzle feed: a vertical tab list and a container that shows one child fragment
 * for the current tab, with the Best tab split further by sort filter. Each tab and filter pair is
 * kept as a child fragment under a tag built from both, so returning to it reattaches the existing
 * fragment instead of creating a new one. Tab clicks, filter dialog results and the
 * downloads-deleted callback all change currentTab or currentFilter and then call
 * commitTabFragment, which swaps children synchronously. The downloads tab is shown only when the
 * local store reports saved puzzles, a count loaded off the main thread. Puzzle events and
 * activity results are passed to the child under the current tag.
 */
package feed;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.di4.FeatureComponentFactory;
import app.core.MainThreadPoster;
import app.databinding.FeedFragmentBinding;
import app.feed.TabAdapter;

import audio.AmbientMusicListener;
import audio.MusicManager2;

import com.rentania.mpuzzle.android.PuzzleListener;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FragmentFeedPuzzles;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedSort;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedTab;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView;
import com.rentania.mpuzzle.android.puzzle.Puzzle;
import com.rentania.mpuzzle.android.social.helpers.SocialStateListener;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.ViewUtils2;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FeedFragment extends BaseFragment implements TabAdapter.TabListener, FeedFilterDialog.OnFilterChangedListener, SocialStateListener, PuzzleListener, FragmentFeedPuzzles.DownloadsTabCallback, AmbientMusicListener {
    /**
     * Used when there are no arguments and when createBundle is given a null filter.
     */
    private static FeedSort DEFAULT_FILTER = FeedSort.NEWEST;

    /**
     * Children whose tag equals this name, ignoring case, stay attached when tabs switch.
     */
    private final String friendsFragmentName = FriendsFeedFragment.class.getName();
    private FeedFragmentBinding binding;
    private SocialFeedTab currentTab;
    private FeedSort currentFilter;
    private TabAdapter feedAdapter;
    /**
     * Number of saved puzzles, which decides whether the downloads tab is shown. It is 0 until the
     * first background load finishes.
     */
    public int downloadCount;
    /**
     * Read on an io thread by loadSoPuzzleCount.
     */
    public SocialPuzzleStore database;

    /**
     * Only the Best tab has a separate fragment per filter, so its tag is the tab's string
     * followed by the filter's string. Every other tab uses the tab string alone, so a filter
     * change on those tabs finds the same fragment.
     */
    private String buildFragmentTag(SocialFeedTab currentTab, FeedSort currentFilter) {
        switch (currentTab) {
            case BEST: return currentTab.toString() + currentFilter.toString();
            default: return currentTab.toString();
        }
    }

    private void setupTabs(View view) {
        binding.feedTabs.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        SimpleItemAnimator animator = (SimpleItemAnimator) binding.feedTabs.getItemAnimator();
        // Change animations are off, so rebinding a tab for selection or download visibility
        // updates it in place instead of cross-fading.
        animator.setSupportsChangeAnimations(false);
        feedAdapter = new TabAdapter(mActivity);
        feedAdapter.setSelectedTab(currentTab);
        // Uses the count known now, which is 0 on first creation; loadDownloadCount at the end
        // refreshes it.
        feedAdapter.setDownloadsVisibility(downloadCount > 0);
        binding.feedTabs.setAdapter(feedAdapter);
        feedAdapter.setListener(this);
        // Adds a gap below every tab except the last; with four tabs, positions 0 to 2 get the gap
        // and position 3 does not. The dimension is read again on each call.
        binding.feedTabs.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int dividerSize = (int) getResources().getDimension(R.dimen.feed_tabs_divider);
                if (parent.getChildAdapterPosition(view) != feedAdapter.getItemCount() - 1)
                    outRect.bottom = dividerSize;
            }
        });
        loadDownloadCount();
    }

    @Override
    protected View getContentView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = FeedFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void setupTopBar(TopBarView topBar) {
        super.setupTopBar(topBar);
        topBar.setBackVisible(true);
        topBar.hideSettings();
        topBar.setBlueBackground();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((FeatureComponentFactory) requireContext().getApplicationContext())
                .getLegacyComponent()
                .inject(this);

        // On a fresh start the tab fragment is created and committed, and without arguments the
        // Best tab with the default filter is used. After recreation the child fragment manager
        // restores the children itself, so only the tab and filter are read back, which lets
        // findCurrentFragment find the restored child by its tag.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            if (args == null) {
                currentTab = SocialFeedTab.BEST;
                currentFilter = DEFAULT_FILTER;
            } else {
                currentTab = (SocialFeedTab) args.getSerializable("tab");
                currentFilter = (FeedSort) args.getSerializable("filter");
            }
            commitTabFragment();
        }
        else {
            currentTab = (SocialFeedTab) savedInstanceState.getSerializable("tab");
            currentFilter = (FeedSort) savedInstanceState.getSerializable("filter");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These registrations are undone in onDestroyView, so they pair with each view's
        // lifecycle.
        mActivity.addFbStateListener(this);
        setupTabs(view);
        MainThreadPoster.getInstance().register(this);
        // The enter transition waits for the view's first pre-draw, when the tab list has been
        // laid out.
        postponeEnterTransition();
        ViewUtils2.runOnPreDraw(view, this::startTransition);
    }

    /**
     * Runs on an io thread through Single.create; the store's count becomes the single success
     * value.
     */
    private void loadSoPuzzleCount(SingleEmitter<Integer> emitter) throws Exception {
        emitter.onSuccess(database.getSoPuzzleCount());
    }

    /**
     * Queries the saved puzzle count off the main thread and applies it on the main thread. An
     * error leaves downloadCount and the tab as they were. A result can arrive after the view is
     * destroyed, which onDownloadCountLoaded checks for.
     */
    private void loadDownloadCount() {
        Single.create(this::loadSoPuzzleCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDownloadCountLoaded, error -> {
                });
    }

    private void onDownloadCountLoaded(Integer count) throws Exception {
        // The count is stored even without a view, so the next setupTabs starts from it, but the
        // adapter is updated only while a view exists.
        downloadCount = count;
        if (getView() != null)
            feedAdapter.setDownloadsVisibility(downloadCount > 0);
    }

    private void startTransition() {
        startPostponedEnterTransition();
    }

    @Override
    public void onTabSelected(SocialFeedTab tab) {
        setCurrentTab(tab);
    }

    @Override
    public void onFilterChanged(FeedSort feedSort) {
        currentFilter = feedSort;
        commitTabFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the child under the current tab and filter tag.
        Fragment fragment = findCurrentFragment();
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    public void setCurrentTab(SocialFeedTab tab) {
        currentTab = tab;
        commitTabFragment();
    }

    /**
     * Reuses the child under the current tag when there is one, so a tab visited before keeps its
     * state, and creates it only on the first visit. Children detached here stay in the manager
     * under their tags, ready to be reattached later.
     */
    private void commitTabFragment() {
        Fragment tabFragment = findCurrentFragment();
        if (tabFragment == null)
            tabFragment = createTabFragment();

        // Detach every other child except the friends list, closing any open delete confirmations
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment != tabFragment && !fragment.isDetached() && !friendsFragmentName.equalsIgnoreCase(fragment.getTag())) {
                transaction.detach(fragment);

                // A child that is a delete-confirmation listener may host an open
                // ConfirmDeleteDialog, which is dismissed with state loss allowed because its host
                // is being detached.
                if (fragment instanceof ConfirmDeleteDialog.ConfirmDeleteListener) {
                    List<Fragment> innerFragments = fragment.getChildFragmentManager().getFragments();
                    for (Fragment innerFragment : innerFragments) {
                        if (innerFragment instanceof ConfirmDeleteDialog) {
                            ((ConfirmDeleteDialog) innerFragment).dismissAllowingStateLoss();
                        }
                    }
                }
            }
        }

        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        // A new fragment is added under the same tag that findCurrentFragment searches for, while
        // one detached earlier is only reattached.
        if (!tabFragment.isAdded())
            transaction.add(R.id.fragment_puzzle_container, tabFragment, buildFragmentTag(currentTab, currentFilter));

        if (tabFragment.isDetached())
            transaction.attach(tabFragment);

        // commitNow applies the change before returning, so a findCurrentFragment call right after
        // sees the new child.
        transaction.commitNow();
    }

    @Override
    public void playAmbientMusic(MusicManager2 musicManager) {
        musicManager.playMenuMusic();
    }

    /**
     * Maps the tab, and for Best also the filter, to the feed type passed to the puzzle list
     * factory. A tab outside the four cases throws IllegalArgumentException.
     */
    private Fragment createTabFragment() {
        switch (currentTab) {
            case MY_PUZZLES:
                return FragmentFeedPuzzles.FeedPuzzlesFactory.create(FeedType.MY_PUZZLES);
            case BEST:
                switch (currentFilter) {
                    case NEWEST:
                        return FragmentFeedPuzzles.FeedPuzzlesFactory.create(FeedType.BEST_NEWEST);
                    case BEST_WEEK:
                        return FragmentFeedPuzzles.FeedPuzzlesFactory.create(FeedType.BEST_WEEK);
                    case BEST_MONTH:
                        return FragmentFeedPuzzles.FeedPuzzlesFactory.create(FeedType.BEST_MONTH);
                    case BEST_ALLTIME:
                        return FragmentFeedPuzzles.FeedPuzzlesFactory.create(FeedType.BEST_ALLTIME);
                }
            case DOWNLOADS:
                return FragmentFeedPuzzles.FeedPuzzlesFactory.create(FeedType.DOWNLOADS);
            case FRIENDS:
                return FragmentFeedPuzzles.FeedPuzzlesFactory.create(FeedType.FRIENDS);
        }
        throw new IllegalArgumentException();
    }

    private Fragment findCurrentFragment() {
        // No lookup is possible until both the tab and the filter are set.
        if (currentTab == null || currentFilter == null)
            return null;

        return getChildFragmentManager().findFragmentByTag(buildFragmentTag(currentTab, currentFilter));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MainThreadPoster.getInstance().unregister(this);
        // Undoes the registrations made in onViewCreated.
        mActivity.removeFbStateListener(this);
    }

    @Override
    public String getFragmentTag() {
        return "FragmentFeed";
    }

    @Override
    protected int getBackgroundResId() {
        return R.drawable.social_background;
    }

    @Override
    protected boolean isBackgroundEnabled() {
        return false;
    }

    @Override
    public String getFragmentName() {
        return "JigsawFeed";
    }

    /**
     * Uses the default filter, which matters only for the Best tab's fragment.
     */
    public static Bundle createBundle(SocialFeedTab tab) {
        return createBundle(tab, DEFAULT_FILTER);
    }

    public static Bundle createBundle(SocialFeedTab tab, FeedSort feedSort) {
        Bundle args = new Bundle();
        args.putSerializable("tab", tab);
        // A null filter falls back to the default, so onCreate reads a non-null filter from any
        // bundle built here.
        args.putSerializable("filter", feedSort == null ? DEFAULT_FILTER : feedSort);
        return args;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTopBar();
    }

    @Override
    public void onDeleteDownloadsTab() {
        feedAdapter.setDownloadsVisibility(false);
        onTabSelected(SocialFeedTab.BEST);
        feedAdapter.setSelectedTab(SocialFeedTab.BEST);
        loadDownloadCount();
    }

    @Override
    public void onPuzzleCompletenessChanged(Puzzle piece) {
        Fragment fragment = findCurrentFragment();
        if (fragment instanceof PuzzleListener) {
            ((PuzzleListener) fragment).onPuzzleCompletenessChanged(piece);
        }
    }

    @Override
    public void onPuzzleSolved(Puzzle piece, boolean isPieceWayPoint) {
        Fragment fragment = findCurrentFragment();
        if (fragment instanceof PuzzleListener) {
            ((PuzzleListener) fragment).onPuzzleSolved(piece, isPieceWayPoint);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("tab", currentTab);
        outState.putSerializable("filter", currentFilter);
    }
}
