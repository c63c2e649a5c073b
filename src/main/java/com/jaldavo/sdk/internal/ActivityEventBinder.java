/*
 * Keeps two flags, active and observing, that events from several sources raise while an activity
 * is alive, and reports them through ForceUpdateProvider. The constructor attaches a lifecycle
 * observer to the activity only when the static observer slot is empty. On create, that observer
 * raises active, adds an auth-state listener to the activity, registers three handler objects with
 * the default EventBus and subscribes to the subscription manager's event stream. On destroy, it
 * undoes each of those steps and empties the slot. The handlers only ever set a flag to true and
 * clearFlags lowers both, and because the flags, handlers and slot are static, every binder shares
 * them.
 */
package com.jaldavo.sdk.internal;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import io.reactivex.disposables.CompositeDisposable;

public class ActivityEventBinder implements ForceUpdateProvider {
  /**
   * Holds the event-stream subscription made in onCreate so that onDestroy can end it with
   * clear().
   */
  private CompositeDisposable disposables = new CompositeDisposable();
  
  private FragmentLikeActivity activity;
  private SubscriptionManager eventHub;
  
  /**
   * Static, so at most one observer is attached at a time across all binders; null means none is
   * attached.
   */
  private static LifecycleObserver lifecycleObserver;
  
  private static boolean active;
  private static boolean observing;
  
  /**
   * The listener ignores the reported auth state and raises active on every change.
   */
  private static AuthStateListener fbStateListener = 
    new AuthStateListener()
    {
      @Override
      public void onAuthStateChanged(boolean paramAnonymousBoolean)
      {
        ActivityEventBinder.setActive(true);
      }
    };
  
  private static Object sessionHandler;
  
  
  /**
   * profileHandler and stateHandler may be assigned here before their declarations because those
   * declarations have no initializer, so these values are not overwritten later.
   */
  static
  {
    sessionHandler = 
      new Object()
      {
        @MethodMarker3
        public void handleEvent(SessionEvent paramAnonymousSessionEvent)
        {
          ActivityEventBinder.setActive(true);
        }
      };
    
    profileHandler = 
      new Object()
      {
        @MethodMarker3
        public void handleEvent(ProfileEvent paramAnonymousProfileEvent)
        {
          ActivityEventBinder.setActive(true);
        }
      };
    
    stateHandler = 
      new Object()
      {
        @MethodMarker3
        public void handleEvent(DefaultHolder paramAnonymousDefaultHolder)
        {
          ActivityEventBinder.setObserving(true);
        }
      };
  }
  
  private static Object profileHandler;
  
  private static Object stateHandler;
  
  /**
   * Only a binder built while the slot is empty attaches an observer. A binder built while another
   * observer is attached keeps its fields but gets no lifecycle callbacks.
   */
  public ActivityEventBinder(FragmentLikeActivity activity, SubscriptionManager manager)
  {
    this.activity = activity;
    this.eventHub = manager;
    
    if (lifecycleObserver == null) {
      attachLifecycle();
    }
  }
  
  /**
   * These static accessors take the binder explicitly and are how the inner observer reaches its
   * outer instance's fields and methods.
   */
  static CompositeDisposable getDisposables(ActivityEventBinder paramActivityEventBinder)
  {
    return paramActivityEventBinder.disposables;
  }
  
  static FragmentLikeActivity getActivity(ActivityEventBinder paramActivityEventBinder)
  {
    return paramActivityEventBinder.activity;
  }
  
  static SubscriptionManager getEventHub(ActivityEventBinder paramActivityEventBinder)
  {
    return paramActivityEventBinder.eventHub;
  }
  
  
  static void detachLifecycle(ActivityEventBinder paramActivityEventBinder)
  {
    paramActivityEventBinder.removeLifecycleObserver();
  }
  
  static Object getStateHandler()
  {
    return stateHandler;
  }
  
  static AuthStateListener getFbStateListener()
  {
    return fbStateListener;
  }
  
  static Object getSessionHandler()
  {
    return sessionHandler;
  }
  
  static Object getProfileHandler()
  {
    return profileHandler;
  }
  
  static void setObserving(boolean paramBoolean)
  {
    observing = paramBoolean;
  }
  
  static void setActive(boolean messageData)
  {
    active = messageData;
  }
  
  
  private void attachLifecycle()
  {
    lifecycleObserver = new LifecycleObserver();
    this.activity.getLifecycle().addObserver(lifecycleObserver);
  }
  
  private void removeLifecycleObserver()
  {
    this.activity.getLifecycle().removeObserver(this.lifecycleObserver);
    this.lifecycleObserver = null;
  }
  
  /**
   * Lowers both shared flags, which stay down until some handler raises them again.
   */
  @Override
  public void clearFlags()
  {
    active = false;
    observing = false;
  }
  
  @Override
  public boolean isActive()
  {
    return active;
  }
  
  @Override
  public boolean isObserving()
  {
    return observing;
  }
  
  /**
   * The observer binds its callbacks to the outer binder, so it uses that binder's activity,
   * subscription manager and disposables.
   */
  private class LifecycleObserver
    implements androidx.lifecycle.LifecycleObserver
  {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate()
    {
      ActivityEventBinder.setActive(true);
      ActivityEventBinder.getActivity(ActivityEventBinder.this).addFbStateListener(ActivityEventBinder.getFbStateListener());
      EventBus.getDefault().register(ActivityEventBinder.getSessionHandler());
      EventBus.getDefault().register(ActivityEventBinder.getStateHandler());
      EventBus.getDefault().register(ActivityEventBinder.getProfileHandler());
      // Every item the event stream emits raises active. The returned Disposable goes into the
      // composite so that onDestroy can end it.
      ActivityEventBinder.getDisposables(ActivityEventBinder.this).add(ActivityEventBinder.getEventHub(ActivityEventBinder.this).getEvents().subscribe(paramAnonymousSettings -> ActivityEventBinder.setActive(true)));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy()
    {
      ActivityEventBinder.getActivity(ActivityEventBinder.this).removeFbStateListener(ActivityEventBinder.getFbStateListener());
      // Removing the observer also nulls the static slot, which lets the next binder that is
      // constructed attach again.
      ActivityEventBinder.detachLifecycle(ActivityEventBinder.this);
      EventBus.getDefault().unregister(ActivityEventBinder.getSessionHandler());
      EventBus.getDefault().unregister(ActivityEventBinder.getStateHandler());
      EventBus.getDefault().unregister(ActivityEventBinder.getProfileHandler());
      // clear() disposes the stream subscription and leaves the composite usable for a later
      // subscription.
      ActivityEventBinder.getDisposables(ActivityEventBinder.this).clear();
    }
  }
}
