/*
 * Lets the user pick an image to share, either through camera and gallery buttons or from a grid
 * of packages and their puzzles, and passes each choice and share result to an injected presenter.
 * The presenter is built in onCreate from the share source in the arguments, attached in
 * onViewCreated and detached in onDestroyView. It drives the view back through showData,
 * showPuzzles and showCenterButtons. A picked puzzle's bitmap goes to the ShareManager singleton,
 * whose callbacks this fragment receives between onCreate and onDestroy. The adapter's content
 * type sets the grid's span count and its first-line margins: 0 means packages and any other value
 * means puzzles.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import app.di.core.AppComponentProvider;
import app.di.core.feedpicker.FeedPickerModule;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.LoadableFragment;
import com.rentania.mpuzzle.android.game.fragments.share.manager.ShareManager;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterFeedPicker;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.velrano.DialogVelraNoPuzzle;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.velrano.DialogVelraNoPuzzleSucceeded;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.android.widget.items.PackageItem;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.AppContext;
import com.rentania.utils.ToastUtils;
import com.rentania.utils.display.DeviceUtils2;

import java.util.List;

public class FragmentFeedImagePicker extends LoadableFragment implements
		ShareManager.ShareManagerListener, DialogVelraNoPuzzleSucceeded.ShareSucceededListener,
		DialogVelraNoPuzzle.ShareListener, FeedImagePickerView {

	/**
	 * Argument key for the ShareSource that createBundle stores and onCreate reads back.
	 */
	public static String SHARE_SOURCE = "share_source";
	public static String PUZZLE_PATH = "puzzle_path";

	private MainActivity mActivity;
	private View mCenterButtonsContainer;
	private View mListContainer;
	private RecyclerView mImagesView;

	private AdapterFeedPicker mAdapter;
	private GridLayoutManager mLayoutManager;
	/**
	 * Read in onViewCreated; it picks the grid orientation and whether the first-line margin goes
	 * on top or on the left.
	 */
	private boolean isPortrait;

	@Inject
	public FeedImagePickerPresenter presenter;

	/**
	 * False until showData has built the adapter, so a back press before then falls through to the
	 * default handling.
	 */
	private boolean canMoveToPackages() {
		return mAdapter != null && mAdapter.canMoveToPackages();
	}

	/**
	 * Requires createAdapter to have run, since the layout manager and adapter are null until
	 * then. Item decorations are invalidated because their margins depend on the span count that
	 * just changed.
	 */
	private void configureLayoutWithType(int type) {
		mLayoutManager.setSpanCount(getSpanCount(type));
		mImagesView.invalidateItemDecorations();
		mAdapter.notifyDataSetChanged();
	}

	private void createAdapter(List<PackageItem> data) {
		mAdapter = new AdapterFeedPicker(getContext(), data, mImagesView);

		mAdapter.setOnClickListener(new AdapterFeedPicker.FeedPickerClickListener() {
			@Override
			public void onPackageSelected(final PackageItem packageItem) {
				// Switches to the puzzle span count; getSpanCount maps any non-zero type, such as
				// 1, to the puzzles count.
				configureLayoutWithType(1);
			}

			@Override
			public void onImageSelected(final NorsaTia puzzle) {
				Bitmap bitmap = puzzle.getBitmap();
				ShareManager.getInstance().setBitmap(bitmap);
			}
		});

		// A list of exactly one item starts with the puzzles span count, the same value
		// configureLayoutWithType(1) would set. A list of any other size starts with the packages
		// count.
		int spans = getResources().getInteger(R.integer.feed_picker_packages_rows);
		if (data.size() == 1) {
			spans = getResources().getInteger(R.integer.feed_picker_puzzles_rows);
		}
		mLayoutManager = new GridLayoutManager(getContext(), spans);
		// In portrait the spans are columns and the grid scrolls vertically; in landscape they are
		// rows and it scrolls horizontally.
		mLayoutManager.setOrientation(isPortrait ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
		mImagesView.addItemDecoration(getDecoration());
		mImagesView.setLayoutManager(mLayoutManager);
		mImagesView.setAdapter(mAdapter);
	}

	/**
	 * Builds the arguments that onCreate reads: true maps to WORLD and false to FRIENDS.
	 */
	public static Bundle createBundle(boolean shareToWorld){
		ShareSource source = shareToWorld ? ShareSource.WORLD : ShareSource.FRIENDS;
		Bundle bundle = new Bundle();
		bundle.putSerializable(SHARE_SOURCE, source);
		return bundle;
	}
	
	private RecyclerView.ItemDecoration getDecoration() {
		return new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// Adapter positions below the current span count make up the first line of the
				// grid: the first row in portrait, the first column in landscape. Only those
				// positions keep the title margin. For example, with 3 spans, positions 0 to 2 get
				// the margin and positions from 3 onward get 0. Every item gets the divider on its
				// right and bottom.
				int position = parent.getChildAdapterPosition(view);

				int margin = (int) getContext().getResources().getDimension(R.dimen.feed_image_picker_title_margin_left);
				if(position >= getSpanCount(mAdapter.getCurrentContentType())) {
					margin = 0;
				}
				if(isPortrait) {
					outRect.top = margin;
				} else {
					outRect.left = margin;
				}
				outRect.right = outRect.bottom = (int) AppContext.getInstance().getDimension(getContext(), R.dimen.feed_image_picker_item_divider);
			}
		};
	}

	// Content type 0 shows packages, any other type shows puzzles
	private int getSpanCount(int type) {
		return (type == 0)
				? getResources().getInteger(R.integer.feed_picker_packages_rows)
				: getResources().getInteger(R.integer.feed_picker_puzzles_rows);
	}

	/**
	 * Returns the adapter to its package list and restores the packages span count to match.
	 */
	private void moveToPackages() {
		mAdapter.moveToPackages();
		configureLayoutWithType(0);
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Assumes the host is MainActivity; any other host throws ClassCastException at this cast.
		mActivity = (MainActivity) context;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Expects arguments built by createBundle. The value is passed to FeedPickerModule along
		// with this fragment.
		ShareSource shareSource = (ShareSource) getArguments().get(SHARE_SOURCE);

		AppComponentProvider.getInstance().getComponent()
				.feedPickerComponent(new FeedPickerModule(shareSource, this))
				.inject(this);

		// Registered in onCreate and removed in onDestroy, so the listener covers the whole
		// fragment lifetime rather than only the view's.
		ShareManager.getInstance().addListener(this);
	}

	@Override
	public void onDestroy() {
		ShareManager.getInstance().removeListener(this);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		presenter.detachView();
	}

	@Override
	public void onPuzzleForShareCreated(final String puzzlePath) {
		presenter.onPuzzleForShareCreated(puzzlePath);
	}

	@Override
	public boolean onHardwareBackPressed() {
		// Follows the same rule as the on-screen back button. From a package's puzzles, back
		// returns to the package list and consumes the press.
		if (canMoveToPackages()) {
			moveToPackages();
			return true;
		} else {
			return super.onHardwareBackPressed();
		}
	}

	@Override
	public void onShareFailed(final String errorMessage) {
		ToastUtils.ErrorToast.show(mActivity, errorMessage);
	}

	@Override
	public void onShareFinished() {
		presenter.onShareFinished();
	}

	@Override
	public void onShareSucceeded(final boolean shareToWorld, final String uriForShare) {
		presenter.onShareSucceeded(shareToWorld, uriForShare);
		Fragment targetFragment = getTargetFragment();
		if (targetFragment != null) {
			targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
		}
	}

	@Override
	public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(contentView, savedInstanceState);

		// Must be set before showData builds the grid, because the grid reads it for orientation
		// and margins.
		isPortrait = DeviceUtils2.isPortrait(requireActivity());

		contentView.findViewById(R.id.back_btn).setOnClickListener(v -> {
			if (canMoveToPackages()) {
				moveToPackages();
			} else {
				presenter.onBackClicked();
			}
		});

		mListContainer = contentView.findViewById(R.id.list_with_buttons_container);
		mCenterButtonsContainer = contentView.findViewById(R.id.center_buttons_container);

		View.OnClickListener onCameraClickListener = v -> presenter.onCameraClicked();
		View.OnClickListener onGalleryClickListener = v -> presenter.onGalleryClicked();

		View cameraBtn = contentView.findViewById(R.id.camera_btn);
		View cameraBtnBottom = contentView.findViewById(R.id.camera_btn_bottom);
		// On devices without a camera, both camera buttons are hidden instead of being left
		// without listeners.
		if (DeviceUtils2.hasCamera(getContext())) {
			cameraBtn.setOnClickListener(onCameraClickListener);
			cameraBtnBottom.setOnClickListener(onCameraClickListener);
		} else {
			cameraBtn.setVisibility(View.GONE);
			cameraBtnBottom.setVisibility(View.GONE);
		}
		contentView.findViewById(R.id.gallery_btn).setOnClickListener(onGalleryClickListener);
		contentView.findViewById(R.id.gallery_btn_bottom).setOnClickListener(onGalleryClickListener);

		// Assigned before loadPuzzles, since a showData call builds the adapter on this view.
		mImagesView = (RecyclerView) contentView.findViewById(R.id.images_view);

		// Both containers stay hidden until the presenter calls showCenterButtons or showPuzzles.
		mCenterButtonsContainer.setVisibility(View.INVISIBLE);
		mListContainer.setVisibility(View.INVISIBLE);

		// attachView comes first so the presenter has a view to report loaded data to.
		presenter.attachView(this);
		presenter.loadPuzzles();
	}

	@Override
	public void showCenterButtons() {
		mCenterButtonsContainer.setVisibility(View.VISIBLE);
		mListContainer.setVisibility(View.INVISIBLE);
	}

	@Override
	public void showData(List<PackageItem> data) {
		createAdapter(data);
	}

	@Override
	public void showPuzzles() {
		mCenterButtonsContainer.setVisibility(View.INVISIBLE);
		mListContainer.setVisibility(View.VISIBLE);
	}

	@Override
	protected void updateTopBar(TopBarFragment topbar) {
		super.updateTopBar(topbar);

		topbar.setBlueBackground();
		// The top bar is styled first and then hidden by the activity for this screen.
		mActivity.hideTopBar();
	}

	@Override
	protected int getBackgroundResource() {
		return R.drawable.social_background;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_feed_image_picker;
	}

	@Override
	protected boolean isFitXYBackground() {
		return false;
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void cancelLoadData() {
	}

	@Override
	public boolean topBarAlwaysOnTop() {
		return false;
	}

	@Override
	public String getFragmentName() {
		return "FragmentFeedImagePicker";
	}

	public enum ShareSource{
		WORLD,
		FRIENDS;
	}
}
