/*
 * Decides when the random box may appear and counts down to it. Visibility requires three things:
 * an unlock flag, persisted by prepareState from the start conditions; an ad-settings switch; and
 * a positive user chance. After each showing an 8-minute cooldown starts, measured from the shown
 * time held in the AppSettings singleton. A claim also needs one or three days since the last
 * claim. The countdown runs between lifecycle start and stop and is pushed to subscribers through
 * a PublishSubject.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.rentania.mpuzzle.android.constansts.AppSettings;
import com.rentania.mpuzzle.android.startconditions.StartConditions;
import com.rentania.mpuzzle.android.user.User;
import com.rentania.utils.ad.settings.AdSettings;

import rewards.RewardProvider;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import timers.Countdowns;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class RandomboxScheduler {
    private static final long COOLDOWN_MILLIS = TimeUnit.MINUTES.toMillis(8);

    public static final long DAILY_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(1);
    public static final long LONG_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(3);

    private io.reactivex.subjects.PublishSubject<Long> countdownSubject;
    private io.reactivex.disposables.CompositeDisposable disposables;

    private RewardProvider dependency;
    private AdSettings adSettings;
    private StartConditions startConditions;
    private AppSettings preferences;
    private User user;

    public RandomboxScheduler(User user, RewardProvider dependency, AdSettings adSettings, StartConditions startConditions, AppSettings preferences) {
        this.user = user;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.countdownSubject = io.reactivex.subjects.PublishSubject.create();
        this.dependency = dependency;
        this.adSettings = adSettings;
        this.startConditions = startConditions;
        this.preferences = preferences;
    }

    /**
     * The cooldown counts from the last onBoxShown time, so every showing restarts it.
     */
    private long getCooldownMillis() {
        return COOLDOWN_MILLIS;
    }

    public void observeLifecycle(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle()
                .addObserver(new LifecycleObserver() {
                    @OnLifecycleEvent(Lifecycle.Event.ON_START)
                    void onStart() {
                        startCountdown();
                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                    void onStop() {
                        clearDisposables();
                    }
                });
    }

    /**
     * Once the unlocked flag is stored, the start check is not repeated. Before that, its result
     * (true or false) is saved and the value itself is dropped.
     */
    public Completable prepareState() {
        if (preferences.isRandomboxUnlocked()) {
            return Completable.complete();
        }

        return startConditions.checkRandomboxUnlock()
                .doOnSuccess(this::saveRewardState)
                .ignoreElement();
    }

    private void saveRewardState(Boolean isReward) throws Exception {
        preferences.setRandomboxUnlocked(isReward);
    }

    public long getRemainingMillis() {
        long mark = System.currentTimeMillis();
        // Shown 3 minutes ago, this returns 8 - 3 = 5 minutes, or 300000 ms. After 8 minutes it
        // goes negative.
        long timePassed = mark - AppSettings.getInstance().getRandomboxShownTime();
        return getCooldownMillis() - timePassed;
    }

    public Observable<Long> getCountdown() {
        return countdownSubject;
    }

    public boolean isEnabled() {
        return preferences.isRandomboxUnlocked()
                && adSettings.isRandomboxEnabled();
    }

    public Single<Boolean> checkAvailability() {
        // A set reward flag blocks the start check, which then yields false without calling
        // startConditions.
        boolean isUserEligible = isEnabled() && !preferences.isRandomboxRewardFlagSet();
        if (isUserEligible) {
            return startConditions.checkRandombox();
        } else {
            return Single.just(false);
        }
    }

    public boolean isBoxAvailable() {
        return isEnabled()
                && getRemainingMillis() <= 0
                && user.getRandomboxChance() > 0f;
    }

    public boolean isRewardReady() {
        if (!isBoxAvailable()) {
            return false;
        }

        // A daily preference makes the wait after a claim 1 day, and otherwise 3 days. For a
        // non-daily box claimed at time T, a reward is ready from T + 259200000 ms onward, and
        // only while the box is also available.
        long salvationInterval = preferences.isDailyRandombox()
                ? DAILY_INTERVAL_MILLIS
                : LONG_INTERVAL_MILLIS;
        long claimMark = preferences.getRandomboxClaimedTime() + salvationInterval;
        return new Date().getTime() >= claimMark;
    }

    public void startCountdown() {
        // No countdown is needed once the box can already be shown.
        if (isBoxAvailable()) {
            return;
        }

        // Converting to seconds truncates, so less than one second left gives 0 and no countdown
        // starts.
        long remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(getRemainingMillis());
        if (remainingSeconds > 0) {
            // Clearing first keeps at most one countdown subscribed when startCountdown runs
            // again, for example on each ON_START.
            clearDisposables();
            disposables.add(Countdowns.countdownFrom(remainingSeconds)
                    .subscribe(this::emitCountdown));
        }
    }

    private void clearDisposables() {
        disposables.clear();
    }

    private void emitCountdown(Long time) throws Exception {
        // Ticks go to a PublishSubject, so a subscriber only gets ticks that arrive after it
        // subscribes.
        countdownSubject.onNext(time);
    }

    public void setRewardFlag(boolean value) {
        preferences.setRandomboxRewardFlag(value);
    }

    public void onBoxShown() {
        AppSettings.getInstance().setRandomboxShownTime(System.currentTimeMillis());
    }

    public void onBoxClaimed() {
        // The claim time is the start point for the 1-day or 3-day wait in isRewardReady.
        AppSettings.getInstance().setRandomboxClaimedTime(System.currentTimeMillis());
    }
}
