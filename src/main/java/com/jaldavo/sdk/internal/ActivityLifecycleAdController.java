/*
 * Watches activity lifecycle events for an ad component whose options come from a JSON object. The
 * constructor parses that JSON into LifecycleSettings, keeps it in both the inherited settings
 * field and config, and then submits an init task. Each callback wraps its activity in a task
 * object and hands it to Dispatcher. Started, started2, stopped2 and paused always go through
 * enqueue. Created, destroyed, resumed, saveInstanceState and stopped either run inline or are
 * posted, depending on config.inlineCallbacks. Helper methods cast the target to Activity to reach
 * its content view and collect its WebViews, and the controller returns itself as its event
 * handler.
 */
package com.jaldavo.sdk.internal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

import org.json.JSONObject;
import dagger.internal.Provider;

public final class ActivityLifecycleAdController extends LifecycleController implements ActivityLifecycleListener {
   /**
    * Both constants are computed once through StringFog.decrypt, when the class initializes.
    */
   public static final String ENCODED_PRIMARY = StringFog.decrypt("", "");
   public static final String ENCODED_SECONDARY = StringFog.decrypt("", "");
   public AdManager adManager;
   public Class targetActivityClass;
   public boolean initialized = false;
   public boolean attached = false;
   public boolean tracking = false;
   public boolean released = false;
   public LifecycleSettings config;

   public ActivityLifecycleAdController(JSONObject json, ControllerHost host) {
      super(host);
      LifecycleSettings settings = new LifecycleSettings(json);
      // The same settings object goes into both fields, so config and the inherited settings start
      // out as one instance, and changes made through either are seen by the other.
      this.settings = settings;
      this.config = settings;
      // Submitted last, after both settings fields are assigned.
      Dispatcher.submit(new ControllerInitTask(this));
   }

   // Exact class match when configured, otherwise subclasses of the target also match.
   public static boolean isActivityMatch(ActivityLifecycleAdController controller, Activity activity) {
      // This getClass call only forces a NullPointerException when controller is null.
      controller.getClass();
      Class activityClass = activity.getClass();
      Class targetClass = controller.targetActivityClass;
      // With no target class set, no activity matches. With a target base class and an activity of
      // a subclass, the result is true unless exactClassMatch is set.
      if(targetClass != null) {
         return controller.config.exactClassMatch?targetClass.equals(activityClass):targetClass.isAssignableFrom(activityClass);
      } else {
         return false;
      }
   }

   @Override
   public final void onActivityStarted2(Activity activity) {
      // Unlike created or resumed, the started, started2, stopped2 and paused events ignore
      // inlineCallbacks and always go through enqueue.
      Dispatcher.enqueue(new ActivityStarted2Task(this, activity));
   }

   @Override
   public final void onActivityStopped2(Activity activity) {
      Dispatcher.enqueue(new ActivityStopped2Task(this, activity));
   }

   @Override
   public final void onActivityCreated(Activity activity, Bundle bundle) {
      ActivityCreatedTask task = new ActivityCreatedTask(this, activity, bundle);
      // With inlineCallbacks set, the task runs through runInline; otherwise it is posted to
      // Dispatcher. Destroyed, resumed, saveInstanceState and stopped make the same choice.
      if (this.config.inlineCallbacks) {
         Dispatcher.runInline(task);
      } else {
         Dispatcher.post(task);
      }
   }

   @Override
   public final void onActivityDestroyed(Activity activity) {
      ActivityDestroyedTask task = new ActivityDestroyedTask(this, activity);
      if (this.config.inlineCallbacks) {
         Dispatcher.runInline(task);
      } else {
         Dispatcher.post(task);
      }
   }

   @Override
   public final void onActivityPaused(Activity activity) {
      Dispatcher.enqueue(new ActivityPausedTask(this, activity));
   }

   @Override
   public final void onActivityResumed(Activity activity) {
      ActivityResumedTask task = new ActivityResumedTask(this, activity);
      if (this.config.inlineCallbacks) {
         Dispatcher.runInline(task);
      } else {
         Dispatcher.post(task);
      }
   }

   @Override
   public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
      SaveInstanceStateTask task = new SaveInstanceStateTask(this, activity, bundle);
      if (this.config.inlineCallbacks) {
         Dispatcher.runInline(task);
      } else {
         Dispatcher.post(task);
      }
   }

   @Override
   public final void onActivityStarted(Activity activity) {
      Dispatcher.enqueue(new ActivityStartedTask(this, activity));
   }

   @Override
   public final void onActivityStopped(Activity activity) {
      ActivityStoppedTask task = new ActivityStoppedTask(this, activity);
      if (this.config.inlineCallbacks) {
         Dispatcher.runInline(task);
      } else {
         Dispatcher.post(task);
      }
   }

   @Override
   public final View getContentView(Object target) {
      // target must be an Activity, or the cast throws ClassCastException. android.R.id.content is
      // the root that holds the content view the activity set.
      return ((Activity)target).findViewById(android.R.id.content);
   }

   @Override
   public final Provider createInstanceProvider() {
      return new WebViewInstanceProvider();
   }

   @Override
   public final void collectWebViews(Object target, ArrayList views) {
      // Found WebViews are appended to the caller's list, so entries already in it stay. The scan
      // options, mode and filter all come from config.
      ViewFinder.findViews((Activity)target, WebView.class, this.config.scanOptions, this.config.scanMode, false, false, null, this.config.scanFilter, views);
   }

   @Override
   public final EventHandler getEventHandler() {
      return this;
   }
}
