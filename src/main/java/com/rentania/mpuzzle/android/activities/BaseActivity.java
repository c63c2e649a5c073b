/*
 * Base activity that wires shared services into the lifecycle. It forwards create, result and
 * destroy events to the social helper, pairs ActivityTracker calls across start and stop, pauses
 * and resumes music with the activity, and drops Rx subscriptions on stop. The service fields are
 * not assigned in this class, so they must be set before the lifecycle methods that use them run.
 */
package com.rentania.mpuzzle.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;
import com.rentania.mpuzzle.android.social.helpers.SocialStateListener;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.mpuzzle.database.room.LanviTecStaticDao;
import com.rentania.utils.lanvitec.LanviTecRepository;
import com.rentania.utils.CrashLogger;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import audio.MusicManager;

public abstract class BaseActivity extends AppCompatActivity {

    public ShopRepository mDataController;
    public SocialPuzzleStore mPackagesRepository;
    public LanviTecStaticDao mRoomBdController;
    protected RateItManager mRateItManager;
    protected BillingSystem mBillingSystem;
    protected LanviTecRepository lanviTecProvider;
    protected SocialNetwork socialHelper;
    private CompositeDisposable disposables;
    private ProgressBar indicator;

    public boolean isFbLogged() {
        return socialHelper.isLogged();
    }

    public BillingSystem getBillingSystem() {
        return mBillingSystem;
    }

    /**
     * Adds a line to the crash reports' log.
     */
    public void crashlyticsLog(String text) {
        CrashLogger.log(text);
    }

    public void addFbStateListener(SocialStateListener listener) {
        socialHelper.addStateListener(listener);
    }

    public void removeFbStateListener(SocialStateListener listener) {
        socialHelper.removeStateListener(listener);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Log.w("BaseActivity", "startActivityForResult failed", e);
            CrashLogger.log("startActivityForResult failed: " + e);
            // A failed launch is reported as a cancelled result with null data, so code waiting in
            // onActivityResult still gets a reply.
            onActivityResult(requestCode, RESULT_CANCELED, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate, so socialHelper must already be non-null when the
        // activity is created.
        socialHelper.onCreate(this);
        super.onCreate(savedInstanceState);
        // The container is created here, so addDisposable only works after onCreate.
        disposables = new CompositeDisposable();
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including the cancelled result sent when a launch fails, also reaches the
        // social helper.
        socialHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityTracker.startActivity();
    }

    @Override
    public void onPause() {
        super.onPause();

        MusicManager.getInstance().pauseMusic();
        // Sound stays off while the activity is paused and is turned back on in onResume.
        MusicManager.getInstance().setSoundEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        MusicManager.getInstance().onResume();
        MusicManager.getInstance().setSoundEnabled(true);
    }

    @Override
    protected void onStop() {
        // clear disposes the current subscriptions but keeps the container usable, so
        // subscriptions added after a restart are still collected.
        ActivityTracker.stopActivity();
        disposables.clear();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        socialHelper.onDestroy();
        super.onDestroy();
    }

    public void addLifecycleObserver(LifecycleObserver observer) {
        getLifecycle().addObserver(observer);
    }

    /**
     * A progress spinner over the content, centred; added on first use, hidden by hideIndicator.
     */
    public void showIndicator() {
        if (indicator == null) {
            indicator = new ProgressBar(this);
            ((ViewGroup) findViewById(android.R.id.content)).addView(indicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        indicator.setVisibility(View.VISIBLE);
    }

    public void hideIndicator() {
        if (indicator != null) {
            // The spinner is set to GONE rather than removed, so the next showIndicator reuses the
            // same view.
            indicator.setVisibility(View.GONE);
        }
    }
}
