/*
 * Shows social puzzles as a scrolling list that is vertical in portrait and horizontal in
 * landscape, with the chosen item centred on screen. Callers build the arguments with
 * createBundle; onCreate reads them and hands them to a DetailFeedModule component, which injects
 * into this fragment. That injection is the only place presenter gets set in this code. Once the
 * view exists, the list and adapter are built and the presenter is attached. The presenter then
 * drives the list through setLoading, onLoaded, updatePuzzle and deletePuzzles, while item taps,
 * delete-dialog callbacks and event-bus events go back to the presenter or the adapter.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.di.AppComponentProvider;
import app.core.di.module.DetailFeedModule;
import com.squareup.otto.Subscribe;

import com.rentania.mpuzzle.android.game.fragments.NetworkFragment;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterFeedTabs;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.DetailedFeedAdapter;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.PuzzleFeedItem;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsDialogPresenter;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogConfirmDelete;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogFeedFilter;
import com.rentania.mpuzzle.android.game.fragments.social.widget.OnLoadMoreDetailScrollListener;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.FeedParentListener;
import com.rentania.mpuzzle.android.entities.NorsaTia;
import com.rentania.mpuzzle.android.social.storage.PuzzleStorage;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.AppContext;
import com.rentania.utils.Size2;
import com.rentania.utils.ViewUtils3;
import com.rentania.utils.ViewUtils4;
import com.rentania.utils.confirm.ActionGuard;
import com.rentania.utils.display.DeviceUtils2;
import com.rentania.utils.download.BusEvent;
import com.jaldavo.sdk.internal.AppEventBus;
import com.rentania.utils.eventbus.SocialPuzzleChangedEvent;

import java.util.ArrayList;
import java.util.List;

public class DetailFeedFragment
        extends NetworkFragment
        implements DialogConfirmDelete.DeleteListener,
        FeedParentListener,
        FeedCommentsDialogPresenter.IFeedCommentsFragment,
        OnLoadMoreDetailScrollListener.OnLoadMoreListener,
        DetailFeedView {

    /**
     * Argument keys: createBundle writes each of them and onCreate reads the same keys back, so
     * the two methods must stay in step.
     */
    private static String DETAIL_DATA = "Detail Data";
    private static String NEED_LOAD_DATA = "needLoadData";
    private static String DETAIL_POSITION = "Position";
    private static String DETAIL_HIDE_UNSOLVED_PUZZLE = "hide_unsolved";
    private static String DETAIL_USER_ID = "user_id";
    private static String DETAIL_CAN_DELETE_PUZZLE = "can_delete";

    private static String BUNDLE_TAB = "tab";
    private static String BUNDLE_FILTER = "filter";


    public DetailFeedPresenter presenter;
    private boolean isPortrait;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private DetailedFeedAdapter adapter;
    private NorsaTia mSolvedNorsaTia;
    private boolean canDeletePuzzle;
    private int mStartPosition;
    private ProgressBar mProgressBar;

    private boolean mHideUnsolved = false;
    private String mUserId;

    /**
     * Shorter form with no user id, tab or sort filter; those three arguments are stored as null.
     */
    public static Bundle createBundle(final @Nullable List<SoPuzzle> data, int startPosition, boolean canDelete, boolean hideUnsolved) {
        return createBundle(data, startPosition, canDelete, hideUnsolved, null, null, null);
    }

    /**
     * A null list stores an empty list and sets needLoadData to true, so the module is asked to
     * fetch the puzzles itself. A non-null list, even an empty one, is copied into a new ArrayList
     * and leaves needLoadData false. For example, createBundle(null, 0, false, false) gives an
     * empty list with needLoadData true.
     */
    public static Bundle createBundle(final @Nullable List<SoPuzzle> data, int startPosition, boolean canDelete, boolean hideUnsolved, @Nullable String userId, @Nullable AdapterFeedTabs.Tab type, @Nullable DialogFeedFilter.SortFilter filter) {
        Bundle b = new Bundle();
        boolean needLoadData = false;
        final ArrayList<SoPuzzle> data2 = new ArrayList<>();
        if (data != null) {
            data2.addAll(data);
        } else {
            needLoadData = true;
        }
        b.putParcelableArrayList(DETAIL_DATA, data2);
        b.putBoolean(NEED_LOAD_DATA, needLoadData);
        b.putInt(DETAIL_POSITION, startPosition);
        b.putBoolean(DETAIL_CAN_DELETE_PUZZLE, canDelete);
        b.putBoolean(DETAIL_HIDE_UNSOLVED_PUZZLE, hideUnsolved);
        b.putString(DETAIL_USER_ID, userId);
        b.putSerializable(BUNDLE_TAB, type);
        b.putSerializable(BUNDLE_FILTER, filter);
        return b;
    }

    /**
     * Handles taps from the adapter's rows. Every action except download goes straight to the
     * presenter; download is saved locally through savePuzzle.
     */
    private DetailedFeedAdapter.PuzzleActionListener itemListener = new DetailedFeedAdapter.PuzzleActionListener() {

        // The hide-unsolved flag is set on the puzzle before saving. The save only happens when
        // storage has no saved copy and the puzzle is not already downloaded, so repeated taps do
        // not store it twice.
        private void savePuzzle(final SoPuzzle puzzle) {
            puzzle.setHideUnsolved(mHideUnsolved);
            if (PuzzleStorage.getInstance().getSavedPuzzle(puzzle) == null && !puzzle.isDownloaded()) {
                PuzzleStorage.getInstance().savePuzzle(puzzle);
            }
        }

        @Override
        public void onLikesClick(SoPuzzle puzzle) {
            presenter.showLikes(puzzle);
        }

        @Override
        public void onUserClick(SoPuzzle puzzle) {
            presenter.openUserProfile(puzzle);
        }

        @Override
        public void onCommentsClick(SoPuzzle puzzle) {
            presenter.openComments(puzzle, mUserId);
        }

        @Override
        public void onDownloadClick(SoPuzzle puzzle) {
            // The save is passed as a lambda to an ActionGuard built on mNavigation instead of
            // being called directly.
            new ActionGuard(mNavigation).execute(() -> savePuzzle(puzzle));
        }

        @Override
        public void onPlayClick(SoPuzzle puzzle) {
            presenter.playPuzzle(puzzle);
        }

        @Override
        public void onLongClickPuzzle(SoPuzzle puzzle) {
            presenter.onPuzzleLongClick();
        }
    };

    /**
     * Adds spacing along the scroll axis: top and bottom in portrait, left and right in landscape.
     * getScrollOffset subtracts this same padding when it centres an item.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        private int paddingPx;
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // The dimension is looked up on first use because requireContext needs the fragment to
            // be attached. If the resource resolves to 0, the lookup is repeated on every call.
            if (paddingPx == 0) {
                paddingPx = (int) AppContext.getInstance().getDimension(requireContext(), R.dimen.social_detail_listitem_padding);
            }
            if (isPortrait) {
                outRect.top = outRect.bottom = paddingPx;
            } else {
                outRect.right = outRect.left = paddingPx;
            }
        }
    };

    @Override
    public String getFragmentName() {
        return "DetailFeedFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_detail;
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
    protected boolean isFitXYBackground() {
        return false;
    }

    @Override
    protected int getBackgroundResource() {
        return R.drawable.social_background;
    }

    @Override
    public boolean topBarAlwaysOnTop() {
        return true;
    }

    /**
     * Assumes the fragment was created with createBundle arguments; getArguments() returns null
     * otherwise and the first read would throw.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<SoPuzzle> receivedPuzzles = getArguments().getParcelableArrayList(DETAIL_DATA);
        boolean needLoadData = getArguments().getBoolean(NEED_LOAD_DATA);
        mStartPosition = getArguments().getInt(DETAIL_POSITION);
        mHideUnsolved = getArguments().getBoolean(DETAIL_HIDE_UNSOLVED_PUZZLE, false);
        mUserId = getArguments().getString(DETAIL_USER_ID, null);

        DialogFeedFilter.SortFilter sortFilter = (DialogFeedFilter.SortFilter) getArguments().getSerializable(BUNDLE_FILTER);
        AdapterFeedTabs.Tab tab = (AdapterFeedTabs.Tab) getArguments().getSerializable(BUNDLE_TAB);

        canDeletePuzzle = getArguments().getBoolean(DETAIL_CAN_DELETE_PUZZLE);

        AppComponentProvider.getInstance().getAppComponent()
                .plus(new DetailFeedModule(this, this, tab, sortFilter, mUserId, needLoadData, receivedPuzzles, mStartPosition, mHideUnsolved))
                .inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // isPortrait has to be set before initRecyclerView, because the layout direction, the item
        // spacing and the list padding all depend on it.
        isPortrait = DeviceUtils2.isPortrait(requireActivity());
        mProgressBar = (ProgressBar) view.findViewById(R.id.load_progress_bar);
        initRecyclerView(view);
        // mSolvedNorsaTia is only set in onPuzzleSolved. If the view is recreated after a puzzle
        // was solved, the screen goes back at once instead of showing the list again.
        if (mSolvedNorsaTia != null) {
            mNavigation.navigateBack();
        }
        // Bus registration and presenter attachment come after the list and adapter exist, so
        // early callbacks find them ready. onDestroyView undoes both.
        AppEventBus.getInstance().register(this);
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppEventBus.getInstance().unregister(this);
        presenter.detachView();
    }

    private void initRecyclerView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        int orientation = isPortrait
                ? RecyclerView.VERTICAL
                : RecyclerView.HORIZONTAL;
        mLayoutManager = new LinearLayoutManager(view.getContext(), orientation, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // The load-more listener calls onLoadMore on this fragment, which forwards to the
        // presenter.
        recyclerView.addOnScrollListener(new OnLoadMoreDetailScrollListener(mLayoutManager, this));
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new DetailedFeedAdapter();
        adapter.setCanDelete(canDeletePuzzle);
        adapter.setHideUnsolved(mHideUnsolved);
        adapter.setListener(itemListener);

        recyclerView.setAdapter(adapter);

        setListPaddings();
    }

    /**
     * Pads only the leading edge so the first item starts centred. Portrait example: a width of
     * 1080 and an item width of 600 give a left padding of 240. Landscape example: a height of
     * 720, an item height of 400 and a top bar of 80 give a top padding of (720-400-80)/2 = 120.
     */
    private void setListPaddings() {
        Rect shape = new Rect();
        mActivity.getWindowManager().getDefaultDisplay().getRectSize(shape);
        if (isPortrait) {
            float itemWidth = getResources().getDimension(R.dimen.social_detail_item_container_w);
            int padding = (int) ((shape.width() - itemWidth) / 2);
            recyclerView.setPadding(padding, 0, 0, 0);
        } else {
            float itemHeight = getResources().getDimension(R.dimen.social_detail_item_container_h);
            float panelHeight = getResources().getDimension(R.dimen.top_bar_height);
            int padding = (int) ((shape.height() - itemHeight - panelHeight) / 2);
            recyclerView.setPadding(0, padding, 0, 0);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        updateTopBar();
    }

    @Override
    public void setLoading(boolean loading) {
        mProgressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * When relative is true, the adapter's items are replaced and the list jumps to startPosition,
     * centred by getScrollOffset. Otherwise the items go to insertItems and the scroll position is
     * left alone.
     */
    @Override
    public void onLoaded(boolean relative, List<SoPuzzle> items, int startPosition) {
        if (relative) {
            adapter.initItems(items);
            mLayoutManager.scrollToPositionWithOffset(startPosition, getScrollOffset());
        } else {
            adapter.insertItems(items);
        }
    }

    /**
     * Offset from the list start that centres one item in the space left beside the top bar;
     * landscape has no bar to subtract. The decoration padding is taken off because the item is
     * drawn that far inside its slot. Portrait example: a height of 1920, a bar of 120 and an item
     * of 1000 give space 1800 and offset 400, so 400 minus a padding of 20 returns 380.
     */
    private int getScrollOffset() {
        Rect shape = new Rect();
        mActivity.getWindowManager().getDefaultDisplay().getRectSize(shape);
        float padding = getResources().getDimension(R.dimen.social_detail_listitem_padding);
        float itemSize;
        float space;
        if (isPortrait) {
            itemSize = getResources().getDimension(R.dimen.social_detail_item_container_h);
            float panelSize = getResources().getDimension(R.dimen.top_bar_height);
            space = shape.height() - panelSize;
        } else {
            itemSize = getResources().getDimension(R.dimen.social_detail_item_container_w);
            float panelSize = 0;
            space = shape.width() - panelSize;
        }
        float offset = (space - itemSize) / 2;
        return (int) (offset - padding);
    }


    @Override
    public void onPuzzleCommentsChanged(SoPuzzle puzzle) {
        presenter.onPuzzleCommentsChanged(puzzle);
    }

    @Override
    public void onLoadMore() {
        presenter.onLoadMore();
    }

    /**
     * The info is kept so that a later onViewCreated navigates back. The call is passed on to a
     * target fragment only if one implements FeedParentListener, and it always sends needClose as
     * false whatever value came in.
     */
    @Override
    public void onPuzzleSolved(NorsaTia info, boolean needClose) {
        presenter.onPuzzleCompletenessChanged(info);
        mSolvedNorsaTia = info;

        Fragment f = getTargetFragment();
        if (f instanceof FeedParentListener) {
            ((FeedParentListener) f).onPuzzleSolved(info, false);
        }
    }

    /**
     * The presenter is updated first, then the target fragment is told if it implements
     * FeedParentListener.
     */
    @Override
    public void onPuzzleCompletenessChanged(NorsaTia info) {
        presenter.onPuzzleCompletenessChanged(info);
        Fragment f = getTargetFragment();
        if (f instanceof FeedParentListener) {
            ((FeedParentListener) f).onPuzzleCompletenessChanged(info);
        }
    }

    @Override
    public void updatePuzzle(SoPuzzle puzzle) {
        adapter.updatePuzzle(puzzle);
    }

    /**
     * Goes through the visible children and returns the adapter position of the first one whose
     * on-screen bounds strictly contain the screen centre. It returns -1 when no child does, for
     * example when the centre falls in the spacing between items or in the list padding.
     */
    @Override
    public int getCenterItemPosition() {
        Size2 screen = ViewUtils4.getScreenSize(mActivity);
        int x = screen.getWidth() / 2;
        int y = screen.getHeight() / 2;

        int itemCount = mLayoutManager.getChildCount();

        for (int i = 0; i < itemCount; i++) {
            View child = mLayoutManager.getChildAt(i);
            int location[] = ViewUtils3.getLocationOnScreen(child);
            if ((x > location[0] && x < location[0] + child.getWidth()) &&
                    (y > location[1] && y < location[1] + child.getHeight())) {
                RecyclerView.ViewHolder vh = recyclerView.findContainingViewHolder(child);
                if (vh != null) {
                    return vh.getAdapterPosition();
                }
            }
        }
        return -1;
    }


    /**
     * Starts the delete flow by putting the adapter into selection mode. onDeletePressed then
     * gathers the selected puzzles and onCancelDelete leaves the mode.
     */
    @Override
    public void onDeleteDialogStarted() {
        adapter.setDeleteMode(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only items flagged as selected are collected. The presenter receives the list even when
     * nothing is selected, in which case it is empty.
     */
    @Override
    public void onDeletePressed() {
        List<SoPuzzle> toDelete = new ArrayList<>();
        for (PuzzleFeedItem item : adapter.getData()) {
            if (item.isSelected()) {
                toDelete.add(item.getPuzzle());
            }
        }
        presenter.onDeleteConfirmed(toDelete);
    }

    @Override
    public void onCancelDelete() {
        adapter.setDeleteMode(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Leaves delete mode and refreshes every row except the deleted ones through
     * notifyDataSetChangedExclude, then removes each deleted puzzle from the adapter.
     */
    @Override
    public void deletePuzzles(List<SoPuzzle> deleted) {
        adapter.setDeleteMode(false);
        adapter.notifyDataSetChangedExclude(deleted);
        for (SoPuzzle puzzle : deleted) {
            adapter.removePuzzle(puzzle);
        }
    }

    /**
     * Otto delivers this only while the fragment is registered, which is between onViewCreated and
     * onDestroyView.
     */
    @Subscribe
    public void handlePuzzleDownload(BusEvent event) {
        adapter.handlePuzzleDownload(event);
    }


    /**
     * Only the puzzle is taken from the event and passed to the presenter.
     */
    @Subscribe
    public void onSocialPuzzleChanged(SocialPuzzleChangedEvent change) {
        SoPuzzle puzzle = change.getPuzzle();
        presenter.onSocialPuzzleChanged(puzzle);
    }


}
