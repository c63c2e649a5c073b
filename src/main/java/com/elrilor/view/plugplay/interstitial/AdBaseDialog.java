/*
 * Shows an ad web view full-screen in a translucent dialog and, for MRAID content, collects expand
 * and orientation properties before making it visible. preInit sizes the web view, moves it into
 * the closeable container, and either runs init directly or goes through MRAIDContinue. For MRAID,
 * MRAIDContinue requests expand properties and then orientation properties through handlers that
 * post back to the main looper, set a has-flag and call MRAIDContinue again until init runs. init
 * applies the requested orientation, registers a configuration-change receiver that refreshes
 * screen metrics on rotation, and reports the ad as viewable. cleanup unregisters that receiver
 * and cancels the dialog.
 */
package com.elrilor.view.plugplay.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.elrilor.view.plugplay.errors.AdException;
import com.elrilor.view.plugplay.mraid.methods.others.OrientationManager;
import com.elrilor.view.plugplay.sdk.OXMManagersResolver;
import com.elrilor.view.plugplay.sdk.deviceData.listeners.DeviceInfoListener;
import com.elrilor.view.plugplay.utils.helpers.Utils;
import com.elrilor.view.plugplay.views.webview.OpenXWebViewBase;
import com.elrilor.view.plugplay.views.webview.WebViewBase;
import com.elrilor.view.plugplay.views.webview.mraid.Views;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import static com.elrilor.view.plugplay.utils.logger.OXLog.error;
import static com.elrilor.view.plugplay.utils.logger.OXLog.phoneHome;
import static com.elrilor.view.plugplay.views.webview.mraid.Views.removeFromParent;

/**
 * Base dialog for interstitial and expanded ads.
 */
public abstract class AdBaseDialog extends Dialog {

  public static final String TAG = AdBaseDialog.class.getSimpleName();

  /**
   * One receiver per dialog; it is registered only by init for MRAID content and unregistered by
   * cleanup.
   */
  private OrientationBroadcastReceiver mOrientationBroadcastReceiver = new OrientationBroadcastReceiver();
  protected InterstitialManager interstitialManager;
  protected InterstitialManager.InterstitialDisplayPropertiesPublic displayProperties;
  /**
   * Set to the web view once the expand properties have been read.
   */
  public View displayView;
  protected WebViewBase webViewBase;
  protected boolean mAllowOrientationChange;
  /**
   * With the defaults (change not allowed, forced none), applyOrientation locks the activity to
   * the current device orientation.
   */
  protected OrientationManager.ForcedOrientation mForceOrientation = OrientationManager.ForcedOrientation.none;
  private Context mContext;

  /**
   * Starts at 0, the value of View.VISIBLE; onWindowFocusChanged compares against it so only
   * changes reach the MRAID interface.
   */
  private int mScreenVisibility;

  /**
   * Set by the property handlers; MRAIDContinue keeps issuing requests until both this and
   * hasExpandProperties are true.
   */
  protected boolean hasOrientationProperties;
  protected boolean hasExpandProperties;
  /**
   * Read from useExpandCustomClose; when false, init calls renderCustomClose so the SDK draws the
   * close control.
   */
  protected boolean hasCustomClose;
  /**
   * Null means nothing saved: lockOrientation fills it on the first lock only, and
   * unApplyOrientation restores it and clears it again.
   */
  @Nullable private Integer mOriginalActivityOrientation;
  /**
   * Captured in preInit before any lock, so AdExpandedDialog can restore it when the dialog is
   * cancelled.
   */
  protected int initialOrientation;

  /**
   * Adds the closeable ad container to the dialog when it is shown, or dismisses the dialog
   * if the web view is no longer available.
   */
  protected static class AuxOnShowListener implements OnShowListener {

    /**
     * Held weakly so the listener does not keep the web view alive; if it has been collected by
     * show time, the dialog dismisses itself.
     */
    private WeakReference<WebViewBase> mWeakWebViewBase;

    public AuxOnShowListener(WebViewBase webViewBase) {
      mWeakWebViewBase = new WeakReference<>(webViewBase);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
      AdBaseDialog adBaseDialog = (AdBaseDialog) dialogInterface;
      WebViewBase webViewBase = mWeakWebViewBase.get();
      if (null != webViewBase) {
        // Detached first because Android refuses to add a view that still has a parent.
        removeFromParent(webViewBase.getMRAIDInterface().closeableAdContainer);
        // -1 is MATCH_PARENT, so the container fills the dialog in both directions.
        adBaseDialog.addContentView(
            webViewBase.getMRAIDInterface().closeableAdContainer, new RelativeLayout.LayoutParams(-1, -1));
      } else {
        adBaseDialog.dismiss();
      }
    }
  }

  protected int mDefinedWidthForExpand;
  protected int mDefinedHeightForExpand;
  protected boolean densityScalingEnabled;
  protected int[] mAvailableScreenSize;

  /**
   * Sets only the context and theme; webViewBase and interstitialManager stay null, so a subclass
   * must set them before preInit or the MRAID methods run.
   */
  public AdBaseDialog(Context ctx, int theme) {
    super(ctx, theme);
    mContext = ctx;
  }

  /**
   * constructor. Sets up the webViewBase, the show listener and the key listener.
   *
   * @param ctx the activity to which we later bind the dialog
   * @param webViewBase the view containing the ad
   */
  public AdBaseDialog(Context ctx, WebViewBase webViewBase) {
    super(ctx, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    mContext = ctx;
    this.webViewBase = webViewBase;
    this.interstitialManager = InterstitialManager.getInstance();
    this.setOnShowListener(new AuxOnShowListener(webViewBase));
    this.setOnKeyListener(new OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
          switch (keyCode) {
            // The back key is consumed, so it never cancels the dialog; every other key gets
            // default handling.
            case KeyEvent.KEYCODE_BACK: {
              return true;
            }
          }
          return false;
        }
      });
  }

  /**
   * Must run after webViewBase is set. For MRAID, init may only run later from a handler, but the
   * swap below happens right away either way.
   */
  protected void preInit() {
    if (getActivity() != null) {
      // Records the activity's requested orientation before any lock changes it.
      initialOrientation = getActivity().getRequestedOrientation();
    }
    RelativeLayout.LayoutParams layoutParams =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    webViewBase.setLayoutParams(layoutParams);

    if (webViewBase.isMRAID()) {
      // Returns after issuing the first property request; the rest of the MRAID setup continues
      // asynchronously.
      MRAIDContinue();
    }
    else {
      init();
    }

    // Swap webViews, filling the container created.
    OpenXWebViewBase preloaded = (OpenXWebViewBase) webViewBase.getPreloadedListener();
    Views.removeFromParent(this.webViewBase);
    if (null != preloaded) {
      preloaded.setVisibility(View.INVISIBLE);
    }

    // Index 0 puts the web view first in the container, so the container's other children draw
    // above it.
    webViewBase.getMRAIDInterface().closeableAdContainer.addView(webViewBase, 0);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);

    int newVisibility;

    if (hasFocus != true) {
      newVisibility = View.INVISIBLE;
    } else {
      /**
       * This is a best-effort approach since we aren't sensitive to all possible
       * configurations that might render the view invisible without calling
       * {@link #onWindowFocusChanged(boolean)}.
       */
      newVisibility = View.VISIBLE;
    }

    // Only real changes are forwarded, so repeated focus events with the same result send nothing
    // to the ad.
    if (Utils.hasScreenVisibilityChanged(mScreenVisibility, newVisibility)) {
      mScreenVisibility = newVisibility;
      if (webViewBase != null) {
        webViewBase.getMRAIDInterface().onViewableChange(Utils.isScreenVisible(mScreenVisibility));
      }
    }
  }

  /**
   * Receives the expand properties as the string under "value" in the message data, stores them on
   * the dialog, and advances the MRAID setup chain.
   */
  private static class GetExpandedPropertiesHandler extends Handler {

    private WeakReference<AdBaseDialog> mWeakAdBaseDialog;

    private GetExpandedPropertiesHandler(AdBaseDialog adBaseDialog) {
      mWeakAdBaseDialog = new WeakReference<AdBaseDialog>(adBaseDialog);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // A copy is needed because the looper recycles msg once handleMessage returns, while the
      // posted Runnable runs later.
      final Message msgCopy = Message.obtain(msg);
      new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            AdBaseDialog adBaseDialog = mWeakAdBaseDialog.get();
            if (null == adBaseDialog) {
              error(TAG, "AdBaseDialog object is null");
              return;
            }

            try {
              getMRAIDExpandProperties(adBaseDialog, msgCopy);
              // With hasExpandProperties now true, this call moves on to requesting orientation
              // properties. If an exception escapes above, this line is skipped and the chain
              // stops.
              adBaseDialog.MRAIDContinue();
            } catch (Exception e) {
              phoneHome(adBaseDialog.mContext, TAG,
                  "getMRAIDExpandProperties failed: " + Log.getStackTraceString(e));
            }
          }

        private void getMRAIDExpandProperties(AdBaseDialog adBaseDialog, Message msg) {
          adBaseDialog.webViewBase.getMRAIDInterface().setExpandProperties(msg.getData().getString("value"));
          try {
            /* Fill in other key properties of the expand dialog*/
            adBaseDialog.mDefinedWidthForExpand = adBaseDialog.interstitialManager.interstitialDisplayProperties.expandWidth;
            adBaseDialog.mDefinedHeightForExpand = adBaseDialog.interstitialManager.interstitialDisplayProperties.expandHeight;

            adBaseDialog.webViewBase.getMRAIDInterface()
                .setExpandProperties(msg.getData().getString("value"));

            adBaseDialog.displayView = adBaseDialog.webViewBase;
            adBaseDialog.displayProperties =
                adBaseDialog.interstitialManager.interstitialDisplayProperties;
          } catch (Exception e) {
            phoneHome(adBaseDialog.mContext, TAG, "error in getting the expand properties from interstitialManager: "
                + Log.getStackTraceString(e));
          }

          //prepare the dialog
          adBaseDialog.hasCustomClose =
              adBaseDialog.interstitialManager.interstitialDisplayProperties.useExpandCustomClose;

          // Set even when the inner try failed, so the chain still advances past the expand step.
          adBaseDialog.hasExpandProperties = true;
        }
      });
    }
  }

  /**
   * Parses the orientation properties, sets hasOrientationProperties and calls MRAIDContinue,
   * which then reaches init.
   */
  private static class GetOrientationPropertiesHandler extends Handler {

    private WeakReference<AdBaseDialog> mWeakAdBaseDialog;

    private GetOrientationPropertiesHandler(AdBaseDialog adBaseDialog) {
      mWeakAdBaseDialog = new WeakReference<AdBaseDialog>(adBaseDialog);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      final Message msgCopy = Message.obtain(msg);
      new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            AdBaseDialog adBaseDialog = mWeakAdBaseDialog.get();
            if (null == adBaseDialog) {
              error(TAG, "AdBaseDialog object is null");
              return;
            }

            try {
              getMRAIDOrientationProperties(adBaseDialog, msgCopy);
              adBaseDialog.MRAIDContinue();
            } catch (Exception e) {
              phoneHome(adBaseDialog.mContext, TAG, "MRAIDGetOrientationProperties failed: "
                  + Log.getStackTraceString(e));
            }
          }

        private void getMRAIDOrientationProperties(AdBaseDialog adBaseDialog, Message msg) {
          adBaseDialog.webViewBase.getMRAIDInterface()
              .setOrientationProperties(msg.getData().getString("value"));
          // Defaults used when the JSON cannot be parsed: orientation change allowed, no forced
          // orientation.
          boolean tmpAllowOrientationChange = true;
          String tmpForceOrientation = "none";

          try {
            JSONObject jsonOrientationProperties =
                new JSONObject(adBaseDialog.webViewBase.getMRAIDInterface().getOrientationProperties());
            tmpAllowOrientationChange =
                jsonOrientationProperties.optBoolean("allowOrientationChange", true);
            // For {"allowOrientationChange":false,"forceOrientation":"none"} this yields false and
            // "none". valueOf below needs an exact enum constant name; any other string throws
            // IllegalArgumentException, caught in run, so MRAIDContinue is not called.
            tmpForceOrientation = jsonOrientationProperties.optString("forceOrientation", "none");

          } catch (JSONException e) {
            phoneHome(adBaseDialog.mContext, TAG,
                "Failed to get the orientation details from JSON for MRAID: " + Log.getStackTraceString(e));
          }

          // When launched with a URL, the parsed values are dropped and the dialog keeps its
          // current orientation fields.
          if (!adBaseDialog.webViewBase.getMRAIDInterface().isLaunchWithURL()) {
            adBaseDialog.mAllowOrientationChange = tmpAllowOrientationChange;
            adBaseDialog.mForceOrientation = OrientationManager.ForcedOrientation.valueOf(tmpForceOrientation);
          }

          adBaseDialog.hasOrientationProperties = true;
        }
      });
    }
  }

  /**
   * Parses orientation properties the same way as GetOrientationPropertiesHandler, but sets no
   * flag and calls no MRAIDContinue; it hands the result to the callback instead.
   */
  private static class SetOrientationPropertiesHandler extends Handler {

    private WeakReference<AdBaseDialog> mWeakAdBaseDialog;
    private InterstitialManager.onGettingORCProperties mOcrPropertiesGetter;

    private SetOrientationPropertiesHandler(AdBaseDialog adBaseDialog, InterstitialManager.onGettingORCProperties ocrPropertiesGetter) {
      mWeakAdBaseDialog = new WeakReference<AdBaseDialog>(adBaseDialog);
      mOcrPropertiesGetter = ocrPropertiesGetter;
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      final Message msgCopy = Message.obtain(msg);
      new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            AdBaseDialog adBaseDialog = mWeakAdBaseDialog.get();
            if (null == adBaseDialog) {
              error(TAG, "AdBaseDialog object is null");
              return;
            }

            try {
              getMRAIDOrientationProperties(adBaseDialog, msgCopy);
            } catch (Exception e) {
              phoneHome(adBaseDialog.mContext, TAG, "getMRAIDOrientationProperties failed: "
                  + Log.getStackTraceString(e));
            }
          }

          private void getMRAIDOrientationProperties(AdBaseDialog adBaseDialog, Message msg) {
            adBaseDialog.webViewBase.getMRAIDInterface()
                .setOrientationProperties(msg.getData().getString("value"));

            boolean tmpAllowOrientationChange = true;
            String tmpForceOrientation = "none";

            try {
              JSONObject jsonOrientationProperties =
                  new JSONObject(adBaseDialog.webViewBase.getMRAIDInterface().getOrientationProperties());
              tmpAllowOrientationChange =
                  jsonOrientationProperties.optBoolean("allowOrientationChange", true);
              tmpForceOrientation = jsonOrientationProperties.optString("forceOrientation", "none");
            } catch (JSONException e) {
                phoneHome(adBaseDialog.mContext, TAG,
                  "Failed to get orientation details from Json for MRAID: "
                      + Log.getStackTraceString(e));
            }

            if (!adBaseDialog.webViewBase.getMRAIDInterface().isLaunchWithURL()) {
              adBaseDialog.mAllowOrientationChange = tmpAllowOrientationChange;
              adBaseDialog.mForceOrientation = OrientationManager.ForcedOrientation.valueOf(tmpForceOrientation);
            }

            // Passes the dialog's fields, so with isLaunchWithURL the callback gets the previous
            // values rather than the parsed ones.
            mOcrPropertiesGetter.gotORCProperties(adBaseDialog.mAllowOrientationChange,
                adBaseDialog.mForceOrientation);
          }
      });
    }
  }

  /**
   * No-op hook for subclasses; init calls it only when hasCustomClose is false.
   */
  protected void renderCustomClose() {
  }

  private void MRAIDGetExpandProperties() {
    webViewBase.getMRAIDInterface().getExpandProperties(new GetExpandedPropertiesHandler(this));
  }

  private void MRAIDGetOrientationProperties() {
    webViewBase.getMRAIDInterface().getOrientationProperties(new GetOrientationPropertiesHandler(this));
  }

  /**
   * Each call does at most one step. Trace: preInit calls it and expand properties are requested;
   * that handler sets its flag and calls again, so orientation properties are requested; that
   * handler sets its flag and calls again, and init runs.
   */
  protected void MRAIDContinue() {
    if (!this.hasExpandProperties) {
      this.MRAIDGetExpandProperties();
      return;
    }

    if (!this.hasOrientationProperties) {
      this.MRAIDGetOrientationProperties();
      return;
    }

    this.init();
  }

  /**
   * Runs once the web view is ready; for MRAID content that means after both property flags are
   * set.
   */
  protected void init() {
    if (this.webViewBase.isMRAID()) {
      try {
        applyOrientation();
      } catch (AdException e) {
        phoneHome(this.mContext, TAG, Log.getStackTraceString(e));
      }
      mOrientationBroadcastReceiver.register(mContext);
      // Metrics are also refreshed after rotation by the receiver and after
      // handleSetOrientationProperties.
      webViewBase.getMRAIDInterface().updateScreenMetricsAsync(null);
    }

    webViewBase.setVisibility(View.VISIBLE);

    if (!hasCustomClose) {
      renderCustomClose();
    }

    // Force a relayout
    webViewBase.requestLayout();
    // Reports the ad as viewable whatever the current window focus.
    webViewBase.getMRAIDInterface().onViewableChange(true);
  }

  /**
   * none with change allowed restores the saved orientation; none with change not allowed locks to
   * the current device orientation and needs an Activity, otherwise it throws; any forced value
   * locks to its ActivityInfo orientation.
   */
  private void applyOrientation() throws AdException {
    DeviceInfoListener deviceInfo = OXMManagersResolver.getInstance().getDeviceManager();

    if (OrientationManager.ForcedOrientation.none == mForceOrientation) {
      if (mAllowOrientationChange) {
        unApplyOrientation();
      } else {
        if (null != getActivity()) {
          lockOrientation(deviceInfo.getDeviceOrientation());
        } else {
          throw new AdException("SDK internal error", "Unable to set MRAID expand orientation to "
              + "'none'; expected passed in Activity Context.");
        }
      }
    } else {
      lockOrientation(mForceOrientation.getActivityInfoOrientation());
    }
  }

  void lockOrientation(int orientation) throws AdException {
    Activity activity = getActivity();
    if (null != activity) {
      // Only store the original orientation once.
      if (null == mOriginalActivityOrientation) {
        mOriginalActivityOrientation = activity.getRequestedOrientation();
      }
      // Throws AdException when the context is not an Activity, so callers see a failed lock
      // rather than a silent no-op.
      activity.setRequestedOrientation(orientation);
    } else {
      throw new AdException("SDK internal error", "Attempted to lock orientation to unsupported"
          + " value: " + mForceOrientation.name());
    }
  }

  /**
   * Restores only when an original was saved and the context is an Activity, but always clears the
   * saved value.
   */
  private void unApplyOrientation() {
    Activity activity = getActivity();
    if (null != activity && null != mOriginalActivityOrientation) {
      getActivity().setRequestedOrientation(mOriginalActivityOrientation);
    }
    mOriginalActivityOrientation = null;
  }

  /**
   * Asks the MRAID interface for the orientation properties; the handler reports the result to
   * ocrPropertiesGetter without applying it.
   */
  public void onSetOrientationProperties(InterstitialManager.onGettingORCProperties ocrPropertiesGetter) {
    webViewBase.getMRAIDInterface().getOrientationProperties(
        new SetOrientationPropertiesHandler(this, ocrPropertiesGetter));
  }

  /**
   * Overwrites both orientation fields and applies them at once; an AdException from
   * applyOrientation propagates before the metrics update.
   */
  public void handleSetOrientationProperties(boolean allowOrientationChange, OrientationManager.ForcedOrientation forceOrientation)
      throws AdException {
    mForceOrientation = forceOrientation;
    mAllowOrientationChange = allowOrientationChange;
    applyOrientation();
    // Sync available screen size after applying orientation.
    if (webViewBase.isMRAID()) {
      webViewBase.getMRAIDInterface().updateScreenMetricsAsync(null);
    }
  }

  /**
   * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
   * which is logged here. cancel then fires any OnCancelListener, which AdExpandedDialog uses to
   * restore the web view.
   */
  public void cleanup() {
    try {
      mOrientationBroadcastReceiver.unregister();
    } catch (IllegalArgumentException e) {
      phoneHome(mContext, TAG, Log.getStackTraceString(e));
    }
    this.cancel();
  }

  /**
   * Returns null when the context is not an Activity: the ClassCastException is caught. A null
   * context casts to null without any exception.
   */
  protected Activity getActivity() {
    Activity activity = null;
    try {
      activity = (Activity) mContext;
    } catch (Exception e) {
      error(TAG, "Context is not an activity");
      return activity;
    }
    return activity;
  }

  /**
   * An inner class, so it can reach the dialog's webViewBase when the rotation changes.
   */
  class OrientationBroadcastReceiver extends BroadcastReceiver {

    @Nullable private Context mContext;
    /**
     * -1 matches no Surface rotation (0 to 3), so the first configuration change after creation
     * always triggers an update.
     */
    private int mLastRotation = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
      // Null after unregister, so broadcasts that arrive late are ignored.
      if (mContext == null) {
        return;
      }

      // It's possible to have more than 1 Ad loaded with this orientation broadcast receiver.
      // All ads on the screen will update their orientation properties.
      String action = intent.getAction();
      if (Intent.ACTION_CONFIGURATION_CHANGED.equals(action)) {
        int d = getDisplayRotation();
        // Filters out configuration changes that keep the rotation the same.
        if (d != mLastRotation) {
          mLastRotation = d;
          handleOrientationChange(mLastRotation);
        }
      }
    }

    void handleOrientationChange(int rotation) {
      webViewBase.getMRAIDInterface().updateScreenMetricsAsync(null);
    }

    private int getDisplayRotation() {
      return ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
          .getRotation();
    }

    public void register(Context context) {
      if (null != context) {
        // Uses the application context so the registration does not hold the activity; unregister
        // must use this same stored context.
        mContext = context.getApplicationContext();
        if (null != mContext) {
          mContext.registerReceiver(this, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
        }
      }
    }

    public void unregister() {
      if (null != mContext) {
        mContext.unregisterReceiver(this);
        // Cleared so a second unregister does nothing.
        mContext = null;
      }
    }
  }
}
