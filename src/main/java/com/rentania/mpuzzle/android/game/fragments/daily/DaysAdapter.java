/*
 * Renders one square bitmap per day of a month on a background thread and shows them as image
 * cells in a RecyclerView. prepareData builds a DayRenderTask for each Day and queues it on a
 * single-thread executor. Each task either loads a cached PNG from the month's cache directory or
 * draws the day through an offscreen GridDaysView into its own frame bitmap. When no task is
 * pending, the last one runs onDone, and tasks flagged needsUnlock are rerun as a second pass. A
 * refresh of the list happens only after both prepareData's data and invalidateWhenReady have
 * signalled. Touch and click handlers shrink the pressed cell and open the daily dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.game.fragments.daily.views.GridDaysView;
import com.rentania.mpuzzle.android.game.fragments.daily.model.Day;
import com.rentania.mpuzzle.android.game.fragments.daily.model.Month;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.network.HttpClientProvider;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okio.BufferedSource;
import okio.Okio;
import okio.Sink;

/**
 * mStates is both the item list and the render state, so an adapter position is always an index
 * into mStates.
 */
public class DaysAdapter extends RecyclerView.Adapter {

  private enum TouchState {
    TOUCHED,
    UNTOUCHED
  }

  /**
   * The constant is true, so every branch guarded by it is taken.
   */
  private static final boolean CACHE_ENABLE = true;

  /**
   * Scale for a pressed cell: a 100px cell is drawn at 90px.
   */
  private static final float ONPRESS_SIZE = 0.9f;

  private final Activity mActivity;
  private final DailyFragment mFragment;

  private final int mLayoutSize;
  /**
   * Side in pixels of each rendered bitmap; the ImageView scales it to mLayoutSize.
   */
  private final int mRenderSize;
  /**
   * Set by onDayClick and read by getPickedDay and by the onDone callbacks.
   */
  private int mSelectedDayPosition;

  /**
   * Decoded icons keyed by file path; entries are never removed here.
   */
  private final HashMap<String, Bitmap> mLockedIconsCache = new HashMap<>();

  /**
   * These two flags form a handshake: whichever of onDataReady or invalidateWhenReady arrives
   * second triggers invalidate, which clears both.
   */
  private boolean mIsAnimationReady;
  private boolean mIsDataReady;

  /**
   * Never attached to a window; it is only a drawing tool shared by every task, so all drawing
   * goes through the single-thread executor.
   */
  private final GridDaysView mRenderView;
  private ExecutorService mExecutor = Executors.newSingleThreadExecutor();

  private final Handler mHandler = new Handler();
  private Runnable mAfterInvalidate;

  /**
   * Also used as the lock when tasks scan each other's flags.
   */
  private final List<DayRenderTask> mStates = new ArrayList<>();
  private boolean mDirExist;
  private String mDirPath;
  private View mViewClicked = null;

  /**
   * -1 makes the first prepareData call always do a full reset.
   */
  private int mLastPosition = -1;

  DaysAdapter(Activity activity, DailyFragment fragment, int layoutSize, int renderSize) {
    mActivity = activity;
    mFragment = fragment;
    mLayoutSize = layoutSize;
    mRenderSize = renderSize;

    mRenderView = new GridDaysView(activity);

    Bitmap frame = BitmapFactory.decodeResource(activity.getResources(), R.drawable.daily_frame);
    // The frame is scaled to height renderSize, keeping its aspect ratio: for a 200x100 source and
    // renderSize 300, the width is 200*300/100 = 600.
    Bitmap frame_scaled = Bitmap.createScaledBitmap(frame, frame.getWidth() * renderSize / frame.getHeight(), renderSize, true);
    frame.recycle();
    mRenderView.setFrameBitmap(frame_scaled);

    // The view has no parent, so it is sized and laid out by hand before draw(canvas) can use it.
    mRenderView.onSizeChanged(renderSize, renderSize, 0, 0);
    mRenderView.measure(renderSize, renderSize);
    mRenderView.layout(0, 0, renderSize, renderSize);
  }

  void prepareData(Month month, int position) {
    List<Day> days = month.getDays();
    // An empty month still completes the data half of the handshake, so a waiting refresh is not
    // stalled; the old states stay in place.
    if (days.isEmpty()) {
      onDataReady();
      CrashLogger.logException(new Exception("Days array of " + month.getInfo().getName() + " is empty"));
      return;
    }

    // a full reset is done unless some day of the same month changed its state
    boolean hardStateReset = true;
    // The soft path pairs days and mStates by index, so the month must have as many days as were
    // rendered before.
    if (position == mLastPosition && !mStates.isEmpty() && days != null) {
      int days_count = days.size();
      for (int i = 0; i < days_count; i++) {
        if (days.get(i).state != mStates.get(i).day.state) {
          final Day day = days.get(i);
          final DayRenderTask state = mStates.get(i);

          DayUtils.updateDay(day);
          state.day = day;
          // A null frame makes run allocate a new bitmap, and needsUnlock sends the task into the
          // unlock branch.
          state.frame = null;
          state.pending = true;
          state.needsUnlock = true;
          // Replaces the default onDataReady, so only the selected cell is refreshed, and only
          // when this day is the picked one.
          state.onDone = () -> {
            if (day == DaysAdapter.this.getPickedDay()) {
              mActivity.runOnUiThread(() -> DaysAdapter.this.notifyItemChanged(DaysAdapter.this.mSelectedDayPosition));
            }
          };

          mExecutor.execute(state);
          hardStateReset = false;
        }
      }
    }

    mIsAnimationReady = false;
    mIsDataReady = false;
    // A hard reset happens on a new position, on empty states, or when no day changed state.
    if (hardStateReset) {
      synchronized (mStates) {
        List<Bitmap> oldFrames = new ArrayList<>();
        if (CACHE_ENABLE) {
          for (DayRenderTask state : mStates) {
            // Cancelled old tasks still in the queue return early from run, advance, renderFrame
            // and onResponse.
            state.cancelled = true;
          }
        }
        mStates.clear();

        mDirPath = month.getInfo().getDirectory() + "/cache/";
        File dir = new File(mDirPath);
        // mkdir creates only the last directory level; if this fails, mDirExist is false and cache
        // reads and writes are skipped.
        mDirExist = dir.exists() || dir.mkdir();

        int index = 0;
        for (Day day : days) {
          DayRenderTask task = new DayRenderTask();
          task.day = day;
          task.position = index;
          // True when the day's picture is already on disk; isLockedState depends on it.
          task.cacheReady = task.day.hasPicture && day.picturePath != null && new File(day.picturePath).exists();
          if (CACHE_ENABLE) {
            if (oldFrames.size() > index) {
              task.frame = oldFrames.get(index);
              task.canvas = new Canvas(task.frame);
            }
          }

          mStates.add(task);
          index++;
        }
        oldFrames.clear();

        // This loop holds the mStates lock, and advance must take the same lock to check pending
        // flags. A task that finishes early therefore waits until every task has been marked
        // pending.
        for (DayRenderTask state : mStates) {
          state.pending = true;
          mExecutor.execute(state);
        }
      }
    } else {
      onDataReady();
    }

    mLastPosition = position;


  }

  /**
   * Matches by identity; if the day's cell was never bound, its view is null and nothing happens.
   */
  void touchDay(final Day day) {
    if (mStates.isEmpty()) return;

    int count = mStates.size();
    for (int i = 0; i < count; i++) {
      if (mStates.get(i).day != day) continue;

      ImageView view = mStates.get(i).view;
      if (view == null) break;

      setState(view, TouchState.TOUCHED);
      break;
    }
  }

  /**
   * Synchronized with onDataReady so the flag checks are atomic. It returns false when the data is
   * not ready yet; the refresh then fires from onDataReady.
   */
  synchronized boolean invalidateWhenReady(Runnable onInvalidate) {
    mAfterInvalidate = onInvalidate;
    mIsAnimationReady = true;
    boolean ready = mIsDataReady;
    if (ready) invalidate();
    return ready;
  }

  /**
   * Reruns only the selected day through the unlock branch; mSelectedDayPosition must be a valid
   * index into mStates.
   */
  void notifySelectedUnlocked() {
    final DayRenderTask state = mStates.get(mSelectedDayPosition);
    final Day day = state.day;

    DayUtils.updateDay(day);
    day.updateState();
    state.pending = true;
    state.frame = null;
    state.needsUnlock = true;
    state.onDone = () -> {
      if (day == DaysAdapter.this.getPickedDay()) {
        mActivity.runOnUiThread(() -> notifyItemChanged(mSelectedDayPosition));
      }
    };

    mExecutor.execute(state);
  }

  void notifySelectedMonthUnlocked() {
    for (DayRenderTask state : mStates) {

      final Day day = state.day;

      DayUtils.updateDay(day);
      day.updateState();
      state.pending = true;
      state.frame = null;
      state.needsUnlock = true;
      state.onDone = () -> {
        if (day == DaysAdapter.this.getPickedDay()) {
          mActivity.runOnUiThread(() -> notifyItemChanged(mSelectedDayPosition));
        }
      };

      mExecutor.execute(state);
    }
  }

  @Nullable
  Day getPickedDay() {
    // Null when there are no states or the selected index is beyond the list, for example after
    // switching to a month with fewer days.
    return !mStates.isEmpty() && mStates.size() > mSelectedDayPosition
            ? mStates.get(mSelectedDayPosition).day
            : null;
  }

  void onDayTouchUp() {
    if (mViewClicked != null) setState(mViewClicked, TouchState.UNTOUCHED);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    return new DayViewHolder(new ImageView(mActivity));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The frame may still be null here; the task's later notifyItemChanged binds it again.
    final DayRenderTask state = mStates.get(position);
    state.view = (ImageView) holder.itemView;
    state.view.setImageBitmap(state.frame);
    // Overrides the holder's touch listener: cells whose day state is 0 get none, so they do not
    // shrink on touch, but their click listener remains.
    holder.itemView.setOnTouchListener(state.day.state != 0 ? (v, event) -> onDayTouch(v, event) : null);
  }

  @Override
  public int getItemCount() {
    return mStates.size();
  }

  private synchronized void onDataReady() {
    mIsDataReady = true;
    if (mIsAnimationReady) invalidate();
  }

  /**
   * The flags are cleared first, so a later onDataReady alone does not refresh again. Both posts
   * go to the handler of the thread that built the adapter, in order, so the callback runs after
   * notifyDataSetChanged.
   */
  private void invalidate() {
    mIsAnimationReady = false;
    mIsDataReady = false;

    mHandler.post(this::notifyDataSetChanged);
    if (mAfterInvalidate != null) {
      mHandler.post(() -> mAfterInvalidate.run());
    }
  }

  /**
   * Loads an icon into one of GridDaysView's icon slots, decoding each path once. If decoding
   * throws, the error is logged and the slot gets null.
   */
  private void loadLockedImage(String path, ImageView view) {
    Bitmap bitmap = mLockedIconsCache.get(path);
    if (bitmap == null) {
      try {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outHeight = view.getHeight();
        options.outWidth = view.getWidth();
        bitmap = BitmapFactory.decodeFile(path, options);

        mLockedIconsCache.put(path, bitmap);
      } catch (Exception e) {
        CrashLogger.logException(e);
      }
    }
    view.setImageBitmap(bitmap);

  }

  /**
   * Acts as the executor job and as the OkHttp callback for the picture download. The first pass
   * draws a base frame; the unlock pass draws with icons; a locked-overlay day then downloads its
   * picture and is redrawn.
   */
  private class DayRenderTask implements Runnable, Callback {

    boolean cancelled = false;
    private Day day;
    private ImageView view;
    private int position;
    private String filePath;
    private boolean pending = false;
    private boolean needsUnlock = false;
    private boolean lockedOverlay = false;
    private Bitmap frame = null;
    private Canvas canvas;
    /**
     * The default finish step completes the data half of the adapter's handshake.
     */
    private Runnable onDone = () -> DaysAdapter.this.onDataReady();
    boolean cacheReady;

    DayRenderTask() {
      canvas = new Canvas();
      canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
    }

    /**
     * The single-thread executor makes these calls sequential, so only the last task to finish
     * sees no pending state, runs onDone once and queues the unlock pass.
     */
    private void advance() {
      if (cancelled) return;

      pending = false;
      synchronized (mStates) {
        for (DayRenderTask state : mStates) {
          if (state.pending) return;
        }
      }

      onDone.run();

      synchronized (mStates) {
        for (DayRenderTask state : mStates) {
          // These queued jobs run after the current one, so the unlock pass starts only when the
          // first pass is done.
          if (state.needsUnlock) mExecutor.execute(state);
        }
      }
    }

    @Override
    public void run() {
      if (cancelled) return;

      filePath = mDirPath + day.getCacheFileName();
      if (CACHE_ENABLE && mDirExist && new File(filePath).exists()) {
        Bitmap cache = null;
        try {
          BitmapFactory.Options options = new BitmapFactory.Options();
          options.inMutable = true;
          options.inPreferredConfig = Bitmap.Config.ARGB_8888;
          cache = BitmapFactory.decodeFile(filePath, options);
        } catch (Exception e) {
          CrashLogger.logException(e);
        }

        // A cached file is used only if it is exactly mRenderSize square; otherwise the frame is
        // drawn again.
        if (cache != null && cache.getWidth() == mRenderSize && cache.getHeight() == mRenderSize) {
          // An existing frame is drawn over in place, so a view that already shows it keeps the
          // same bitmap; otherwise the decoded bitmap becomes the frame.
          if (CACHE_ENABLE && frame != null) {
            canvas.drawBitmap(cache, 0, 0, null);
            cache.recycle();
          } else {
            frame = cache;
            canvas = new Canvas(frame);
          }

          advance();
          return;
        }
      }

      if (frame == null) {
        frame = Bitmap.createBitmap(mRenderSize, mRenderSize, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(frame);
      }

      if (cancelled) return;

      if (needsUnlock) {
        loadLockedImage(day.iconPath, mRenderView.iconViews[1]);

        // A locked-overlay frame is drawn without onTop and is not cached, because it is redrawn
        // after the download.
        lockedOverlay = isLockedState();
        if (lockedOverlay) loadLockedImage(day.overlayIconPath, mRenderView.iconViews[0]);
        renderFrame(true, !lockedOverlay, !lockedOverlay);
        mActivity.runOnUiThread(() -> DaysAdapter.this.notifyItemChanged(position));
        needsUnlock = false;

        // Once no task still needs unlocking, overlay tasks are queued; their needsUnlock is now
        // false, so they take the download branch.
        synchronized (mStates) {
          for (DayRenderTask task : mStates) {
            if (task.needsUnlock) return;
          }

          for (DayRenderTask state : mStates) {
            if (state.lockedOverlay) mExecutor.execute(state);
          }
        }

      } else if (lockedOverlay) {
        // download the day picture; the frame is redrawn in onResponse
        OkHttpClient client = HttpClientProvider.getInstance().getClient();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(day.pictureUrl);
        client.newCall(requestBuilder.build())
                .enqueue(this);

      } else if (CACHE_ENABLE) {

        // In the first pass, days with a non-zero state are flagged for the unlock pass. Only
        // state 0 frames are saved to cache here.
        needsUnlock = day.state != 0;

        loadLockedImage(day.iconPath, mRenderView.iconViews[1]);
        loadLockedImage(day.overlayIconPath, mRenderView.iconViews[0]);
        renderFrame(false, false, !needsUnlock);
        advance();

      }
    }

    /**
     * With the picture on disk, state 0 counts as locked; without it, states 4 and 6 do.
     */
    private boolean isLockedState() {
      if (!day.hasPicture) {
        return false;
      } else if (cacheReady) {
        return day.state == 0;
      } else {
        return day.state == 4 || day.state == 6;
      }
    }

    /**
     * reset and onTop are handed to GridDaysView.setData; saveCache writes the frame as PNG, which
     * ignores the quality value 90.
     */
    private void renderFrame(boolean reset, boolean onTop, boolean saveCache) {
      if (cancelled) return;
      mRenderView.setData(day, reset, onTop);
      mRenderView.draw(canvas);

      if (saveCache && mDirExist && frame != null) {
        try {
          FileOutputStream out = new FileOutputStream(filePath);
          frame.compress(Bitmap.CompressFormat.PNG, 90, out);
          out.close();
        } catch (IOException e) {
          CrashLogger.logException(e);
        }
      }
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

      // Cancelled tasks and non-2xx responses close the response and leave the frame as it is.
      if (cancelled || !response.isSuccessful()) {
        response.close();
        return;
      }

      // The last three characters are replaced with "tmp", so "x/d.png" downloads to "x/d.tmp".
      // The rename afterwards means the final path appears only once the file is complete.
      File dest = new File(day.picturePath.substring(0, day.picturePath.length() - 3) + "tmp");
      if (!dest.getParentFile().exists()) dest.getParentFile().mkdir();
      dest.createNewFile();

      BufferedSource source = response.body().source();
      Sink sink = Okio.sink(dest);
      try {
        source.readAll(sink);
      } finally {
        try {
          source.close();
        } finally {
          sink.close();
        }
      }

      dest.renameTo(new File(day.picturePath));

      if (cancelled) return;

      // The redraw goes through the executor so it does not overlap other use of the shared
      // GridDaysView.
      mExecutor.execute(() -> {
        renderFrame(true, true, true);
        mActivity.runOnUiThread(() -> DaysAdapter.this.notifyItemChanged(position));
      });
    }

  }

  private class DayViewHolder extends RecyclerView.ViewHolder {
    DayViewHolder(View view) {
      super(view);
      view.setOnClickListener(v -> DaysAdapter.this.onDayClick(v));
      view.setOnTouchListener((v, event) -> DaysAdapter.this.onDayTouch(v, event));
      // Each cell gets a click listener, a touch listener and a fixed mLayoutSize square.
      view.setLayoutParams(new RecyclerView.LayoutParams(mLayoutSize, mLayoutSize));
    }
  }

  private void onDayClick(View v) {
    final int position = ((RecyclerView) v.getParent()).getChildAdapterPosition(v);
    // getChildAdapterPosition returns -1 when the view is not bound to an item, and such clicks
    // are ignored.
    if (position > -1) {
      mSelectedDayPosition = position;
      final Day day = mStates.get(position).day;
      mViewClicked = v;

      // The cell shrinks at once and stays small until onDayTouchUp restores it.
      mViewClicked.setScaleX(ONPRESS_SIZE);
      mViewClicked.setScaleY(ONPRESS_SIZE);

      mFragment.showDailyDialog(day, mFragment, true);
    }
  }

  private boolean onDayTouch(View v, MotionEvent event) {
    // DOWN shrinks the cell, UP and MOVE leave it, and any other action, such as CANCEL, restores
    // it. Returning false lets the click still fire.
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        setState(v, TouchState.TOUCHED);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_MOVE:
        break;
      default:
        setState(v, TouchState.UNTOUCHED);
    }
    v.invalidate();
    return false;
  }

  private void setState(View v, TouchState newState) {
    // The scale changes 100ms later, so a quick tap's DOWN still shows a press.
    v.postDelayed(() -> {
      final float new_size = newState == TouchState.TOUCHED ? ONPRESS_SIZE : 1f;
      v.setScaleX(new_size);
      v.setScaleY(new_size);
    }, 100);
  }
}
