/*
 * Hosts a list of feed tabs and one child fragment for each tab/filter pair. The current tab and
 * filter come from arguments, saved state or listener callbacks. showCurrentTab finds the matching
 * child by a tag built from both values, or creates it, and handles the other children in one
 * transaction. A package count loaded in the background from feedSource decides whether the
 * downloads tab is shown. Game and activity-result callbacks go to whichever child matches the
 * current tag, so tab and filter must be set in onCreate before any lookup.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.android.schedulers.AndroidSchedulers;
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

import org.jetbrains.annotations.NotNull;

import java.util.Iterator;
import java.util.List;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType;

public class FeedActivity extends BaseFragment2 implements FeedTabAdapter.OnTabSelectedListener, FeedFilterDialog.OnFilterSelectedListener, AuthStateListener, GameListener, FragmentFeedPuzzles.TabFragmentCallback, CenterCardAnimator {
    /**
     * showCurrentTab leaves alone any child whose tag equals this string, ignoring case.
     */
    private final String TAG = FeedFriendsFragment.class.getName();
    /**
     * Used when the arguments are missing or carry a null filter.
     */
    private static FeedFilter DEFAULT_FILTER = FeedFilter.NEWEST;
    private FeedBinding binding;
    private FeedTabAdapter adapter;
    private PuzzleTab tab;
    private FeedFilter filter;
    /**
     * Last count from feedSource; the downloads tab is visible only while it is above zero.
     */
    public int itemCount;
    public PuzzleRepository3 feedSource;

    /**
     * Reads the count on the io scheduler and delivers it on the main thread to onItemCount. The
     * error consumer is empty, so a failed read leaves itemCount and the tab visibility as they
     * were.
     */
    private void subscribeItemCount() {
        Single.<Integer>create((emitter) -> this.fetchFeedSource(emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((count) -> {
            this.onItemCount(count);
        }, (error) -> {
        });
    }

    public static Bundle createArguments(PuzzleTab tab) {
        return buildArguments(tab, DEFAULT_FILTER);
    }

    public static Bundle buildArguments(PuzzleTab tab, FeedFilter filter) {
        Bundle args = new Bundle();
        args.putSerializable("tab", tab);
        // A null filter is stored as DEFAULT_FILTER, so a fragment built from these arguments
        // always has a filter.
        args.putSerializable("filter", filter == null ? DEFAULT_FILTER : filter);
        return args;
    }

    /**
     * Only BEST looks at the filter; the other tabs map to one FeedType each whatever the filter
     * is. A constant not listed throws IncompatibleClassChangeError, and a null tab fails in the
     * switch itself.
     */
    private Fragment createTabFragment() {
        switch (this.tab) {
            case MY_PUZZLES:
                return FragmentFeedPuzzles.factory.create(FeedType.MY_PUZZLES);
            case DOWNLOADS:
                return FragmentFeedPuzzles.factory.create(FeedType.DOWNLOADS);
            case FRIENDS:
                return FragmentFeedPuzzles.factory.create(FeedType.FRIENDS);
            case BEST:
                switch (this.filter) {
                    case NEWEST:
                        return FragmentFeedPuzzles.factory.create(FeedType.BEST_NEWEST);
                    case BEST_WEEK:
                        return FragmentFeedPuzzles.factory.create(FeedType.BEST_WEEK);
                    case BEST_MONTH:
                        return FragmentFeedPuzzles.factory.create(FeedType.BEST_MONTH);
                    case BEST_ALLTIME:
                        return FragmentFeedPuzzles.factory.create(FeedType.BEST_ALLTIME);
                    default:
                        throw new IncompatibleClassChangeError();
                }
            default:
                throw new IncompatibleClassChangeError();
        }
    }

    @Nullable
    private Fragment findCurrentFragment() {
        // Returns null until both values are set, so callers that run before onCreate find no
        // child.
        if (this.tab != null && this.filter != null) {
            return this.getChildFragmentManager().findFragmentByTag(this.fragmentTag(this.tab, this.filter));
        }
        return null;
    }

    /**
     * Non-BEST tabs use the tab string alone, while BEST appends the filter string. Each BEST
     * filter therefore gets its own child fragment, and every other tab keeps a single child
     * across filter changes.
     */
    private String fragmentTag(PuzzleTab tab, FeedFilter filter) {
        return tab != PuzzleTab.BEST ? tab.toString() : tab.toString() + filter.toString();
    }

    private void setupRecycler(View view) {
        // Disabling change animations makes the selected-tab and downloads-visibility updates
        // redraw rows without a crossfade.
        binding.feedTabs.setLayoutManager(new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false));
        ((SimpleItemAnimator) binding.feedTabs.getItemAnimator()).setSupportsChangeAnimations(false);
        this.adapter = new FeedTabAdapter(activity);
        this.adapter.setSelectedTab(this.tab);
        // On first creation itemCount is still 0 here, so downloads stays hidden until
        // subscribeItemCount returns.
        this.adapter.setDownloadsVisible(this.itemCount > 0);
        binding.feedTabs.setAdapter(this.adapter);
        this.adapter.setListener(this);
        binding.feedTabs.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The dimension is read on every offset query, and the int cast drops any
                // fractional pixel.
                int divider = (int) FeedActivity.this.getResources().getDimension(FeedResourceDimens.feed_tabs_divider);
                // no divider below the last tab
                if (parent.getChildAdapterPosition(view) != FeedActivity.this.adapter.getItemCount() - 1) {
                    outRect.bottom = divider;
                }
            }
        });
        // Runs after the adapter is built, because onItemCount writes to the adapter.
        this.subscribeItemCount();
    }

    /**
     * Runs on the io thread. Single.create catches an exception from getPackageCount and routes it
     * to the empty error consumer.
     */
    private void fetchFeedSource(SingleEmitter<Integer> emitter) throws Exception {
        emitter.onSuccess(feedSource.getPackageCount());
    }

    /**
     * The count is stored even when the view is gone, so the next setupRecycler starts from it.
     * The adapter is touched only while a view exists.
     */
    private void onItemCount(Integer itemCount) throws Exception {
        this.itemCount = itemCount;
        if (getView() != null) {
            this.adapter.setDownloadsVisible(this.itemCount > 0);
        }
    }

    private void startPostponedTransition() {
        this.startPostponedEnterTransition();
    }

    @Override
    protected void configureTopBar(TopBarPresenter2 presenter) {
        super.configureTopBar(presenter);
        presenter.setEnabledFlag(true);
        presenter.hideGroupButton();
        presenter.hideBackButton();
    }

    @Override
    public void onTabSelected(PuzzleTab tab) {
        this.setTab(tab);
    }

    /**
     * Hides downloads, moves to BEST in both the fragment and the adapter, then fetches the count
     * again, which may show downloads again.
     */
    @Override
    public void onTabRefresh() {
        this.adapter.setDownloadsVisible(false);
        PuzzleTab tab = PuzzleTab.BEST;
        this.onTabSelected(tab);
        this.adapter.setSelectedTab(tab);
        this.subscribeItemCount();
    }

    @Override
    protected int getBackgroundRes() {
        return CommonColors.social_background;
    }

    @Override
    protected View createView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return (this.binding = FeedBinding.inflate(inflater, container, false)).getRoot();
    }

    @Override
    public String getScreenName() {
        return "JigsawFeed";
    }

    /**
     * Keeps the current tab, so for non-BEST tabs the tag and the shown child stay the same.
     */
    @Override
    public void onFilterSelected(FeedFilter filter) {
        this.filter = filter;
        this.showCurrentTab();
    }

    @Override
    public String getFragmentTagName() {
        return "FragmentFeed";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fr = this.findCurrentFragment();
        fr.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // After the base call, the application object is cast to ModuleFactory12 for injection,
        // which throws ClassCastException if it does not implement that type.
        super.onCreate(savedInstanceState);
        ((ModuleFactory12) this.requireContext().getApplicationContext()).getNetworkConfig().inject(this);
        // On first creation the state comes from the arguments or from the defaults, and the child
        // is shown at once. On recreation only the saved values are read, and the restored
        // children are left as they are.
        if (savedInstanceState == null) {
            Bundle arguments = this.getArguments();
            if (arguments == null) {
                this.tab = PuzzleTab.BEST;
                this.filter = DEFAULT_FILTER;
            } else {
                this.tab = (PuzzleTab) arguments.getSerializable("tab");
                this.filter = (FeedFilter) arguments.getSerializable("filter");
            }
            this.showCurrentTab();
        } else {
            // Reads the same keys that onSaveInstanceState writes.
            this.tab = (PuzzleTab) savedInstanceState.getSerializable("tab");
            this.filter = (FeedFilter) savedInstanceState.getSerializable("filter");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getInstance().unregister(this);
        // Undoes the two registrations made in onViewCreated.
        this.activity.removeFbStateListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.setupTopBar();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys as buildArguments, so both paths in onCreate read them alike.
        outState.putSerializable("tab", this.tab);
        outState.putSerializable("filter", this.filter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The auth listener and the recycler are set up before EventBus registration. The enter
        // transition is held back until ViewUtils2 reports the view ready, and then
        // startPostponedTransition releases it.
        super.onViewCreated(view, savedInstanceState);
        this.activity.addFbStateListener(this);
        this.setupRecycler(view);
        EventBus.getInstance().register(this);
        this.postponeEnterTransition();
        ViewUtils2.runWhenReady(view, this::startPostponedTransition);
    }

    private void showCurrentTab() {
        // Reuses the child found under the current tag, or builds a new one through
        // createTabFragment.
        Fragment fr = this.findCurrentFragment();
        if (fr == null) {
            fr = this.createTabFragment();
        }

        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        List<Fragment> fragments = this.getChildFragmentManager().getFragments();
        Iterator<Fragment> fragmentIterator = fragments.iterator();

        // The nested loops skip null entries, the target fragment and detached children. Each
        // remaining child whose tag is not TAG goes to transaction.m. When the iterator runs out,
        // the target fragment's operations are added and the method returns.
        while (true) {
            Fragment fragment;
            do {
                do {
                    do {
                        if (!fragmentIterator.hasNext()) {
                            // A fade set here applies only to the operations added after it, so it
                            // covers the target fragment but not the calls queued for the other
                            // children.
                            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                            // Added under the tag from fragmentTag so that findCurrentFragment can
                            // locate it later.
                            if (!fr.isAdded()) {
                                transaction.b(CommonViewIds.fragment_puzzle_container, fr, this.fragmentTag(this.tab, this.filter));
                            }

                            if (fr.isDetached()) {
                                transaction.h(fr);
                            }

                            transaction.k();
                            return;
                        }

                        fragment = fragmentIterator.next();
                    } while (fragment == null);
                } while (fragment == fr);
            } while (fragment.isDetached());

            if (!this.TAG.equalsIgnoreCase(fragment.getTag())) {
                transaction.m(fragment);
                // Inside such a child, every ConfirmDeleteDialog is dismissed with state loss
                // allowed, so no confirmation stays open after switching tabs.
                if (fragment instanceof ConfirmDeleteDialog.DeleteConfirmListener) {
                    List<Fragment> deleteConfirmFragments = fragment.getChildFragmentManager().getFragments();
                    Iterator<Fragment> deleteConFragIterator = deleteConfirmFragments.iterator();

                    while (deleteConFragIterator.hasNext()) {
                        Fragment frag = deleteConFragIterator.next();
                        if (frag instanceof ConfirmDeleteDialog) {
                            ((ConfirmDeleteDialog) frag).dismissAllowingStateLoss();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onNorsaTiaSelected(NorsaTia info) {
        // Passes the event on only when the current child implements GameListener; otherwise it is
        // dropped.
        Fragment fr = this.findCurrentFragment();
        if (fr instanceof GameListener) {
            ((GameListener) fr).onNorsaTiaSelected(info);
        }

    }

    @Override
    public void onSoundManagerReady(SoundManager manager) {
        manager.prepare();
    }

    /**
     * Changes only the tab, and the filter stays as it is for the new tab.
     */
    public void setTab(PuzzleTab tab) {
        this.tab = tab;
        this.showCurrentTab();
    }

    @Override
    public void onPuzzleSolved(NorsaTia norsaTia, boolean victory) {
        Fragment fr = this.findCurrentFragment();
        if (fr instanceof GameListener) {
            ((GameListener) fr).onPuzzleSolved(norsaTia, victory);
        }

    }

    @Override
    protected boolean shouldFillBackground() {
        return false;
    }
}
