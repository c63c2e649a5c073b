/*
 * Shows a horizontally scrolling grid of social puzzle cards, with subclasses supplying the data
 * controller and adapter. onCreate builds the controller; onViewCreated builds the grid and a
 * FeedDataLoader whose results come back through mLoadCallbacks, which resets or appends adapter
 * data and drives the progress bar and pull-to-refresh spinner. Scrolling near the end loads the
 * next page, while pull-to-refresh, a Facebook state change or a forced flag reset the controller
 * and reload from the start. Long-press opens a delete dialog that switches the adapter to
 * selection mode, and a confirm popup then hands the selected puzzles to deletePuzzles. Puzzle
 * progress and solve callbacks update matching feed puzzles and mark the solved one to glow when
 * the view is next built.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.activities.navigation.DialogRequest;
import com.rentania.mpuzzle.android.activities.navigation.NavigationParams;
import com.rentania.mpuzzle.android.events.PuzzleEventTracker;
import com.rentania.mpuzzle.android.game.fragments.NetworkFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupArgs;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzles;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.FeedItem;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.GridItemDecoration;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.PuzzleItemAnimator;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.DetailFeedFragment;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FbStateListener;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedDataLoader;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.PuzzleDataController;
import com.rentania.mpuzzle.android.game.fragments.social.widget.OnLoadMoreScrollListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.rentania.mpuzzle.android.PlayableFragment;
import com.rentania.mpuzzle.android.PuzzleStartHelper;
import com.rentania.mpuzzle.android.puzzle.PuzzleItem;
import com.rentania.mpuzzle.android.social.callbacks.SocialCallbacks;
import com.rentania.mpuzzle.android.social.callbacks.SocialEvent;
import com.rentania.mpuzzle.android.social.callbacks.SocialEventDispatcher;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.android.sound.SoundManager;
import com.rentania.mpuzzle.gp.R;

import java.util.List;

public abstract class FragmentFeedPuzzles extends NetworkFragment implements OnLoadMoreScrollListener.LoadMoreListener,
		AdapterPuzzles.FeedClickListener, DialogConfirmDelete.DeleteConfirmListener, FbStateListener,
		SocialCallbacks.SocialActionListener, ConfirmPopupFragment.ConfirmResultListener, PlayableFragment {

	protected FeedDataLoader mDataLoader;
	protected AdapterPuzzles mAdapter;
	protected PuzzleDataController mDataController;
	private ProgressBar mFeedProgressBar;
	protected SwipeRefreshLayout mSwipeRefreshLayout;
	private GridLayoutManager mLayoutManager;

	/**
	 * Server id of the last solved puzzle, set in onPuzzleSolved and cleared only once
	 * initGlowAnimation finds a matching item; if no item matches it stays set.
	 */
	private String mSolvedPuzzleId;
	/**
	 * Both counts are read from integer resources in onCreate; rowsCount is the span count of the
	 * horizontal grid, so it is the number of rows.
	 */
	private int mEmptyButtonsCount;
	private int rowsCount;
	/**
	 * When true, onViewCreated reloads whatever is cached; forceLoad clears it again.
	 */
	protected boolean mNeedForceUpdate;

	private FeedDataLoader.FeedLoadCallbacks mLoadCallbacks = new FeedDataLoader.FeedLoadCallbacks() {
		@Override
		public void onDataLoaded(boolean needClearData, List<SoPuzzle> puzzles) {
			// needClearData marks the first page after a reset: the adapter is re-initialised and
			// the grid scrolled back to the first card before the new puzzles are appended.
			if (needClearData) {
				mAdapter.notifyDataSetChanged();
				mAdapter.initAdapter();
				mLayoutManager.scrollToPosition(0);
			}
			mAdapter.insertData(puzzles);
		}

		@Override
		public void setLoading(boolean loading) {
			// The inline progress bar shows only while the swipe spinner is not already visible,
			// so the two indicators never appear together; when loading ends both are hidden.
			if (loading && !mSwipeRefreshLayout.isRefreshing()) {
				mFeedProgressBar.setVisibility(View.VISIBLE);
			} else {
				mFeedProgressBar.setVisibility(View.INVISIBLE);
			}

			if (!loading) {
				mSwipeRefreshLayout.setRefreshing(false);
			}
		}
	};


	@Override
	public void onPuzzleStarted(PuzzleItem item) {
		PuzzleStartHelper.startPuzzle(this, item);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_feed_puzzles;
	}

	@Override
	protected boolean isFitXYBackground() {
		return false;
	}

	@Override
	protected int getBackgroundResource() {
		return R.drawable.bubble_background;
	}

	@Override
	public void onClickBtnFacebook() {
		SoundManager.getInstance().playClickSound();
		// starts the Facebook login with the app's permission list
		com.facebook.login.LoginManager.getInstance().c(mActivity, SocialCallbacks.FACEBOOK_PERMISSIONS);
	}

	@Override
	public void onClickBtnAdd() {
		//do nothing
	}

	public int getEmptyButtonsCount() {
		return mEmptyButtonsCount;
	}

	private void deletePuzzles() {
		// Delete mode is left before the selection is read; an empty selection skips the subclass
		// hook entirely.
		mAdapter.setDeleteMode(false);
		List<SoPuzzle> deletePuzzles = mAdapter.getSelectedPuzzles();
		if (!deletePuzzles.isEmpty()) {
			deletePuzzles(deletePuzzles);
		}
	}

	/**
	 * Subclasses return true to allow deletion; with false, long-press does nothing and the detail
	 * screen opens without delete.
	 */
	protected boolean isDeleteEnabled() {
		return false;
	}

	@Override
	public void onCancelDelete() {
		mAdapter.setDeleteMode(false);
		mAdapter.unselectAllPuzzles();
	}

	@Override
	public void onDeleteDialogStarted() {
		mAdapter.setDeleteMode(true);
	}

	@Override
	public void onDeletePressed() {
		showConfirmPopup();
	}

	@Override
	public void onLongClickPuzzle(SoPuzzle puzzle) {
		// Checking delete mode keeps a second long-press during selection from opening another
		// dialog.
		if (isDeleteEnabled() && !mAdapter.isDeleteMode()) {
			Bundle arg = DialogConfirmDelete.createBundle(true);
			DialogRequest.Builder requestBuilder = new DialogRequest.Builder();
			requestBuilder.setTarget(DialogConfirmDelete.class);
			requestBuilder.setTargetFramgntMngr(getChildFragmentManager());
			requestBuilder.setArgs(arg);
			mNavigation.showDialog(requestBuilder.build());
		}
	}

	@Override
	public void onClickPuzzle(List<View> sharedViews, SoPuzzle puzzle) {
		List<SoPuzzle> puzzles = getPuzzles();
		// The detail screen gets the card's index in the controller's list; indexOf gives -1 if
		// the puzzle is not in that list.
		int pos = puzzles.indexOf(puzzle);
		// True only when this instance is a FragmentFeedPuzzleFriend subclass.
		boolean openToMyFriend = this instanceof FragmentFeedPuzzleFriend;
		Bundle bundle = DetailFeedFragment.createBundle(pos, isDeleteEnabled(), openToMyFriend, mDataController.getFeedType(), null);
		// The detail screen is opened under the parent fragment, with the clicked card's views as
		// shared elements for the enter and exit transitions.
		Fragment parent = getParentFragment();
		NavigationParams.Builder paramsBuilder = new NavigationParams.Builder();
		paramsBuilder.setTargetClass(DetailFeedFragment.class);
		paramsBuilder.addToBackStack(true);
		paramsBuilder.setTargetArgs(bundle);
		paramsBuilder.setSharedElemets(sharedViews);
		paramsBuilder.setParent(parent);
		paramsBuilder.setEnterSharedElementId(R.transition.feed_detail_shared_enter);
		paramsBuilder.setExitSharedElementId(R.transition.feed_detail_shared_exit);
		paramsBuilder.setEnterId(R.transition.feed_detail_enter);
		paramsBuilder.setExitId(R.transition.feed_detail_exit);
		mNavigation.navigate(paramsBuilder.build());
	}

	@Override
	public void onClickUserAvatar(SoPuzzle puzzle) {
		Bundle bundle = FragmentUserPuzzles.createBundle(puzzle.getUserId(), puzzle.getUser().getName());
		mNavigation.showUserPuzzles(bundle);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mEmptyButtonsCount = getResources().getInteger(R.integer.feed_empty_buttons_count);
		rowsCount = getResources().getInteger(R.integer.feed_puzzle_rows);

		// Built in onCreate rather than with the view, so its puzzles are still held when the view
		// is rebuilt and can refill the adapter in initRecyclerView.
		mDataController = createDataController();
	}

	public abstract PuzzleDataController createDataController();

	public abstract AdapterPuzzles createAdapter();

	protected RecyclerView.ItemDecoration getItemDecoraion() {
		return new GridItemDecoration(this);
	}


	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		mActivity.addFbStateListener(this);

		mFeedProgressBar = view.findViewById(R.id.feed_progressbar);

		initRecyclerView(view);

		mDataLoader = new FeedDataLoader(mNavigation, mDataController, mLoadCallbacks);
		// && binds tighter than ||, so this reloads when nothing is cached, or on first start with
		// outdated data, or when forced; e.g. 20 cached puzzles on a later start with no force
		// flag show the cache with no reload.
		if (mDataLoader.getPuzzles().size() == 0 || mFirstStart && mDataLoader.isOutdated() || mNeedForceUpdate) {
			forceLoad();
		}
		// Runs after the adapter holds the cached puzzles, so a puzzle solved before the view was
		// rebuilt can be found.
		initGlowAnimation();
	}

	// highlights the feed item of the puzzle that was just solved
	private void initGlowAnimation() {
		// Marks only the first PUZZLE item whose server id matches ignoring case, then clears the
		// id so the glow happens once; the item is redrawn 500 ms later.
		for (int i = 0; i < mAdapter.getItemCount(); i++) {
			FeedItem item = mAdapter.getItem(i);
			if (item.getType() != FeedItem.FeedItemType.PUZZLE || !item.getPuzzle().getServerId().equalsIgnoreCase(mSolvedPuzzleId)) {
				continue;
			}
			item.setGlowing(true);
			mSolvedPuzzleId = null;
			final int position = i;
			getView().postDelayed(() -> mAdapter.notifyItemChanged(position), 500);
			break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The loader and the Facebook listener are both created in onViewCreated, so they are
		// released here and made again with the next view.
		mDataLoader.release();

		mActivity.removeFbStateListener(this);
	}

	private void initRecyclerView(final View rootView) {
		// With HORIZONTAL orientation the span count counts rows, so a span size equal to
		// getRowsCount makes an item fill a whole column.
		mLayoutManager = new GridLayoutManager(getContext(), getRowsCount());
		mLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
		RecyclerView recyclerView = rootView.findViewById(R.id.feed_puzzles);
		mAdapter = createAdapter();
		mAdapter.setEmptyButtonsCount(getEmptyButtonsCount());
		recyclerView.addItemDecoration(getItemDecoraion());
		recyclerView.setAdapter(mAdapter);
		recyclerView.setLayoutManager(mLayoutManager);
		PuzzleItemAnimator itemAnimator = new PuzzleItemAnimator();
		recyclerView.setItemAnimator(itemAnimator);
		mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				return mAdapter.getSpanSize(position, getRowsCount());
			}
		});
		mAdapter.setOnFeedClickListener(this);

		// Scrolling near the end calls onLoadMore, which loads the next page without clearing.
		recyclerView.addOnScrollListener(new OnLoadMoreScrollListener(mLayoutManager, this));

		// The adapter is filled at once from the controller, so cached puzzles show before any
		// load finishes.
		List<SoPuzzle> puzzlesList = mDataController.getPuzzles();
		mAdapter.initAdapter();
		mAdapter.insertData(puzzlesList);


		// Must be set before onViewCreated creates the loader and may call forceLoad, since
		// setLoading in mLoadCallbacks reads this field.
		mSwipeRefreshLayout = rootView.findViewById(R.id.swipeToRefresh);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				forceLoad();
			}
		});
	}

	protected void forceLoad() {
		// The controller is reset before load(true) so the new first page replaces the old list
		// rather than being appended.
		mDataController.reset();
		mDataLoader.load(true);
		mNeedForceUpdate = false;
	}

	@Override
	public void onLoadMore() {
		mDataLoader.load(false);
	}

	public List<SoPuzzle> getPuzzles() {
		return mDataController.getPuzzles();
	}

	/**
	 * Hook for subclasses that allow deletion; here the selected puzzles are ignored.
	 */
	protected void deletePuzzles(List<SoPuzzle> deletePuzzles) {
		//do nothing, implement in extended class
	}


	public void showConfirmPopup() {
		ConfirmPopupArgs confirmPopupArgs = new ConfirmPopupArgs();
		confirmPopupArgs.setMessage(getString(R.string.feed_confirm_delete));
		Bundle args = confirmPopupArgs.toBundle();
		DialogRequest.Builder requestBuilder = new DialogRequest.Builder();
		requestBuilder.setTarget(ConfirmPopupFragment.class);
		requestBuilder.setArgs(args);
		requestBuilder.setTargetFramgntMngr(getChildFragmentManager());
		mNavigation.showDialog(requestBuilder.build());
	}

	@Override
	public void onConfirmPopupResult(int requestCode, ConfirmPopupFragment.ConfirmResult result) {
		// Only YES deletes; NO and CANCELED leave delete mode but, unlike onCancelDelete, keep the
		// current selection.
		switch (result) {
			case YES:
				deletePuzzles();
				break;
			case NO:
				mAdapter.setDeleteMode(false);
				break;
			case CANCELED:
				mAdapter.setDeleteMode(false);
				break;
			default:
				break;
		}
	}

	@Override
	public int getRowsCount() {
		return rowsCount;
	}

	private void onCompletenessChanged(PuzzleItem item) {
		// Every puzzle with the same local id is updated from the item, and one update event is
		// sent per match.
		List<SoPuzzle> puzzles = mDataController.getPuzzles();
		for (SoPuzzle puzzle : puzzles) {
			if (puzzle.getLocalId() == item.getLocalId()) {
				puzzle.updateFrom(item);
				PuzzleEventTracker.send(puzzle, PuzzleEventTracker.PuzzleEventType.updated);
			}
		}
	}

	@Override
	public void onPuzzleCompletenessChanged(PuzzleItem item) {
		onCompletenessChanged(item);
	}

	@Override
	public void onPuzzleSolved(PuzzleItem puzzleItem, boolean needShowDialog) {
		// Stored before the update so initGlowAnimation can highlight this puzzle when the view is
		// next created.
		mSolvedPuzzleId = puzzleItem.getServerId();
		onCompletenessChanged(puzzleItem);
	}

	@Override
	public void fbStateChanged(boolean newSession) {
		forceLoad();
	}

	@Override
	public void onSocialEvent(SocialEvent event) {
		SocialEventDispatcher.dispatch(this, event);
	}
}
