/*
 * Shows feed puzzles in a horizontally snapping pager, one at a time, with like and comment
 * buttons for the puzzle in view. Arguments built by createBundle either carry the puzzle list or
 * ask for it to be fetched through a data controller whose request depends on the command type.
 * Once a list exists, setup builds the comments, likes and pager views in that order. Page
 * callbacks keep mPuzzlePosition current, and the like, comment and delete handlers index mItems
 * with it, so mItems is also used for adapter positions. Play, delete, comment and solve results
 * come back through the implemented listener interfaces, and an event bus registered for the
 * view's lifetime delivers download and comment updates.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rentania.mpuzzle.android.activities.navigation.DialogRequest;
import com.rentania.mpuzzle.android.feed.FeedCommandType;
import com.rentania.mpuzzle.android.feed.PuzzleListCallback;
import com.rentania.mpuzzle.android.feed.PuzzleEventTracker;
import com.rentania.mpuzzle.android.feed.PuzzleEventTracker.PuzzleEventType;
import com.rentania.mpuzzle.android.feed.PuzzleRequests;
import com.rentania.mpuzzle.android.game.fragments.NetworkFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.play.PuzzlePlaySource;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.DetailItemAnimator;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.DetailedFeedAdapter;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.DetailedFeedItem;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogConfirmDelete;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.BasePuzzleDataController;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedDataLoader;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedPuzzleListType;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.PuzzleDataController;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SnappyScrollListener;
import com.rentania.mpuzzle.android.game.fragments.social.widget.OnLoadMoreDetailScrollListener;
import com.rentania.mpuzzle.android.game.fragments.social.widget.SnappyLayoutManager;
import com.rentania.mpuzzle.android.game.fragments.social.widget.SnappyRecyclerView;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.PuzzleStartHelper;
import com.rentania.mpuzzle.android.PlayableFragment;
import com.rentania.mpuzzle.android.entities.PuzzleItem;
import com.rentania.mpuzzle.android.social.cache.SoPuzzleCache;
import com.rentania.mpuzzle.android.social.objects.SoComment;
import com.rentania.mpuzzle.android.social.objects.SoCommentEvent;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.android.social.objects.SoPuzzleComment;
import com.rentania.mpuzzle.android.social.objects.SoUserFilter;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.device.DeviceUtils;
import com.rentania.utils.download.TaskEvent;
import com.jaldavo.sdk.internal.AppEventBus;
import com.rentania.utils.events.PuzzleCommentsEvent;
import com.rentania.utils.tasks.DeferredRunner;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DetailFeedFragment extends NetworkFragment implements FeedCommentsDialogFragment.FeedCommentsListener,
		DialogConfirmDelete.DeleteConfirmListener, PlayableFragment, OnLoadMoreDetailScrollListener.LoadMoreListener {
	/**
	 * Saved-state key for the page in view, kept apart from the argument keys so a recreated
	 * fragment resumes where the user was.
	 */
	private static String EXTRA_CUR_POSITION = "cur_position";

	private static String DETAIL_CAN_DELETE_PUZZLE = "Can delete";
	private static String DETAIL_HIDE_UNSOLVED_PUZZLE = "Hide unsolved detail";
	private static String DETAIL_DATA = "Detail Data";
	private static String DETAIL_POSITION = "Position";
	private static String NEED_LOAD_DATA = "needLoadData";
	private static String DETAIL_COMMAND_TYPE = "Command type";
	private static String DETAIL_USER_ID = "User id";
	/**
	 * Page requested by the arguments; getSharedElementReturnTransition compares it with
	 * mPuzzlePosition.
	 */
	private int mStartPosition;
	/**
	 * Index into mItems of the page in view; updated by the pager's page callback and read by the
	 * like, comment and delete handlers.
	 */
	private int mPuzzlePosition;
    private String mUserId;
	/**
	 * Set by onPuzzleSolved and checked when the view is created again.
	 */
	private PuzzleItem mSolvedNorsaTia;
    private FeedCommandType mCommandType;

	private RelativeLayout mCommentsView;
	private RelativeLayout mLikesView;
	private RelativeLayout mSocialContainer;
	private SnappyLayoutManager mSnappyLayoutManager;
    private DetailedFeedAdapter mDetailedViewsAdapter;
	/**
	 * Null until onCreate reads a passed list or onViewCreated takes the controller's list; the
	 * completeness handlers return early while it is null.
	 */
	private List<SoPuzzle> mItems = null;
	private boolean mNeedLoadData = false;
	private TextView mCommentsTextView = null;
	private ImageView mLikeIcon = null;
	private TextView mLikesTextView = null;
	private ProgressBar mProgressBar;
	private View mRootView;
	protected PuzzleDataController mDataController;
    @Nullable
	private FeedDataLoader mDataLoader;
	private boolean mHideUnsolved = false;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_feed_detail;
	}

	/**
	 * Builds arguments without a list, which sets NEED_LOAD_DATA so the fragment fetches the
	 * puzzles itself.
	 */
	public static Bundle createBundle(int position, boolean canDelete,
	                                  boolean hideUnsolved, FeedCommandType commandType, String userId) {
		return createBundle(null, position, canDelete, hideUnsolved, commandType, userId);
	}

	public static Bundle createBundle(List<SoPuzzle> items, int position, boolean canDelete,
			boolean hideUnsolved, FeedCommandType commandType, String userId) {
		Bundle result = new Bundle();
		if (items != null) {
			// putParcelableArrayList needs an ArrayList, so any List is copied into one first.
			ArrayList<SoPuzzle> puzzleID = new ArrayList<>(items);
			result.putParcelableArrayList(DETAIL_DATA, puzzleID);
			result.putBoolean(NEED_LOAD_DATA, false);
		} else {
			result.putBoolean(NEED_LOAD_DATA, true);
		}
		result.putInt(DETAIL_POSITION, position);
		result.putBoolean(DETAIL_CAN_DELETE_PUZZLE, canDelete);
		result.putBoolean(DETAIL_HIDE_UNSOLVED_PUZZLE, hideUnsolved);
		// Stored by name and restored with valueOf in onCreate, so commandType must not be null
		// here.
		result.putString(DETAIL_COMMAND_TYPE, commandType.toString());
		result.putString(DETAIL_USER_ID, userId);
		return result;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        mDetailedViewsAdapter = new DetailedFeedAdapter();
		// Null when the bundle was built without items.
		mItems = getArguments().getParcelableArrayList(DETAIL_DATA);
		mNeedLoadData = getArguments().getBoolean(NEED_LOAD_DATA);
		mStartPosition = getArguments().getInt(DETAIL_POSITION);
		mHideUnsolved = getArguments().getBoolean(DETAIL_HIDE_UNSOLVED_PUZZLE, false);
		// valueOf needs a stored name that matches a constant; a missing key yields null and
		// valueOf then throws.
		mCommandType = FeedCommandType.valueOf(getArguments().getString(DETAIL_COMMAND_TYPE, null));
		mUserId = getArguments().getString(DETAIL_USER_ID, null);

        // A fresh fragment opens on the requested page; a recreated one opens on the page saved in
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            mPuzzlePosition = mStartPosition;
        } else {
            mPuzzlePosition = savedInstanceState.getInt(EXTRA_CUR_POSITION);
        }
		mDetailedViewsAdapter.setCanDelete(getArguments().getBoolean(DETAIL_CAN_DELETE_PUZZLE));

        // Made here because the loader built in onViewCreated uses it.
        mDataController = createDataController();
	}

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        mRootView = rootView;
	    mProgressBar = (ProgressBar) rootView.findViewById(R.id.load_progress_bar);
	    mSocialContainer = (RelativeLayout) rootView.findViewById(R.id.social_container);

	    // Kept hidden until setupCommentsView shows it, so the buttons do not appear while the
	    // list is still loading.
	    mSocialContainer.setVisibility(View.INVISIBLE);

	    rootView.findViewById(R.id.back_btn).setOnClickListener(view ->
                mNavigation.goBack());
	    if (mNeedLoadData) {
		    mDataLoader = new FeedDataLoader(mNavigation, mDataController, new FeedDataLoader.FeedLoadCallbacks() {
			    @Override
                public void onPuzzlesLoaded(boolean success, List<SoPuzzle> items) {
                    timber.log.Timber.d("Puzzle loaded " + items.size() + " size " + mItems.size());
                    // Results may arrive after the fragment is detached; isAdded stops them from
                    // touching views.
                    if (DetailFeedFragment.this.isAdded()) {
                        if (success) {
                            SnappyRecyclerView pager = (SnappyRecyclerView) mRootView.findViewById(R.id.list);
                            // The first successful result builds the whole screen; later pages are
                            // appended to the existing adapter. A failed load leaves the progress
                            // bar up.
                            if (pager.getAdapter() == null) {
                                setup();
                            } else {
                                mDetailedViewsAdapter.insertItems(items);
                            }
                        }
                    }
                }

                @Override
                public void setLoading(boolean loading) { }
		    });

		    mItems = mDataController.getPuzzles();
		    // Loads when the controller has nothing cached or too few puzzles to reach the wanted
		    // page, passing one more than the index: position 25 with 10 cached passes 26.
		    if (mItems.isEmpty() || mPuzzlePosition > mItems.size() - 1) {
			    mDataLoader.loadFrom(true, mPuzzlePosition + 1);
		    } else {
			    setup();
		    }
	    } else {
		    setup();
	    }
	    // After a solve, mSolvedNorsaTia is set, so a recreated view leaves this screen at once.
	    if (mSolvedNorsaTia != null) {
		    mNavigation.goBack();
	    }

	    // Registered after setup and unregistered in onDestroyView, so bus events only arrive
	    // while the views exist.
	    AppEventBus.getInstance().register(this);
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	    AppEventBus.getInstance().unregister(this);

        if (mDataLoader != null) {
	        // Stops pending loads so their callbacks do not run against a destroyed view.
	        mDataLoader.cancel();
        }
	}

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_CUR_POSITION, mPuzzlePosition);
    }

    private void setup() {
		// Comments and likes views come first because setupPagerContainer ends with
		// updateLikesComments, which needs their text views and icon.
		mProgressBar.setVisibility(View.INVISIBLE);
		setupCommentsView(mRootView);
		setupLikesView(mRootView);
		setupPagerContainer(mRootView);
	}


    private void setupPagerContainer(View view) {
	    SnappyRecyclerView pager = (SnappyRecyclerView) view.findViewById(R.id.list);
	    mSnappyLayoutManager = new SnappyLayoutManager(view.getContext(),
				LinearLayoutManager.HORIZONTAL, false);
	    pager.setLayoutManager(mSnappyLayoutManager);
        pager.setItemAnimator(new DetailItemAnimator());
        // Calls onLoadMore on this fragment when scrolling nears the end of the loaded pages.
        pager.addOnScrollListener(new OnLoadMoreDetailScrollListener(mSnappyLayoutManager, this));

        DetailedFeedAdapter.Listener listener = new DetailedFeedAdapter.Listener() {
            @Override
            public void onDeleteClicked(SoPuzzle puzzle) {
                Bundle bundle = DialogConfirmDelete.createBundle(false);
                DialogRequest.Builder builder = new DialogRequest.Builder();
                builder.setFragment(DialogConfirmDelete.class);
                // The child fragment manager makes this fragment the dialog's parent, which
                // DialogConfirmDelete can use to reach DeleteConfirmListener.
                builder.setFragmentManager(getChildFragmentManager());
                builder.setArgs(bundle);
                DialogRequest request = builder.build();
                mNavigation.showDialog(request);
            }

            @Override
            public void onPlayClicked(SoPuzzle puzzle) {
                play(puzzle);
            }

            @Override
            public void onSaveClicked(SoPuzzle puzzle) {
                // The puzzle is added to the cache only when it is not already cached and not yet
                // opened, after the hide flag is applied.
                new DeferredRunner(mNavigation).run(() -> {
                    puzzle.applyHideUnsolved(mHideUnsolved);
                    if (SoPuzzleCache.getInstance().get(puzzle) == null && !puzzle.isOpened()) {
                        SoPuzzleCache.getInstance().add(puzzle);
                    }
                });
            }
        };

        mDetailedViewsAdapter.setHideUnsolved(mHideUnsolved);
        mDetailedViewsAdapter.initItems(mItems);
        mDetailedViewsAdapter.setListener(listener);
        pager.setAdapter(mDetailedViewsAdapter);

        // With no load command there is nothing to page through, so the over-scroll effect is
        // turned off.
        if (mCommandType.equals(FeedCommandType.NONE)) {
            pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
		// Equal side padding centres the page: it is half the screen width minus half the
		// container width.
		int padding = getPadding();
		pager.setPadding(padding, 0, padding, 0);
		pager.setSnappyScrollListener(new SnappyScrollListener() {
			@Override
            public void onPageChanged(Integer position) {
                // Keeps the current index in step with the snapped page and refreshes the counters
                // for it.
                mPuzzlePosition = position;
                updateLikesComments();
			}

			@Override
			public void onScrollEnd() {
				super.onScrollEnd();
				// Buttons fade back in over 400 ms after scrolling stops and vanish within 50 ms
				// when it starts.
				animateSocialButtonsAppear(true);
			}

			@Override
			public void onScrollStart() {
				animateSocialButtonsAppear(false);
			}
		});
		// Jumps straight to the requested or saved page without animating.
		mSnappyLayoutManager.scrollToPositionWithOffset(mPuzzlePosition, 0);
		updateLikesComments();
	}

    /**
     * Maps the command type to both the request and the list type. Command types without a case
     * make no request in loadPuzzles, since that switch has no default, and report UNKNOWN.
     */
    public PuzzleDataController createDataController() {
		return new BasePuzzleDataController() {
			@Override
			public void loadPuzzles(int offset, int limit, PuzzleListCallback listener) {
				switch (mCommandType) {
					case GET_WORLD_BEST_PUZZLES:
						PuzzleRequests.getWorldBestPuzzles(offset, limit, listener);
						break;
					case GET_WORLD_MONTH_PUZZLES:
						PuzzleRequests.getWorldMonthPuzzles(offset, limit, listener);
						break;
					case GET_WORLD_PUZZLES:
						PuzzleRequests.getWorldPuzzles(offset, limit, listener);
						break;
					case GET_WORLD_WEEK_PUZZLES:
						PuzzleRequests.getWorldWeekPuzzles(offset, limit, listener);
						break;
					case GET_FRIENDS_PUZZLES:
                        // A null user id asks for all friends' puzzles; a set id filters them to
                        // that user and reports LAST_USER_PUZZLES.
                        if (mUserId == null) {
                            PuzzleRequests.getFriendsPuzzles(offset, limit, listener);
                        } else {
                            SoUserFilter filter = new SoUserFilter();
                            filter.setUserId(mUserId);
                            PuzzleRequests.getFriendsPuzzlesForUser(offset, limit, filter, listener);
                        }
						break;
					case GET_MY_ALL_PUZZLES:
						PuzzleRequests.getMyPuzzles(offset, limit, listener);
						break;
					case GET_WORLD_USER_PUZZLES:
						SoUserFilter f = new SoUserFilter();
                        f.setUserId(mUserId);
						PuzzleRequests.getUserPuzzles(offset, limit, f, listener);
						break;
				}
			}

			@Override
			public FeedPuzzleListType getPuzzleListType() {
				switch (mCommandType) {
					case GET_WORLD_BEST_PUZZLES:
						return FeedPuzzleListType.WORLD_BEST_PUZZLES;
					case GET_WORLD_MONTH_PUZZLES:
						return FeedPuzzleListType.WORLD_BEST_MONTH_PUZZLES;
					case GET_WORLD_PUZZLES:
						return FeedPuzzleListType.WORLD_NEWEST_PUZZLES;
					case GET_WORLD_WEEK_PUZZLES:
						return FeedPuzzleListType.WORLD_BEST_WEEK_PUZZLES;
					case GET_FRIENDS_PUZZLES:
                        if (mUserId == null) {
                            return FeedPuzzleListType.ALL_FRIENDS_PUZZLES;
                        } else {
                            return FeedPuzzleListType.LAST_USER_PUZZLES;
                        }
					case GET_MY_ALL_PUZZLES:
						return FeedPuzzleListType.MY_PUZZLES;
					case GET_WORLD_USER_PUZZLES:
						return FeedPuzzleListType.LAST_USER_PUZZLES;
					default:
						return FeedPuzzleListType.UNKNOWN;
				}
			}

			@Override
			public FeedCommandType getCommandType() {
				return mCommandType;
			}
		};
	}

	private void onCompletenessChanged(PuzzleItem puzzlePreview) {

		for (int i = 0; i < mItems.size(); i++) {
			SoPuzzle current = mItems.get(i);
			// Updates only the first puzzle with that id and refreshes that same index in the
			// adapter.
			if (current.getId() == puzzlePreview.getId()) {
				current.setPuzzleItem(puzzlePreview);
				mDetailedViewsAdapter.notifyItemChanged(i);
				PuzzleEventTracker.track(current, PuzzleEventType.updated);
				break;
			}
		}
	}

	private int getPadding() {
		Display display = ((WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		// Phones use a factor of 1, so the padding is 0; a tablet 2000 px wide with factor 0.68
		// gets a 1360 px container and 320 px padding.
		int containerWidth = (int) (width * getScreenKoef(mActivity));
		return width / 2 - containerWidth / 2;
	}

	private static final float DETAIL_FEED_CONTAINER_HEIGHT_RATIO = 0.7f;
	private static final float DETAIL_FEED_CONTAINER_HEIGHT_RATIO_PHONE = 0.8f;
	private static final float DETAIL_FEED_CONTAINER_RATIO = 1.1f;
	private static final float DETAIL_FEED_CONTAINER_OFFSET = 0.2f;

	public static Point getDetailFeedContainerSize(Context context) {
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// The container takes 70% of the screen height on tablets and 80% on phones, and its width
		// is 1.1 times that: a 1000 px tall phone gets 880 by 800.
		int containerHeight = (int) (size.y * (DeviceUtils.isTablet() ? DETAIL_FEED_CONTAINER_HEIGHT_RATIO : DETAIL_FEED_CONTAINER_HEIGHT_RATIO_PHONE));
		int containerWidth = (int) (containerHeight * DETAIL_FEED_CONTAINER_RATIO);
		return new Point(containerWidth, containerHeight);
	}

	public static float getScreenKoef(Context context) {
		float result = 1.0f;
		if (DeviceUtils.isTablet()) {
			Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int width = size.x;
			int containerSize = (int) context.getResources().getDimension(R.dimen.social_detail_item_container);
			int commentsMinWidth = (int) context.getResources().getDimension(R.dimen.social_detail_comments_min_weight);
			// This equals width minus 1.8 containers, floored at the minimum: width 2000,
			// container 800 and minimum 300 give 560, so the result is (800 + 560) / 2000 = 0.68.
			float commentsWidth = Math.max(width - containerSize - containerSize + containerSize * DETAIL_FEED_CONTAINER_OFFSET, commentsMinWidth);
			result = (containerSize + commentsWidth) / width;
		}
		return result;
	}

	private void play(SoPuzzle puzzle) {
		// Taps on puzzles that are not opened do nothing.
		if (puzzle.isOpened()) {
            boolean isSolved = puzzle.getPuzzleItem().isSolved();
            // Unsolved puzzles start hidden only when the fragment was asked to hide them; solved
            // ones never do.
            boolean hide = mHideUnsolved && !isSolved;
			mNavigation.startPuzzle(this, puzzle.getPuzzleName(),
                    puzzle.getId(), hide, true, PuzzlePlaySource.FeedDetail);
		}
	}

	private void setupLikesView(View view) {
		mLikeIcon = (ImageView) view.findViewById(R.id.like_icon);
		mLikesTextView = (TextView) view.findViewById(R.id.likes_text);
		mLikesView = (RelativeLayout) view.findViewById(R.id.likes);
		mLikesView.setOnClickListener(v -> {
            // A like is sent once per puzzle. The local count and icon change at once, without
            // waiting for the request to finish.
            SoPuzzle puzzle = mItems.get(mPuzzlePosition);
            if (!puzzle.isLiked()) {
                PuzzleRequests.likePuzzle(puzzle, mUserId);
                puzzle.setLiked(true);
                puzzle.setLikes(puzzle.getLikes() + 1);
                updateLikesComments();
            }
        });
	}

	private void animateSocialButtonsAppear(boolean appear) {
		float containerAlpha = appear ? 1.0f : 0.0f;
		long duration = appear ? 400 : 50;
		mCommentsView.animate().alpha(containerAlpha).setDuration(duration).start();
		mLikesView.animate().alpha(containerAlpha).setDuration(duration).start();
	}

	public void setupCommentsView(View view) {
		mCommentsView = (RelativeLayout) view.findViewById(R.id.comments);
		mCommentsTextView = (TextView) view.findViewById(R.id.comments_text);
		mSocialContainer.setVisibility(View.VISIBLE);
		Display display = ((WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;
		int containerX = width / 2;
		Point containerSize = getDetailFeedContainerSize(view.getContext());
		// The buttons sit just right of the centred container: half the screen width plus half the
		// container width.
		int left = (int) (containerX + containerSize.x / 2);
		int bottom = 0;
		if (DeviceUtils.isTablet()) {
			// On tablets the bottom margin lines the buttons up with the container's lower edge,
			// plus 2 px.
			bottom = (height - containerSize.y) / 2 + 2;
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSocialContainer.getLayoutParams();
		params.setMargins(left, 0, 0, bottom);
		if (DeviceUtils.isTablet()) {
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		} else {
			params.addRule(RelativeLayout.CENTER_VERTICAL);
		}
		mSocialContainer.setLayoutParams(params);
		mCommentsView.setOnClickListener(v -> showCommentsForPuzzle(mItems.get(mPuzzlePosition)));
	}

    private void showCommentsForPuzzle(SoPuzzle puzzle) {
        Bundle bundle = FeedCommentsDialogFragment.createBundle(puzzle, mUserId);
        DialogRequest.Builder builder = new DialogRequest.Builder();
        builder.setFragment(FeedCommentsDialogFragment.class);
        builder.setArgs(bundle);
        builder.setTarget(this);
        builder.setRequestCode(11);
        // Unlike the delete dialog, this one uses the fragment's own manager, with this fragment
        // set as the target.
        builder.setFragmentManager(getFragmentManager());
        DialogRequest request = builder.build();
        mNavigation.showDialog(request);
    }

	private void updateLikesComments() {
		// Reads mItems at the current index, so this throws if the index is outside the list.
		SoPuzzle puzzle = mItems.get(mPuzzlePosition);
		int commentsCount = puzzle.getCommentsTotal();
		// Zero comments shows a blank space rather than "0".
		mCommentsTextView.setText(commentsCount == 0 ? " " : String.valueOf(commentsCount));
		mLikesTextView.setText(String.valueOf(puzzle.getLikes()));
		int likeId = puzzle.isLiked() ? R.drawable.social_zoom_like_icon_on : R.drawable.social_zoom_like_icon_off;
		mLikeIcon.setBackgroundResource(likeId);
	}

	@Override
	public void onPuzzleStarted(PuzzleItem puzzleItem) {
		PuzzleStartHelper.start(this, puzzleItem);
	}

	@Override
	public void onPuzzleCompletenessChanged(PuzzleItem puzzlePreview) {
		// Events can arrive before any list exists, so they are dropped then.
		if (mItems == null) {
			return;
		}
		onCompletenessChanged(puzzlePreview);
		Fragment targetFragment = getTargetFragment();
		if (targetFragment != null && targetFragment instanceof PlayableFragment) {
			((PlayableFragment) targetFragment).onPuzzleCompletenessChanged(puzzlePreview);
		}
	}

	@Override
	public void onPuzzleSolved(PuzzleItem puzzlePreview, boolean isFreePuzzle) {
		if (mItems == null) {
			return;
		}
		onCompletenessChanged(puzzlePreview);
		mSolvedNorsaTia = puzzlePreview;
		Fragment targetFragment = getTargetFragment();
		if (targetFragment != null && targetFragment instanceof PlayableFragment) {
			((PlayableFragment) targetFragment).onPuzzleSolved(puzzlePreview, false);
		}
	}

	@Override
	public void onPuzzleCommentsChanged(SoPuzzle puzzle) {
		for (int i = 0; i < mItems.size(); i++) {
			SoPuzzle curent = mItems.get(i);
			// Puzzles are matched by uid ignoring case; only the first match is updated.
			if (curent.getUid().equalsIgnoreCase(puzzle.getUid())) {
				curent.setComments(puzzle.getComments());
				updateLikesComments();
				return;
			}
		}
	}

	@Override
	public boolean topBarAlwaysOnTop() {
		return false;
	}

	@Override
	protected void updateTopBar(TopBarFragment topBarFragment) {
		super.updateTopBar(topBarFragment);
		mActivity.hideTopBar();
	}

	@Override
	public Object getSharedElementReturnTransition() {
		// After paging away from the opening page, returns null so no shared-element transition
		// runs for the wrong item.
		if (mStartPosition != mPuzzlePosition) {
			return null;
		}
		return super.getSharedElementReturnTransition();
	}

	@Subscribe
	public void handlePuzzleDownload(TaskEvent event) {
		// Download progress from the bus is handed to the adapter.
		mDetailedViewsAdapter.handlePuzzleDownload(event);
	}

	@Override
	public void onDeleteDialogStarted() {
        // Delete mode is entered and scrolling locked while the dialog is up; onDeletePressed and
        // onCancelDelete both undo this.
        mDetailedViewsAdapter.setDeleteMode(true);
		mSnappyLayoutManager.setIsScrollEnabled(false);
	}

	@Override
	public void onDeletePressed() {
        // Removing through the iterator keeps the adapter's data in step during the loop. The same
        // index is removed from mItems and passed as the adapter position, which assumes both
        // lists share one order.
        for (Iterator<DetailedFeedItem> iterator = mDetailedViewsAdapter.getData().iterator(); iterator.hasNext();) {
            DetailedFeedItem item = iterator.next();
            if (item.isSelected()) {
                SoPuzzle puzzle = item.getPuzzle();
                int index = mItems.indexOf(puzzle);
                PuzzleEventTracker.track(puzzle, PuzzleEventType.delete);
                iterator.remove();
                mItems.remove(index);
                mDetailedViewsAdapter.notifyItemRemoved(index);
                PuzzleRequests.deletePuzzle(puzzle.getUid());
            }
        }
        mDetailedViewsAdapter.setDeleteMode(false);
		mSnappyLayoutManager.setIsScrollEnabled(true);
	}

	@Override
	public void onCancelDelete() {
        mDetailedViewsAdapter.setDeleteMode(false);
		mSnappyLayoutManager.setIsScrollEnabled(true);
	}

    @Override
    public void onLoadMore() {
        if (mDataLoader != null) {
            // Passing false asks the loader for the next page rather than a reload; loaded items
            // reach the adapter through onPuzzlesLoaded.
            mDataLoader.load(false);
        }
    }

    @Subscribe
	public void updateComments(PuzzleCommentsEvent event) {
		for (SoCommentEvent e : event.getEvents()){
			SoPuzzleComment comment = e.comment;
			SoPuzzle puzzle = comment.puzzle;
			SoComment commentInfo = comment.comment;
			for (SoPuzzle item : mItems){

				if (puzzle.getUid().equals(item.getUid())){
					// A "comment" event raises the count and appends the comment; "puzzle_like"
					// raises the likes; other event types change nothing.
					if (e.type.equals("comment")){
						item.setCommentsCount(item.getCommentsCount() + 1);
						item.getComments().add(commentInfo);
					} else if (e.type.equals("puzzle_like")){
						item.setLikes(item.getLikes() + 1);
					}
				}
			}
		}
		// Counters are refreshed once for the page in view after every event has been applied.
		updateLikesComments();
	}
}
