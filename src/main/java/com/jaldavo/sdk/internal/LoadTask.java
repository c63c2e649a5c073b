/*
 * When run, dispatches a ResetFlagAction built from the session manager reached through the
 * owner's parent.
 */
package com.jaldavo.sdk.internal;

import kotlinx.coroutines.Job;

public final class LoadTask extends SafeRunnable3 {
  public final Job owner;

  public LoadTask(Job job) {
    owner = job;
  }

  @Override
  public final void execute() {
    SessionManager sessionManager = this.owner.parent.sessionManager;
    EventDispatcher.dispatch(new ResetFlagAction(sessionManager));
  }
}
