/*
 * Runs ScheduledExecutor work on the thread of a Handler that subclasses supply, calling the
 * superclass hook first in each method.
 */
package com.jaldavo.sdk.internal;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public abstract class HandlerExecutor extends ScheduledExecutor {
   protected abstract Handler getHandler();

   @Override
   public void cancel(@NonNull Runnable runnable) {
      super.cancel(runnable);
      this.getHandler().removeCallbacks(runnable);
   }

   protected boolean isOnHandlerThread() {
      return Looper.myLooper() == this.getHandler().getLooper();
   }

   @Override
   public void execute(@NonNull Runnable runnable) {
      super.execute(runnable);
      // On the handler's looper the runnable runs synchronously before execute returns; on any
      // other thread it is queued.
      if (this.isOnHandlerThread()) {
         runnable.run();
      } else {
         this.getHandler().post(runnable);
      }
   }

   @Override
   public void schedule(@NonNull Runnable runnable, long delay, @NonNull TimeUnit unit) {
      super.schedule(runnable, delay, unit);
      // The delay is converted to milliseconds, and cancel can remove the runnable while it is
      // still pending.
      this.getHandler().postDelayed(runnable, unit.toMillis(delay));
   }
}
