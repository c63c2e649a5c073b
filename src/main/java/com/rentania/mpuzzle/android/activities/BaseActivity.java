package com.rentania.mpuzzle.android.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jaldavo.sdk.internal.ActionProgressStore;
import com.jaldavo.sdk.internal.AuthStateListener;
import com.jaldavo.sdk.internal.BillingSystem2;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.jaldavo.sdk.internal.Marker3;
import com.jaldavo.sdk.internal.MusicPlayerManager;
import com.jaldavo.sdk.internal.PuzzleRepository3;
import com.jaldavo.sdk.internal.RateItManager;
import com.jaldavo.sdk.internal.RoomDbController;
import com.jaldavo.sdk.internal.Session;
import com.jaldavo.sdk.internal.ShopRepository;
import com.jaldavo.sdk.internal.SocialNetwork;

/**
 * None of these fields are assigned here. Subclasses must set socialHelper before onCreate runs,
 * since it is used first thing there.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public ShopRepository mDataController;
    public PuzzleRepository3 mPackagesRepository;
    public RoomDbController mRoomBdController;
    protected RateItManager mRateItManager;
    protected BillingSystem2 mBillingSystem;
    protected ActionProgressStore lanviTecProvider;
    protected SocialNetwork socialHelper;
    private CompositeDisposable disposables;

    public boolean isFbLogged() {
        return socialHelper.isAuthorized();
    }

    public BillingSystem2 getBillingSystem() {
        return mBillingSystem;
    }

    public void addFbStateListener(AuthStateListener listener) {
        socialHelper.logout(listener);
    }

    public void removeFbStateListener(AuthStateListener listener) {
        socialHelper.login(listener);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate, so socialHelper has to exist before the activity is
        // created.
        socialHelper.authorize(this);
        super.onCreate(savedInstanceState);
        // The container exists only from onCreate on, so addDisposable must not be called earlier.
        disposables = new CompositeDisposable();
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        socialHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Session.start();
    }

    @Override
    public void onPause() {
        super.onPause();

        MusicPlayerManager.getInstance().pauseAll();
        // Sound stays disabled while paused and is switched back on in onResume.
        MusicPlayerManager.getInstance().setSoundEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        MusicPlayerManager.getInstance().onResume();
        MusicPlayerManager.getInstance().setSoundEnabled(true);
    }

    @Override
    protected void onStop() {
        // The session is stopped before super.onStop, mirroring the start after super.onStart. The
        // same container is cleared on every stop and reused after a restart.
        Session.stop();
        disposables.clear();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Social cleanup happens before the activity's own teardown.
        socialHelper.onDestroy();
        super.onDestroy();
    }

    public void addLifecycleObserver(Marker3 observer) {
        getLifecycle().addObserver(observer);
    }
}
