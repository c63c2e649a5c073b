/*
 * Lets the user edit a picked photo before it becomes a puzzle: it decodes the image in the
 * background, shows it in the edit view, applies one of thirteen filters, rotates or flips it, and
 * then saves it into a package or passes it to the share helper. onViewCreated and onImagePicked
 * both start ImageLoadTask, whose completion sizes the edit area through updateBorder and selects
 * filter 0. Filter jobs run on plain threads guarded by mFilterStarted, and their results return
 * to the UI thread through posts on the edit view. Saving runs on its own thread and reports back
 * through runOnUiThread.
 */
package com.rentania.mpuzzle.android.game.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rentania.mpuzzle.android.analytics.AnalyticsManager;
import com.rentania.mpuzzle.android.audio.AudioManager;
import com.rentania.mpuzzle.android.game.fragments.imagepicker.ImagePickerFragment;
import com.rentania.mpuzzle.android.game.fragments.imagepicker.PickedImageInfo;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.ShareManager;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.widget.EditView;
import com.rentania.mpuzzle.android.widget.FilterAdapterNew;
import com.rentania.mpuzzle.android.widget.filter.FilterListener;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.ResUtils;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.ImageFilters;
import com.rentania.utils.IoUtils;
import com.rentania.utils.StreamUtils;
import com.rentania.utils.bitmap.BitmapUtils;

import core.app.analytics.AnalyticsEvents;
import core.app.data.packages.PackageInfo2;
import core.app.data.packages.PuzzleSaver;
import core.app.data.repository.PackagesRepository;
import core.app.di.DIManager;

import java.io.IOException;
import java.io.InputStream;

import misc.log.ErrorReporter;

public class BraneTroFragment extends ImagePickerFragment implements View.OnClickListener, FilterListener
{
    private static final String FRAGMENT_NAME = "MyPhotos";

    /**
     * Argument keys written by createBundle and read back in onCreate.
     */
    private static final String KEY_PACKAGE_ID = "package_id_key";
    private static final String KEY_IMAGE_INFO = "image_info_key";

    public PackagesRepository mPackagesRepository;

    private long mPackageId;


    private EditView mEditView;
    private View mEditCancelView;

    /**
     * Index of the filter last accepted by onClick(int); getCurrentFilterIndex reports it.
     */
    private int mCurrentFillterIndex = 0;
    private PickedImageInfo mImageInfo;

    private View mDecorCorners = null;
    private RecyclerView mFilterSelector = null;
    private ProgressBar mBar = null;

    private ImageView mRotateView = null;
    private ImageView mFlipView = null;
    private View mRightPanelView;
    private View mLeftPanelView;
    private View mRootView;

    private FilterAdapterNew mAdapter = null;

    /**
     * A filter job waiting to start; startFilterRunnable runs it on a new thread and clears it.
     * mFilterStarted stays true from that start until the job's result has been applied, and while
     * it is set onClick(int) ignores new selections.
     */
    private Runnable mFilterRunnable = null;
    private boolean mFilterStarted = false;

    /**
     * Pairs with onCreate, which reads both values, so the fragment needs to be created with these
     * arguments.
     */
    public static Bundle createBundle(long packageId, PickedImageInfo imageInfo) {
        Bundle args = new Bundle();
        args.putLong(KEY_PACKAGE_ID, packageId);
        args.putParcelable(KEY_IMAGE_INFO, imageInfo);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills mPackagesRepository, which the save branch of savePuzzle reads.
        DIManager.getInstance().getComponent().inject(this);
        Bundle args = getArguments();
        mPackageId = args.getLong(KEY_PACKAGE_ID);
        mImageInfo = args.getParcelable(KEY_IMAGE_INFO);
    }

    @Override
    protected void updateTopBar(TopBarFragment topBar) {
        super.updateTopBar(topBar);
        topBar.hideNotifications();
        topBar.hideCoins();
        topBar.showSettings();
    }
    
    /**
     * A failed pick leaves nothing to edit, so the fragment backs out.
     */
    @Override
    protected void onImagePickFailed() {
    	mActivity.onBackPressed();
    }

    @Override
    protected void onImagePicked(PickedImageInfo imageInfo) {
        mImageInfo = imageInfo;
        // The new info replaces mImageInfo before decoding starts, because open reads the URI and
        // source from that field.
        new ImageLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    
    @Override
    protected int getLayoutId() {
    	return R.layout.edit_puzzle;
    }

    /**
     * Nothing is loaded through the base class hooks; ImageLoadTask does the decoding instead.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void cancelLoadData() {
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFilterSelector = (RecyclerView) view.findViewById(R.id.filter_selector_packages);
        mDecorCorners  = view.findViewById(R.id.white_border);
        mEditView = (EditView) view.findViewById(R.id.edit_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);
        ((SimpleItemAnimator)mFilterSelector.getItemAnimator()).setSupportsChangeAnimations(false);
        mFilterSelector.setLayoutManager(layoutManager);
        mAdapter = new FilterAdapterNew(this);
        mFilterSelector.setAdapter(mAdapter);
        mFilterSelector.addItemDecoration(new TopOffsetDecoration());
        mBar = (ProgressBar) view.findViewById(com.mopub.mobileads.base.R.id.progress);
        
        mEditView.setSelectedView(this);

        mFlipView = (ImageView) view.findViewById(R.id.button_flip_image);
        mRotateView = (ImageView) view.findViewById(R.id.button_rotate_image);
        mRightPanelView = view.findViewById(R.id.right_panel);
        mLeftPanelView = view.findViewById(R.id.left_panel);
        mRootView = view.findViewById(R.id.root);

        mEditCancelView = view.findViewById(R.id.button_cancel);
        mEditCancelView.setOnClickListener(this);
        view.findViewById(R.id.button_rotate_image).setOnClickListener(this);
        view.findViewById(R.id.button_save).setOnClickListener(this);
        view.findViewById(R.id.button_flip_image).setOnClickListener(this);
        // Each run of the load task shows the indicator first and ends in showContent.
        new ImageLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Runs on the filter's worker thread; b is the filtered bitmap or null. Every view update is
     * posted to the edit view's UI thread.
     */
    private void filterSetEnded(final Bitmap b, final int filterIndex)
    {
    	if (b != null)
    	{
            mEditView.post(new Runnable() {
                @Override
                public void run() {
                	mEditView.setFilterBitmap(b);
        	    	mBar.setVisibility(View.INVISIBLE);
        	    	startFilterRunnable();
                }
            });
            // The busy flag and the rotate and flip buttons are released 500 ms after the bitmap
            // is shown, so no new filter can start during that window.
            mEditView.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    mFilterStarted = false;
                    mRotateView.setEnabled(true);
                    mFlipView.setEnabled(true);
                }
            }, 500);
    	}
    	else
    	{
            // When a filter yields no bitmap, the busy flag, the progress bar and the rotate and
            // flip buttons are reset.
            mEditView.post(new Runnable() {
                @Override
                public void run() {
                	mFilterStarted = false;
        	    	mBar.setVisibility(View.INVISIBLE);
                    mRotateView.setEnabled(true);
                    mFlipView.setEnabled(true);
                }
            });
    	}
    }
    @Override
    public void onClick(int filterIndex) {
        // Selections made while a job runs are dropped, so the adapter selection and
        // mCurrentFillterIndex still match the running job.
        if (mFilterStarted) return;
        mEditView.prepareFilter();
        mRotateView.setEnabled(false);
        mFlipView.setEnabled(false);
        mAdapter.setSelected(filterIndex);
        mCurrentFillterIndex = filterIndex;
        switch (filterIndex)
        {
        // Filter 0 restores the unfiltered bitmap instead of computing one, then clears the busy
        // state after the same 500 ms delay used in filterSetEnded.
        case 0:
            mFilterRunnable = new Runnable() {
                @Override
                public void run() {
                	mEditView.setUnfilterBitmap();
                	mEditView.postDelayed(new Runnable()
                	{
						@Override
						public void run() {
				            mFilterStarted = false;
				            mRotateView.setEnabled(true);
				            mFlipView.setEnabled(true);
				            mBar.setVisibility(View.INVISIBLE);
						}
                	}, 500);
                }
            };
			break;
		// Cases 1 to 12 each compute a filtered copy of the base bitmap on the worker thread and
		// pass it, possibly null, to filterSetEnded.
		case 1:
			mFilterRunnable = new Runnable() {
	            @Override
	            public void run() {
	                Bitmap b = ImageFilters.applyFirstFilter(getContext(), getBaseBitmap());
	                filterSetEnded(b, 1);
	            }
	        };
        	break;
		case 2:
			mFilterRunnable = new Runnable() {				
	            @Override
	            public void run() {
	                Bitmap b = ImageFilters.applySecondFilter(getContext(), getBaseBitmap());
	                filterSetEnded(b, 2);
	            }
	        };	
        	break;
		case 3:
			mFilterRunnable = new Runnable() {
	            @Override
	            public void run() {
	                Bitmap b = ImageFilters.applyThirdFilter(getContext(), getBaseBitmap());
	                filterSetEnded(b, 3);
	            }
	        }; 
			break;
		case 4:
			mFilterRunnable = new Runnable() {
	            @Override
	            public void run() {
	                Bitmap b = ImageFilters.applyFourthFilter(getContext(), getBaseBitmap());
	                filterSetEnded(b, 4);
	            }
	        }; 
			break;
		case 5:
			mFilterRunnable = new Runnable() {
	            @Override
	            public void run() {
	                Bitmap b = ImageFilters.applyFifthFilter(getContext(), getBaseBitmap());
	                filterSetEnded(b, 5);
	            }
	        }; 
			break;
		case 6:
			mFilterRunnable = new Runnable() {
	            @Override
	            public void run() {
	                Bitmap b = ImageFilters.applySixthFilter(getContext(), getBaseBitmap());
	                filterSetEnded(b, 6);
	            }
	        }; 
			break;
		case 7:
			mFilterRunnable = new Runnable() {
	            @Override
	            public void run() {
	                Bitmap b = ImageFilters.applySeventhFilter(getContext(), getBaseBitmap());
	                filterSetEnded(b, 7);
	            }
	        }; 
			break;
		case 8:
			mFilterRunnable = new Runnable() {
	            @Override
	            public void run() {
	                Bitmap b = ImageFilters.applyEighthFilter(getContext(), getBaseBitmap());
	                filterSetEnded(b, 8);
	            }
	        }; 
			break;
		case 9:
			mFilterRunnable = new Runnable() {
	            @Override
	            public void run() {
	                Bitmap b = ImageFilters.applyNinthFilter(getContext(), getBaseBitmap());
	                filterSetEnded(b, 9);
	            }
	        }; 
			break;
		case 10:
			mFilterRunnable = new Runnable() {
	            @Override
	            public void run() {
	                Bitmap b = ImageFilters.applyTenthFilter(getContext(), getBaseBitmap());
	                filterSetEnded(b, 10);
	            }
	        }; 
			break;
		case 11:
			mFilterRunnable = new Runnable() {
	            @Override
	            public void run() {
	                Bitmap b = ImageFilters.applyEleventhFilter(getContext(), getBaseBitmap());
	                filterSetEnded(b, 11);
	            }
	        }; 
			break;
		case 12:
			mFilterRunnable = new Runnable() {
	            @Override
	            public void run() {
	                Bitmap b = ImageFilters.applyTwelfthFilter(getContext(), getBaseBitmap());
	                filterSetEnded(b, 12);
	            }
	        }; 
			break;
        }
        // An index outside 0 to 12 leaves mFilterRunnable as it was.
        startFilterRunnable();
    }
    
    /**
     * Sets the busy flag and shows the progress bar before the thread starts, and clears the
     * pending job so the same runnable is not started twice.
     */
    public void startFilterRunnable()
    {
    	if (mFilterRunnable != null && !mFilterStarted)
    	{
    		mFilterStarted = true;
	    	mBar.setVisibility(View.VISIBLE);
	    	Thread t = new Thread(mFilterRunnable);
	        t.start();
	        mFilterRunnable = null;
    	}
    }

    @Override
    public void onClick(View v) {
        // soundHandled selects the click sound; cancel turns it off and sets backSound so the back
        // sound plays instead.
        boolean soundHandled = true;
        boolean backSound = false;
        int i = v.getId();
        if (i == R.id.button_cancel) {
            if (mImageInfo.getSource() == PickedImageInfo.Source.GALLERY)
                moveGallery();
            else
                movePhoto();
            soundHandled = false;
            backSound = true;
        } else if (i == R.id.button_save) {
            // Removing the listener blocks a second save while the first is running; the failure
            // path in savePuzzle reattaches it.
            v.setOnClickListener(null);
            savePuzzle();
        } else if (i == R.id.button_rotate_image) {
            mEditView.rotate();
        } else if (i == R.id.button_flip_image) {
            mEditView.flip();
        }
        if (soundHandled) {
            AudioManager.getInstance().playClickSound();
        } else if (backSound) {
            AudioManager.getInstance().playBackSound();
        }
    }

    @Override
    protected long getPhotoPackageId() {
        return mPackageId;
    }

    public Bitmap getBaseBitmap() {
        return mEditView.getBaseBitmap();
    }
    
    protected void savePuzzle() {
        showIndicator();
        mEditView.stop();

        // The whole save runs off the UI thread; every view or navigation step is posted back
        // through runOnUiThread.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // mActivity is read once so the null checks and posts below all use the same
                // reference.
                final Activity activity = mActivity;
                try
                {

                    // Both branches use the composed bitmap from the edit view; only the save
                    // branch recycles it after PuzzleSaver.save.
                    Bitmap currBitmap = mEditView.getCompleteBitmap();
                    // this package id hands the picture to the share helper instead of saving it
                    if(mPackageId == 13371337L)
                    {
                        ShareManager.getInstance().share(currBitmap, mImageInfo);

                        if (activity != null)
						activity.runOnUiThread(new Runnable() {
                        	@Override
                            public void run() {
                                // The navigation may be gone by the time this runs on the UI
                                // thread, in which case the step is skipped.
                                if (mNavigation == null){
                                    return;
                                }
                                mNavigation.navigateBack();
                            }
						});
                    }
                    else
                    {
	                    // The package is looked up by id so the new puzzle is stored with it and
	                    // the same package can be shown and selected afterwards.
	                    final PackageInfo2 packageInfo = mPackagesRepository.getPackage(mPackageId);
                        PuzzleSaver.save(packageInfo, currBitmap,mImageInfo	);
	
	                    if (!currBitmap.isRecycled()) {
	                        currBitmap.recycle();
	                    }
	
	                    AnalyticsManager.getInstance().sendEvent(AnalyticsEvents.Event.CREATE_MY_OWN_PUZZLE);
	
	                    if (activity != null)
						activity.runOnUiThread(new Runnable() {
	                        @Override
	                        public void run() {
	                            if (mNavigation == null) {
	                                return;
	                            }
	
	                            mNavigation.showPackage(packageInfo);
	                            mNavigation.selectPackage(packageInfo.getId());
	                        }
	                    });
                    }
                }
                catch (Exception e)
                {
                    // Any failure while sharing or saving is logged, the save button's listener is
                    // reattached if the view still exists, and an error toast is shown.
                    CrashLogger.logException(e);
                    if (activity != null)
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            View view = getView();
                            if (view != null) {
                                view.findViewById(R.id.button_save).setOnClickListener(BraneTroFragment.this);
                            }
                            Toast.makeText(activity.getApplicationContext(),
                                    activity.getString(R.string.error_filter), Toast.LENGTH_LONG)
                                    .show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Decodes in two passes: the first reads only the dimensions, the second decodes with a sample
     * size aimed at sides no larger than the capped texture size. The stream is reopened because
     * the first pass consumes it. On IOException it logs, posts a back navigation to the main
     * thread and returns null.
     */
    private Bitmap open(PickedImageInfo.Source type) {
        InputStream inputStream = null;
        try {
            BitmapFactory.Options options;
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            inputStream = StreamUtils.openInputStream(mImageInfo.getUri());
            BitmapFactory.decodeStream(inputStream, null, options);
            IoUtils.closeQuietly(inputStream);
            // Each target side is capped separately, e.g. a 6000 by 4000 image with a 4096 limit
            // asks for 4096 by 4000.
            options.inSampleSize = BitmapUtils.calculateInSampleSize(options, Math.min(options.outWidth,getMaxTextureSize()), Math.min(options.outHeight,getMaxTextureSize()));
            options.inJustDecodeBounds = false;
            inputStream = StreamUtils.openInputStream(mImageInfo.getUri());
            Bitmap result = BitmapFactory.decodeStream(inputStream, null, options);
            // Only camera images whose EXIF orientation reads 180 degrees go through mirrorBitmap.
            if(type == PickedImageInfo.Source.CAMERA && getExifOrientation(mImageInfo.getUri().getPath()) == 180){
                ErrorReporter.debug("Media MirrorBitmap ");
                result = mirrorBitmap(result);
            }
            return result;

        } catch (IOException e) {
            CrashLogger.logException(e);
            ErrorReporter.debug(e);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (mNavigation == null) {
                        return;
                    }
                    mNavigation.navigateBack();
                }
            });
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
        return null;
    }

    /**
     * The values loaded into mirrorY form the identity matrix, so the combined transform is a
     * 180-degree rotation; createBitmap with filtering on returns a new bitmap of the same width
     * and height.
     */
    public Bitmap mirrorBitmap(Bitmap currImage){

        android.graphics.Matrix matrix = new android.graphics.Matrix();

        android.graphics.Matrix mirrorY = new android.graphics.Matrix();
        float[] mirrorY_1 = { 1, 0, 0, 0, 1, 0, 0, 0, 1};
        mirrorY.setValues(mirrorY_1);

        matrix.postConcat(mirrorY);
        matrix.preRotate(180);
        Bitmap processedImage = Bitmap.createBitmap(currImage, 0, 0, currImage.getWidth(), currImage.getHeight(), matrix, true);
        return processedImage;
    }
    
    /**
     * Caps the decode limit at 4096 pixels even when the graphics info reports a larger texture
     * size.
     */
    private int getMaxTextureSize()
    {
    	return Math.min(4096, com.rentania.utils.graphics.GraphicsInfo.maxTextureSize);
    }

    /**
     * Decodes on the thread pool and shows the indicator before starting; on completion it applies
     * the bitmap only while the fragment is still attached.
     */
    private class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Void... args) {
            return open(mImageInfo.getSource());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showIndicator();
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            super.onPostExecute(bitmap);
            if (!isAdded()){
                return;
            }
            if (bitmap != null) {
                editBitmap(bitmap);
                // Selecting filter 0 resets the filter state for the new image; a null bitmap
                // skips both steps, but content is still shown.
                BraneTroFragment.this.onClick(0);
            }

            showContent();
        }
    }

    /**
     * Maps a file's EXIF orientation tag to degrees: 90, 180 or 270 for the rotate values, and 0
     * when the file cannot be read, the tag is missing, or it holds any other value such as a
     * flip.
     */
    public static int getExifOrientation(String filepath) {
        int degree = 0;
        ExifInterface exif = null;

        try {
            exif = new ExifInterface(filepath);
        } catch (IOException ex) {
            CrashLogger.logException(ex);
            ex.printStackTrace();
        }

        if (exif != null) {
            final int ATTRIBUTTE_ORIENTATION_UNDEFINED = -1;
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ATTRIBUTTE_ORIENTATION_UNDEFINED);

            if (orientation != ATTRIBUTTE_ORIENTATION_UNDEFINED) {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90: degree = 90; break;
                    case ExifInterface.ORIENTATION_ROTATE_180: degree = 180; break;
                    case ExifInterface.ORIENTATION_ROTATE_270: degree = 270; break;
                }
            }
        }

        return degree;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the edit view when the view hierarchy is torn down, as savePuzzle does before
        // saving.
        mEditView.stop();
    }


    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    /**
     * Sizes the edit area and the side panels. The available width is the display height minus the
     * top bar, and the available height is the display width minus twice the right panel's width;
     * the divisor koeff starts at 1.1 and grows by 0.1 until a box with aspect 2000:1440 fits.
     */
    private void updateBorder() {
        final int ACTION_HEADER_HEIGHT = getTopBar().getView().findViewById(R.id.top_bar).getMeasuredHeight();
        final float max_size = 1.1f;
        final float width_to_height = (float)2000/1440;

        float workAreaWidth;
        float workAreaHeight;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        workAreaWidth = displayMetrics.heightPixels - ACTION_HEADER_HEIGHT;
        workAreaHeight = displayMetrics.widthPixels;

        mRightPanelView.measure(0,0);

        float koeff = max_size;
        boolean selected = false;
        float height = 0;
        float width = 0;

        workAreaHeight -= mRightPanelView.getMeasuredWidth() * 2;

        // E.g. display width 1920, height 1080, top bar 100, panel 200: workAreaWidth 980 and
        // workAreaHeight 1520; at koeff 1.1 height is about 891 and width about 1237, which fits
        // on the first pass.
        while(!selected) {
            height = workAreaWidth/koeff;
            width = height * width_to_height;

            if(workAreaHeight > width){
                selected = !selected;
            } else {
                koeff += 0.1f;
            }
        }

        mEditView.getLayoutParams().width = (int)width;
        mEditView.getLayoutParams().height = (int)height;

        mDecorCorners.getLayoutParams().width = (int)width;
        mDecorCorners.getLayoutParams().height = (int)height;

        // The side panels split the leftover display width equally, e.g. (1920 − 1237) / 2 = 341,
        // and the left panel copies the right panel's value.
        mRightPanelView.getLayoutParams().width = (int)(displayMetrics.widthPixels - width)/2;
        mLeftPanelView.getLayoutParams().width = mRightPanelView.getLayoutParams().width;
        mDecorCorners.setVisibility(View.VISIBLE);
        mRootView.setVisibility(View.VISIBLE);
    }

    protected void editBitmap(Bitmap bitmap) {

        updateBorder();

        mEditView.setBitmap(bitmap);
    }

    @Override
    public void disableRotate() {
        mRotateView.setEnabled(false);
    }

    @Override
    public int getCurrentFilterIndex() {
        return mCurrentFillterIndex;
    }

    /**
     * Adds the edit_view_zero_item_divider dimension as top spacing above the first filter item
     * only; every other item keeps a zero offset.
     */
    class TopOffsetDecoration extends RecyclerView.ItemDecoration {

        private int topOffset;

        public TopOffsetDecoration() {
            topOffset = (int) ResUtils.getInstance().getDimension(R.dimen.edit_view_zero_item_divider);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view);
            if (itemPosition == 0) {
                outRect.top = topOffset;
            }
        }
    }
}
