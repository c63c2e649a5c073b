/*
 * Work item that, when executed, releases the media of the holder's session through
 * SessionManager.
 */
package com.jaldavo.sdk.internal;

import kotlinx.coroutines.Job;

public final class ReleaseMediaTask extends WorkItem {
  public final Job holder;

  public ReleaseMediaTask(Job holder) {
    super();
    this.holder = holder;
  }

  @Override
  public final void execute() {
    SessionManager.release(holder.session.media);
  }
}
