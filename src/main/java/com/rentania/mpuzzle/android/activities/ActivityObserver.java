/*
 * Shared lifecycle helper that an activity forwards its callbacks to, reaching the activity and
 * its flags through an ActivityListener. On most callbacks it reapplies display settings. If the
 * reported density puts the screen outside its size class but the physical dpi does not, it swaps
 * in the standard density nearest the physical dpi, and it may also mark the layout as long. It
 * keeps one per-task intent backstack entry for the activity, created in the first onStart and
 * removed in onFinish. It pauses music on pause unless navigation stays inside the app, and starts
 * and ends analytics sessions in onStart and onStop.
 */
package com.rentania.mpuzzle.android.activities;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.constansts.Settings;
import com.rentania.mpuzzle.android.sound.MusicManager;
import com.rentania.mpuzzle.backstack.BackstackElement;
import com.rentania.mpuzzle.backstack.IntentBackstack;
import com.rentania.utils.ResUtils;
import com.rentania.utils.analytics.FlurryUtils;

import java.util.HashMap;
import java.util.Map;

public class ActivityObserver {

    /**
     * Regex matched against the lowercased target class name; a match counts as navigation inside
     * the app.
     */
    private static final String FILTER_ZALDAREN_APP_CLASS_NAME = "com.zaldaren.mpuzzle.android..*";
    private static final String EXTRA_CALLING_ACTIVITY = "calling-activity";

    /**
     * Supplies the activity and its behaviour flags: isAlwaysTop clears the backstack in onStart
     * and blocks back-restoring in onFinish, isCanBackgroundActivity decides whether starting an
     * in-app activity finishes this one, and isEnabledBack allows onFinish to restart the previous
     * entry.
     */
    public interface ActivityListener {
        BaseActivity getActivity();
        Settings getAppSettings();
        boolean isCanBackgroundActivity();
        boolean isEnabledBack();
        boolean isAlwaysTop();
    }

    /**
     * Added to the shorter side before it is compared with a class minimum, so the check passes
     * for a screen up to 50 dp short of the minimum.
     */
    private static final int SIZE_STATUS_BAR_DPI = 50;

    /**
     * Both maps are keyed by the screenLayout size class and hold {longer side, shorter side} in
     * dp; a class's minimum is the next smaller class's maximum.
     */
    private static final Map<Integer, float[]> sMinScreenSizes = new HashMap<Integer, float[]>();
    private static final Map<Integer, float[]> sMaxScreenSizes = new HashMap<Integer, float[]>();

    static {
        // Minimum sizes in dp per screen size class; each minimum is also the maximum of the class below
        putMinScreenSize(Configuration.SCREENLAYOUT_SIZE_SMALL, 0f, 0f);

        putScreenSize(Configuration.SCREENLAYOUT_SIZE_NORMAL, 470f, 320f, Configuration.SCREENLAYOUT_SIZE_SMALL);

        putScreenSize(Configuration.SCREENLAYOUT_SIZE_LARGE, 640f, 480f, Configuration.SCREENLAYOUT_SIZE_NORMAL);

        putScreenSize(Configuration.SCREENLAYOUT_SIZE_XLARGE, 960f, 720f, Configuration.SCREENLAYOUT_SIZE_LARGE);

        // XLARGE has no upper bound, so any screen at least 960x720 dp (within the status bar
        // allowance) fits it.
        putMaxScreenSize(Configuration.SCREENLAYOUT_SIZE_XLARGE, Float.MAX_VALUE, Float.MAX_VALUE);
    }

    private static void putMinScreenSize(int orientation, float width, float height) {
        sMinScreenSizes.put(orientation, new float[]{width, height});
    }
    private static void putMaxScreenSize(int orientationMax, float widthMax, float heightMax) {
        sMaxScreenSizes.put(orientationMax, new float[]{widthMax, heightMax});
    }

    private static void putScreenSize(int orientation, float widthMin, float heightMin, int orientationMax) {
        putMinScreenSize(orientation, widthMin, heightMin);
        putMaxScreenSize(orientationMax, widthMin, heightMin);
    }

    /**
     * A screen fits when both sides reach the minimum and at least one side stays under the
     * maximum. With NORMAL, 600x360 dp passes (600 < 640), while 700x500 fails because both sides
     * reach 640x480. A size class with no entry, such as undefined, always fits.
     */
    private static boolean checkScreenSize(int orientation, float widthDp, float heightDp) {
        if (sMinScreenSizes.containsKey(orientation)) {
            float[] minScreenSize = sMinScreenSizes.get(orientation);
            float[] maxScreenSize = sMaxScreenSizes.get(orientation);
            return widthDp >= minScreenSize[0] && heightDp + SIZE_STATUS_BAR_DPI >= minScreenSize[1] && (widthDp < maxScreenSize[0] || heightDp < maxScreenSize[1]);
        } else {
            return true;
        }
    }

    /**
     * Divides each side by dpi / 160 and passes the longer side first, so portrait and landscape
     * give the same result.
     */
    private static boolean checkScreenSize(int orientation, float width, float height, float dpiX, float dpiY) {
        float widthDp = width / (dpiX / DisplayMetrics.DENSITY_DEFAULT);
        float heightDp = height / (dpiY / DisplayMetrics.DENSITY_DEFAULT);
        float widthDpMax = Math.max(widthDp, heightDp);
        float heightDpMin = Math.min(widthDp, heightDp);
        return checkScreenSize(orientation, widthDpMax, heightDpMin);
    }

    /**
     * Null until the first onStart; later onStart calls only reactivate it instead of adding a
     * second entry.
     */
    private BackstackElement mBackstackElement;
    private ActivityListener mActivityListener;
    /**
     * True while a move to an in-app activity is in progress, so onPause keeps the music playing;
     * onResume and onPause both reset it.
     */
    private boolean mSessionContinue;
    /**
     * Lets onWindowFocusChanged restart music only between onResume and onPause.
     */
    private boolean mHasResume;

    /**
     * Width-to-height ratio at or above which applyConfiguration marks the layout as long.
     */
    private float longAspectRatio = 1.7647059f;

    private float dpMaximumForNormal = 570;

    public ActivityObserver(ActivityListener activityListener) {
        mActivityListener = activityListener;
    }

    public void onCreate(Bundle savedInstanceState) {
        applyConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            onCreateForApi9();
        }
    }

    @TargetApi(9)
    private void onCreateForApi9() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
        StrictMode.setThreadPolicy(policy);
    }

    public void onStart() {
        // Ends in onStop, so each start/stop pair is one analytics session.
        FlurryUtils.onStartSession(getActivity());
        if(mBackstackElement == null){
            IntentBackstack backstack = IntentBackstack.getBackstack(getTaskId());
            if (mActivityListener.isAlwaysTop()) {
                // An always-top activity drops every earlier entry of its task before adding its
                // own.
                backstack.clear();
            }
            mBackstackElement = backstack.add(getIntent());
        }else{
            mBackstackElement.setActive(true);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        applyConfiguration();
    }


    public void onResume() {
        Logger.d("%s.onResume", getActivity().getLocalClassName());

        applyConfiguration();

        MusicManager.initMusicManager(ResUtils.getInstance().getAppContext());

        mSessionContinue = false;
        mHasResume = true;
        MusicManager.startMusic();
    }

    public void onPostResume() {
        applyConfiguration();
    }

    public void onPause(Context context) {
        Logger.d("%s.onPause", getActivity().getLocalClassName());

        mHasResume = false;
        if (!mSessionContinue) {
            MusicManager.pauseMusic();
        }
        mSessionContinue = false;
    }


    public void onStop() {
        FlurryUtils.onEndSession(getActivity());
    }

    /**
     * Divides by densityDpi/160, e.g. 300 px at 480 dpi gives 300 / 3 = 100 dp. It reads the
     * context's current metrics, which may already carry a density set by applyConfiguration.
     */
    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        return dp;
    }

    public void applyConfiguration() {
        Resources resources = getActivity().getResources();
        // Works on a copy made with setTo, so nothing changes until updateConfiguration is called.
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.setTo(resources.getDisplayMetrics());
        Configuration configuration = resources.getConfiguration();
        // Average physical dpi, the target when choosing a replacement density.
        final float tdpi = (metrics.xdpi + metrics.ydpi) / 2;

        int density = metrics.densityDpi;
        final int orientationSw = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        boolean isEq = checkScreenSize(orientationSw, metrics.widthPixels, metrics.heightPixels, density, density);
        // Density is replaced only when the reported density fails the size check but the physical
        // dpi passes it; if both fail, the reported density is kept.
        boolean isEqReal = isEq || !checkScreenSize(orientationSw, metrics.widthPixels, metrics.heightPixels, metrics.xdpi, metrics.ydpi);
        if (!isEqReal) {
            Logger.d("Change dpi from %s ", density);
            int newDensity = density;

            int[] dpis = new int[] {
                    DisplayMetrics.DENSITY_DEFAULT,
                    DisplayMetrics.DENSITY_HIGH,
                    DisplayMetrics.DENSITY_LOW,
                    DisplayMetrics.DENSITY_MEDIUM,
                    DisplayMetrics.DENSITY_TV,
                    DisplayMetrics.DENSITY_XHIGH
            };

            // Pick the standard density closest to the physical one
            for (int dpi : dpis) {
                // Starting from the current density, a candidate wins only if it is strictly
                // closer. For tdpi 300 and density 160: 240 (60 off) replaces 160, and then 320
                // (20 off) replaces 240.
                if (Math.abs(dpi - tdpi) < Math.abs(newDensity - tdpi)) {
                    newDensity = dpi;
                }
            }
            density = newDensity;

            Logger.d("Change dpi to %s ", newDensity);
        }

        resources.finishPreloading();

        metrics.densityDpi = density;
        metrics.density = metrics.densityDpi / 160f;
        // Fonts scale exactly with the chosen density, with no user text scaling kept.
        metrics.scaledDensity = metrics.density;

        boolean isLong = (metrics.widthPixels / (float)metrics.heightPixels) >= longAspectRatio;
        if(isLong || orientationSw == Configuration.SCREENLAYOUT_SIZE_NORMAL){
            // Clears only the long bits and sets them to yes, leaving the size bits untouched.
            configuration.screenLayout = (configuration.screenLayout & ~Configuration.SCREENLAYOUT_LONG_MASK)
                    | Configuration.SCREENLAYOUT_LONG_YES;
        }

        resources.updateConfiguration(configuration, metrics);
    }

    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        applyConfiguration();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        applyConfiguration();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        applyConfiguration();
        // Music resumes on regaining focus only if the activity is resumed.
        if (hasFocus && mHasResume) {
            MusicManager.startMusic();
        }
    }

    public BaseActivity getActivity() {
        return mActivityListener.getActivity();
    }

    public Settings getSettings() {
        return mActivityListener.getAppSettings();
    }

    private Intent getIntent(){
        return getActivity().getIntent();
    }

    private int getTaskId(){
        return getActivity().getTaskId();
    }

    public void onStartActivity(Intent intent) {

        if (intent != null) {
            final ComponentName component = intent.getComponent();
            if (component != null) {
                final String calledclassname = component.getClassName();
                // Called before the null check because onMoveToActivity ignores null itself; this
                // sets whether the coming onPause keeps the music going.
                onMoveToActivity(calledclassname);
                if (calledclassname == null) {
                    return;
                }
                // Targets outside the app pattern return here and do not get the calling-activity
                // extra.
                if (!calledclassname.toLowerCase().matches(FILTER_ZALDAREN_APP_CLASS_NAME)) {
                    return;
                }
                if(!mActivityListener.isCanBackgroundActivity()){
                    // The entry is marked inactive instead of removed, so the launched activity's
                    // onFinish can find it and restart this activity.
                    mBackstackElement.setActive(false);
                    getActivity().finish();
                }
            }
        }
        if(intent!=null) {
            // Reached only when the intent has no component or targets an in-app class; the extra
            // lets the next activity's onFinish tell whether it returns inside the app.
            intent.putExtra(EXTRA_CALLING_ACTIVITY, getActivity().getComponentName().getClassName());
        }
    }

    private void onMoveToActivity(String calledclassname) {
        if (calledclassname == null) {
            return;
        }
        mSessionContinue = calledclassname.toLowerCase().matches(FILTER_ZALDAREN_APP_CLASS_NAME);
    }

    public void onFinish(Intent intent) {
        if(mBackstackElement != null){
            IntentBackstack backstack = IntentBackstack.getBackstack(getTaskId());
            // An inactive entry belongs to an activity that finished itself while launching
            // another, so it is left for that other activity's onFinish to handle.
            if (mBackstackElement.isActive()) {
                backstack.remove(mBackstackElement);
                if(mActivityListener.isEnabledBack() && !mActivityListener.isAlwaysTop()){
                    BackstackElement prevElement = backstack.getLast();
                    // Only an inactive last entry is restarted; it is removed first so that
                    // onStart of the restarted activity adds a fresh entry.
                    if(prevElement!=null && !prevElement.isActive()){
                        backstack.remove(prevElement);
                        getActivity().startActivity(prevElement.getIntent());
                    }
                }
            }
        }
        // An activity whose simple class name is WelcomeActivity never sets the flag; for the
        // rest, returning to an in-app caller keeps the music playing through the coming pause.
        if (intent != null && intent.getExtras() != null && !getActivity().getClass().getSimpleName().equals("WelcomeActivity")) {
            onMoveToActivity(intent.getExtras().getString(EXTRA_CALLING_ACTIVITY));
        }
    }

    public BackstackElement getBackstackElement() {
        return mBackstackElement;
    }


    public void onDestroy() {
    }
}
