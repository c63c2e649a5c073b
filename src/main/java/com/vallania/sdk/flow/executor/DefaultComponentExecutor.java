package com.vallania.sdk.flow.executor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.base.common.ExceptionFormatter;
import com.vallania.sdk.base.common.executor.TaskExecutor;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.setting.SettingsHolder;
import com.vallania.sdk.flow.components.IComponent;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentError;

import org.json.JSONObject;

/**
 * Executes {@link IComponent} instances either on the main (UI) thread
 * or on a background thread.
 */
public final class DefaultComponentExecutor {
    /** Background worker thread. */
    public HandlerThread workerThread = null;
    /** Handler for the background worker thread. */
    public Handler workerHandler = null;
    /** Handler for the main looper thread. */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Constructs a new {@code DefaultComponentExecutor} and initializes background threads.
     */
    public DefaultComponentExecutor() {
        // Any failure here is only logged, so construction always succeeds. workerThread and
        // workerHandler may then stay null.
        try {
            // Mode 1 uses the shared task executor, so no dedicated worker thread is needed
            if (SettingsHolder.InstanceHolder.INSTANCE.componentExecutorMode != 1) {
                workerThread = new HandlerThread("ComponentExecutor");
                workerThread.start();
                workerHandler = new Handler(workerThread.getLooper());
            }
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "DefaultComponentExecutor initialized with");
        } catch (Throwable throwable) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ExceptionFormatter.format("    >> [DefaultComponentExecutor] DefaultComponentExecutor Failed: ", throwable));
        }
    }

    public final void executeOnBackground(final IComponent component, final FlowContext context, final IComponent.ComponentCallback callback, final JSONObject args) {
        // The mode is read again on every call, not fixed at construction. An instance built while
        // the mode was 1 has no workerHandler, so a later switch to another mode runs the
        // component on the shared task executor.
        if (SettingsHolder.InstanceHolder.INSTANCE.componentExecutorMode == 1) {
            TaskExecutor.execute(new ExecuteOnBackgroundTask(this, callback, component, context, args), "executeOnBackgroundThread");
        } else {
            // With no worker handler the component runs on the shared task executor instead.
            if (workerHandler != null) {
                workerHandler.post(() -> runComponent(component, context, callback, args));
            } else {
                TaskExecutor.execute(new ExecuteOnBackgroundTask(this, callback, component, context, args), "executeOnBackgroundThread");
            }
        }
    }

    /**
     * Only exceptions thrown synchronously by execute are caught. The error goes to the raw
     * callback, not to the wrapper.
     */
    public static void runComponent(final IComponent component, final FlowContext context, final IComponent.ComponentCallback callback, final JSONObject args) {
        try {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "Executing component on background thread: " + component.getClass().getSimpleName());
            component.execute(context, new ComponentCallbackWrapper(callback), args);
        } catch (Throwable t) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Error executing component: " + component.getClass().getSimpleName(), t);
            if (callback != null) {
                callback.onError(ComponentError.createCustomInternalMsg(
                        ComponentError.LOAD_FAILED_INTERNAL_ERROR,
                        "Error on background executing component: " + component.getClass().getSimpleName() +
                                t.getMessage()
                ));
            }
        }
    }

    /**
     * Executes the given component on the main (UI) thread using the main looper.
     */
    public final void executeOnMainThread(final IComponent component, final FlowContext context, final IComponent.ComponentCallback callback, final JSONObject args) {
        try {
            // On the main thread the component runs inline, so its callback can fire before this
            // method returns.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                executeComponent(component, context, callback, args);
            } else {
                mainHandler.post(() -> executeComponent(component, context, callback, args));
            }
        } catch (Exception e){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [DefaultComponentExecutor] executeOnMainThread failed: ",e));
        }

    }

    /**
     * Nothing is caught here. Failures reach the caller, or the main looper when the call was
     * posted.
     */
    public final void executeComponent(final IComponent component, final FlowContext context, final IComponent.ComponentCallback callback, final JSONObject args) {
        component.execute(context, new ComponentCallbackWrapper(callback), args);
    }

    /**
     * Shuts down the background thread and cleans up resources.
     * This method should be called when the executor is no longer needed.
     */
    public final void shutdown() {
        try {

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "Shutting down DefaultComponentExecutor");
            // quitSafely lets messages that are already due finish and drops delayed ones. In mode
            // 1 there is no worker thread, and the shared task executor is left running.
            if (workerThread != null && workerThread.isAlive()) {
                workerThread.quitSafely();
            }
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "DefaultComponentExecutor shutdown completed");
        } catch (Exception e){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "DefaultComponentExecutor shutdown completed"+e.getMessage());
        }
    }
}
