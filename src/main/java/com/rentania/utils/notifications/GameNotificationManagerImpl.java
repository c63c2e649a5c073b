/*
 * Manages in-game notifications kept in a GameNotificationStorage, turning social events,
 * world-week puzzles and LanviTec notifications into stored GameNotification records and pushing
 * results to listeners through two PublishSubjects, one for notification lists and one for
 * NotificationStats counts. sync() is the main path: it loads stored notifications, writes them
 * back, adds or renews the login prompt, fetches social events when allowed, loads world
 * notifications, then publishes the list and refreshes the counts. All reactive work goes into one
 * CompositeDisposable, which is replaced at the owner's ON_STOP. The flags initialized and
 * loginSyncPending gate sync and checkPending until resetFlags clears them.
 */
package com.rentania.utils.notifications;

import account.SocialAccount;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import api.ApiResponse;

import com.rentania.mpuzzle.android.constansts.AppConstants;
import com.rentania.mpuzzle.android.game.fragments.notifications.NotificationItem;
import com.rentania.mpuzzle.android.game.fragments.social.SocialStatus;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SoPuzzleConverter;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.android.social.objects.SocialEvent;
import com.rentania.mpuzzle.android.social.objects.SocialPuzzleEntry;
import com.rentania.mpuzzle.android.startconditions.StartConditions;
import com.rentania.mpuzzle.database.PuzzleDatabase;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.TimeUtils;
import com.rentania.utils.lanvitec.LanviTecManager;
import com.google.gson.Gson;

import dto.WorldPuzzle;

import errors.ErrorConsumer;

import hr.o_2;
import hr.r_2;
import hr.v_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.GsonProvider;

import model.GameNotification;

import notificationmodel.NotificationStats;
import notificationmodel.WorldPuzzleRecord;

import response.WorldWeekPuzzlesResponse;

import retry.RetryStrategy;

import service.SocialService;

public class GameNotificationManagerImpl implements GameNotificationManager {

    private PuzzleDatabase database;

    /**
     * Wraps buildPuzzleStats, which reads the counts from storage and also pushes them to
     * puzzleStatsSubject; refreshPuzzleStats and both nextNotification methods hand out this one
     * shared instance.
     */
    private o_2<NotificationStats> notificationsSingle;
    private GameNotificationStorage notificationStorage;
    private SocialService socialService;
    private io.reactivex.subjects.PublishSubject<List<GameNotification>> notificationsSubject;
    private io.reactivex.subjects.PublishSubject<NotificationStats> puzzleStatsSubject;
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Starts true so the first loadWorldNotifications call runs; storeWorldNotifications sets it
     * false, after which later calls return early.
     */
    private boolean worldNotificationsPending = true;
    /**
     * Set true at the end of the constructor and cleared only by resetFlags, so checkPending does
     * nothing until a sync has finished or failed.
     */
    private boolean initialized;
    /**
     * Set by sync so that overlapping sync calls return at once; cleared by resetFlags and at
     * ON_STOP.
     */
    private boolean loginSyncPending;
    private LanviTecManager lanviTecManager;

    private AppConstants constants;
    private StartConditions startConditions;
    private SocialStatus socialState;

    public GameNotificationManagerImpl(
            final LifecycleOwner lifecycle,
            final GameNotificationStorage notificationStorage,
            final PuzzleDatabase database,
            final LanviTecManager lanviTecManager,
            final SocialService socialService,
            final AppConstants constants,
            final StartConditions startConditions,
            final SocialStatus socialState
    ) {
        // Built before the storage field is assigned; buildPuzzleStats reads notificationStorage
        // only when it runs, not here.
        notificationsSingle = o_2.N(this::buildPuzzleStats);

        this.notificationStorage = notificationStorage;
        this.database = database;
        this.socialService = socialService;
        notificationsSubject = io.reactivex.subjects.PublishSubject.z0();
        puzzleStatsSubject = io.reactivex.subjects.PublishSubject.z0();

        disposables = new io.reactivex.disposables.CompositeDisposable();
        // At ON_STOP the container is swapped for a fresh one so work added later has a live
        // container; loginSyncPending is cleared because a sync cut off at this point may never
        // reach resetFlags.
        lifecycle.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            void onStop() {
                disposables.d();
                disposables = new io.reactivex.disposables.CompositeDisposable();
                loginSyncPending = false;
            }
        });

        initialized = true;

        this.lanviTecManager = lanviTecManager;
        this.constants = constants;
        this.startConditions = startConditions;
        this.socialState = socialState;

        // Must run after lanviTecManager is assigned above, since it calls lanviTecManager.
        loadWorldNotifications();
    }

    /**
     * When logged in, an existing unshown login prompt is marked shown and nothing is added. When
     * logged out, a prompt still inside the update interval is kept; an older one is removed and a
     * new SO_LOGIN_FB prompt with id "LN_" plus current millis is inserted, as it is when none
     * exists.
     */
    private void addLoginNotificationIfNeeded() {
        final GameNotification notification = notificationStorage.getLoginNotification();
        
        if (SocialAccount.getInstance().isLoggedIn()) {
            if (notification != null && !notification.isShown()) {
                notificationStorage.markShown(notification);
            }
            return;
        }

        if (notification != null) {
            // The stored time is a decimal string of seconds; it is scaled to milliseconds for the
            // interval check, so "1700" becomes 1,700,000 ms. A non-numeric time throws
            // NumberFormatException.
            long timestamp = Long.valueOf(notification.getTime());
            if (!TimeUtils.isIntervalPassed(timestamp * 1000, GameNotificationBuilder.getUpdateInterval())) {
                return;
            } else {
                notificationStorage.removeExpired(notification);
            }
        }

        final GameNotification impl = new GameNotificationBuilder()
                .setId("LN_" + "" + System.currentTimeMillis())
                .setType(GameNotification.Type.SO_LOGIN_FB)
                .build();

        notificationStorage.insert(impl);
    }

    /**
     * Arguments are swapped so larger times sort first: with n1 time "5" and n2 time "9", 9
     * compared to 5 is positive, so n1 goes after n2.
     */
    private int compareByTimeDesc(final GameNotification n1, final GameNotification n2) {
        return Long.valueOf(n2.getTime()).compareTo(Long.valueOf(n1.getTime()));
    }

    /**
     * Boolean.compare orders false before true, so ordinary notifications come first and login
     * prompts last, each part newest first.
     */
    private int compareByLoginThenTime(final GameNotification notif1, final GameNotification notif2) {
        if (notif1.isLogin() == notif2.isLogin()) {
            return compareByTimeDesc(notif1, notif2);
        }
        return Boolean.compare(notif1.isLogin(), notif2.isLogin());
    }

    private List<GameNotification> loadStoredNotifications() {
        notificationStorage.prepare();

        return notificationStorage.getAll();
    }

    /**
     * Groups notifications by the image URL of the first puzzle entry in their JSON; notifications
     * with a null or empty entry list, or a null image URL, take part in no group.
     */
    private void groupNotificationsByPuzzle(final List<GameNotification> notifications) {
        final Gson gson = GsonProvider.get();
        final Map<String, List<GameNotification>> map = new HashMap<>();
        for (GameNotification notification : notifications) {
            final Type strategy = new en.a_2<List<SocialPuzzleEntry>>() {
            }.e();
            final List<SocialPuzzleEntry> list = gson.fromJson(notification.getJson(), strategy);
            if (list != null && !list.isEmpty()) {
                final String img = list.get(0).puzzle.getImageUrl();
                if (img == null) {
                    continue;
                }
                List<GameNotification> grouped = map.get(img);
                if (grouped == null) {
                    grouped = new ArrayList<>();
                }
                grouped.add(notification);
                map.put(img, grouped);
            }
        }

        mergeGroupedNotifications(map);
    }

    /**
     * New and shown notifications are grouped in separate passes, so a new notification is never
     * merged with a shown one. Any exception is logged and swallowed so refreshIfActive still goes
     * on to load social events.
     */
    private void reloadNotificationGroups() {
        try {
            notificationStorage.prepare();

            groupNotificationsByPuzzle(notificationStorage.getNewNotifications());
            groupNotificationsByPuzzle(notificationStorage.getShownNotifications());
        } catch (Exception ex) {
            CrashLogger.logException(ex);
        }
    }

    /**
     * Throws on an unsuccessful response so the chain goes to its error consumer; the body data
     * must be a WorldWeekPuzzlesResponse, otherwise a ClassCastException is thrown.
     */
    private static List extractWorldWeekPuzzles(final ApiResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new Exception("getWorldWeekPuzzles request fail");
        }

        return ((WorldWeekPuzzlesResponse) response.getBody().getData()).getPuzzles();
    }

    /**
     * Each WorldPuzzle passes through SoPuzzleConverter, and only the resulting id and title are
     * kept in the record.
     */
    private static List toPuzzleRecords(final List puzzles) throws Exception {
        final List result = new ArrayList();
        for (WorldPuzzle puzzle : (List<WorldPuzzle>) puzzles) {
            final SoPuzzle soPuzzle = SoPuzzleConverter.fromWorldPuzzle(puzzle);

            result.add(new WorldPuzzleRecord(
                    soPuzzle.getId(),
                    soPuzzle.getTitle())
            );
        }

        return result;
    }

    /**
     * An empty record list stores nothing; the records are returned unchanged either way so the
     * chain carries them on.
     */
    private List saveWorldWeekNotification(final List records) throws Exception {
        if (!records.isEmpty()) {
            final String notificationId = "LN_" + System.currentTimeMillis();
            if (!notificationStorage.exists(notificationId)) {
                final GameNotification notification = new GameNotificationBuilder()
                        .setId(notificationId)
                        .setWorldPuzzles(records)
                        .build();
                notificationStorage.insertWorldWeek(notification);
            }
        }

        return records;
    }

    /**
     * The id is derived only from the event id, so event 42 always gives "SO_42";
     * isNewNotification relies on this to skip events already stored.
     */
    private static GameNotificationBuilder buildSocialNotification(final SocialEvent social) throws Exception {
        final String id = "SO_" + social.id;
        return new GameNotificationBuilder()
                .setId(id)
                .setSocialEvent(social);
    }

    /**
     * A builder counts as new only when no stored notification has its id and the builder itself
     * reports valid.
     */
    private boolean isNewNotification(final GameNotificationBuilder notification) throws Exception {
        return !notificationStorage.exists(notification.getId()) && notification.isValid();
    }

    private GameNotification saveNotificationBuilder(final GameNotificationBuilder notification) throws Exception {
        final GameNotification builtNotification = notification.build();
        notificationStorage.insert(builtNotification);

        return builtNotification;
    }

    /**
     * Sorts the caller's list in place, newest first, before emitting it; an empty list emits
     * nothing.
     */
    private void publishNotifications(final List<GameNotification> notifications) throws Exception {
        if (!notifications.isEmpty()) {
            Collections.sort(notifications, (n1, n2) -> compareByTimeDesc(n1, n2));

            notificationsSubject.b(notifications);
        }
    }

    @Override
    public io.reactivex.Completable getActivityCompletable() {
        // Already active completes at once; otherwise the answer from startConditions is written
        // into constants through setSocialEnabled.
        if (isActive()) {
            return io.reactivex.Completable.complete();
        } else {
            return startConditions.checkNotificationsActive()
                    .k(active -> setSocialEnabled(active))
                    .t();
        }
    }

    /**
     * Stores the flag that isActive reads back.
     */
    private void setSocialEnabled(final Boolean enabled) throws Exception {
        constants.setNotificationsActive(enabled);
    }

    @Override
    public v_2<List<NotificationItem>> getNotificationsSingle() {
        return v_2.s(this::loadNotificationsList);
    }

    @Override
    public boolean isSocialEnabled() {
        return true;
    }

    @Override
    public o_2<NotificationStats> getDisplayNotificationsSingle() {
        // The list step marks every visible notification shown; nextNotificationsSingle ignores
        // that list and returns the shared stats source.
        return o_2.N(this::loadNotificationsForDisplay)
                .C(this::nextNotificationsSingle);
    }

    @Override
    public void sync() {
        // Overlapping calls are dropped; onNotificationsSaved and onSaveError both end by calling
        // resetFlags, which reopens this gate.
        if (loginSyncPending) {
            return;
        }
        loginSyncPending = true;

        disposables.add(notificationStorage.loadNotifications()
                .v(list -> onNotificationsLoaded(list))
                .I(io.reactivex.schedulers.Schedulers.io())
                .y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .G(
                        list -> onNotificationsSaved(list),
                        new ErrorConsumer(e -> onSaveError(e))
                )
        );
    }

    @Override
    public o_2<NotificationStats> hideNotificationSingle(GameNotification notification) {
        // The hide step marks the notification shown; nextNotificationSingle ignores the result
        // and returns the shared stats source.
        return o_2.N(() -> hideNotification(notification))
                .C(n -> nextNotificationSingle(n));
    }

    @Override
    public o_2<List<GameNotification>> getNotificationsSubject() {
        return notificationsSubject;
    }

    @Override
    public SoPuzzle getSoPuzzle(final GameNotification notification) {
        // Uses only the first entry of the notification's JSON list, so an empty list throws
        // IndexOutOfBoundsException; the value looked up in the database by puzzle code is set on
        // that puzzle.
        final Type type = new en.a_2<List<SocialPuzzleEntry>>() {
        }.e();
        String json = notification.getJson();
        final SoPuzzle soPuzzle = GsonProvider.get().<ArrayList<SocialPuzzleEntry>>fromJson(json, type).get(0).puzzle;
        soPuzzle.setNorsaTia(database.getNorsaTia(soPuzzle.getCode()));

        return soPuzzle;
    }

    @Override
    public void checkPending() {
        // Does nothing while a sync runs and, because initialized stays true from construction,
        // until the first sync has finished or failed.
        if (loginSyncPending || initialized) {
            return;
        }
        disposables.add(io.reactivex.Completable.create(emitter -> refreshNotifications(emitter))
                .C(io.reactivex.schedulers.Schedulers.io())
                .y());
    }

    @Override
    public boolean isActive() {
        return constants.isNotificationsActive();
    }

    @Override
    public void saveNotifications(final List<NotificationItem> notifications) {
        // Items are saved first and refreshPuzzleStats is chained after the save.
        disposables.add(io.reactivex.Completable.create(emitter -> saveAllNotifications(notifications, emitter))
                .o(this::refreshPuzzleStats)
                .C(io.reactivex.schedulers.Schedulers.io())
                .y());
    }

    @Override
    public List<GameNotification> getSortedNotifications() {
        // Ordered with non-login notifications first, login prompts last, each part newest first.
        final List<GameNotification> list = loadStoredNotifications();
        Collections.sort(list, (n1, n2) -> compareByLoginThenTime(n1, n2));

        return list;
    }

    @Override
    public o_2<NotificationStats> getPuzzleStatsSubject() {
        return puzzleStatsSubject;
    }

    @Override
    public void deleteNotification(final GameNotification notification) {
        notificationStorage.delete(notification);
    }

    @Override
    public void syncWorldWeekPuzzles() {
        // Rate-limited: returns unless the update interval has passed since the storage's last
        // world-week time. Success and error results are both ignored.
        if (!TimeUtils.isIntervalPassed(notificationStorage.getLastWorldWeekTime(), GameNotificationBuilder.getUpdateInterval())) {
            return;
        }

        socialService.getWorldWeekPuzzles()
                .B(new RetryStrategy(1, 41))
                .v(r -> extractWorldWeekPuzzles(r))
                .v(puzzles -> toPuzzleRecords(puzzles))
                .v(records -> saveWorldWeekNotification(records))
                .I(io.reactivex.schedulers.Schedulers.io())
                .y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .G(
                        records -> { },
                        new ErrorConsumer(e -> { })
                );
    }

    /**
     * Ignores its argument and returns the shared stats source.
     */
    private r_2<NotificationStats> nextNotificationsSingle(final List notifications) throws Exception {
        return notificationsSingle;
    }

    /**
     * Ignores its argument and returns the shared stats source.
     */
    private r_2<NotificationStats> nextNotificationSingle(final GameNotification notification) throws Exception {
        return notificationsSingle;
    }


    private List loadNotificationsList() throws Exception {
        return notificationStorage.getNotificationItems();
    }

    private List loadNotificationsForDisplay() throws Exception {
        return getVisibleNotifications();
    }

    private GameNotification hideNotification(final GameNotification notification) throws Exception {
        return markNotificationShown(notification);
    }

    /**
     * Writes the loaded list back, then renews the login prompt, fetches social events and loads
     * world notifications, and finally sorts the loaded list newest first for
     * onNotificationsSaved.
     */
    private List onNotificationsLoaded(final List<GameNotification> list) throws Exception {
        if (!list.isEmpty()) {
            notificationStorage.updateAll(list);
        }
        addLoginNotificationIfNeeded();
        refreshIfActive();
        loadWorldNotifications();

        Collections.sort(list, (n1, n2) -> compareByTimeDesc(n1, n2));
        return list;
    }

    /**
     * Emits the list only when non-empty, refreshes the counts, then clears both flags so sync and
     * checkPending can run again.
     */
    private void onNotificationsSaved(final List list) throws Exception {
        if (!list.isEmpty()) {
            notificationsSubject.b(list);
        }
        refreshPuzzleStats();
        resetFlags();
    }

    private void onSaveError(final Throwable ex) {
        resetFlags();
    }

    /**
     * Completes the emitter as soon as refreshIfActive returns.
     */
    private void refreshNotifications(final io.reactivex.CompletableEmitter emitter) throws Exception {
        refreshIfActive();
        emitter.onComplete();
    }

    private void saveAllNotifications(final List<NotificationItem> notifications, final io.reactivex.CompletableEmitter emitter) throws Exception {
        notificationStorage.saveNotificationItems(notifications);
        emitter.onComplete();
    }

    /**
     * The social count is 0 when isSocialEnabled is false. The stats are pushed to
     * puzzleStatsSubject as well as returned, which is how refreshPuzzleStats reaches listeners.
     */
    private NotificationStats buildPuzzleStats() throws Exception {
        final int total = notificationStorage.getCount();
        final int socialCount = isSocialEnabled() ? notificationStorage.getSocialCount() : 0;
        final NotificationStats stats = new NotificationStats(total, socialCount);
        puzzleStatsSubject.b(stats);

        return stats;
    }

    /**
     * Clearing the pending flag happens only after the save returns, so a failed save leaves later
     * loadWorldNotifications calls free to try again.
     */
    private Boolean storeWorldNotifications(final List list) throws Exception {
        notificationStorage.saveLanviTecNotifications(list);
        worldNotificationsPending = false;

        return true;
    }

    private void onWorldNotificationsStored(final Boolean stored) throws Exception {
        refreshPuzzleStats();
    }


    private void resetFlags() {
        initialized = false;
        loginSyncPending = false;
    }

    /**
     * Merges notifications that share the same puzzle image key:
     * the newest one receives the combined entries, the rest are marked as merged.
     */
    private void mergeGroupedNotifications(final Map<String, List<GameNotification>> map) {
        final Gson gson = GsonProvider.get();
        for (String key : map.keySet()) {
            final List<GameNotification> list = map.get(key);
            if (list.size() < 2) {
                continue;
            }

            final Type strategy = new en.a_2<List<SocialPuzzleEntry>>() {
            }.e();
            // Sorting newest first picks the survivor: with times 30, 20 and 10, the 30
            // notification gets its own entries followed by those of 20 and 10, and the other two
            // are flagged merged; updateAll then writes the whole group, survivor included.
            Collections.sort(list, (n1, n2) -> compareByTimeDesc(n1, n2));

            final GameNotification first = list.get(0);
            final List<SocialPuzzleEntry> combined = gson.fromJson(first.getJson(), strategy);
            for (int i = 1; i < list.size(); i++) {
                final GameNotification notification = list.get(i);
                notification.setMerged(true);
                combined.addAll(gson.fromJson(notification.getJson(), strategy));
            }
            first.setJson(gson.toJson(combined));
            notificationStorage.updateAll(list);
        }
    }

    private void refreshIfActive() {
        // Runs only when the account is logged in and the social state is active; outdated
        // notifications are removed and groups merged before new social events are fetched.
        if (!SocialAccount.getInstance().isLoggedIn() || !socialState.isActive()) {
            return;
        }
        notificationStorage.removeOutdated();
        reloadNotificationGroups();
        disposables.add(notificationStorage.loadSocialEvents()
                .I(io.reactivex.schedulers.Schedulers.io())
                .y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .F(list -> onSocialNotificationsReceived(list)));
    }

    public void onSocialNotificationsReceived(final List<SocialEvent> list) {
        // A null list is ignored. Each event becomes a builder with an "SO_" id, builders already
        // stored or invalid are dropped, the rest are saved, and the saved notifications are
        // published newest first.
        if (list == null) {
            return;
        }
        disposables.add(o_2.O(list)
                .U(social -> buildSocialNotification(social))
                .y(notification -> isNewNotification(notification))
                .U(notification -> saveNotificationBuilder(notification))
                .s0()
                .I(io.reactivex.schedulers.Schedulers.io())
                .y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .F(notifications -> publishNotifications(notifications)));
    }

    @Override
    public void refreshPuzzleStats() {
        // No result consumer is given here; the counts reach listeners through puzzleStatsSubject,
        // emitted inside buildPuzzleStats.
        disposables.add(
                notificationsSingle.j0(io.reactivex.schedulers.Schedulers.io())
                        .X(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .d0()
        );
    }

    /**
     * Skips SO_LOGIN_FB prompts and marks every other notification shown, returning the instances
     * storage gives back from markShown.
     */
    public List<GameNotification> getVisibleNotifications() {
        final List<GameNotification> list = loadStoredNotifications();
        final List<GameNotification> result = new ArrayList<>();
        for (GameNotification notification : list) {
            if (notification.getType().equals(GameNotification.Type.SO_LOGIN_FB)) {
                continue;
            }

            result.add(markNotificationShown(notification));
        }

        return result;
    }

    public GameNotification markNotificationShown(final GameNotification notification) {
        return notificationStorage.markShown(notification);
    }

    public void loadWorldNotifications() {
        // Runs until one store succeeds; errors are ignored, so worldNotificationsPending stays
        // true and the next call tries again.
        if (!worldNotificationsPending || !isSocialEnabled()) {
            return;
        }
        disposables.add(lanviTecManager.loadNotifications()
                .v(list -> storeWorldNotifications(list))
                .I(io.reactivex.schedulers.Schedulers.io())
                .y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .G(
                        done -> onWorldNotificationsStored(done),
                        new ErrorConsumer(e -> { })
                )
        );
    }
}
