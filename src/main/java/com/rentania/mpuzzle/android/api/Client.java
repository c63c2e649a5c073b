/*
 * Runs the app's API requests on one background looper thread and delivers the results as events.
 * Callers get a Job from executeRequest, and WorkerHandler queues it. On the worker thread the job
 * becomes a CallRequest chosen by request type and is sent with a blocking Retrofit call. Any
 * follow-up requests that the returned events name are sent in the same pass. All events gathered
 * for a job go first to the job's listener and then to the shared event bus, on the thread the job
 * asks for. Session supplies the token added to each URL and the logged-in state that starts an
 * automatic login, and logout clears it.
 */
package com.rentania.mpuzzle.android.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.api.builder.ParamsBuilder;
import com.rentania.mpuzzle.android.api.events.BaseEvent;
import com.rentania.mpuzzle.android.api.events.ErrorEvent;
import com.rentania.mpuzzle.android.api.events.FriendsEvent;
import com.rentania.mpuzzle.android.api.events.HaveRequestEvent;
import com.rentania.mpuzzle.android.api.events.NeedRequestEvent;
import com.rentania.mpuzzle.android.api.model.legacy.ErrorModel;
import com.rentania.mpuzzle.android.api.services.AnalyticsService;
import com.rentania.mpuzzle.android.api.services.LegacyService;
import com.rentania.mpuzzle.android.api.services.LoginService;
import com.rentania.mpuzzle.android.api.services.SocialService;
import com.rentania.mpuzzle.android.api.services.UserDataService;
import com.rentania.mpuzzle.android.constansts.AppSettings;
import com.rentania.mpuzzle.android.constansts.GlobalConstants;
import com.rentania.mpuzzle.android.social.CommandResults;
import com.rentania.mpuzzle.android.social.CommandReturnsDeserializer;
import com.rentania.mpuzzle.android.social.helpers.FacebookHelper;
import com.rentania.mpuzzle.android.social.objects.SoUserFriend;
import com.rentania.utils.DateUtils;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.ResUtils;
import com.rentania.utils.ToastUtils;
import com.facebook.AccessToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.otto.ThreadEnforcer;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Process-wide singleton with a private constructor, so getInstance is the only way to reach the
 * shared services, bus and worker thread.
 */
public class Client {
    final String RETROFIT_DEBUG_LOG_TAG = "RetrofitLog";
    private static Client sInstance = null;
    private static final String TAG = "Client";
    /**
     * Tags keep-alive jobs so they can be removed as a group. handleMessage ignores msg.what, so a
     * keep-alive runs like any other job.
     */
    private static final int MSG_DO_KEEP_ALIVE = 12;

    /**
     * Chosen per job and handed to the event bus when the job's events are posted.
     */
    public enum ResponseThread {
        UI,
        BG;
    }

    private LegacyService mLegacyService;
    private LoginService mLoginService;
    private UserDataService mUserDataService;
    private SocialService mSocialService;
    private AnalyticsService mAnalyticsService;

    /**
     * Events from every job go through this one bus. ThreadEnforcer.ANY allows posting from the
     * worker thread.
     */
    private EventBus mEventBus = new EventBus(ThreadEnforcer.ANY);

    /**
     * Jobs run one at a time, in the order their messages come due, so a slow request delays every
     * later one.
     */
    private WorkerHandler mHandler;

    private Client() {
        // Lenient parsing and the CommandResults deserializer apply to every service, since all of
        // them share the one Retrofit built below.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .registerTypeAdapter(CommandResults.class, new CommandReturnsDeserializer())
                .setLenient()
                .create();
        Converter.Factory gsonConverterFactory = GsonConverterFactory.create(gson);

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(gsonConverterFactory);
        builder.baseUrl("https://api-host.example/");

        OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
        // While a session token exists, it is appended as a query parameter, so path?x=1 becomes
        // path?x=1&token=<token>. With no token, as before the first login, the request goes out
        // unchanged.
        okhttpBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                String token = Session.getInstance().getToken();
                if (token != null) {
                    Request request = chain.request();
                    HttpUrl url = request.url().newBuilder().addQueryParameter("token", token).build();
                    request = request.newBuilder().url(url).build();
                    return chain.proceed(request);
                } else {
                    return chain.proceed(chain.request());
                }
            }
        });
        OkHttpClient okhttp = okhttpBuilder.build();
        builder.client(okhttp);
        Retrofit retrofit = builder.build();

        // All five services share one Retrofit instance, so they share the same OkHttp client,
        // interceptor and converters.
        mLoginService = new LoginService(retrofit);
        mLegacyService = new LegacyService(retrofit);
        mSocialService = new SocialService(retrofit);
        mUserDataService = new UserDataService(retrofit);
        mAnalyticsService = new AnalyticsService(retrofit);

        // The thread is started before its looper is read, because getLooper waits until the
        // thread has created one. Nothing here ever quits the thread.
        HandlerThread ht = new HandlerThread(TAG);
        ht.start();
        mHandler = new WorkerHandler(ht.getLooper());

        System.setProperty("http.keepAlive", "false");
    }

    /**
     * Lazily creates the instance. Synchronizing on the class keeps two first callers from
     * building two clients, each with its own worker thread.
     */
    public synchronized static Client getInstance() {
        if (sInstance == null) {
            sInstance = new Client();
        }
        return sInstance;
    }

    /**
     * Synchronized on the client, so register and unregister calls from different threads are
     * serialized with each other.
     */
    public synchronized void register(Object o) {
        mEventBus.register(o);
    }

    public synchronized void unregister(Object o) {
        mEventBus.unregister(o);
    }

    /**
     * Drops every queued job, including a scheduled keep-alive. With killCurrentRequest the
     * running job is only flagged: its network call finishes and its listener is still called, but
     * its events are not posted to the bus.
     */
    public void cancelPendingRequests(boolean killCurrentRequest) {
        mHandler.cancelAllJobs(killCurrentRequest);
    }

    /**
     * Holds the job being executed so that cancellation from another thread can reach it.
     * mCurrentJob is read and written only under this handler's lock.
     */
    private class WorkerHandler extends Handler {
        private static final int MSG_DO_JOB = 0;
        private Job mCurrentJob;

        public WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Every message carries a Job in obj, whatever its what code.
            Job job = (Job) msg.obj;

            // A job canceled before its turn is skipped without touching the network or notifying
            // anyone.
            if (job.isCanceled()) {
                return;
            }
            // Published under the lock so that cancelAllJobs on another thread sees which job to
            // flag.
            synchronized (WorkerHandler.this) {
                mCurrentJob = job;
            }

            List<BaseEvent> events = execute(job);

            // The listener runs on the worker thread, once per event: an ErrorEvent goes to
            // onRequestFailed and anything else to onRequestSuccess. One job can therefore report
            // both, such as a successful automatic login followed by a failed main request.
            RequestListener listener = job.getListener();
            if (listener != null) {
                for (BaseEvent obj : events) {
                    if (obj instanceof ErrorEvent) {
                        listener.onRequestFailed(obj);
                    } else {
                        listener.onRequestSuccess(obj);
                    }
                }
            }

            // The cancel check and the posting share the lock with cancelAllJobs. A job is
            // therefore either canceled before any of its events are posted, or all of them are
            // posted.
            synchronized (WorkerHandler.this) {
                if (!job.isCanceled()) {
                    for (BaseEvent obj : events) {
                        mEventBus.post(obj, job.getResponseThread());
                    }
                }
                // Cleared so that a later cancelAllJobs does not flag a job that has already
                // finished.
                mCurrentJob = null;
            }
        }

        private void runJob(Job job) {
            // The message goes to this handler's own looper, so the job runs on the worker thread.
            sendMessage(obtainMessage(MSG_DO_JOB, job));
        }

        private void runJobDelayed(Job job, long delayMs) {
            runJobDelayed(job, delayMs, MSG_DO_JOB);
        }

        private void runJobDelayed(Job job, long delayMs, int what) {
            // The what code lets keep-alive jobs be removed by code without touching ordinary
            // jobs.
            sendMessageDelayed(obtainMessage(what, job), delayMs);
        }

        /**
         * Makes up to three attempts in total. Each retry reruns the whole job from the start, so
         * a login or a chained request that already went out is sent again. After the last failure
         * the listener is notified in handleMessage from the returned list.
         */
        private List<BaseEvent> execute(Job job) {
            // Counts total attempts. After the third exception tryCount is 0 and the error path
            // runs. Exceptions from call.execute are caught in sendSync, so retries are triggered
            // by exceptions raised elsewhere in the job, such as in a response handler or while
            // reading the options.
            int tryCount = 3;
            while (true) {
                try {
                    if (job instanceof ExternalJob) {
                        Log.v("retrofit", "Execute external request " + job.getRequest());
                        return executeExternalJob((ExternalJob) job);
                    } else {
                        Log.v("retrofit", "Execute request " + job.getRequest());
                        return executeJob(job);
                    }
                } catch (Exception e) {
                    FabricUtils.logException(e);
                    Logger.d(e);
                    tryCount--;
                    if (tryCount > 0) {
                        continue;
                    }
                    // Only the last exception's message reaches the event; the earlier ones are
                    // only logged.
                    ErrorEvent errorEvent = new ErrorEvent(job.getTicket(), job.getRequest(), -1, e.getMessage());

                    List<BaseEvent> events = new ArrayList<>();
                    events.add(errorEvent);
                    // A job that fails every attempt clears the session and stops the keep-alive.
                    // The next job will then log in again through loginIfNeed.
                    logout();
                    // In debug builds the failure is thrown on the worker thread instead of being
                    // reported as an event.
                    if (GlobalConstants.DEBUG) {
                        Logger.e("Request " + job.mRequestType + " failed " + tryCount + "times\n" + Log.getStackTraceString(e));
                        throw new AssertionError("Client execute error");
                    }
                    return events;
                }
            }
        }

        private void cancelAllJobs(boolean killCurrentRequest) {
            synchronized (WorkerHandler.this) {
                // A null token removes every pending message on this handler, ordinary and
                // keep-alive alike, including delayed ones not yet due.
                removeCallbacksAndMessages(null);
                if (killCurrentRequest && mCurrentJob != null) {
                    mCurrentJob.cancel();
                }
            }
        }
    }

    /**
     * Every executeRequest overload ends in the three-argument form below. The short forms supply
     * an empty parameter bundle from ParamsBuilder.
     */
    public Job executeRequest(RequestType callType) {
        ParamsBuilder builder = new ParamsBuilder();
        return executeRequest(callType, builder.build());
    }

    public Job executeRequest(RequestType request, RequestListener listener) {
        ParamsBuilder builder = new ParamsBuilder();
        return executeRequest(request, builder.build(), listener);
    }

    public Job executeRequest(RequestType request, Bundle options) {
        return executeRequest(request, options, null);
    }

    /**
     * The external call is only enqueued on the worker thread. Its result reaches the caller's
     * Callback, not a listener or the event bus.
     */
    public Job executeExternalRequest(ExternalJob externalJob) {
        mHandler.runJob(externalJob);
        return externalJob;
    }

    /**
     * The returned Job is what the caller can cancel later.
     */
    public Job executeRequest(RequestType request, Bundle options, RequestListener listener) {
        Job job = new Job(request, options, listener);
        mHandler.runJob(job);
        return job;
    }

    /**
     * The thread is set after the job is queued; it is read only after the job has executed, when
     * its events are posted.
     */
    public Job executeRequest(RequestType request, Bundle options, ResponseThread responseThread, RequestListener listener) {
        Job job = executeRequest(request, options, listener);
        job.setResponseThread(responseThread);
        return job;
    }

    public Job executeRequestDelayed(RequestType request, long delayMs, RequestListener listener) {
        ParamsBuilder builder = new ParamsBuilder();
        return executeRequestDelayed(request, builder.build(), delayMs, listener);
    }

    /**
     * Uses the ordinary job code, so cancelAllJobs removes it but executeKeepAlive and logout do
     * not.
     */
    public Job executeRequestDelayed(RequestType request, Bundle options, long delayMs, RequestListener listener) {
        Job job = new Job(request, options, listener);
        mHandler.runJobDelayed(job, delayMs);
        return job;
    }

    /**
     * Sends a blocking login before the real request when the session is not logged in, under a
     * fresh ticket. The login is tagged with source set to the requesting type's name, for example
     * source=GET_MASKS. Its events are added ahead of the main request's, so listeners see them
     * first.
     */
    private void loginIfNeed(List<BaseEvent> events, RequestType requestType) {
        if (!Session.getInstance().isLogged()) {
            HashMap<String, Object> customParams = new HashMap<>();
            customParams.put("source", requestType.name());
            CallRequest loginRequest = mLoginService.getCallRequest(RequestTicket.newInstance(), RequestType.LOGIN,
                    null,
                    null,
                    customParams);
            if (loginRequest != null) {
                List<BaseEvent> loginEvents = sendSync(loginRequest);
                events.addAll(loginEvents);
            }
        }
    }

    public Job executeKeepAlive(long delayMs) {
        // Removing any pending keep-alive first means at most one is scheduled. A call with 30000
        // after one with 10000 replaces the earlier job, and the new one runs 30000 ms from now.
        mHandler.removeMessages(MSG_DO_KEEP_ALIVE);
        Job job = new Job(RequestType.KEEP_ALIVE, new ParamsBuilder().build(), null);
        mHandler.runJobDelayed(job, delayMs, MSG_DO_KEEP_ALIVE);
        return job;
    }

    public void logout() {
        // Removes only a scheduled keep-alive, not one already running on the worker thread.
        // Clearing the session makes the next request go through loginIfNeed.
        mHandler.removeMessages(MSG_DO_KEEP_ALIVE);
        Session.clear();
    }

    private CallRequest getRequestByType(RequestTicket ticket,
                                         RequestType requestType,
                                         List<BaseEvent> events,
                                         HashMap<String, Object> getParams,
                                         HashMap<String, Object> postParams,
                                         HashMap<String, Object> customParams) {
        // A null result means nothing is sent. Either the events already hold the answer, as for
        // GET_FRIENDS, or an ErrorEvent explains why. The session group, which includes LOGIN
        // itself, skips loginIfNeed. Null from the legacy or analytics builders adds no error
        // event.
        CallRequest request = null;
        switch (requestType) {
            case LOGIN:
            case SESSION_START:
            case SESSION_END:
            case KEEP_ALIVE:
                request = mLoginService.getCallRequest(ticket, requestType, getParams, postParams, customParams);
                break;
            case ASSEMBLED_PUZZLES_GET:
            case ASSEMBLED_PUZZLES_ADD:
            case GET_REWARDS:
            case GET_REFUNDS:
            case SET_REFUNDS_CLOSED:
            case SET_REWARDS_CLOSED:
            case EXP_ADD_SYNC:
            case EXP_GET:
            case ENERGY_SYNC:
            case ENERGY_ADD:
            case ENERGY_SET:
            case ENERGY_BUY_IN_COINS:
            case COINS_SYNC:
            case COINS_VERIFY:
            case PACK_FOR_COINS:
            case COINS_SPEND:
            case GET_INSTALLED_PRODUCTS:
            case UPDATE_SUBSCRIPTION:
            case GET_SUBSCRIPTION:
            case ADD_INSTALLED_PRODUCTS:
            case REMOVE_INSTALLED_PRODUCTS:
            case GET_BRIEF_PRODUCTS:
            case GET_COUNTRY:
            case UPLOAD_IMAGE_TO_FACEBOOK:
            case UPLOAD_IMAGE_TO_SO:
            case PACKAGE_VERIFY_AND_GET_URL:
            case PURCHASE_VERIFIER:
            case PURCHASE_SET:
            case SAMSUNG_PAY_BONUS:
            case SEND_IDFA:
            case GET_MASKS:
                loginIfNeed(events, requestType);
                request = mLegacyService.getCallRequest(ticket, requestType, getParams, postParams, customParams);
                break;
            case SEND_ANALYTICS_EVENT:
                loginIfNeed(events, requestType);
                request = mAnalyticsService.getCallRequest(ticket, requestType, getParams, postParams, customParams);
                break;
            case GET_FRIENDS:
                loginIfNeed(events, requestType);

                // Friends are read from Facebook with the current access token, on this worker
                // thread. The request stays null, so executeJob sends nothing to the backend for
                // this type.
                ArrayList<SoUserFriend> friends = FacebookHelper.getFbFriends(AccessToken.getCurrentAccessToken());
                if (friends != null) {
                    events.add(new FriendsEvent(ticket, friends));
                } else {
                    events.add(new ErrorEvent(ticket, RequestType.GET_FRIENDS, 0, ""));
                }
                break;
            case SO_MBOX_GET:
            case SO_SET_FRIENDS:
            case SO_GET_MY_PUZZLES:
            case SO_GET_MY_OWN_PUZZLES:
            case SO_GET_MY_ALL_PUZZLES:
            case SO_GET_WORLD_PUZZLES:
            case SO_GET_WORLD_BEST_PUZZLES:
            case SO_GET_WORLD_LAST_PUZZLES:
            case SO_GET_WORLD_MONTH_PUZZLES:
            case SO_GET_WORLD_WEEK_PUZZLES:
            case SO_GET_FRIENDS_PUZZLES:
            case SO_GET_WORLD_USER_PUZZLES:
            case SO_COMMENT:
            case SO_GET_COMMENT:
            case SO_ASK_FRIEND:
            case SO_GET_MESSAGES:
            case SO_MESSAGE_READ:
            case SO_MESSAGE_DELETE:
            case SO_PUZZLE_LIKE:
            case SO_UNSHARE:
            case SO_MBOX_READ:
            case SO_MBOX_DELETE:
            case SO_SHARE_PUZZLE_START:
            case SO_SHARE_PUZZLE_FINISH:
                loginIfNeed(events, requestType);
                request = mSocialService.getCallRequest(ticket, requestType, getParams, postParams, customParams);
                if (request == null) {
                    events.add(new ErrorEvent(ticket, requestType, -1, "Command not found"));
                }
                break;
            case FAVORITE_GET:
            case FAVORITE_DEL:
            case FAVORITE_ADD:
            case GET_AGREEMENTS:
            case SET_AGREEMENTS:
                loginIfNeed(events, requestType);
                request = mUserDataService.getCallRequest(ticket, requestType, getParams, postParams, customParams);
                if (request == null) {
                    events.add(new ErrorEvent(ticket, requestType, -1, "Command not found"));
                }
                break;
            default:
                // Any type not listed above lands here.
                events.add(new ErrorEvent(ticket, requestType, -1, "Unsupported api call!"));
                break;
        }
        return request;
    }

    /**
     * Returns at once while the call runs asynchronously, freeing the worker for the next job. On
     * success the list is empty. A missing call or callback gives an error with no ticket and no
     * type.
     */
    private List<BaseEvent> executeExternalJob(ExternalJob externalJob) {
        List<BaseEvent> events = new ArrayList<>();

        Call call = externalJob.getCall();
        Callback callback = externalJob.getCallback();
        if (call != null && callback != null) {
            call.enqueue(callback);
        } else {
            events.add(new ErrorEvent(null, null, 0, "External job was failed "));
        }
        return events;
    }

    private List<BaseEvent> executeJob(Job job) {
        Bundle options = job.getOptions();
        RequestTicket requestTicket = job.getTicket();
        // The options must hold the parameter maps under the keys get, post and custom; an absent
        // key leaves that map null.
        HashMap<String, Object> getParams = (HashMap<String, Object>) options.getSerializable("get");
        HashMap<String, Object> postParams = (HashMap<String, Object>) options.getSerializable("post");
        HashMap<String, Object> customParams = (HashMap<String, Object>) options.getSerializable("custom");

        RequestType requestType = job.getRequest();
        List<BaseEvent> events = new ArrayList<>();

        CallRequest callRequest = null;

        // Each pass sends one request, then searches all events gathered so far for a follow-up. A
        // ready request from a HaveRequestEvent wins over one that a NeedRequestEvent asks for.
        // The latter is rebuilt through getRequestByType, which may log in first. The loop ends
        // only when no event yields a request.
        do {
            // Non-null here only when the previous pass found a follow-up, so the job's own type
            // is built on the first pass alone.
            if (callRequest == null) {
                callRequest = getRequestByType(requestTicket, requestType, events, getParams, postParams, customParams);
            }

            if (callRequest != null) {
                List<BaseEvent> callEvents = sendSync(callRequest);
                events.addAll(callEvents);
                // Reset so that the next request can come only from the event scans below.
                callRequest = null;
            }

            for (BaseEvent event : events) {
                if (event instanceof HaveRequestEvent) {
                    callRequest = ((HaveRequestEvent) event).popRequest();
                    if (callRequest != null) {
                        break;
                    }
                }
            }

            for (BaseEvent event : events) {
                if (callRequest == null && event instanceof NeedRequestEvent) {
                    callRequest = ((NeedRequestEvent) event).popRequest();
                    if (callRequest != null) {
                        callRequest = getRequestByType(callRequest.ticket,
                                callRequest.requestType,
                                events,
                                callRequest.getParams,
                                callRequest.postParams,
                                callRequest.customParams);
                        break;
                    }
                }
            }
        } while (callRequest != null);

        return events;
    }

    @Nullable
    private <T> List<BaseEvent> sendSync(CallRequest request) {
        RequestTicket requestTicket = request.ticket;
        RequestType api = request.requestType;

        List<BaseEvent> events = new ArrayList<>();

        Call<T> call = request.getCall();
        if (call == null) {
            return events;
        }

        retrofit2.Response<T> response = null;
        try {
            // Exceptions are logged and swallowed, so a network failure becomes an ErrorEvent with
            // code 0 instead of a retry in execute.
            response = call.execute();
        } catch (Exception e) {
            handleCallExecutionError(api, e);
        }

        T body = null;
        if (response != null && response.isSuccessful()) {
            body = response.body();
        } else if (response == null) {
            events.add(new ErrorEvent(requestTicket, api, 0, "Response is null"));
        } else {
            events.add(new ErrorEvent(requestTicket, api, response.code(), response.message()));
        }

        List<BaseEvent> evnetsList = request.getHandler().handleCall(request, body);
        events.addAll(evnetsList);
        return events;
    }

    /**
     * Blocking call.
     * The returned value may be null.
     */
    @Nullable
    public <T> T sendSync(RequestTicket ticket, Call<T> call, RequestType api, List<BaseEvent> errorEvents) {

        // Unlike the private form, this returns the body itself and runs no handler. Errors are
        // recorded only when the caller passes a list; with null, a failure shows only as a null
        // return.
        retrofit2.Response<T> response = null;
        try {
            response = call.execute();
        } catch (Exception e) {
            handleCallExecutionError(api, e);
        }

        T body = null;
        if (response != null && response.isSuccessful()) {
            body = response.body();
        } else if (errorEvents != null) {
            if (response == null) {
                errorEvents.add(new ErrorEvent(ticket, api, 0, "Response is null"));
            } else {
                errorEvents.add(new ErrorEvent(ticket, api, response.code(), response.message()));
            }
        }
        return body;
    }

    /**
     * An UnknownHostException shows the connection toast only when the one-day check against the
     * stored time passes, and only then is the stored time moved to now. That check is what limits
     * the toast to one per day. Other exceptions go to Fabric, but unknown-host errors do not.
     */
    private void handleCallExecutionError(RequestType api, Exception e) {
        String errorText = "Client sendSync";
        Log.e(errorText,
                "Crashed request with type: " + api.toString() + ".\n" +
                        Log.getStackTraceString(e));
        if (e instanceof UnknownHostException) {
            long lastUnknownHostErrorTime = AppSettings.getInstance().getUnknownHostErrorTime();
            long oneErrorPerDayConstraint = TimeUnit.DAYS.toMillis(1);
            if (DateUtils.isMoreMsThan(lastUnknownHostErrorTime, oneErrorPerDayConstraint)) {
                AppSettings.getInstance().setUnknownHostErrorTime(System.currentTimeMillis());
                ToastUtils.LONG.show(ResUtils.getInstance().getAppContext(),
                        ResUtils.getInstance().getString(R.string.server_connection_error));
            }
        } else {
            FabricUtils.logException(e);
        }
    }

    /**
     * Legacy error codes 12 and 22 end the session; any other code leaves it as is.
     */
    public void processLegacyError(ErrorModel errorModel) {
        int code = errorModel.getCode();
        if (code == 12 ||
                code == 22) {
            logout();
        }
    }

    /**
     * Each job gets its own ticket at creation. The cancel flag is guarded by the job's own lock
     * because callers set it while the worker thread reads it.
     */
    public static class Job {
        private Bundle mOptions;
        private RequestType mRequestType;
        private RequestTicket mTicket;
        private boolean mIsCanceled = false;

        private ResponseThread mResponseThread;
        private RequestListener mListener;

        public Job(final RequestType request, final Bundle options, final RequestListener listener) {
            mTicket = RequestTicket.newInstance();
            mRequestType = request;
            mOptions = options;
            // Events are posted on the UI thread unless setResponseThread changes this.
            mResponseThread = ResponseThread.UI;
            mListener = listener;
        }

        public RequestListener getListener() {
            return mListener;
        }

        public RequestType getRequest() {
            return mRequestType;
        }

        public RequestTicket getTicket() {
            return mTicket;
        }

        /**
         * Only sets the flag. A job already executing keeps running, and its listener is still
         * called.
         */
        public synchronized void cancel() {
            mIsCanceled = true;
        }

        public synchronized boolean isCanceled() {
            return mIsCanceled;
        }

        public Bundle getOptions() {
            return mOptions;
        }

        public ResponseThread getResponseThread() {
            return mResponseThread;
        }

        public void setResponseThread(ResponseThread responseThread) {
            this.mResponseThread = responseThread;
        }
    }

    /**
     * Has no type, options or listener, so handleMessage notifies no listener for it. Only the
     * error from executeExternalJob can reach the bus.
     */
    public static class ExternalJob extends Job {
        private Call mCall;
        private Callback mCallback;

        public <T> ExternalJob(Call call, Callback<T> callback) {
            super(null, null, null);
            mCall = call;
            mCallback = callback;
        }

        public Call getCall() {
            return mCall;
        }

        public Callback getCallback() {
            return mCallback;
        }
    }
}
