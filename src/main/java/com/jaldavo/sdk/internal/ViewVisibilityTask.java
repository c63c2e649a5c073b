/*
 * Runnable step that tells each attach listener of the holder's owner that the stored view is
 * attached.
 */
package com.jaldavo.sdk.internal;

import android.view.View;

import java.util.ArrayList;

public final class ViewVisibilityTask
  extends SafeRunnable3
{
  public final TaskRunnable owner;
  public final View view;
  
  public ViewVisibilityTask(TaskRunnable paramTaskRunnable, View paramView)
  {
    this.owner = paramTaskRunnable;
    this.view = paramView;
  }
  
  @Override
  public final void execute()
  {
    Owner localOwner = this.owner.holder.owner;
    View localView = this.view;
    Owner localInstance = Owner.INSTANCE;
    // The loop holds the owner's monitor, so code that changes the list while synchronized on the
    // same owner waits for the loop to end; the listeners also run under this lock.
    synchronized (localOwner)
    {
      for (ViewAttachListener localListener : (ArrayList<ViewAttachListener>)localOwner.listeners) {
        localListener.onViewAttached(localView);
      }
    }
  }
}
