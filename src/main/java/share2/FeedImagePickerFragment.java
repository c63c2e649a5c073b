/*
 * A screen that lets the user pick an image to share to the feed, either from a grid of albums and
 * puzzles or through the camera or gallery buttons. onCreate reads the share source from the
 * arguments, builds a feature component that injects the presenter, and registers the fragment as
 * a listener. onViewCreated wires the buttons, hides both content areas, then attaches the view
 * and notifies the presenter. The presenter calls back through showCenterButtons, showData and
 * showPuzzles to decide what is visible and to fill the grid. Back handling first returns from a
 * puzzle list to the packages list before leaving the screen, and share-manager results are
 * forwarded to the presenter.
 */
package share2;

import Xi.Dimens;
import Xi.Drawables;
import Xi.Integers;

import app.databinding.FeedImagePickerFragmentBinding;
import app.device.NetworkUtils;
import app.di4.FeatureComponentFactory;
import app.feed.PickerAdapter;
import app.feed.di.ShareFragmentModule;
import app.packages.elements.AlbumItem;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.LoadableFragment;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.PuzzleShareManager;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView;
import com.rentania.mpuzzle.android.puzzle.Puzzle;
import com.rentania.utils.AppContext;
import com.rentania.utils.Toaster;

import velrano.VelraNoPuzzleDialog;
import velrano.VelraNoSucceededDialog;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FeedImagePickerFragment extends LoadableFragment implements
        PuzzleShareManager.PuzzleShareListener, VelraNoSucceededDialog.VelraNoSucceededListener,
        VelraNoPuzzleDialog.VelraNoPuzzleCallback, ShareContentView {


    /**
     * Bundle key for the ShareSource value written by createBundle and read back in onCreate.
     */
    public static String shareSourceKey = "share_source";
    public static String puzzlePathKey = "puzzle_path";

    /**
     * Assigned during the inject call in onCreate, and used from then until onDestroy.
     */
    public ShareView presenter;

    private GridLayoutManager layoutManager;
    private PickerAdapter adapter;

    private FeedImagePickerFragmentBinding binding;
    /**
     * Cast in onAttach, so the host must be a MainActivity; it is used for toasts and for hiding
     * the top bar.
     */
    private MainActivity activity2;

    public enum ShareSource {
        WORLD, FRIENDS
    }

    /**
     * False while no adapter exists yet, so back presses before data arrives go straight to the
     * presenter or the superclass.
     */
    private boolean canGoBackToPackages() {
        return adapter != null && adapter.canMoveToPackages();
    }

    /**
     * The span count changes with the content type, so decorations are invalidated to recompute
     * the first-column margins and all items are rebound.
     */
    private void applySpanCount(int currentContentType) {
        layoutManager.setSpanCount(getSpanCount(currentContentType));
        binding.imagesView.invalidateItemDecorations();
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a new adapter on each call; the starting span count uses the puzzles value when
     * exactly one album is given, and the packages value otherwise.
     */
    private void setupAdapter(List<AlbumItem> albumList) {

        adapter = new PickerAdapter(getContext(), albumList, binding.imagesView);

        adapter.setOnClickListener(new PickerAdapter.PickerListener() {

            @Override
            public void onClickPackage(AlbumItem album) {
                // Opening a package switches to the puzzles span count, since any content type
                // other than 0 uses it.
                applySpanCount(1);
            }

            @Override
            public void onClickPuzzle(Puzzle selectedItem) {
                // The bitmap may be null, in which case the click is ignored.
                Bitmap image = selectedItem.createGameImageBitmap();
                if (image != null) {
                    presenter.onClickPuzzle(image);
                }
            }
        });

        int spanCount = getResources().getInteger(Integers.feed_picker_packages_rows);
        if (albumList.size() == 1) {
            spanCount = getResources().getInteger(Integers.feed_picker_puzzles_rows);
        }

        layoutManager = new GridLayoutManager(getContext(), spanCount);
        // In a horizontal grid the span count is the number of rows.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        binding.imagesView.addItemDecoration(createItemDecoration());

        binding.imagesView.setLayoutManager(layoutManager);

        binding.imagesView.setAdapter(adapter);
    }

    private RecyclerView.ItemDecoration createItemDecoration() {

        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {

                int itemPosition = parent.getChildAdapterPosition(view);
                int titleMargin = (int) getContext().getResources().getDimension(Dimens.feed_image_picker_title_margin_left);

                // The first spanCount positions fill the first column; for example, with 2 rows,
                // positions 0 and 1 get the margin and position 2 starts the second column.
                boolean isTitleItem = itemPosition >= getSpanCount(adapter.getCurrentContentType());

                // only items of the first column get the left margin
                outRect.left = isTitleItem ? 0 : titleMargin;
                // Every item gets the same divider on its right and bottom, whatever its column.
                outRect.right = outRect.bottom = (int) AppContext.getInstance().getDimension(getContext(), Dimens.feed_image_picker_item_divider);
            }
        };
    }

    /**
     * Content type 0 is the packages list, and any other value uses the puzzles row count.
     */
    private int getSpanCount(int contentType) {
        if (contentType == 0) {
            return getResources().getInteger(Integers.feed_picker_packages_rows);
        }
        return getResources().getInteger(Integers.feed_picker_puzzles_rows);
    }

    /**
     * The back button first steps from a puzzle list to the packages list, and only hands control
     * to the presenter when that is not possible.
     */
    private void onBackClick(View view) {
        if (canGoBackToPackages()) {
            moveToPackages();
        } else {
            presenter.clickBackBtn();
        }
    }

    private void onCameraClick(View view) {
        presenter.onCameraClick();
    }

    private void onGalleryClick(View view) {
        presenter.onGalleryClick();
    }

    /**
     * Resets the adapter to packages and restores the type 0 span count.
     */
    private void moveToPackages() {
        adapter.moveToPackages();
        applySpanCount(0);
    }

    /**
     * Builds the arguments this fragment expects, since onCreate reads the share source from them
     * without a fallback.
     */
    public static Bundle createBundle(boolean isWorld) {
        ShareSource shareSource = isWorld ? ShareSource.WORLD : ShareSource.FRIENDS;
        Bundle bundle = new Bundle();
        bundle.putSerializable(shareSourceKey, shareSource);
        return bundle;
    }

    @Override
    protected int getBackgroundResId() {
        return Drawables.social_background;
    }

    @Override
    protected View getContentView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = FeedImagePickerFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public String getFragmentName() {
        return "FragmentFeedImagePicker";
    }

    @Override
    protected boolean isBackgroundEnabled() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity2 = (MainActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The source is passed into the module together with the lifecycle scope and this
        // fragment.
        ShareSource source = (ShareSource) getArguments().get(shareSourceKey);

        ((FeatureComponentFactory) requireContext().getApplicationContext())
                .createFeedImagePickerComponent(
                        new ShareFragmentModule(LifecycleOwnerKt.getLifecycleScope(this), source, this))
                .inject(this);

        // Listener registration pairs with removal in onDestroy, while the view itself is attached
        // in onViewCreated and detached in onDestroyView.
        presenter.addListener(this);
    }

    @Override
    public void onDestroy() {
        presenter.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public boolean onHardwareBackPressed() {

        // Returns true to consume the press when it only steps back to the packages list.
        if (canGoBackToPackages()) {
            moveToPackages();
            return true;
        }
        return super.onHardwareBackPressed();
    }

    @Override
    public void onPuzzleForShareCreated(String filePath) {
        presenter.onPuzzleForShareCreated(filePath);
    }

    @Override
    public void onShareFailed(String message) {
        Toaster.shortToast.show(activity2, message);
    }

    @Override
    public void onShareFinished() {
        presenter.onShareFinished();
    }

    @Override
    public void onShareSucceeded(boolean isAlbum, String sharedPuzzleFilePath) {
        presenter.onShareSucceeded(isAlbum, sharedPuzzleFilePath);

        // After the presenter handles the success, a target fragment, if one was set, receives
        // RESULT_OK with no data.
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.backBtn.getRoot().setOnClickListener(this::onBackClick);

        View.OnClickListener onCameraClickListener = this::onCameraClick;
        View.OnClickListener onGalleryClickListener = this::onGalleryClick;

        // Without a camera, both camera buttons are hidden and get no listener.
        if (NetworkUtils.isDeviceSupportCameraFeature(getContext())) {
            binding.centerButtons.cameraBtn.setOnClickListener(onCameraClickListener);
            binding.cameraBtnBottom.setOnClickListener(onCameraClickListener);
        } else {
            binding.centerButtons.cameraBtn.setVisibility(View.GONE);
            binding.cameraBtnBottom.setVisibility(View.GONE);
        }

        binding.centerButtons.galleryBtn.setOnClickListener(onGalleryClickListener);
        binding.galleryBtnBottom.setOnClickListener(onGalleryClickListener);
        // Both content areas start invisible, and the presenter later reveals one of them.
        binding.centerButtons.getRoot().setVisibility(View.INVISIBLE);
        binding.listWithButtonsContainer.setVisibility(View.INVISIBLE);
        // attachView comes before onViewCreated, so callbacks the presenter makes from it reach
        // this view.
        presenter.attachView(this);
        presenter.onViewCreated();
    }

    @Override
    protected void setupTopBar(TopBarView topBarView) {
        super.setupTopBar(topBarView);

        topBarView.setBlueBackground();
        // The top bar is styled by the superclass and then hidden through the activity.
        activity2.hideTopBar();
    }

    @Override
    public boolean topBarAlwaysOnTop() {
        return false;
    }

    @Override
    protected void onActivate() {

    }

    @Override
    protected void onDeactivate() {

    }

    @Override
    public void showCenterButtons() {
        // The center buttons and the list container are shown one at a time; each of these calls
        // makes one visible and the other invisible.
        binding.centerButtons.getRoot().setVisibility(View.VISIBLE);
        binding.listWithButtonsContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showData(List<? extends AlbumItem> albumList) {
        // Unchecked cast from the wildcard list; every call rebuilds the adapter and the layout
        // manager.
        setupAdapter((List<AlbumItem>) albumList);
    }

    @Override
    public void showPuzzles() {
        binding.centerButtons.getRoot().setVisibility(View.INVISIBLE);
        binding.listWithButtonsContainer.setVisibility(View.VISIBLE);
    }
}
