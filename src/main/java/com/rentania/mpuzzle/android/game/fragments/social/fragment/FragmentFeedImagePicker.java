/*
 * Lets the user pick a puzzle image to share. A background task loads the user's packages that
 * hold at least one puzzle and shows them in a horizontal grid, or shows camera and gallery
 * buttons when there are none. Clicking a package switches the grid's span count to the puzzle
 * layout. Clicking a puzzle hands its bitmap and path to the ShareManager singleton, which this
 * fragment listens to from onCreate to onDestroy. ShareManager's callbacks and the share dialogs'
 * callbacks then open the share dialog, start Facebook sharing, show the success dialog and
 * navigate back.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.navigation.DialogRequest;
import com.rentania.mpuzzle.android.game.fragments.imagepicker.ImagePickerFragment;
import com.rentania.mpuzzle.android.game.fragments.imagepicker.PickedImageInfo;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterFeedPicker;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.ShareManager;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.game.utils.ShareUtils;
import com.rentania.mpuzzle.android.puzzle.PuzzleItem;
import com.rentania.mpuzzle.android.widget.items.PackageItem;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.ResUtils;
import com.rentania.utils.Messages;
import com.rentania.utils.device.DeviceUtils;
import com.rentania.utils.images.ImageManager;

import core.app.di.DIManager;
import core.app.data.repository.PackagesRepository;
import core.app.data.model.PackageInfo2;
import core.app.data.model.PackageType;

import java.util.ArrayList;
import java.util.List;

public class FragmentFeedImagePicker extends ImagePickerFragment implements ShareManager.ShareListener, DialogVelraNoPuzzleSucceeded.SucceededShareListener, DialogVelraNoPuzzle.VelraNoListener {

    /**
     * Where the share goes; kept as a serializable argument under SHARE_SOURCE and passed on to
     * both share dialogs.
     */
    public enum ShareSource {
        WORLD,
        FRIENDS
    }

    public static String PUZZLE_PATH = "puzzle_path";
    /**
     * Argument key written by createBundle and read back in onCreate.
     */
    public static String SHARE_SOURCE = "share_source";

    private RecyclerView mImagesView;
    private MainActivity mActivity;
    private AdapterFeedPicker mAdapter;
    private ImageManager mImageManager;
    private GridLayoutManager mLayoutManager;

    private View mButtonsContainer;
    private View mContentContainer;

    /**
     * Filled by the DIManager injection in onCreate, before LoadPackagesTask reads it on its
     * background thread.
     */
    public PackagesRepository mPackagesRepository;

    private ShareSource mShareSource;

    /**
     * The running package load, kept so onDestroyView can cancel it.
     */
    private LoadPackagesTask mLoadTask;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_image_picker;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a MainActivity.
        mActivity = (MainActivity) context;
        mImageManager = new ImageManager(getContext(), "Feed image picker");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DIManager.getInstance().getComponent().inject(this);
        // The arguments must be present, normally built by createBundle; a bundle without the key
        // leaves the source null, and that null is then passed to the dialogs.
        mShareSource = (ShareSource) getArguments().get(SHARE_SOURCE);
        // Matched by unregister in onDestroy, so share callbacks only reach this fragment while it
        // exists.
        ShareManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        ShareManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so a load that
        // finishes after the view is gone never touches the released views.
        if (mLoadTask != null) {
            mLoadTask.cancel(true);
            mLoadTask = null;
        }
        super.onDestroyView();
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
    protected long getPhotoPackageId() {
        return 13371337;
    }

    @Override
    protected void onImagePicked(PickedImageInfo imageInfo) {
        // The picked image is routed to the same fixed package id that getPhotoPackageId returns.
        mNavigation.navigate(getPhotoPackageId(), imageInfo);
    }

    @Override
    protected void onImagePickFailed() {
        //nothing
    }

    @Override
    protected void cancelLoadData() {

    }

    @Override
    protected void loadData() {
        //nothing
    }

    @Override
    protected void updateTopBar(TopBarFragment topBarFragment) {
        super.updateTopBar(topBarFragment);
        topBarFragment.setBlueBackground();
        // The top bar is hidden because this layout has its own back button.
        mActivity.hideTopBar();
    }

    @Override
    public boolean topBarAlwaysOnTop() {
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until an adapter exists, that is, until a load has finished
                // while the fragment was resumed.
                if (mAdapter != null) {
                    // Inside a package, back returns to the package list and restores the package
                    // span count; at the package list it leaves the screen.
                    if (mAdapter.canMoveToPackages()) {
                        mAdapter.moveToPackages();
                        configureLayoutWithType(0);
                    } else {
                        mNavigation.back();
                    }
                }
            }
        });
        mContentContainer = view.findViewById(R.id.content_container);
        mButtonsContainer = view.findViewById(R.id.buttons_container);

        View.OnClickListener cb = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movePhoto();
            }
        };

        View.OnClickListener gb = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveGallery();
            }
        };

        View cameraBtn = view.findViewById(R.id.camera_btn);
        View cameraBtnBottom = view.findViewById(R.id.camera_btn_bottom);

        // Camera buttons get a listener only when DeviceUtils.isAvailable is true; otherwise GONE
        // removes them from the layout, so the gallery buttons take their space.
        if(DeviceUtils.isAvailable(getContext())) {
            cameraBtn.setOnClickListener(cb);
            cameraBtnBottom.setOnClickListener(cb);
        } else {
            cameraBtn.setVisibility(View.GONE);
            cameraBtnBottom.setVisibility(View.GONE);
        }

        view.findViewById(R.id.gallery_btn).setOnClickListener(gb);
        view.findViewById(R.id.gallery_btn_bottom).setOnClickListener(gb);

        mImagesView = (RecyclerView) view.findViewById(R.id.images_view);

        // Both containers start invisible; when the load task finishes, it reveals one of them.
        mButtonsContainer.setVisibility(View.INVISIBLE);
        mContentContainer.setVisibility(View.INVISIBLE);

        update();
    }

    /**
     * With show true, it cross-fades to the buttons: if the content is visible, it plays the hide
     * animation first and swaps the views only in onAnimationEnd, so the two never show together.
     * With show false, it gives the same end state without animation.
     */
    private void showButtons(final boolean show) {
        if (show){
            if (mContentContainer.getVisibility() == View.VISIBLE){
                Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.hide_anim);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}
                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mContentContainer.setVisibility(View.INVISIBLE);
                        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.show_anim);
                        mButtonsContainer.setVisibility(View.VISIBLE);
                        mButtonsContainer.startAnimation(anim);
                    }
                });
                mContentContainer.startAnimation(anim);
            } else {
                Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.show_anim);
                mButtonsContainer.setVisibility(View.VISIBLE);
                mButtonsContainer.startAnimation(anim);
            }
        } else {
            mButtonsContainer.setVisibility(View.VISIBLE);
            mContentContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Mirror of showButtons with the two containers swapped; it fades the buttons out before
     * fading the puzzle grid in.
     */
    private void showPuzzles(final boolean show) {
        if (show){
            if (mButtonsContainer.getVisibility() == View.VISIBLE){
                Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.hide_anim);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}
                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mButtonsContainer.setVisibility(View.INVISIBLE);
                        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.show_anim);
                        mContentContainer.setVisibility(View.VISIBLE);
                        mContentContainer.startAnimation(anim);
                    }
                });
                mButtonsContainer.startAnimation(anim);
            } else {
                Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.show_anim);
                mContentContainer.setVisibility(View.VISIBLE);
                mContentContainer.startAnimation(anim);
            }
        } else {
            mButtonsContainer.setVisibility(View.INVISIBLE);
            mContentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Type 0 is the package list; any other value is the puzzle list.
     */
    private void configureLayoutWithType(int type)
    {
        mLayoutManager.setSpanCount(getSpanCount(type));
        // The decoration's first-column inset depends on the span count, so the offsets must be
        // computed again after it changes.
        mImagesView.invalidateItemDecorations();
        mAdapter.notifyDataSetChanged();
    }

    private int getSpanCount(int type) {
        // With a horizontal grid, the span count is the number of rows, hence the resource names.
        return type == 0 ? getResources().getInteger(R.integer.feed_picker_packages_rows) : getResources().getInteger(R.integer.feed_picker_puzzles_rows);
    }

    private void update() {
        // Each call starts a new task and replaces the stored reference.
        mLoadTask = new LoadPackagesTask();
        mLoadTask.execute();
    }

    private RecyclerView.ItemDecoration getDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // In a horizontal grid, positions 0 to span-1 fill the first column. With a span
                // of 3, items 0, 1 and 2 get the left inset and the rest get 0.
                int position = parent.getChildAdapterPosition(view);

                int inset = (int) getContext().getResources().getDimension(R.dimen.feed_image_picker_inset);

                // The content type is read at layout time, so one decoration serves both the
                // package and puzzle layouts.
                int contentType = mAdapter.getCurrentContentType();

                outRect.left = position < getSpanCount(contentType) ? inset : 0;
                // Every item gets the divider on its right and bottom edges, which spaces the
                // columns and rows.
                outRect.right = outRect.bottom = (int) ResUtils.getInstance().getDimension(R.dimen.feed_image_picker_item_divider);
            }
        };
    }

    private void createAdapter(final List<PackageItem> items) {
        mAdapter = new AdapterFeedPicker(
                getContext(),
                items,
                mImagesView,
                mImageManager
        );
        mAdapter.setOnClickListener(new AdapterFeedPicker.ClickListener() {
            @Override
            public void onPackageClick(PackageItem item) {
                // Only the span count and offsets are refreshed here; what the adapter shows after
                // the click is left to the adapter.
                configureLayoutWithType(1);
            }

            @Override
            public void onPuzzleClick(PuzzleItem item) {
                // The puzzle's file path is tagged as a gallery pick. ShareManager takes the
                // bitmap, and its later onPuzzleForShareCreated callback opens the share dialog.
                PickedImageInfo pii = new PickedImageInfo(item.getPath(), PickedImageInfo.Source.GALLERY);
                final Bitmap bitmap = item.getBitmap();
                ShareManager.getInstance().setImage(bitmap, pii);
            }
        });

        int spanCount = getResources().getInteger(R.integer.feed_picker_packages_rows);
        // With a single package, the grid starts with the puzzle span count, not the package one.
        if (items.size() == 1) {
            spanCount = getResources().getInteger(R.integer.feed_picker_puzzles_rows);
        }

        mLayoutManager = new GridLayoutManager(getContext(), spanCount);
        // Horizontal orientation makes the span count a row count and makes the decoration's
        // first-span check mean the first column.
        mLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);

        mImagesView.addItemDecoration(getDecoration());
        mImagesView.setLayoutManager(mLayoutManager);
        mImagesView.setAdapter(mAdapter);
    }

    private class LoadPackagesTask extends AsyncTask<Void, Void, Void> {

        private List<PackageItem> items;

        @Override
        protected Void doInBackground(Void[] param)
        {
            loadPackages();
            return null;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            showIndicator();
        }

        private void loadPackages(){
            // Runs on the background thread. Packages whose count is 0 are dropped, so an empty
            // result means there is nothing to pick from and the buttons are shown.
            List<PackageInfo2> packages = mPackagesRepository.getPackages(PackageType.USER);
            items = new ArrayList<>();

            for (PackageInfo2 pack : packages)
            {
                if (pack.getCount() > 0)
                {
                    items.add(new PackageItem(pack));
                }
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The adapter is built only while the fragment is resumed; showContent and the
            // container switch below run either way.
            if (isResumed()) {
                createAdapter(items);
            }
            showContent();

            // At least one package shows the grid; none shows the camera and gallery buttons.
            if (items.size() > 0) {
                showPuzzles(true);
            } else {
                showButtons(true);
            }
        }
    }

    @Override
    public void onPuzzleForShareCreated(String path) {
        openShareDialog(path);
    }

    private void openShareDialog(String path) {
        // The share source comes from the fragment arguments. This dialog and the success dialog
        // both use request code 111.
        Bundle data = DialogVelraNoPuzzle.createBundle(path, mShareSource);

        DialogRequest.Builder requestBuilder = new DialogRequest.Builder();
        requestBuilder.setClass(DialogVelraNoPuzzle.class);
        requestBuilder.setArguments(data);
        requestBuilder.setTargetFragment(this);
        requestBuilder.setRequestCode(111);
        mNavigation.navigate(requestBuilder.build());
    }

    @Override
    public void onShareFacebook(boolean fromIntent, String puzzlePath) {

        // When the share came from an intent, one screen is popped before sharing starts.
        if(fromIntent)
            mNavigation.back();

        // Each Facebook share gets a freshly generated request code for its activity result.
        int requestCode = ShareUtils.generateRequestCode();
        ShareUtils.shareToFacebook(mActivity, puzzlePath, requestCode);
    }

    @Override
    public void onShareFinished() {
        mNavigation.back();
    }

    @Override
    public void onShareSucceeded(boolean shareFriends, String packageName) {
        // The success dialog opens first, then RESULT_OK goes to the fragment that targeted this
        // one, with its original request code, if there is one.
        openShareSucceededDialog(shareFriends, packageName);

        Fragment targetFragment = getTargetFragment();

        if (targetFragment != null) {
            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
    }

    private void openShareSucceededDialog(boolean shareFriends, String packageName) {
        // true maps to FRIENDS and false to WORLD, the reverse of createBundle's flag, which names
        // the world case.
        ShareSource shareType = shareFriends
                ? ShareSource.FRIENDS
                : ShareSource.WORLD;

        Bundle data = DialogVelraNoPuzzleSucceeded.createBundle(packageName, shareType);

        DialogRequest.Builder requestBuilder = new DialogRequest.Builder();
        requestBuilder.setClass(DialogVelraNoPuzzleSucceeded.class);
        requestBuilder.setArguments(data);
        requestBuilder.setTargetFragment(this);
        requestBuilder.setRequestCode(111);
        mNavigation.navigate(requestBuilder.build());
    }

    @Override
    public void onShareFailed(String puzzlePath) {
        Messages.dialogs.show(mActivity, puzzlePath);
    }

    public static Bundle createBundle(boolean isWorld) {
        ShareSource shareSource = isWorld
                ? FragmentFeedImagePicker.ShareSource.WORLD
                : FragmentFeedImagePicker.ShareSource.FRIENDS;
        Bundle bundle = new Bundle();
        // Stored as a Serializable enum and cast back to ShareSource in onCreate.
        bundle.putSerializable(SHARE_SOURCE, shareSource);
        return bundle;
    }
}
