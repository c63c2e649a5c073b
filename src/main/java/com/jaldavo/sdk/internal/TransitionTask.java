/*
 * When run, fails the entry stored under key with the pending reason and notifies the tracker, but
 * only if that entry exists and is created, loading or loaded.
 */
package com.jaldavo.sdk.internal;

public final class TransitionTask extends SafeRunnable3 {
	public final AdStateTracker owner;
   public final String key;
   public final Reason pendingState;

   public TransitionTask(AdStateTracker owner, String key, Reason pendingState) {
      this.owner = owner;
      this.key = key;
      this.pendingState = pendingState;
   }

   @Override
   public final void execute() {
      StateEntry entry = this.owner.getState(this.key);
      if (entry != null) {
         State state = entry.state;
         // Any other state leaves the entry untouched and sends no notification.
         if (state == State.CREATED || state == State.LOADING || state == State.LOADED) {
            entry.reason = this.pendingState;
            entry.setState(State.FAILED);
            AdStateTracker.notifyStateChanged(this.owner, this.key, entry);
         }

      }
   }
}
