/*
 * Builds three execution handles once in the constructor and returns the same instances on every
 * call. c() posts runnables to a Handler on the main looper, d() returns the given executor
 * wrapped in F14, and a() returns the result of U11.b on that wrapper.
 */
package com.jaldavo.sdk.internal;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public class MainThreadTaskExecutor implements bH4 {
   final Handler mainHandler;
   private final Executor mainExecutor;
   private final F14 backgroundExecutor;
   private final qi0 dispatcher;

   public MainThreadTaskExecutor(@NonNull Executor executor) {
      this.mainHandler = new Handler(Looper.getMainLooper());
      this.mainExecutor = new Executor() {
         @Override
         public void execute(@NonNull Runnable runnable) {
            MainThreadTaskExecutor.this.mainHandler.post(runnable);
         }
      };
      this.backgroundExecutor = new F14(executor);
      this.dispatcher = U11.b(this.backgroundExecutor);
   }

   @Override
   @NonNull
   public qi0 a() {
      return this.dispatcher;
   }

   @Override
   @NonNull
   public Executor c() {
      return this.mainExecutor;
   }

   @Override
   @NonNull
   public F14 d() {
      return this.backgroundExecutor;
   }
}
