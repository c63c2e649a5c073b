/*
 * Wraps a task and runs it when this runnable's execute is called.
 */
package com.jaldavo.sdk.internal;

import com.google.android.gms.tasks.Task;

public final class RunnableTask
  extends SafeRunnable3
{
  public final Task task;
  
  public RunnableTask(Task paramTask)
  {
    this.task = paramTask;
  }
  
  @Override
  public final void execute()
  {
    this.task.run();
  }
}
