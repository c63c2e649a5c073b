/*
 * Runnable that records the primary and secondary keys on its EventStore when run. Any failure is
 * routed through SafeRunnable3's error handling.
 */
package com.jaldavo.sdk.internal;

public final class ReportEventTask extends SafeRunnable3 {
   public final EventStore reporter;
   public final String primaryKey;
   public final String secondaryKey;
   
   public ReportEventTask(EventStore reporter, String primaryKey, String secondaryKey) {
      this.reporter = reporter;
      this.primaryKey = primaryKey;
      this.secondaryKey = secondaryKey;
   }
   
   @Override
   public final void execute() {
      // Both keys are passed exactly as given to the constructor, including null.
      this.reporter.record(this.primaryKey, this.secondaryKey);
   }
}
