/*
 * Shows a grid of day icons as square ImageViews, rendering each icon off screen and caching it as
 * a PNG file. Each day gets a ViewState job on a single-thread executor. The job either decodes
 * its cached PNG or draws through a shared, never-attached GridDaysView, then may take a second
 * pass and download a bonus image with OkHttp. When the last first-pass job finishes, onDataReady
 * sets one flag and invalidateWhenReady sets the other, and the grid refreshes only once both are
 * set. Touch and click handlers scale pressed icons, open the fragment's dialog, or wiggle days
 * whose state is 0.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.game.fragments.daily.models.DayIconModel;
import com.rentania.mpuzzle.android.game.fragments.daily.views.GridDaysView;
import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSource;
import okio.Okio;
import okio.Sink;

/**
 * Class that show days icons in daily puzzles menu.
 * Process icons caching, making others request to server
 * and generates bitmaps.
 */
public class DailyAdapterDays extends RecyclerView.Adapter {

    /**
     * Duration in milliseconds of the wiggle played when a day with state 0 is clicked.
     */
    private static final int ROTATE_ANIMATION = 400;
    /**
     * Scale applied to an icon while it is pressed.
     */
    private static final float ONPRESS_SIZE = 0.9f;
    /**
     * Gates every read and write of the PNG icon cache.
     */
    private static final boolean CACHE_ENABLE = true;

    /**
     * Decoded locked overlay images keyed by file path; entries are added on first decode and
     * never removed by this class.
     */
    private final HashMap<String, Bitmap> mLockedIconsCache = new HashMap<>();
    /**
     * Set with mIsAnimationReady in a handshake: invalidate() runs only when both are true, and it
     * resets both.
     */
    private boolean mIsDataReady;
    /**
     * Cache directory taken from the first day's path plus "/cache/"; each icon is stored there
     * under its day hash.
     */
    private String mDirPath;
    /**
     * Run on the handler right after notifyDataSetChanged has been posted.
     */
    private Runnable mAfterInvalidate;
    private boolean mIsAnimationReady;
    /**
     * True when the cache directory existed or was created; cache reads and writes are skipped
     * otherwise.
     */
    private boolean mDirExist;
    /**
     * A single thread serializes every ViewState run and render, so the shared mRenderView is
     * drawn by one job at a time.
     */
    private ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the Looper of the thread that constructs the adapter, and used to post grid
     * refreshes.
     */
    private final Handler mHandler = new Handler();
    /**
     * One state per day in list order, so a state's index is its adapter position; the cross-state
     * scans lock on this list.
     */
    private final List<ViewState> mStates = new ArrayList<>();
    private final Activity mActivity;
    private final int mLayoutSize;
    /**
     * Bitmaps are mRenderSize square, and a cached file is accepted only at exactly that size.
     */
    private final int mRenderSize;

    /**
     * Used purely as a renderer into each state's canvas; it is never added to a view hierarchy.
     */
    private final GridDaysView mRenderView;
    private final DailyFragment mFragment;
    /**
     * Kept so onDayTouchUp can restore the scale of the icon whose dialog was opened.
     */
    private View mViewClicked = null;
    /**
     * Starts at -1, so the first prepareData always takes the full rebuild path.
     */
    private int mLastPosition = -1;
    private int mSelectedDayPosition;

    enum State {
        TOUCHED,
        UNTOUCHED
    }

    /**
     * The frame is scaled to height renderSize with its aspect ratio kept, so a 200x100 source
     * with renderSize 150 becomes 300x150. Because the render view is never laid out by a parent,
     * its size is set, measured and laid out by hand so draw() works.
     */
    DailyAdapterDays(Activity activity, DailyFragment fragment, int layoutSize, int renderSize){
        mActivity = activity;
        mFragment = fragment;
        mLayoutSize = layoutSize;
        mRenderSize = renderSize;

        mRenderView = new GridDaysView(activity);
        Bitmap tmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.daily_frame);
        final Bitmap frameBitmap = Bitmap.createScaledBitmap(tmp, renderSize * tmp.getWidth() / tmp.getHeight(), renderSize, true);
        tmp.recycle();
        mRenderView.setFrameBitmap(frameBitmap);
        mRenderView.onSizeChanged(renderSize, renderSize, 0, 0);
        mRenderView.measure(renderSize, renderSize);
        mRenderView.layout(0, 0, renderSize, renderSize);
    }

    /**
     * Update days data in day grid
     */
    void prepareData(final List<DayIconModel> dayList, final int position) {
        // Fast path: for the same position with existing states, only days whose state changed
        // (compared by index) are re-rendered, and the whole grid is not rebuilt.
        boolean instantInvalidate = false;
        if(position == mLastPosition && !mStates.isEmpty() && dayList != null) {
            final int size = dayList.size();
            for (int i = 0; i < size; i++) {
                if (dayList.get(i).mState != mStates.get(i).day.mState) {
                    instantInvalidate = true;
                    //processing one image from unlocked to opened | free or extra
                    final DayIconModel day = dayList.get(i);
                    ViewState state = mStates.get(i);
                    DailyIconProvider.clearIconCache(day);
                    state.day = day;
                    // A null bitmap makes run() decode or allocate a fresh one, and needLoadFree
                    // forces the render pass.
                    state.bitmap = null;
                    state.isRunned = true;
                    state.needLoadFree = true;
                    // Replaces the default onDataReady completion, so finishing only refreshes the
                    // picked item if it is still this day.
                    state.onReady = new Runnable() {
                        @Override
                        public void run() {
                            if (day == getPickedDay()) {
                                //reloading updated image
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyItemChanged(mSelectedDayPosition);
                                    }
                                });
                            }
                        }
                    };

                    mExecutor.execute(state);
                }
            }
        }

        // Both handshake flags are cleared, so the next grid refresh waits for new data and the
        // caller's animation.
        mIsAnimationReady = false;
        mIsDataReady = false;

        if (!instantInvalidate) {
            synchronized (mStates) {
                final List<Bitmap> oldBmp = new ArrayList<>();
                for (ViewState state : mStates) {
                    // Old jobs that are still queued see isCanceled and return without touching
                    // the new generation.
                    state.isCanceled = true;
                }
                mStates.clear();
                // Requires a non-empty dayList; all icons share the first day's cache directory.
                mDirPath = dayList.get(0).mPath + "/cache/";
                File f = new File(mDirPath);
                mDirExist = f.exists() || f.mkdir();

                int i = 0;
                for (DayIconModel dayIcon: dayList) {
                    ViewState state = new ViewState();
                    state.day = dayIcon;
                    state.position = i;
                    // A bonus file already on disk means no download is needed later.
                    state.isExtraLoaded = state.day.mHasExtra && (dayIcon.mBonusUri != null) && new File(dayIcon.mBonusUri).exists();
                    if(CACHE_ENABLE && oldBmp.size() > i){
                        state.bitmap = oldBmp.get(i);
                        state.canvas = new Canvas(state.bitmap);
                    }
                    mStates.add(state);
                    i++;
                }
                oldBmp.clear();
                // The lock is held while every state is marked and queued, so a job that finishes
                // early blocks in postIfReady's scan until all are marked, and cannot report
                // readiness early.
                for (ViewState state : mStates) {
                    state.isRunned = true;
                    mExecutor.execute(state);
                }
            }
        }else{
            // Changed states were queued above, so data counts as ready now and only the animation
            // side gates the refresh.
            onDataReady();
        }
        mLastPosition = position;
    }

    /**
     * Decodes each path once and hands the bitmap to one of the render view's image slots, where
     * the next render picks it up. On an exception the error is logged and the slot gets null.
     */
    private void loadLockedImage(final String path, ImageView imageView){
        Bitmap bmp = mLockedIconsCache.get(path);
        if(bmp == null){
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.outHeight = imageView.getHeight();
                options.outWidth = imageView.getWidth();
                bmp = BitmapFactory.decodeFile(path, options);
                mLockedIconsCache.put(path, bmp);
            }catch (Exception e){
                Crashlytics.logException(e);
            }
        }

        imageView.setImageBitmap(bmp);
    }

    @Nullable
    DayIconModel getPickedDay(){
        // Returns null when there are no states or the selection index is past the end.
        if(mStates.isEmpty() || mStates.size() <= mSelectedDayPosition)
            return null;
        return mStates.get(mSelectedDayPosition).day;
    }

    //will be called when free image unlocked
    void notifySelectedUnlocked(){
        ViewState state = mStates.get(mSelectedDayPosition);
        //processing one image from unlocked to opened | free or extra
        final DayIconModel day = state.day;
        DailyIconProvider.clearIconCache(day);
        day.unlock();
        state.isRunned = true;
        state.bitmap = null;
        state.needLoadFree = true;
        state.onReady = new Runnable() {
            @Override
            public void run() {
                if (day == getPickedDay()) {
                    //reloading updated image
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            notifyItemChanged(mSelectedDayPosition);
                        }
                    });
                }
            }
        };

        mExecutor.execute(state);
    }

    /**
     * The animation side of the handshake. If data is already ready it refreshes now and returns
     * true; otherwise onDataReady refreshes later. For example, data finishing first leaves
     * mIsDataReady true with no refresh, and this call then triggers it. Both methods are
     * synchronized, so only one of them sees both flags set.
     */
    synchronized boolean invalidateWhenReady(Runnable runnable){
        mAfterInvalidate = runnable;
        mIsAnimationReady = true;
        final boolean ready = mIsDataReady;
        if(ready)
            invalidate();
        return ready;
    }

    private synchronized void onDataReady(){
        mIsDataReady = true;
        if(mIsAnimationReady)
            invalidate();
    }

    /**
     * Clears both flags so one readiness round refreshes once. The refresh is posted before the
     * callback, so the callback runs after notifyDataSetChanged on the same handler.
     */
    private void invalidate(){
        mIsAnimationReady = false;
        mIsDataReady = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
        if(mAfterInvalidate != null)
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mAfterInvalidate.run();
                }
            });
    }

    private void onDayClick(View v){
        // The clicked view's adapter position indexes mStates directly.
        mSelectedDayPosition = ((RecyclerView)v.getParent()).getChildAdapterPosition(v);
        final DayIconModel day = mStates.get(mSelectedDayPosition).day;
        if(day.mState == 0) {
            RotateAnimation rotate = new RotateAnimation(0, 10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(ROTATE_ANIMATION);
            rotate.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float v) {
                    // The envelope (1-v)*v*4 rises from 0 to 1 at the midpoint and back to 0,
                    // modulating two sine cycles. At v=0.125 it gives 0.4375*1, so the icon sits
                    // at about 4.4 of the 10 degrees, and it ends at 0.
                    return (1 - v) * v * 4 * (float) Math.sin(v * 4 * Math.PI);
                }
            });
            v.startAnimation(rotate);
        }else{
            // Stays scaled down until onDayTouchUp restores it.
            mViewClicked = v;
            mViewClicked.setScaleX(ONPRESS_SIZE);
            mViewClicked.setScaleY(ONPRESS_SIZE);
            mFragment.mDialogData = day;
            mFragment.showDailyDialog(day, mFragment, true);
        }
    }

    void onDayTouchUp(){
        if(mViewClicked != null){
            setState(mViewClicked, State.UNTOUCHED);
        }
    }

    /**
     * Finds the day by identity and presses its bound view, if the view has been bound.
     */
    void touchDay(DayIconModel day){
        if(mStates.isEmpty())
            return;
        final int size = mStates.size();
        for (int i = 0; i < size; i++) {
            if(mStates.get(i).day == day){
                final ImageView iv = mStates.get(i).view;
                if(iv != null)
                    setState(iv, State.TOUCHED);
                break;
            }
        }
    }

    /**
     * The scale is applied 100 ms later on the view's message queue, so when posts overlap, the
     * one posted last decides the final scale.
     */
    private void setState(final View v, final State state){
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                float size = state == State.TOUCHED ? ONPRESS_SIZE : 1f;
                v.setScaleX(size);
                v.setScaleY(size);
            }
        }, 100);
    }

    /**
     * Down presses the icon. Up and move leave it pressed, so the click handler or onDayTouchUp
     * decides. Other actions such as cancel release it. Returning false lets the click listener
     * still fire.
     */
    final boolean onDayTouch(View v, MotionEvent event){
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                setState(v, State.TOUCHED);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                setState(v, State.UNTOUCHED);
                break;
        }
        v.invalidate();
        return false;
    }


    class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDayClick(v);
                }
            });
            itemView.setOnTouchListener(new View.OnTouchListener(){
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return onDayTouch(v, event);
                }
            });
            // Every item is mLayoutSize square regardless of the render size.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(mLayoutSize, mLayoutSize));
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new ImageView(mActivity));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewState state = mStates.get(position);
        // Recording the view lets touchDay find it later.
        state.view = (ImageView) holder.itemView;
        state.view.setImageBitmap(state.bitmap);
        // Days with state 0 lose the touch listener, so they are never scaled on press, but a
        // click still reaches onDayClick and wiggles.
        holder.itemView.setOnTouchListener(state.day.mState == 0 ? null : new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onDayTouch(v, event);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mStates.size();
    }


    /**
     * The per-day job, run on the executor and also used as the OkHttp callback for the bonus
     * download. The first pass decodes the cached PNG or renders locked. The second pass, set by
     * needLoadFree, renders unlocked. A third step downloads the bonus and re-renders it opened.
     */
    class ViewState implements Runnable, Callback {
        boolean isCanceled = false;
        private boolean isRunned = false;
        private boolean needLoadFree = false;
        private boolean needLoadExtra = false;
        boolean isExtraLoaded;
        private Bitmap bitmap = null;
        private DayIconModel day;
        private int position;
        private Runnable onReady = new Runnable() {
            @Override
            public void run() {
                onDataReady();
            }
        };
        private String iconPath;
        private Canvas canvas = new Canvas();
        private ImageView view;

        ViewState(){
            // Anti-aliasing and bitmap filtering are added to everything drawn through this
            // canvas.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        }

        @Override
        public void run() {
            if(isCanceled)
                return;
            iconPath = mDirPath + day.getHash();
            Bitmap tmp = null;
            if(CACHE_ENABLE) {
                if (mDirExist && new File(iconPath).exists()) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        tmp = BitmapFactory.decodeFile(iconPath, options);
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                    }

                    if (tmp != null) {
                        // An existing bitmap, which may already be shown by the view, is
                        // overwritten in place; otherwise the decoded one is adopted. A cache hit
                        // finishes the state without rendering.
                        if (tmp.getWidth() == mRenderSize && tmp.getHeight() == mRenderSize) {
                            if (bitmap != null) {
                                canvas.drawBitmap(tmp, 0, 0, null);
                                tmp.recycle();
                            } else {
                                bitmap = tmp;
                                canvas = new Canvas(bitmap);
                            }
                            postIfReady();
                            return;
                        }
                    }
                }
            }

            if(bitmap == null) {
                bitmap = Bitmap.createBitmap(mRenderSize, mRenderSize, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
            }

            if(isCanceled)
                return;

            if(needLoadFree){
                needLoadExtra = needLoadExtra();
                if (needLoadExtra){
                    // With a bonus download pending, the bonus locked overlay is drawn, and the
                    // result is neither shown as opened nor saved, so the cache gets only the
                    // final image.
                    loadLockedImage(day.mBonusLockedUri, mRenderView.mImages[0]);
                }
                render(true, !needLoadExtra, !needLoadExtra);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(position);
                    }
                });
                // The last second-pass job to finish queues every state that needs its bonus
                // downloaded; earlier ones return here without calling postIfReady.
                needLoadFree = false;
                synchronized (mStates) {
                    for (ViewState state : mStates) {
                        if(state.needLoadFree)
                            return;
                    }
                    for (ViewState state : mStates) {
                        if(state.needLoadExtra)
                            mExecutor.execute(state);
                    }
                }
                return;
            }else{
                // Reached when the extra phase was queued: the download runs asynchronously with
                // this state as its callback.
                if(needLoadExtra){
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder().url(day.mBonusUrl).build();
                    client.newCall(request).enqueue(this);
                    return;
                }else{
                    // Locked days (state 0) need no second pass, so only they are saved to the
                    // cache on this pass.
                    needLoadFree = day.mState != 0;
                    loadLockedImage(day.mFreeLockedUri, mRenderView.mImages[1]);
                    loadLockedImage(day.mBonusLockedUri, mRenderView.mImages[0]);
                    render(false, false, !needLoadFree);
                }
            }
            postIfReady();
        }

        /**
         * True only for days with an extra not yet on disk and a state of 2, 4, 5 or 6.
         */
        private boolean needLoadExtra(){
            return (!isExtraLoaded && day.mHasExtra) &&
                    (day.mState == 2 || day.mState == 4 || day.mState == 5 || day.mState == 6);
        }

        /**
         * Clears this job's running mark. The last job of the generation to finish runs onReady,
         * by default onDataReady, and then queues every state still needing its second pass.
         * Cancelled jobs return early so an old generation cannot signal readiness.
         */
        private void postIfReady(){
            if(isCanceled)
                return;
            isRunned = false;
            synchronized (mStates){
                for (ViewState state : mStates) {
                    if(state.isRunned)
                        return;
                }
            }
            onReady.run();
            synchronized (mStates){
                for (ViewState state : mStates) {
                    if(state.needLoadFree)
                        mExecutor.execute(state);
                }
            }
        }

        /**
         * Configures the shared render view for this day, draws into this state's bitmap through
         * its canvas, and optionally writes it as PNG, for which the quality value is ignored.
         */
        private void render(boolean atahead, boolean openedIcons, boolean save){
            if(isCanceled)
                return;

            mRenderView.setData(day, atahead, openedIcons);
            mRenderView.draw(canvas);
            if(save && CACHE_ENABLE && mDirExist && bitmap != null) {
                try {
                    FileOutputStream out = new FileOutputStream(iconPath);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                    out.close();
                } catch (IOException e) {
                    Crashlytics.logException(e);
                }
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            try {
                if(isCanceled || !response.isSuccessful())
                    return;
                // The body is written beside the target with its last three characters replaced by
                // "tmp", for example bonus.png to bonus.tmp. Renaming it afterwards means the
                // bonus path appears only once the file is complete.
                File tmpFile = new File(day.mBonusUri.substring(0, day.mBonusUri.length()-3) + "tmp");
                if (!tmpFile.getParentFile().exists()) tmpFile.getParentFile().mkdir();
                tmpFile.createNewFile();
                BufferedSource source = response.body().source();
                Sink sink = Okio.sink(tmpFile);
                try {
                    source.readAll(sink);
                } finally {
                    source.close();
                    sink.close();
                }
                tmpFile.renameTo(new File(day.mBonusUri));
            } finally {
                response.close();
            }

            // Rendering goes back onto the executor because OkHttp calls back on its own thread,
            // while the render view is only drawn on the executor thread.
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if(isCanceled)
                        return;
                    // Draws with the bonus opened and saves, replacing the unsaved intermediate
                    // image.
                    render(true, true, true);
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            notifyItemChanged(position);
                        }
                    });
                }
            });
        }
    }

}
